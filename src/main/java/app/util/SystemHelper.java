/*
 * Static one-call wrappers for newer platform APIs. They read historical process exit reasons, set
 * a view's content-capture importance, and clear light system-bar appearance flags.
 */
package app.util;

import android.app.ActivityManager;
import android.view.View;
import android.view.WindowInsetsController;

import java.util.List;

public final class SystemHelper {
    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package means the caller's own package, and 0 for pid and for the maximum count
        // means all processes and all records.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void setContentCaptureImportance(int value, View view) {
        view.setImportantForContentCapture(value);
    }

    public static void clearAppearance(WindowInsetsController insetsController) {
        // Value 0 with both masks turns off the light status and navigation appearance together.
        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearLightStatusBars(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
