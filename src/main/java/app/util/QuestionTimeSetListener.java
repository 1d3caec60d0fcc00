/*
 * Finishes a date-then-time pick for a question. The stored date string is joined with the chosen
 * time, passed through AppUtils.reformatDate with the date-time formats, shown in the field and
 * saved to the model. With appendDetail the value is added to the comma-separated detail list;
 * otherwise it replaces both the answer and the detail.
 */
package app.util;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatEditText;

import com.talvatec.data.QuestionModel;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final String dateStr;
    public final boolean appendDetail;
    public final AppCompatEditText editText;
    public final QuestionModel queModel;

    public QuestionTimeSetListener(String dateStr, AppCompatEditText editText, boolean appendDetail, QuestionModel queModel) {
        this.dateStr = dateStr;
        this.editText = editText;
        this.appendDetail = appendDetail;
        this.queModel = queModel;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Intrinsics.checkNotNullParameter(this.dateStr, "$dateStr");
        Intrinsics.checkNotNullParameter(this.editText, "$editText");
        QuestionModel queModel = this.queModel;
        Intrinsics.checkNotNullParameter(queModel, "$queModel");
        // Hour and minute are not padded and seconds are fixed at zero, so 9 and 5 give 9:5:00,
        // which is the shape the reformat step receives.
        String time = hourOfDay + ":" + minute + ":00";
        StringBuilder sb = new StringBuilder();
        sb.append(this.dateStr);
        sb.append(" ");
        sb.append(time);
        String dateTime = sb.toString();
        AppUtils appUtils = AppUtils.INSTANCE;
        String str = AppUtils.reformatDate(AppConstants.DATE_TIME_INPUT_FORMAT, AppConstants.DATE_TIME_FORMAT, dateTime);
        this.editText.setText(str);
        if (String.valueOf(this.editText.getText()).length() != 0) {
            String.valueOf(this.editText.getText());
            if (this.appendDetail) {
                // Multiple date-times are kept as a comma separated list
                StringBuilder sb2 = new StringBuilder();
                String detail = queModel.getDetail();
                // Existing detail gets a trailing comma before the new value, so two picks yield
                // first,second.
                if (detail != null && detail.length() != 0) {
                    sb2.append(detail);
                    sb2.append(",");
                }
                sb2.append(this.editText.getText());
                queModel.setDetail(sb2.toString());
            } else {
                // Without appendDetail, each pick overwrites the answer and the detail with the
                // latest single value.
                queModel.setAnswer(String.valueOf(this.editText.getText()));
                queModel.setDetail(String.valueOf(this.editText.getText()));
            }
        }
    }
}
