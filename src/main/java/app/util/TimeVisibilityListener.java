/*
 * Completes a bounded date-time pick. The date prefix and the chosen time are joined, reformatted
 * with the date-time formats and shown in the text field. The value is then saved into one of four
 * static AppConstants slots chosen by the setDate key. A key matching none of the four leaves
 * every slot unchanged, while the field still shows the value.
 */
package app.util;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatEditText;
import kotlin.jvm.internal.Intrinsics;

public final class TimeVisibilityListener implements TimePickerDialog.OnTimeSetListener {

    public final String dateStr;
    public final String setDate;
    public final AppCompatEditText editText;

    public TimeVisibilityListener(String dateStr, AppCompatEditText editText, String setDate) {
        this.dateStr = dateStr;
        this.editText = editText;
        this.setDate = setDate;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Intrinsics.checkNotNullParameter(this.dateStr, "$dateStr");
        Intrinsics.checkNotNullParameter(this.editText, "$editText");
        Intrinsics.checkNotNullParameter(this.setDate, "$setDate");
        // Hour and minute are unpadded and seconds are fixed at zero, so 8 and 30 give 8:30:00.
        String time = hourOfDay + ":" + minute + ":00";
        StringBuilder sb = new StringBuilder();
        sb.append(this.dateStr);
        sb.append(" ");
        sb.append(time);
        String dateTime = sb.toString();

        if (dateTime.length() == 0) {
            this.editText.setVisibility(View.GONE);
        } else {
            this.editText.setVisibility(View.VISIBLE);
        }
        AppUtils appUtils = AppUtils.INSTANCE;
        String str = AppUtils.reformatDate(AppConstants.DATE_TIME_INPUT_FORMAT, AppConstants.DATE_TIME_FORMAT, dateTime);
        this.editText.setText(str);

        // Store the chosen value in the slot that belongs to the given key
        if (Intrinsics.areEqual(this.setDate, AppConstants.SET_DATE_KEY_1)) {
            AppConstants.SET_DATE_VALUE_1 = str;
        } else if (Intrinsics.areEqual(this.setDate, AppConstants.SET_DATE_KEY_2)) {
            AppConstants.SET_DATE_VALUE_2 = str;
        } else if (Intrinsics.areEqual(this.setDate, AppConstants.SET_DATE_KEY_3)) {
            AppConstants.SET_DATE_VALUE_3 = str;
        } else if (Intrinsics.areEqual(this.setDate, AppConstants.SET_DATE_KEY_4)) {
            AppConstants.SET_DATE_VALUE_4 = str;
        }
    }
}
