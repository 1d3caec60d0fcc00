/*
 * Hands the picked video URIs straight to the activity's copyAttachmentFiles.
 */
package com.app.magnitudegoldkotlin.ui.action

import android.net.Uri

internal suspend fun ActionChatListActivity.pickMultipleVideos(uriList: List<Uri>) {
    copyAttachmentFiles(uriList)
}
