/*
 * Reopens the attachment for mAttachQuestionModel, then dismisses the loading dialog when an
 * activity hosts the fragment.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

import app.util.LoadingDialogManager

fun SeenClientFragment.attachImageUpdate() {
    openAttachment(mAttachQuestionModel)
    hostActivity?.let {
       LoadingDialogManager.getInstance()?.dismiss(it)
    }

}
