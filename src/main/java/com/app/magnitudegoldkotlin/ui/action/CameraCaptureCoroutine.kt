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

    // The list change and the adapter refresh are posted to the main thread; the refresh runs even
    // when compression returned null and nothing was added.
    withContext(Dispatchers.Main) {
        if (lCompressedMedia != null) {
            setCameraResult(lCompressedMedia)
        }
        mAttachmentAdapter.notifyDataSetChanged()
    }
}
