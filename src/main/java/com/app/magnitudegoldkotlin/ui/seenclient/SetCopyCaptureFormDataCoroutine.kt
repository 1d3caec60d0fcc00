/*
 * Fills the fragment with a copied capture form. The top-level questions go in first, then each
 * repetitive section's questions, each tagged with its section's group id and with the section's
 * repetitive group count as its box id. When attachments are to be copied, the attachment map is
 * rebuilt from AppUtils.mediaByQuestion, keeping key order. The last step switches to the main
 * dispatcher to run copyCaptureFormUpdate.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

import util.coroutine.CoroutineLauncher
import app.util.AppUtils
import com.talvatec.data.MediaModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.RepetitiveDetailModel
import kotlinx.coroutines.Dispatchers

internal suspend fun SeenClientFragment.setCopyCaptureFormDataCoroutine(
      seenClientTemplateList: ArrayList<QuestionModel>,
      repetitiveSectionList: ArrayList<RepetitiveDetailModel>,
) {
  updateQuestions(seenClientTemplateList)
  for (repModel in repetitiveSectionList) {
    for (item in repModel.formDetails) {
      item.isRepetitiveGroupId = repModel.groupId
      // Every question in one section gets the same box id, so repetitive group count, say 3, is
      // written to all of that section's questions.
      item.boxId = repModel.repetitiveGroupCount
    }
    updateQuestions(repModel.formDetails)
  }
  if (isShouldCopyAttachments) {
    // Cleared even when the global map is null or empty, so the form then starts with no
    // attachments.
    attachmentMap.clear()
    if (AppUtils.mediaByQuestion != null && !AppUtils.mediaByQuestion.isEmpty()) {
      // Copy every attachment list so this form does not share the global lists
      val mediaQuestionMapObj = LinkedHashMap<String, ArrayList<MediaModel>>()
      for (i in AppUtils.mediaByQuestion.keys.toTypedArray().indices) {
        val mediaArrayList = ArrayList<MediaModel>()
        for (j in AppUtils.mediaByQuestion.values.toTypedArray()[i].indices) {
          val mediaModel = AppUtils.mediaByQuestion.values.toTypedArray()[i][j]
          mediaArrayList.add(mediaModel)
        }
        mediaQuestionMapObj[AppUtils.mediaByQuestion.keys.toTypedArray()[i]] = mediaArrayList
      }
      attachmentMap = mediaQuestionMapObj
    }
  }
  CoroutineLauncher.runWithContext(Dispatchers.Main) { copyCaptureFormUpdate() }
}
