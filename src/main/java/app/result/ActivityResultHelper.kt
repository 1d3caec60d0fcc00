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
import com.talvatec.data.SelectedContactModel

/**
 * Result callback shared by several screens; kind picks the screen, and receiver must be of that
 * screen's type or the cast throws ClassCastException.
 * 3: DefaultContactSelectEstablishmentActivity, the contact picked for an establishment.
 * 5: AdvanceFilterDialogFragment, the template picked for the action filter.
 * 7: FeedbackDetailFragment, back from the location settings.
 * 8: FormReadHistoryActivity, the read-history filter.
 * 9: TransparentAddGroupActivity, the document picked for the attachment question.
 */
class ActivityResultHelper(val kind: Int, val receiver: Any) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            3 -> {
                val activity = receiver as DefaultContactSelectEstablishmentActivity
                if (result.resultCode != Activity.RESULT_OK) return
                val json = result.data?.getStringExtra(AppConstants.SELECTED_CONTACT) ?: return
                val contact = Gson().fromJson(json, SelectedContactModel::class.java) ?: return
                val adapter = activity.establishmentState ?: return
                // The picked contact becomes the default contact of the establishment it was
                // picked for; the row is redrawn.
                for ((position, establishment) in adapter.establishments.withIndex()) {
                    if (establishment.getEstablishmentId() == contact.establishmentId) {
                        establishment.defaultContactId = contact.id
                        establishment.defaultContactName = contact.name ?: ""
                        establishment.isGroup = contact.isGroup
                        adapter.notifyItemChanged(position)
                    }
                }
            }

            5 -> {
                val fragment = receiver as AdvanceFilterDialogFragment
                if (result.resultCode != Activity.RESULT_OK) return
                val json = result.data?.getStringExtra(AppConstants.TEMPLATE_JSON_EXTRA) ?: return
                val template = Gson().fromJson(json, ModelActionTemplate::class.java) ?: return
                fragment.advanceFilter.actionResolutionTemplateIds = template.id.toString()
                fragment.advanceFilter.actionText = template.templateText ?: ""
                fragment.bindFilterValues()
            }

            7 -> {
                // Whatever the result code, tracking starts once location has been turned on.
                val fragment = receiver as FeedbackDetailFragment
                val context = fragment.activity ?: return
                if (AppUtils.isLocationEnabled(context)) {
                    fragment.initLocationTracking()
                }
            }

            8 -> {
                val activity = receiver as FormReadHistoryActivity
                if (result.resultCode != Activity.RESULT_OK) return
                val data = result.data ?: return
                activity.startDate = data.getStringExtra(AppConstants.EXTRA_START_DATE) ?: ""
                activity.endDate = data.getStringExtra(AppConstants.EXTRA_END_DATE) ?: ""
                activity.userId = data.getStringExtra(AppConstants.EXTRA_USER_IDS) ?: ""
                activity.loadReadHistory("")
            }

            9 -> {
                val activity = receiver as TransparentAddGroupActivity
                if (result.resultCode != Activity.RESULT_OK) return
                val uri = result.data?.data ?: return
                // The document's URI is stored as text and answers the attachment question.
                activity.initialValueOne = uri.toString()
                activity.setAttachmentAnswer(activity.mAttachQuestionModel.questionId, activity.initialValueOne)
            }
        }
    }
}
