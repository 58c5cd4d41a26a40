// Stand-in for the yarolegovich DiscreteScrollView library (com.yarolegovich.discretescrollview).
// Written from this app's callers (TopicQuestionsActivity and the view bindings), not from the
// library's sources.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * A horizontal list that always comes to rest with one item in its centre: the current item.
 * Padding is added on both sides so that the first and last items can reach the centre. A fling
 * moves one item, or several when slide on fling is on. Snapping takes itemTransitionTimeMillis
 * per item width. The item transformer, if any, restyles the items as they move.
 */
public class DiscreteScrollView extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    private SnapHelper snapHelper;
    private DiscreteScrollItemTransformer itemTransformer;
    private int itemTransitionTimeMillis = 150;
    private boolean slideOnFling;
    private int currentItem = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This stub always lays items out horizontally with a LinearLayoutManager; the library's
        // view uses its own layout manager and can also be switched to a vertical orientation.
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper = createSnapHelper();
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformer();
            }
        });
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = Math.max(1, millis);
    }

    public void setSlideOnFling(boolean slideOnFling) {
        if (this.slideOnFling == slideOnFling) {
            return;
        }
        this.slideOnFling = slideOnFling;
        snapHelper.attachToRecyclerView(null);
        snapHelper = createSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformer();
    }

    /** The adapter position of the centred item, or -1 when there is none. */
    public int getCurrentItem() {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || currentItem >= adapter.getItemCount()) {
            return NO_POSITION;
        }
        return currentItem;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        currentItem = adapter != null && adapter.getItemCount() > 0 ? 0 : NO_POSITION;
        scrollToPosition(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!updateSidePadding() && getScrollState() == SCROLL_STATE_IDLE) {
            updateCurrentItem();
        }
        applyItemTransformer();
    }

    /**
     * Makes the padding on each side half of what item 0 leaves free, once item 0 is laid out, and
     * keeps the current item centred. Returns whether the padding is about to change.
     */
    private boolean updateSidePadding() {
        View first = layoutManager.findViewByPosition(0);
        if (first == null || first.getWidth() == 0) {
            return false;
        }
        final int side = Math.max(0, (getWidth() - first.getWidth()) / 2);
        if (side == getPaddingLeft() && side == getPaddingRight()) {
            return false;
        }
        final int keep = currentItem;
        post(new Runnable() {
            @Override
            public void run() {
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
                if (keep != NO_POSITION) {
                    View kept = layoutManager.findViewByPosition(keep);
                    int keptWidth = kept != null ? kept.getWidth() : getWidth() - 2 * side;
                    layoutManager.scrollToPositionWithOffset(keep, (getWidth() - 2 * side - keptWidth) / 2);
                }
            }
        });
        return true;
    }

    private int centreX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
    }

    private void updateCurrentItem() {
        View centre = findCentreChild();
        currentItem = centre == null ? NO_POSITION : getChildAdapterPosition(centre);
    }

    @Nullable
    private View findCentreChild() {
        int centre = centreX();
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int middle = (layoutManager.getDecoratedLeft(child) + layoutManager.getDecoratedRight(child)) / 2;
            int distance = Math.abs(middle - centre);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private void applyItemTransformer() {
        if (itemTransformer == null) {
            return;
        }
        int centre = centreX();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            int middle = (layoutManager.getDecoratedLeft(child) + layoutManager.getDecoratedRight(child)) / 2;
            float position = (middle - centre) / (float) child.getWidth();
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    private int itemWidth() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        int width = child != null ? child.getWidth() : getWidth();
        return Math.max(1, width);
    }

    private SnapHelper createSnapHelper() {
        if (slideOnFling) {
            return new LinearSnapHelper() {
                @Override
                protected SmoothScroller createScroller(@NonNull LayoutManager manager) {
                    return createTimedScroller(this, manager);
                }
            };
        }
        return new PagerSnapHelper() {
            @Override
            protected SmoothScroller createScroller(@NonNull LayoutManager manager) {
                return createTimedScroller(this, manager);
            }
        };
    }

    /** Scrolls to the snap target at itemTransitionTimeMillis per item width. */
    private SmoothScroller createTimedScroller(final SnapHelper helper, final LayoutManager manager) {
        return new LinearSmoothScroller(getContext()) {
            @Override
            protected void onTargetFound(View targetView, State state, Action action) {
                int[] distance = helper.calculateDistanceToFinalSnap(manager, targetView);
                if (distance == null) {
                    return;
                }
                int time = calculateTimeForScrolling(Math.max(Math.abs(distance[0]), Math.abs(distance[1])));
                if (time > 0) {
                    action.update(distance[0], distance[1], time, mDecelerateInterpolator);
                }
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                return (int) Math.ceil((double) Math.abs(dx) * itemTransitionTimeMillis / itemWidth());
            }
        };
    }
}
