/*
 * Handles a time chosen for a question. It formats the hour and minute as zero-padded HH:mm and
 * passes that text through AppUtils.reformatDate with TIME_INPUT_FORMAT. The result is shown in
 * the field and stored as both the answer and the detail of the model.
 */
package app.util;

import android.app.TimePickerDialog;
import android.util.Log;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatEditText;

import com.talvatec.data.QuestionModel;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionTimeListener implements TimePickerDialog.OnTimeSetListener {

    public final QuestionModel queModel;
    public final AppCompatEditText txtTime;

    public QuestionTimeListener(AppCompatEditText txtTime, QuestionModel queModel) {
        this.txtTime = txtTime;
        this.queModel = queModel;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Intrinsics.checkNotNullParameter(this.txtTime, "$txtTime");
        QuestionModel queModel = this.queModel;
        Intrinsics.checkNotNullParameter(queModel, "$queModel");
        // %02d pads both parts, so hour 7 and minute 5 give 07:05.
        String format = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hourOfDay), Integer.valueOf(minute)}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        // The raw HH:mm value is logged before reformatting.
        Log.i("selectedTime", format);
        AppUtils appUtils = AppUtils.INSTANCE;
        String str = AppUtils.reformatDate(AppConstants.TIME_INPUT_FORMAT, "HH:mm", format);
        this.txtTime.setText(str);
        // An empty result leaves the model untouched.
        if (String.valueOf(this.txtTime.getText()).length() != 0) {
            queModel.setAnswer(String.valueOf(this.txtTime.getText()));
            queModel.setDetail(String.valueOf(this.txtTime.getText()));
        }
    }
}
