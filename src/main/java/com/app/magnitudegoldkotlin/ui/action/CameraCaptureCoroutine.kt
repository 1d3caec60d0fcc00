package com.app.magnitudegoldkotlin.ui.action

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.AppUtils

internal suspend fun ActionChatListActivity.handleCameraCapture(mediaPath: Ref.ObjectRef<String>) {
    val thisActivityCameraImage = thisActivity
    val compressImage = File(mediaPath.element)
    val compressedFile = AppUtils.compressImageFile(thisActivityCameraImage, compressImage)
    val lCompressedMedia = compressedFile?.absolutePath
    if (lCompressedMedia != null) {
        setCameraResult(lCompressedMedia)
    }

    // The adapter refresh is posted to the main thread, and it runs even when compression returned
    // null and nothing was added.
    withContext(Dispatchers.Main) {
        mAttachmentAdapter.notifyDataSetChanged()
    }
}
