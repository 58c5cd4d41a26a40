// Stand-in for the syzible "scales" library (com.syzible.scales). Written from this app's callers
// (EditProfileActivity, ProfileFragmentThree, ProfileFragmentFour), not from the library's sources.
package com.syzible.scales;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list whose selected item is the one under the centre of the list. The listener
 * hears onItemChanged each time another item reaches the centre and onItemSelected once scrolling
 * has stopped and the item has been snapped to the centre. scrollToPosition centres the item.
 * A disabled RecyclerView cannot be scrolled by the user.
 */
public class ScaleSliderLayoutManager extends LinearLayoutManager {

    public interface MovementListener {
        void onItemSelected(int selectedIndex);

        void onItemChanged(int selectedIndex);
    }

    private final MovementListener listener;
    private RecyclerView recyclerView;
    private int centredPosition = RecyclerView.NO_POSITION;
    private int pendingCentrePosition = RecyclerView.NO_POSITION;
    private boolean snapping;

    public ScaleSliderLayoutManager(Context context, MovementListener listener) {
        super(context, HORIZONTAL, false);
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public boolean canScrollHorizontally() {
        return recyclerView == null || recyclerView.isEnabled();
    }

    @Override
    public void scrollToPosition(int position) {
        pendingCentrePosition = position;
        super.scrollToPosition(position);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        final int position = pendingCentrePosition;
        pendingCentrePosition = RecyclerView.NO_POSITION;
        View child = position == RecyclerView.NO_POSITION ? null : findViewByPosition(position);
        if (child != null && recyclerView != null) {
            // The item now starts at the left edge; a second layout moves its middle to the centre.
            final int offset = (getWidth() - getPaddingLeft() - getPaddingRight() - child.getWidth()) / 2;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    scrollToPositionWithOffset(position, offset);
                }
            });
        }
        dispatchCentreChange();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        dispatchCentreChange();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            snapping = false;
        } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View centre = findViewByPosition(centredPosition);
            int distance = centre == null ? 0 : (getDecoratedLeft(centre) + getDecoratedRight(centre)) / 2 - centreX();
            if (!snapping && distance != 0 && recyclerView != null) {
                snapping = true;
                recyclerView.smoothScrollBy(distance, 0);
            } else if (centredPosition != RecyclerView.NO_POSITION) {
                snapping = false;
                listener.onItemSelected(centredPosition);
            }
        }
    }

    private int centreX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
    }

    private void dispatchCentreChange() {
        int position = findCentrePosition();
        if (position != RecyclerView.NO_POSITION && position != centredPosition) {
            centredPosition = position;
            listener.onItemChanged(position);
        }
    }

    /** The item whose bounds hold the centre, else the one whose middle is nearest to it. */
    private int findCentrePosition() {
        int centre = centreX();
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getDecoratedLeft(child);
            int right = getDecoratedRight(child);
            if (left <= centre && centre < right) {
                return getPosition(child);
            }
            int distance = Math.abs((left + right) / 2 - centre);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        return nearest == null ? RecyclerView.NO_POSITION : getPosition(nearest);
    }
}
