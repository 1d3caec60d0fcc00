/*
 * Dismisses the loading dialog when an activity hosts the fragment, then reloads offline
 * questions.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

import app.util.LoadingDialogManager

fun SeenClientFragment.copyCaptureFormUpdate(){
    hostActivity?.let {
     LoadingDialogManager.getInstance()!!.dismiss(it)
    }
    loadOfflineQuestions()
}
