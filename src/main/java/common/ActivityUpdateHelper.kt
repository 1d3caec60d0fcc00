package common

import android.app.Activity
import app.util.LoadingDialogManager

/**
 * The progress indicator of the screens that send an update (contacts, flags, statuses, chat, last
 * days): [show] / [checkForUpdate] put a modal progress dialog over the activity before the request,
 * and [dismiss] removes it when the result arrives. It is the shared [LoadingDialogManager]'s
 * dialog, so a screen that shows it here and a result observer that dismisses it there meet.
 */
class ActivityUpdateHelper {

    private val progress: LoadingDialogManager get() = LoadingDialogManager.instance

    fun show(activity: Activity?) = progress.show(activity)

    /** Shows the progress dialog while the update is sent. */
    fun checkForUpdate(activity: Activity?) = progress.show(activity)

    fun dismiss(activity: Activity?) = progress.dismiss(activity)

    companion object {
        /** The shared helper. It always exists; setting it replaces the shared helper. */
        @JvmField
        var instance: ActivityUpdateHelper = ActivityUpdateHelper()

        @JvmStatic
        fun getInstance(): ActivityUpdateHelper = instance
    }
}
