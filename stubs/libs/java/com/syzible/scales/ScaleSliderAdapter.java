// Stand-in for the syzible "scales" library (com.syzible.scales). Written from this app's callers
// (EditProfileActivity, ProfileFragmentThree, ProfileFragmentFour), not from the library's sources.
package com.syzible.scales;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a ruler, one narrow item per label. Every countBetweenMarkers-th value gets a long spoke
 * and its label, the values between get short spokes, and every countMarkers-th marker is drawn
 * bold. A label that is a whole number counts by its value, any other label by its position.
 * Heights are in dp. The spoke colour may be a colour or a colour resource id.
 */
public class ScaleSliderAdapter extends RecyclerView.Adapter<ScaleSliderAdapter.SpokeHolder> {

    private static final int ITEM_WIDTH_DP = 12;
    private static final int LABEL_GAP_DP = 6;
    private static final int LABEL_SIZE_SP = 12;

    private final List<String> data = new ArrayList<>();
    private int spokeColour = Color.GRAY;
    private int longSpokeHeight = 30;
    private int shortSpokeHeight = 15;
    private int countBetweenMarkers = 5;
    private int countMarkers = 0;

    public void setData(List<String> labels) {
        data.clear();
        if (labels != null) {
            data.addAll(labels);
        }
        notifyDataSetChanged();
    }

    public int getSpokeColour() {
        return spokeColour;
    }

    public void setSpokeColour(int spokeColour) {
        this.spokeColour = spokeColour;
        notifyDataSetChanged();
    }

    public int getLongSpokeHeight() {
        return longSpokeHeight;
    }

    public void setLongSpokeHeight(int longSpokeHeight) {
        this.longSpokeHeight = longSpokeHeight;
        notifyDataSetChanged();
    }

    public int getShortSpokeHeight() {
        return shortSpokeHeight;
    }

    public void setShortSpokeHeight(int shortSpokeHeight) {
        this.shortSpokeHeight = shortSpokeHeight;
        notifyDataSetChanged();
    }

    public int getCountBetweenMarkers() {
        return countBetweenMarkers;
    }

    public void setCountBetweenMarkers(int countBetweenMarkers) {
        this.countBetweenMarkers = countBetweenMarkers;
        notifyDataSetChanged();
    }

    /** Every countMarkers-th value is a major marker, drawn bold; 0 turns this off. */
    public void setcountMarkers(int countMarkers) {
        this.countMarkers = countMarkers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Labels are wider than one item and are drawn across the neighbouring items.
        recyclerView.setClipChildren(false);
    }

    @NonNull
    @Override
    public SpokeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SpokeView view = new SpokeView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(
                dp(parent.getContext(), ITEM_WIDTH_DP), ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SpokeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpokeHolder holder, int position) {
        Context context = holder.spokeView.getContext();
        String label = data.get(position);
        int value = valueOf(label, position);
        boolean marker = value % Math.max(1, countBetweenMarkers) == 0;
        boolean major = marker && countMarkers > 0 && value % countMarkers == 0;
        holder.spokeView.show(
                marker ? label : null,
                dp(context, marker ? longSpokeHeight : shortSpokeHeight),
                dp(context, Math.max(longSpokeHeight, shortSpokeHeight)),
                dp(context, major ? 3 : marker ? 2 : 1),
                major,
                resolveColour(context, spokeColour));
    }

    private static int valueOf(String label, int position) {
        try {
            return Integer.parseInt(label.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return position;
        }
    }

    /** Resolves an application colour resource id (0x7f......); anything else is a colour. */
    private static int resolveColour(Context context, int value) {
        if ((value >>> 24) == 0x7f) {
            try {
                return ContextCompat.getColor(context, value);
            } catch (Resources.NotFoundException e) {
                return value;
            }
        }
        return value;
    }

    private static int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    public static class SpokeHolder extends RecyclerView.ViewHolder {
        final SpokeView spokeView;

        SpokeHolder(SpokeView spokeView) {
            super(spokeView);
            this.spokeView = spokeView;
        }
    }

    /** One spoke hanging from the top edge, with its label centred below the longest spokes. */
    static class SpokeView extends View {
        private final Paint spokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private String label;
        private int spokeHeight;
        private int labelTop;

        SpokeView(Context context) {
            super(context);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            labelPaint.setTextSize(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, LABEL_SIZE_SP, context.getResources().getDisplayMetrics()));
        }

        void show(String label, int spokeHeight, int longestSpoke, int spokeWidth, boolean bold, int colour) {
            this.label = label;
            this.spokeHeight = spokeHeight;
            this.labelTop = longestSpoke + dp(getContext(), LABEL_GAP_DP);
            spokePaint.setColor(colour);
            spokePaint.setStrokeWidth(spokeWidth);
            labelPaint.setColor(colour);
            labelPaint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            Paint.FontMetrics metrics = labelPaint.getFontMetrics();
            int height = labelTop + (int) Math.ceil(metrics.descent - metrics.ascent);
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x = getWidth() / 2f;
            canvas.drawLine(x, 0, x, spokeHeight, spokePaint);
            if (label != null) {
                canvas.drawText(label, x, labelTop - labelPaint.getFontMetrics().ascent, labelPaint);
            }
        }
    }
}
