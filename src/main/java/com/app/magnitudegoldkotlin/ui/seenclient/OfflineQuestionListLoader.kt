/*
 * Dismisses the loading dialog, then reloads questions when offlineCount is zero or less and
 * nothing is loading; otherwise it shows the current questions.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

import app.util.LoadingDialogManager

fun SeenClientFragment.offlineQuestionListLoader() {
    hostActivity?.let {
        LoadingDialogManager.getInstance()?.dismiss(it)
    }

    if (offlineCount <= 0 && !isLoading) {
        loadOfflineQuestions()
    } else {
        showQuestions()
    }
    hideLoading()
}
