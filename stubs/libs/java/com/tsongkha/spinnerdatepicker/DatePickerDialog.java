// Stand-in for the tsongkha SpinnerDatePicker library (com.tsongkha.spinnerdatepicker). Written from
// this app's callers (ProfileFragmentOne, ProfileActivity), not from the library's sources.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * An alert dialog holding a {@link DatePicker}. OK hands the picked date to the listener, with the
 * month 0-based; Cancel closes the dialog. The title, when shown, follows the picked date.
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
        DatePicker.OnDateChangedListener {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final OnDateSetListener callback;
    private final boolean showTitle;
    private final DateFormat titleFormat = DateFormat.getDateInstance(DateFormat.LONG);

    DatePickerDialog(Context context, int spinnerTheme, OnDateSetListener callback,
                     Calendar defaultDate, Calendar minDate, Calendar maxDate,
                     boolean showTitle, boolean showDaySpinner) {
        super(context);
        this.callback = callback;
        this.showTitle = showTitle;
        datePicker = new DatePicker(context, null, spinnerTheme);
        datePicker.init(defaultDate, minDate, maxDate);
        datePicker.setDaySpinnerVisible(showDaySpinner);
        datePicker.setOnDateChangedListener(this);
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), this);
        updateTitle();
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && callback != null) {
            // Takes a number still being typed into a spinner.
            datePicker.clearFocus();
            callback.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        updateTitle();
    }

    private void updateTitle() {
        if (showTitle) {
            Calendar date = Calendar.getInstance();
            date.clear();
            date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            setTitle(titleFormat.format(date.getTime()));
        } else {
            setTitle(null);
        }
    }
}
