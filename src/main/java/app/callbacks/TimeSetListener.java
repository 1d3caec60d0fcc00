/*
 * Turns a picked time into text for one of three targets chosen by mode: mode 0 stores a reminder
 * date and time on an ActionChatListActivity and shows it in its search form, mode 1 writes a
 * 12-hour time to a text view and a 24-hour copy to a SeenClientFragment, and any other mode
 * formats a date and time into an edit text. The target and extra fields must hold the types each
 * mode casts them to, or onTimeSet throws ClassCastException.
 */
package app.callbacks;

import android.app.TimePickerDialog;
import android.view.KeyEvent;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.databinding.SearchFormBinding;
import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener
    {
        public final KeyEvent.Callback target;
        public final Object extra;
        public final int mode;


        public TimeSetListener(KeyEvent.Callback target, Object extra, int mode) {
            this.mode=mode;
            this.target = target;
            this.extra = extra;
        }

        /**
         * Sets mode 2, which is handled by the default case, with the date string as extra and the
         * edit text as target.
         */
        public TimeSetListener(String dateStr, AppCompatEditText editText) {
            mode=2;
            extra = dateStr;
            target = editText;
        }

        @Override
        public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {

            switch (mode)
            {
                case 0:
                {
                    ActionChatListActivity activity = (ActionChatListActivity) target;
                    String dateUpdated = (String) extra;
                    // Hour and minute are not zero-padded, so 9:05 becomes "9:5:00" after the
                    // date.
                    String time = hourOfDay + ":" + minute + ":00";
                    activity.setMReminderDate(dateUpdated + " " + time);
                    ((SearchFormBinding) activity.getBinding()).options.setSelectedOption(activity.getMReminderDate());
                    break;
                }
                case 1:
                {
                    AppCompatTextView txtSelectedTime = (AppCompatTextView) target;
                    SeenClientFragment fragment = (SeenClientFragment) extra;
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    // Calendar.AM_PM is 0 before noon and 1 after.
                    String amPm = calendar.get(Calendar.AM_PM) == 0 ? "AM" : calendar.get(Calendar.AM_PM) == 1 ? "PM" : "";
                    String hour;
                    // Calendar.HOUR is 0 at midnight and noon, shown as 12; for example hour 0,
                    // minute 7 gives "12:07 AM", and hour 13, minute 5 gives "01:05 PM".
                    if (calendar.get(Calendar.HOUR) == 0) {
                        hour = "12";
                    } else {
                        hour = "" + calendar.get(Calendar.HOUR);
                    }
                    String paddedHour = Integer.parseInt(hour) < 10 ? "0" + hour : hour;
                    int minuteValue = calendar.get(Calendar.MINUTE);
                    txtSelectedTime.setText(paddedHour + ":" + (minuteValue < 10 ? "0" + minuteValue : "" + minuteValue) + " " + amPm);
                    // Parses the shown text back, so "01:05 PM" is stored as "13:05".
                    fragment.startTime = AppUtils.convertDateFormat("hh:mm a", "HH:mm", txtSelectedTime.getText().toString());
                    break;
                }
                default:
                {
                    String dateStr = (String) extra;
                    AppCompatEditText editText = (AppCompatEditText) target;
                    // The unpadded time is parsed with DATE_TIME_INPUT_FORMAT before being
                    // reformatted for display.
                    String time = hourOfDay + ":" + minute + ":00";
                    String dateTime = dateStr + " " + time;
                    // Both formats come from AppConstants; the input format must accept the
                    // unpadded time built above.
                    editText.setText(AppUtils.convertDateFormat(AppConstants.DATE_TIME_INPUT_FORMAT, AppConstants.DISPLAY_DATE_TIME_FORMAT, dateTime));
                    if (String.valueOf(editText.getText()).length() != 0) {
                        String.valueOf(editText.getText());
                    }
                    break;
                }
            }

        }
    }
