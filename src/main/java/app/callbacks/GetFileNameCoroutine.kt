/*
 * Suspend block that dismisses the shared loading dialog for the activity, creating the singleton
 * first if it is absent. It returns Unit after dismissing, and null only if the instance is still
 * null.
 */
package app.callbacks

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity

import kotlinx.coroutines.CoroutineScope

import app.util.LoadingDialogManager

class GetFileNameCoroutine(@JvmField val activity: ActionChatListActivity) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        val loadingDialogManager = LoadingDialogManager.instance
        return if (loadingDialogManager != null) {
            loadingDialogManager.dismiss(activity)
            Unit
        } else {
            null
        }
    }
}
