/*
 * Hands the picked image URIs straight to the activity's copyAttachmentFiles.
 */
package com.app.magnitudegoldkotlin.ui.action

import android.net.Uri

internal suspend fun ActionChatListActivity.pickMultipleImages(multipleImageUri: List<Uri>) {
    copyAttachmentFiles(multipleImageUri)
}
