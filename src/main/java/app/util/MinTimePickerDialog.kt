/*
 * Shows a 24-hour time picker that will not keep a time earlier than minHour:minMinute and snaps
 * the wheels back to the last allowed time.
 */
package app.util

import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker
import com.talvatec.mia.R

class MinTimePickerDialog(context: Context, listener: TimePickerDialog.OnTimeSetListener, hour: Int, minute: Int): TimePickerDialog(context, R.style.DatePickerDialog, listener, hour, minute, true) {


    @JvmField var minHour: Int = -1
    @JvmField var minMinute: Int = -1

    var selectedHour = 0
    var selectedMinute = 0



    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        super.onTimeChanged(view, hourOfDay, minute)

        // If either kept value is zero, as it is at the start, the kept time falls back to the
        // minimum.
        if(selectedHour == 0 || selectedMinute == 0){
            selectedHour = minHour
            selectedMinute = minMinute
        }

        // With a minimum of 9:30, a move to 8:45 is rejected and 9:30 is restored, while 10:05 is
        // accepted. When both minimums are -1, every time passes.
        if((hourOfDay > minHour) || (hourOfDay == minHour && minute >= minMinute)){
            selectedHour = hourOfDay
            selectedMinute = minute
        }

        updateTime(selectedHour, selectedMinute)
    }
}
