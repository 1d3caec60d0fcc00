package com.app.magnitudegoldkotlin.ui.action

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Result of CameraActivity for the action chat (kind 0): the shot's file path comes back as the
 * result's data URI; the file is compressed off the main thread and added to the attachments
 * (handleCameraCapture). A cancelled shot or a result without data adds nothing.
 */
class CameraResultHandler(val kind: Int, val activity: ActionChatListActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (kind != 0 || result.resultCode != Activity.RESULT_OK) return
        val path = result.data?.data?.path ?: return
        val mediaPath = Ref.ObjectRef<String>()
        mediaPath.element = path
        CoroutineScope(Dispatchers.IO).launch {
            activity.handleCameraCapture(mediaPath)
        }
    }
}
