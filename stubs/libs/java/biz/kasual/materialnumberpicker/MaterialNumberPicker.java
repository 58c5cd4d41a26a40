// Stand-in for the kasual MaterialNumberPicker library (biz.kasual.materialnumberpicker). Written
// from this app's callers (WeightDialog, HeightDialog and their view bindings), not from the
// library's sources. Only the platform NumberPicker's members are used, so it adds nothing.
package biz.kasual.materialnumberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context) {
        super(context);
    }

    public MaterialNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
