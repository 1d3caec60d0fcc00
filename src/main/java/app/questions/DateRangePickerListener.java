/*
 * Handles a date picked in a DatePickerDialog for one end of a date range. It builds a
 * year-month-day string and writes a reformatted form into the start or end text view. It then
 * derives the fragment's startDate or endDate by reformatting that view's text again, so the view
 * must be set before the fragment field is read from it.
 */
package app.questions;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;

import app.util.AppConstants;
import app.util.AppUtils;

public final class DateRangePickerListener implements DatePickerDialog.OnDateSetListener {
    /**
     * True sends the date to txtEndDate and fragment.endDate; false sends it to txtStartDate and
     * fragment.startDate.
     */
    public final boolean isEndDate;
    public final AppCompatTextView txtEndDate;
    public final SeenClientFragment fragment;
    public final AppCompatTextView txtStartDate;

    public DateRangePickerListener(boolean isEndDate, AppCompatTextView txtEndDate, SeenClientFragment seenClientFragment, AppCompatTextView txtStartDate) {
        this.isEndDate = isEndDate;
        this.txtEndDate = txtEndDate;
        this.fragment = seenClientFragment;
        this.txtStartDate = txtStartDate;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        String day;
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        } else {
            day = "" + dayOfMonth;
        }
        // The dialog counts months from zero, hence the +1. Only the day is zero-padded, so month
        // 0 and day 5 become "1-05" after the year and dash.
        String date = year + "-" + (month + 1) + "-" + day;
        if (this.isEndDate) {
            this.txtEndDate.setText(AppUtils.INSTANCE.reformatDate(AppConstants.DATE_FORMAT_RAW, AppConstants.DATE_FORMAT_SHORT, date));
            // The value is read back from the view just set, so it passes through both the
            // RAW-to-SHORT and SHORT-to-DISPLAY reformatDate calls.
            this.fragment.endDate = AppUtils.INSTANCE.reformatDate(AppConstants.DATE_FORMAT_SHORT, AppConstants.DATE_FORMAT_DISPLAY, this.txtEndDate.getText().toString());
            return;
        }
        this.txtStartDate.setText(AppUtils.INSTANCE.reformatDate(AppConstants.DATE_FORMAT_RAW, AppConstants.DATE_FORMAT_SHORT, date));
        this.fragment.startDate = AppUtils.INSTANCE.reformatDate(AppConstants.DATE_FORMAT_SHORT, AppConstants.DATE_FORMAT_DISPLAY, this.txtStartDate.getText().toString());
    }
}
