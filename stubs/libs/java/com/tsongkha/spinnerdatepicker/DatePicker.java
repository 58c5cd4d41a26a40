// Stand-in for the tsongkha SpinnerDatePicker library (com.tsongkha.spinnerdatepicker). Written from
// this app's callers (ProfileFragmentOne, ProfileActivity), not from the library's sources.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Day, month and year spinners side by side. The month is 0-based (January is 0), as in
 * java.util.Calendar. The date always stays within the minimum and maximum dates.
 */
public class DatePicker extends LinearLayout {

    /** Told about every change of the shown date. */
    public interface OnDateChangedListener {
        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final NumberPicker daySpinner;
    private final NumberPicker monthSpinner;
    private final NumberPicker yearSpinner;
    private final String[] monthNames;
    private Calendar minDate = new GregorianCalendar(1900, Calendar.JANUARY, 1);
    private Calendar maxDate = new GregorianCalendar(2100, Calendar.DECEMBER, 31);
    private Calendar date = Calendar.getInstance();
    private OnDateChangedListener onDateChangedListener;

    public DatePicker(Context context) {
        this(context, null, 0);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** spinnerTheme, when not 0, is the style the three spinners are created with. */
    public DatePicker(Context context, AttributeSet attrs, int spinnerTheme) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Context spinnerContext = spinnerTheme == 0 ? context : new ContextThemeWrapper(context, spinnerTheme);
        monthNames = Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12);
        daySpinner = addSpinner(spinnerContext);
        monthSpinner = addSpinner(spinnerContext);
        yearSpinner = addSpinner(spinnerContext);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                int year = yearSpinner.getValue();
                int month = monthSpinner.getValue();
                int day = daySpinner.getValue();
                // A day that does not exist in the new month becomes that month's last day.
                int length = new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                setDate(year, month, Math.min(day, length));
                updateSpinners();
                if (onDateChangedListener != null) {
                    onDateChangedListener.onDateChanged(DatePicker.this, getYear(), getMonth(), getDayOfMonth());
                }
            }
        };
        daySpinner.setOnValueChangedListener(onChange);
        monthSpinner.setOnValueChangedListener(onChange);
        yearSpinner.setOnValueChangedListener(onChange);
        updateSpinners();
    }

    private NumberPicker addSpinner(Context spinnerContext) {
        NumberPicker spinner = new NumberPicker(spinnerContext);
        spinner.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = Math.round(8 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, 0, margin, 0);
        addView(spinner, params);
        return spinner;
    }

    /** Sets the range and the shown date, which is moved into the range when outside it. */
    public void init(Calendar date, Calendar minDate, Calendar maxDate) {
        this.minDate = (Calendar) minDate.clone();
        this.maxDate = (Calendar) maxDate.clone();
        if (this.maxDate.before(this.minDate)) {
            this.maxDate = (Calendar) this.minDate.clone();
        }
        setDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        updateSpinners();
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        onDateChangedListener = listener;
    }

    public void setDaySpinnerVisible(boolean visible) {
        daySpinner.setVisibility(visible ? VISIBLE : GONE);
    }

    public int getYear() {
        return date.get(Calendar.YEAR);
    }

    public int getMonth() {
        return date.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return date.get(Calendar.DAY_OF_MONTH);
    }

    private void setDate(int year, int month, int day) {
        Calendar next = new GregorianCalendar(year, month, day);
        if (next.before(minDate)) {
            next = (Calendar) minDate.clone();
        } else if (next.after(maxDate)) {
            next = (Calendar) maxDate.clone();
        }
        date = new GregorianCalendar(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
    }

    /** Limits each spinner to the values that keep the date in range, then shows the date. */
    private void updateSpinners() {
        int year = getYear();
        int month = getMonth();
        boolean minYear = year == minDate.get(Calendar.YEAR);
        boolean maxYear = year == maxDate.get(Calendar.YEAR);
        boolean minMonth = minYear && month == minDate.get(Calendar.MONTH);
        boolean maxMonth = maxYear && month == maxDate.get(Calendar.MONTH);

        setRange(yearSpinner, minDate.get(Calendar.YEAR), maxDate.get(Calendar.YEAR), null);
        setRange(monthSpinner,
                minYear ? minDate.get(Calendar.MONTH) : 0,
                maxYear ? maxDate.get(Calendar.MONTH) : 11,
                monthNames);
        setRange(daySpinner,
                minMonth ? minDate.get(Calendar.DAY_OF_MONTH) : 1,
                maxMonth ? maxDate.get(Calendar.DAY_OF_MONTH) : date.getActualMaximum(Calendar.DAY_OF_MONTH),
                null);

        yearSpinner.setValue(year);
        monthSpinner.setValue(month);
        daySpinner.setValue(getDayOfMonth());
        yearSpinner.setWrapSelectorWheel(false);
        monthSpinner.setWrapSelectorWheel(!minYear && !maxYear);
        daySpinner.setWrapSelectorWheel(!minMonth && !maxMonth);
    }

    /** names, when given, label the values min..max with names[min..max]. */
    private static void setRange(NumberPicker spinner, int min, int max, String[] names) {
        // The shown names must be cleared first: NumberPicker checks them against the new range.
        spinner.setDisplayedValues(null);
        spinner.setMinValue(min);
        spinner.setMaxValue(max);
        if (names != null) {
            spinner.setDisplayedValues(Arrays.copyOfRange(names, min, max + 1));
        }
    }
}
