/*
 * Turns a media file into a multipart part keyed by the shared counter, appends it, and returns
 * the pre-increment count.
 */
package com.app.magnitudegoldkotlin.ui.action

import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun webCallMainJob(compressedMedia: File?, activity: ActionChatListActivity, fileCount: Ref.IntRef, fileItems: ArrayList<MultipartBody.Part>?): Int {
    val fileRequestBody = compressedMedia?.asRequestBody(activity.mediaType)
    // A count of 2 gives the part name Action_2; a null file throws here.
    val fileItem = MultipartBody.Part.createFormData("Action_${fileCount.element}", compressedMedia?.name, fileRequestBody!!)
    fileItems?.add(fileItem)

    var previousCount = fileCount.element
    fileCount.element++
    return previousCount
}
