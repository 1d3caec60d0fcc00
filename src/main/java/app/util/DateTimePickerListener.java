/*
 * Chains a time picker after a date picker. Once a date is chosen, it builds a date string and
 * opens a 24-hour TimePickerDialog whose result goes to TimeSetListener together with the date
 * text field. The picker's first hour and minute come from the date-time already typed in the
 * field, or from the current moment when the field is empty.
 */
package app.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatEditText;

import app.callbacks.TimeSetListener;
import com.talvatec.mia.R;

import java.util.Calendar;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class DateTimePickerListener implements DatePickerDialog.OnDateSetListener {

    public final Context context;
    public final AppCompatEditText txtDate;

    public DateTimePickerListener(Context context, AppCompatEditText txtDate) {
        this.txtDate = txtDate;
        this.context = context;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Intrinsics.checkNotNullParameter(this.txtDate, "$txtDate");
        Intrinsics.checkNotNullParameter(this.context, "$context");
        // DatePicker months are zero-based, hence month + 1. The day is zero-padded but the month
        // is not, so month index 2 and day 5 end in -3-05.
        String dateStr = year + "-" + (month + 1) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "");
        AppUtils appUtils = AppUtils.INSTANCE;
        String trim = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(this.txtDate.getText())).toString();
        CharSequence charSequence = trim;
        Date mCurrentDateTime;
        boolean hasText = true;
        if (charSequence == null || charSequence.length() == 0) {
            hasText = false;
        }
        // Start the time picker from the entered date-time, or from now when the field is empty
        if (hasText) {
            mCurrentDateTime = AppUtils.parseDateTime(trim);
        } else {
            mCurrentDateTime = AppUtils.parseDateOrToday(AppUtils.formatMillis(System.currentTimeMillis(), AppConstants.DATE_FORMAT));
        }
        Calendar instance = Calendar.getInstance();
        instance.setTime(mCurrentDateTime);
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, and the final true selects the
        // 24-hour view.
        new TimePickerDialog(this.context, R.style.DatePickerDialog, new TimeSetListener(dateStr, this.txtDate), instance.get(11), instance.get(12), true).show();
    }
}
