// Stand-in for the ShapeOfView library's old package (com.github.florent37.shapeofview). Written
// from this app's callers (ActivityProductDetailsBinding), not from the library's sources. It
// hands everything on to the published io.github.florent37:shapeofview RoundRectView.
package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.util.AttributeSet;

public class RoundRectView extends io.github.florent37.shapeofview.shapes.RoundRectView {

    public RoundRectView(Context context) {
        super(context);
    }

    public RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
