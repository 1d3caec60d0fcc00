/*
 * Handles a date pick for a field bounded by a minimum date-time and an optional maximum, then
 * opens a MinTimePickerDialog to choose the time. Shared Ref flags record whether the picked day
 * equals the minimum or the maximum day. When the minimum flag is set, the time picker starts at
 * the minimum's hour and minute and takes them as its lower bound. The chosen value reaches the
 * text field through TimeVisibilityListener, which also stores it in the static slot named by
 * setDate.
 */
package app.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Calendar;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class MinMaxDateListener implements DatePickerDialog.OnDateSetListener {

    /**
     * Day of month of the minimum date; it is compared with the picked day before the month and
     * year are checked.
     */
    public final int minDay;
    /**
     * Shared with the caller and set to true here once the minimum day is picked; it is read again
     * for the time picker's start and bounds.
     */
    public final kotlin.jvm.internal.Ref.BooleanRef issetMinTime;
    public final String maxDate;
    /**
     * Holds the maximum date's day of month and is only read when maxDate is not blank.
     */
    public final kotlin.jvm.internal.Ref.IntRef maxDay;
    public final kotlin.jvm.internal.Ref.BooleanRef isMaxTime;
    public final AppCompatEditText txtDate;
    public final Context context;
    public final String setDate;
    public final String minDate;

    public MinMaxDateListener(int minDay, kotlin.jvm.internal.Ref.BooleanRef issetMinTime, String maxDate, kotlin.jvm.internal.Ref.IntRef maxDay, kotlin.jvm.internal.Ref.BooleanRef isMaxTime, AppCompatEditText txtDate, Context context, String setDate, String minDate) {
        this.minDay = minDay;
        this.issetMinTime = issetMinTime;
        this.maxDate = maxDate;
        this.maxDay = maxDay;
        this.isMaxTime = isMaxTime;
        this.txtDate = txtDate;
        this.context = context;
        this.setDate = setDate;
        this.minDate = minDate;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        kotlin.jvm.internal.Ref.BooleanRef banClockIn = this.issetMinTime;
        Intrinsics.checkNotNullParameter(banClockIn, "$issetMinTime");
        String maxDate = this.maxDate;
        Intrinsics.checkNotNullParameter(maxDate, "$maxDate");
        kotlin.jvm.internal.Ref.IntRef maxDay = this.maxDay;
        Intrinsics.checkNotNullParameter(maxDay, "$maxDay");
        kotlin.jvm.internal.Ref.BooleanRef banClockOut = this.isMaxTime;
        Intrinsics.checkNotNullParameter(banClockOut, "$isMaxTime");
        AppCompatEditText fetchdate = this.txtDate;
        Intrinsics.checkNotNullParameter(fetchdate, "$txtDate");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        String finalDate = this.setDate;
        Intrinsics.checkNotNullParameter(finalDate, "$setDate");
        String mindate = this.minDate;
        Intrinsics.checkNotNullParameter(mindate, "$mindate");

        String str2;
        // Only the day is zero-padded; the month is later written as month + 1 without padding.
        if (dayOfMonth < 10) {
            str2 = "0" + dayOfMonth;
        } else {
            str2 = dayOfMonth + "";
        }
        // The day, month and year are compared with the minimum date. This listener never
        // resets banClockIn, so a true value stays for later picks.
        if (dayOfMonth == this.minDay) {
            Calendar minCal = Calendar.getInstance();
            // mindate comes in SERVER_DATE_FORMAT, as the picker's minimum day was read.
            minCal.setTime(AppUtils.parseDateValue(AppUtils.reformatDate(AppConstants.SERVER_DATE_FORMAT, AppConstants.DISPLAY_DATE_FORMAT, mindate)));
            // Calendar.MONTH is zero-based like the picker's month, so the two are compared
            // directly.
            if (year == minCal.get(Calendar.YEAR) && month == minCal.get(Calendar.MONTH)) {
                banClockIn.element = true;
            }
        }

        // A blank maxDate means there is no upper bound, and the whole maximum check is skipped.
        boolean hasMaxDate = !kotlin.text.StringsKt.isBlank(maxDate);
        if (hasMaxDate) {
            if (dayOfMonth == maxDay.element) {
                Calendar maxCal = Calendar.getInstance();
                // maxDate is parsed as it stands, without the reformat applied to mindate above.
                maxCal.setTime(AppUtils.parseDateValue(maxDate));
                if (year == maxCal.get(Calendar.YEAR) && month == maxCal.get(Calendar.MONTH)) {
                    banClockOut.element = true;
                }
            }

        }
        String strCurrentDate = year + "-" + (month + 1) + "-" + str2;
        AppUtils appUtils = AppUtils.INSTANCE;
        boolean minTimeSet = banClockIn.element;

        String trim = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(fetchdate.getText())).toString();
        CharSequence charSequence = trim;
        Date mCurrentDateTime;
        // On the minimum day the picker starts at the minimum time, else at the entered time or now
        if (minTimeSet) {
            mCurrentDateTime = AppUtils.parseDateValue(mindate);
        } else if (charSequence == null || charSequence.length() == 0) {
            mCurrentDateTime = AppUtils.parseDateOrToday(AppUtils.formatMillis(System.currentTimeMillis(), AppConstants.DATE_FORMAT));
        } else {
            mCurrentDateTime = AppUtils.parseDateValue(trim);
        }
        Calendar instance = Calendar.getInstance();
        instance.setTime(mCurrentDateTime);

        // TimeVisibilityListener joins strCurrentDate with the chosen time and stores the result
        // under the setDate key.
        TimeVisibilityListener listener = new TimeVisibilityListener(strCurrentDate, fetchdate, finalDate);
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the dialog opens at the hour
        // and minute chosen above.
        MinTimePickerDialog timePickerDialog = new MinTimePickerDialog(context, listener, instance.get(11), instance.get(12));
        // The bounds are assigned before show() is called. For example, a minimum at 9:30 gives
        // minHour 9 and minMinute 30.
        if (banClockIn.element) {
            Date parseDateValue = AppUtils.parseDateValue(mindate);
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(parseDateValue);
            timePickerDialog.minHour = instance2.get(11);
            timePickerDialog.minMinute = instance2.get(12);
        }
        if (banClockOut.element) {
            Date parseDateValue2 = AppUtils.parseDateValue(maxDate);
            Calendar instance3 = Calendar.getInstance();
            instance3.setTime(parseDateValue2);
            instance3.get(11);
            instance3.get(12);
        }
        timePickerDialog.show();
    }
}
