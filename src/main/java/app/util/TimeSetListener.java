/*
 * Writes the chosen time into the text view after a fixed date prefix: the date, a space, then
 * hour:minute:00 without padding, so 14 and 5 end in 14:5:00.
 */
package app.util;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatTextView;
import kotlin.jvm.internal.Intrinsics;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final String dateUpdated;
    public final AppCompatTextView editText;

    public TimeSetListener(AppCompatTextView editText, String dateUpdated) {
        this.dateUpdated = dateUpdated;
        this.editText = editText;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Intrinsics.checkNotNullParameter(this.editText, "$editText");
        Intrinsics.checkNotNullParameter(this.dateUpdated, "$dateupdated");
        this.editText.setText(this.dateUpdated + " " + hourOfDay + ":" + minute + ":00");
    }
}
