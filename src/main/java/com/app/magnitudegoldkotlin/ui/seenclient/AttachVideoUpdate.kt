/*
 * Runs after picked videos are attached: reopens mAttachQuestionModel's attachment, then dismisses
 * the loading dialog.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

import app.util.LoadingDialogManager

fun SeenClientFragment.attachVideoUpdate(){
    openAttachment(mAttachQuestionModel)
    hostActivity?.let {
        LoadingDialogManager.getInstance()?.dismiss(it)
    }

}
