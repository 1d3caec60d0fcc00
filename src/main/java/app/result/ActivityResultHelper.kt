package app.result

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.feedback.handlers.AdvanceFilterDialogFragment
import app.feedbackdetail.FeedbackDetailFragment
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectEstablishmentActivity
import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.google.gson.Gson
import com.talvatec.data.ModelActionTemplate

/**
 * One activity-result callback shared by several screens; kind selects the screen that receiver
 * is cast to: 3 DefaultContactSelectEstablishmentActivity, 5 AdvanceFilterDialogFragment (template
 * picker), 7 FeedbackDetailFragment (location settings), 8 FormReadHistoryActivity (filter), any
 * other value TransparentAddGroupActivity (document picker).
 */
class ActivityResultHelper(val kind: Int, val receiver: Any) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            3 -> {
                // The picked selection is handed on to this screen's own caller.
                val activity = receiver as DefaultContactSelectEstablishmentActivity
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    activity.setResult(Activity.RESULT_OK, result.data)
                    activity.finish()
                }
            }
            5 -> {
                val fragment = receiver as AdvanceFilterDialogFragment
                val data = result.data
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    val template: ModelActionTemplate? = Gson().fromJson(
                        data.getStringExtra(AppConstants.TEMPLATE_JSON_EXTRA),
                        ModelActionTemplate::class.java
                    )
                    if (template != null) {
                        fragment.advanceFilter.actionResolutionTemplateIds = template.id.toString()
                        fragment.advanceFilter.actionText = template.templateText ?: ""
                        fragment.bindFilterValues()
                    }
                }
            }
            7 -> {
                // Back from the system location settings: tracking starts only when location is
                // now on.
                val fragment = receiver as FeedbackDetailFragment
                val context = fragment.activity
                if (context != null && AppUtils.isLocationEnabled(context)) {
                    fragment.initLocationTracking()
                }
            }
            8 -> {
                val activity = receiver as FormReadHistoryActivity
                val data = result.data
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    activity.startDate = data.getStringExtra(AppConstants.EXTRA_START_DATE) ?: ""
                    activity.endDate = data.getStringExtra(AppConstants.EXTRA_END_DATE) ?: ""
                    activity.userId = data.getStringExtra(AppConstants.EXTRA_USER_IDS) ?: ""
                    activity.loadReadHistory("")
                }
            }
            else -> {
                // The picked document's URI is stored as text against the attachment question.
                val activity = receiver as TransparentAddGroupActivity
                val data = result.data
                if (result.resultCode == Activity.RESULT_OK && data?.data != null) {
                    activity.initialValueOne = data.data.toString()
                    activity.setAttachmentAnswer(activity.mAttachQuestionModel.questionId, activity.initialValueOne)
                }
            }
        }
    }
}
