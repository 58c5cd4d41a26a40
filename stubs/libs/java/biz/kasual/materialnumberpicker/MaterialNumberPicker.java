// Stand-in for the kasual MaterialNumberPicker library (biz.kasual.materialnumberpicker). Written
// from this app's callers (WeightDialog, HeightDialog and their layouts), not from the library's
// sources. It is the platform NumberPicker plus the library's layout attributes for the range and
// the starting value (mnpMinValue, mnpMaxValue, mnpValue), which the height layout sets.
package biz.kasual.materialnumberpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import com.prinovan.R;

public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context) {
        super(context);
    }

    public MaterialNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialNumberPicker);
        setMinValue(a.getInt(R.styleable.MaterialNumberPicker_mnpMinValue, getMinValue()));
        setMaxValue(a.getInt(R.styleable.MaterialNumberPicker_mnpMaxValue, getMaxValue()));
        setValue(a.getInt(R.styleable.MaterialNumberPicker_mnpValue, getValue()));
        a.recycle();
    }
}
