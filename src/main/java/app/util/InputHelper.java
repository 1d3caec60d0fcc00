/*
 * Holds two static one-call wrappers. One turns on the light status-bar appearance through a
 * WindowInsetsController. The other sets an EditorInfo's initial surrounding text, treating the
 * given text as starting at offset 0.
 */
package app.util;

import android.view.WindowInsetsController;
import android.view.inputmethod.EditorInfo;

public final class InputHelper {
    public static void setLightStatusBars(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence text) {
        editorInfo.setInitialSurroundingSubText(text, 0);
    }
}
