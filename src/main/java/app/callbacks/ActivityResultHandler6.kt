package app.callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.feedback.handlers.AdvanceFilterDialogFragment
import app.util.AppConstants
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.google.gson.Gson
import com.talvatec.data.QuestionModel

/**
 * Activity-result callback shared by two screens; kind 4 is AdvanceFilterDialogFragment (status
 * filter), any other value TransparentAddGroupActivity (multi-selection of a document question).
 */
class ActivityResultHandler6(val kind: Int, val receiver: Any) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (kind) {
            4 -> {
                // The status picker returns the comma-joined names as label and ids as value.
                val fragment = receiver as AdvanceFilterDialogFragment
                fragment.advanceFilter.establishmentUserStatusName = data.getStringExtra(AppConstants.EXTRA_LABEL) ?: ""
                fragment.advanceFilter.establishmentUserStatusID = data.getStringExtra(AppConstants.EXTRA_VALUE) ?: "0"
                fragment.bindFilterValues()
            }
            else -> {
                val activity = receiver as TransparentAddGroupActivity
                val returnModel: QuestionModel? = Gson()
                    .fromJson(data.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL), QuestionModel::class.java)
                if (returnModel != null) {
                    activity.updateQuestionAnswer(returnModel)
                }
            }
        }
    }
}
