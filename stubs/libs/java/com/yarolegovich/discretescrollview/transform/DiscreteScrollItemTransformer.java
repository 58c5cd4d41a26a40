// Stand-in for the yarolegovich DiscreteScrollView library (com.yarolegovich.discretescrollview).
// Written from this app's callers (TopicQuestionsActivity and the view bindings), not from the
// library's sources.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Changes how an item looks depending on where it is relative to the centre of the list. */
public interface DiscreteScrollItemTransformer {

    /**
     * position is the distance of the item's middle from the list's centre, in item widths:
     * 0 at the centre, negative to the left, positive to the right, clamped to -1..1.
     */
    void transformItem(View item, float position);
}
