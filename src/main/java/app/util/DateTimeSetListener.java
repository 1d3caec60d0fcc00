/*
 * Reacts to a date chosen on the notification list screen. It reformats the date with
 * AppUtils.reformatDate and opens a 24-hour time picker, which writes the combined value into the
 * given text view through TimeSetListener. The time picker starts from the parsed text already in
 * the view, or from now when the view is blank.
 */
package app.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity;
import com.talvatec.mia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class DateTimeSetListener implements DatePickerDialog.OnDateSetListener {

    public final Activity activity;
    public final AppCompatTextView editText;

    public DateTimeSetListener(AppCompatTextView editText, NotificationListActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(android.widget.DatePicker datePicker, int year, int month, int dayOfMonth) {
        AppCompatTextView editText = this.editText;
        Intrinsics.checkNotNullParameter(editText, "$editText");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // The month is shifted from the picker's zero-based index, and only the day is padded to
        // two digits.
        String date = year + "-" + (month + 1) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "");
        AppUtils appUtils = AppUtils.INSTANCE;
        String str = AppUtils.reformatDate(AppConstants.DATE_INPUT_FORMAT, AppConstants.DATE_FORMAT, date);
        try {
            new SimpleDateFormat(AppConstants.DATE_PATTERN, Locale.US).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Any failure while parsing the current text or opening the dialog is printed and
        // swallowed, so no time picker appears and the view keeps its old text.
        try {
            String trim = kotlin.text.StringsKt.trim((CharSequence) editText.getText().toString()).toString();
            Date mCurrentDateTime = trim != null && trim.length() > 0 ? AppUtils.parseDateTime(trim) : AppUtils.parseDateOrToday(AppUtils.formatMillis(System.currentTimeMillis(), AppConstants.DATE_FORMAT));
            Calendar instance = Calendar.getInstance();
            instance.setTime(mCurrentDateTime);
            // TimeSetListener receives the reformatted date rather than the raw picker string, so
            // that form is what prefixes the chosen time.
            new TimePickerDialog(activity, R.style.DatePickerDialog, new TimeSetListener(editText, str), instance.get(11), instance.get(12), true).show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
