/*
 * Reloads offline questions, then shows them, in that order.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

fun SeenClientFragment.mobiQuestionRefreshCoroutine(){
    loadOfflineQuestions()
    showQuestions()
}
