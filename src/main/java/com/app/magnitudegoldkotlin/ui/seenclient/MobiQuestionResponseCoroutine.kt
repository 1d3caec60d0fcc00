/*
 * Prepares the media for file-type questions once, then refreshes the question list on the main
 * thread. For each question in mListQuestions it takes detail, or the answer when detail is empty,
 * and splits it on commas into relative media paths. Each path's last "/" segment names a local
 * file in the media folder under the external files directory, and the file is copied from the
 * question's url followed by that path. isQuestionsPrepared guards this loop, so later calls go
 * straight to the refresh.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

import app.util.AppConstants
import app.util.AppUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SeenClientFragment.mobiQuestionResponseCoroutine() {
    // First, prepare question media if needed
    if (!isQuestionsPrepared) {
        val questionArrayList = mListQuestions
        if (questionArrayList.isNotEmpty()) {
            for (i in questionArrayList.indices) {
                var detail: String? = questionArrayList[i].detail

                // Fall back to the answer when there is no detail
                if (detail.isNullOrEmpty()) {
                    // The answer must have non-blank text, but detail is only tested for
                    // emptiness, so a whitespace-only detail is kept as it is.
                    if (!questionArrayList[i].answer.isNullOrBlank()) {
                        detail = questionArrayList[i].answer.toString()
                    }
                }

                // Process media questions
                if (questionArrayList[i].questionTypeId == AppConstants.FILE_QUESTION_TYPE &&
                    !detail.isNullOrEmpty()) {

                    // Handle multiple media files (comma-separated)
                    if (detail.contains(",")) {
                        // The branch and the file paths both come from detail.
                        val mediaFiles = detail.split(",")

                        // Process each media file
                        for (singleFilePath in mediaFiles) {
                            // Only the last segment names the local file, so " img/a.jpg" becomes
                            // "a.jpg".
                            val tempList = singleFilePath.split("/")

                            // Trim each path segment
                            val fashionList = ArrayList<String>(tempList.size)
                            for (item in tempList) {
                                fashionList.add(item.trim { it <= ' ' })
                            }

                            var path: String? = null
                            hostActivity?.let { activity ->
                                activity.getExternalFilesDir(null)?.toString()?.let {
                                    path = it
                                }
                            }

                            // With no host activity or no external files directory, path stays
                            // null and only this file is skipped.
                            if (path == null) continue
                            val fileName = path + File.separator +
                                    AppConstants.MEDIA_FOLDER + File.separator +
                                    fashionList[fashionList.size - 1].trim { it <= ' ' }

                            // The source is the trimmed url with the whole trimmed relative path
                            // appended: url "base/" and path " img/a.jpg" give "base/img/a.jpg".
                            val mediaUri = questionArrayList[i].url.trim() +
                                    singleFilePath.trim { it <= ' ' }

                            val questionKey = AppUtils.buildQuestionKey(questionArrayList[i])

                            // Only copy if question is not disabled
                            if (!questionArrayList[i].isDisable) {
                                // skipCopy only stops recording the file under the question key;
                                // copyMediaFile still runs.
                                if (!skipCopy) {
                                    AppUtils.addCapturedMedia(questionKey, fileName)
                                }
                                copyMediaFile(mediaUri, fileName)
                            }
                        }
                    } else {
                        // Handle single media file
                        val tokens = detail.split("/")
                        val list = ArrayList<String>(tokens.size)
                        for (token in tokens) {
                            list.add(token.trim { it <= ' ' })
                        }

                        var path: String? = null
                        hostActivity?.let { activity ->
                            activity.getExternalFilesDir(null)?.toString()?.let {
                                path = it
                            }
                        }

                        // This branch is not inside the per-file loop, so continue moves on to the
                        // next question.
                        if (path == null) continue
                        val fileName = path +
                                File.separator + AppConstants.MEDIA_FOLDER + File.separator +
                                list[list.size - 1].trim()

                        val mediaUri = questionArrayList[i].url.trim() +
                                detail.trim()

                        val questionKey = AppUtils.buildQuestionKey(questionArrayList[i])

                        // Only copy if question is not disabled
                        if (!questionArrayList[i].isDisable) {
                            if (!skipCopy) {
                                AppUtils.addCapturedMedia(questionKey, fileName)
                            }
                            copyMediaFile(mediaUri, fileName)
                        }
                    }
                }
            }
        }

        // This is set even when the list is empty or no file was copied, so the preparation runs
        // at most once.
        isQuestionsPrepared = true
    }

    // Continue on the main thread
    withContext(Dispatchers.Main) {
        // Loading and showing questions runs on the main thread; the preparation above runs on the
        // caller's dispatcher.
        mobiQuestionRefreshCoroutine()
    }
}
