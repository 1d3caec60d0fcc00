/*
 * Deletes the selected drafts when the delete control is tapped. Without a network it only shows a
 * message. Otherwise it gathers the selected items from the adapter's filtered list, shows the
 * loading dialog and sends one bulk delete request through the fragment's view model.
 */
package app.draft

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.BackClickListener
import app.util.AppConstants.OK
import app.util.AppConstants.USER_ACTIVITY_ID
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.talvatec.data.MultipleDeleteDraftModel
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R

class DeleteDraftClickListener(private val fragment: DraftFragment) : BackClickListener {

    override fun onClick(itemView: View, delete: AppCompatTextView?, edit: AppCompatTextView?) {
        // Acts only when the tapped view is the delete control and no edit control is passed;
        // every other combination is ignored.
        if (itemView == delete && edit == null) {
            if (!AppUtils.isNetworkAvailable(fragment.activity)) {
                val activity = fragment.activity
                if (activity != null) {
                    val addPostTitle = fragment.resources.getString(R.string.app_name)
                    val addPostMessage = fragment.resources.getString(R.string.msg_internet_unavailable_msg)
                    AppUtils.showMessageOnUi(OK, activity, null, addPostTitle, addPostMessage, false)
                }
            } else {
                var rptIds = ""
                val models = ArrayList<OutDataModel>()
                // collect the ids of the selected drafts as a comma separated list
                for (model in fragment.adapter?.mFilterList!!) {
                    if (model.isSelected) {
                        // The first id is taken as is and later ones follow a comma, so ids 5 then
                        // 9 give "5,9"; with nothing selected the string stays empty.
                        rptIds = if (TextUtils.isEmpty(rptIds)) model.lgReportId.toString() else "$rptIds,${model.lgReportId}"
                        models.add(model)
                    }
                }
                fragment.activity?.let { LoadingDialogManager.instance?.show(it) }
                // The stored activity id defaults to 0 when the preference is absent, and the cast
                // expects an Int to have been stored.
                val id = AppUtils.getPreference(fragment.activity, USER_ACTIVITY_ID, 0) as Int
                val deleteDraftModel = MultipleDeleteDraftModel()
                deleteDraftModel.activityId = id
                deleteDraftModel.appUserId = AppUtils.getUserId()
                deleteDraftModel.isMobile = true
                deleteDraftModel.reportIds = rptIds

                // The observer is bound to the fragment's lifecycle and gets the selected models,
                // so it can act on the same items whose ids were sent.
                fragment.draftViewModel?.getDeletedDraft(deleteDraftModel)?.observe(fragment, ResponseObserver(0, fragment, models))
            }
        }
    }
}
