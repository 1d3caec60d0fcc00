/*
 * Wraps one call that turns on the light navigation-bar appearance through a
 * WindowInsetsController, so the bar's icons are drawn dark.
 */
package app.util;

import android.view.WindowInsetsController;

public final class SystemBarsHelper {
    public static void setLightNavigationBars(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
