/*
 * Opens a time picker after a question's date is picked. It hands the built date string, the text
 * field, the appendDetail flag and the question model to QuestionTimeSetListener, which writes the
 * final value. The picker starts at the hour and minute of the text already in the field, or at
 * the current time when the field is blank, and uses the 24-hour view.
 */
package app.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatEditText;

import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

import java.util.Calendar;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionDateTimeListener implements DatePickerDialog.OnDateSetListener {

    public final Context context;
    public final QuestionModel queModel;
    public final AppCompatEditText txtDate;
    public final boolean appendDetail;

    public QuestionDateTimeListener(Context context, AppCompatEditText txtDate, QuestionModel queModel, boolean appendDetail) {
        this.txtDate = txtDate;
        this.context = context;
        this.queModel = queModel;
        this.appendDetail = appendDetail;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        AppCompatEditText textDate = this.txtDate;
        Intrinsics.checkNotNullParameter(textDate, "$txtDate");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        QuestionModel queModel = this.queModel;
        Intrinsics.checkNotNullParameter(queModel, "$queModel");
        // The month is shifted by one from the picker's zero-based index, and only the day gets a
        // leading zero.
        String dd = year + "-" + (month + 1) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "");
        AppUtils appUtils = AppUtils.INSTANCE;
        String trim = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(textDate.getText())).toString();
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
            // With no text, the current time is formatted with DATE_FORMAT and parsed back, so the
            // start hour and minute depend on what that format keeps.
            mCurrentDateTime = AppUtils.parseDateOrToday(AppUtils.formatMillis(System.currentTimeMillis(), AppConstants.DATE_FORMAT));
        }
        Calendar instance = Calendar.getInstance();
        instance.setTime(mCurrentDateTime);
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, and
        // R.style.DatePickerDialog themes the time dialog.
        new TimePickerDialog(context, R.style.DatePickerDialog, new QuestionTimeSetListener(dd, textDate, this.appendDetail, queModel), instance.get(11), instance.get(12), true).show();
    }
}
