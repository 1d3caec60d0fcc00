/*
 * Sends one row click to a behaviour chosen by the integer type, casting target and data to
 * whatever that branch expects. Type 0 confirms editing a contact or warns when offline, and 1
 * toggles default-contact selection in multi or single mode. Type 2 opens feedback options, 3
 * closes a bottom sheet and requests a remove-from-statistics change, 4 reports an image removal
 * and 5 opens the camera for video. Any other value selects a template. A type paired with the
 * wrong target or data class throws ClassCastException at the first cast, and position is the
 * index captured when the listener was made.
 */
package app.contact

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import app.feedback.handlers.FeedbackInFormAdapter
import app.databinding.ContactItemBinding2
import app.databinding.ContactItemBinding
import app.databinding.ImageRowBindingBase
import app.questions.QuestionBinder
import app.assign.contact.DefaultContactAdapter
import app.draft.SyncResultObserver
import template.TemplateAdapter
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvatec.data.ModelActionTemplate
import com.talvatec.data.ModelReqRemoveFromStatistics
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

class RowClickListener(private val position: Int, private val type: Int, private val target: Any, private val data: Any) : View.OnClickListener {

    /**
     * Takes the adapter first and reorders the arguments into the primary constructor; since
     * target is typed as an adapter here, it only fits the adapter-based branches.
     */
    constructor(target: RecyclerView.Adapter<*>, position: Int, data: Any, type: Int) : this(
        position,
        type,
        target,
        data
    )
    override fun onClick(v: View?) {
        when (type){
            // Editing needs the network: when online, a confirm alert runs
            // ContactItemClickListener on the answer; when offline, only a no-internet message is
            // shown.
            0 ->{
                var adapter : ContactListAdapter = target as ContactListAdapter
                var binding : ContactItemBinding = data as ContactItemBinding
                var mActivity : FragmentActivity = adapter.activity
                if (AppUtils.isNetworkAvailable(mActivity)){
                    AppUtils.showAlertOnUi(AppConstants.ALERT_TYPE_CONFIRM, mActivity, ContactItemClickListener(
                        adapter, position, binding
                    ),mActivity.resources.getString(R.string.app_name), mActivity.resources.getString(R.string.contactlist_editconfirmation))
                }else{
                    AppUtils.showMessageOnUi(
                        AppConstants.ALERT_TYPE_NO_INTERNET,
                        mActivity,
                    null,mActivity.resources.getString(R.string.app_name),mActivity.resources.getString(R.string.msg_internet_unavailable_not_edit_contact),false)
                }
            }
            1 ->{
                (target as DefaultContactAdapter).let {
                    var mActivity : DefaultContactSelectActivity = it.mActivity
                    // Multi-select applies when either isJsonResult or isMultiSelect is set on the
                    // activity.
                    if (mActivity.isJsonResult || mActivity.isMultiSelect) {
                        // Multi select: toggle the row and keep the activity's selected list in step
                        var target = data as RecyclerView.ViewHolder
                        var contactList = it.contactListModel
                        // apply flips isChecked on the adapter's own model in place and returns
                        // that same model.
                        var contact = contactList[position].apply {
                            isChecked = !isChecked
                        }
                        var binding : ContactItemBinding2 = (target as DefaultContactAdapter.ContactViewHolder).mBinding
                        binding.checkBox.isChecked = contact.isChecked
                        if (contact.isChecked)
                        {
                            // The lookup by id keeps the activity list free of repeats; for
                            // example, if it already holds id 7, checking a row with id 7 adds
                            // nothing.
                            var tempList = mActivity.contactList.filter {
                                (it.id == contactList[position].id)
                            }

                            if (tempList.isEmpty()) {
                                mActivity.contactList.add(contactList[position])
                            }
                        }else{
                            var tempList = mActivity.contactList.filter {
                                (it.id == contactList[position].id)
                            }
                            if (tempList.isNotEmpty()) {
                                // Only the first entry with the matching id is removed.
                                mActivity.contactList.remove(tempList.get(0))
                            }
                        }
                        it.notifyItemChanged(position)
                    }else
                    {
                        // Single select: toggle the clicked row and uncheck every other checked row
                        var target = data as DefaultContactAdapter.ContactViewHolder
                        var contactList = it.contactListModel
                        // Single-select uses the holder's current layoutPosition, not the captured
                        // position, to find the clicked row.
                        var viewPosition = target!!.layoutPosition
                        if (contactList!= null && !contactList.isNullOrEmpty()){
                            for (spos in 0 until contactList.size){
                                // Every iteration takes the clicked holder's binding; rows other
                                // than the clicked one are redrawn through notifyItemChanged.
                                var binding : ContactItemBinding2 = target!!.mBinding
                                if (spos == viewPosition){
                                    contactList[spos].apply {
                                        isChecked = !isChecked
                                    }
                                    binding.checkBox.isChecked = contactList[spos].isChecked
                                    it.notifyItemChanged(spos)
                                }else{
                                    // Example: with rows 0 to 3 and row 1 checked, clicking row 3
                                    // checks row 3 and unchecks row 1, while rows 0 and 2 stay
                                    // untouched; clicking an already checked row leaves no row
                                    // checked.
                                    if (contactList[spos].isChecked) {
                                        contactList[spos].apply {
                                            isChecked = false
                                        }
                                        binding.checkBox.isChecked = false
                                    it.notifyItemChanged(spos)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            2 ->{
                (target as FeedbackInFormAdapter).let {
                    var items : ArrayList<OutDataModel> = it.items
                    // A row already in sync only shows the sync message, whatever the network
                    // state.
                    if (items.get(position).isInSync){
                        AppUtils.showSyncMessage(it.activity)
                    }else{
                        if (!AppUtils.isNetworkAvailable(it.activity)){
                            AppUtils.showMessageOnUi(
                                AppConstants.ALERT_TYPE_NO_INTERNET, it.activity, null, "${
                                    it.activity!!.resources.getString(
                                        R.string.app_name
                                    )
                                }",
                                it.activity!!.resources.getString(
                                    R.string.msg_internet_unavailable_msg
                                ),false)
                        }else{
                            var feedbackFragment : FeedbackFragment = it.feedbackFragment
                            // Options are shown only once the fragment's first load has finished;
                            // before that the click does nothing.
                            if (!feedbackFragment.isFirstLoad)
                            {
                                var model = items.get(position)
                                var target = data as FeedbackInFormAdapter.FeedbackViewHolder
                                // The holder's layoutPosition is passed here, not the captured
                                // position.
                                feedbackFragment.showMoreOptions(model, target!!.layoutPosition, true, it.mode)
                            }
                        }
                    }
                }
            }
            3 ->{
                (target as BottomSheetDialog)?.let{
                    var fragment : FeedbackFragment = data as FeedbackFragment
                    fragment.apply {
                        // The sheet is dismissed before the network check, so it closes even when
                        // the request is not sent.
                        it.dismiss()
                        if (!AppUtils.isNetworkAvailable(this@apply.activity))
                        {
                            AppUtils.showMessageOnUi(AppConstants.ALERT_TYPE_NO_INTERNET, this@apply.requireActivity(), null, "${this@apply.resources.getString(R.string.app_name)}",this@apply.getResources().getString(R.string.msg_internet_unavailable_msg),false)
                        }else{
                            // selectedReport must be non-null at this point, or the !! throws.
                            var modelRowInOut = this@apply.selectedReport!!
                            if (!AppUtils.isNetworkAvailable(this@apply.activity))
                            {
                                AppUtils.showMessageOnUi(AppConstants.ALERT_TYPE_NO_INTERNET, this@apply.requireActivity(), null, "${this@apply.resources.getString(R.string.app_name)}",this@apply.getResources().getString(R.string.msg_internet_unavailable_msg),false)
                            }else{
                                // The shared loading dialog is created on first use and then shown
                                // while the request runs.
                                if (LoadingDialogManager.instance == null)
                                {
                                    LoadingDialogManager.instance = LoadingDialogManager()
                                }
                                LoadingDialogManager.instance?.show(this@apply.activity!!)
                                var model = ModelReqRemoveFromStatistics()
                                model.reportId = modelRowInOut.reportId
                                model.appUserId = modelRowInOut.appUserId
                                // The boolean isOut becomes one of the two IS_OUT constants;
                                // isDisable is sent as the negation of the report's current value.
                                model.isOut = if (modelRowInOut.isOut) AppConstants.IS_OUT_YES else AppConstants.IS_OUT_NO
                                model.isDisable = !modelRowInOut.isDisable
                                var liveData = this@apply.mViewModel.removeFromStatistics(model)
                                with(liveData){
                                    // The fragment is the lifecycle owner, and SyncResultObserver
                                    // receives the captured position, the fragment and the report.
                                    observe(this@apply, SyncResultObserver(position, this@apply, modelRowInOut as OutDataModel))
                                }
                            }
                        }
                    }
                }
            }
            4 ->{
                (target as ImageRowBindingBase)?.let {
                    var queModel = data as QuestionModel
                    // The callback is shared on QuestionBinder; when it is null, the removal click
                    // is ignored.
                    var clickListener = QuestionBinder.selectionCallback
                    if (clickListener != null)
                    {
                        clickListener.onRemoveClick(position, queModel)
                    }
                }
            }
            5 ->{
                (target as TransparentAddGroupActivity)?.apply {
                    (data as Dialog)?.let {
                        // isVideo is set on the activity and the dialog is closed before
                        // CameraActivity starts with this row's position.
                        isVideo = true
                        it.dismiss()
                        var intent = Intent(this.mActivity, CameraActivity::class.java)
                        intent.putExtra(AppConstants.EXTRA_POSITION, position)
                        videoLauncher.launch(intent)
                    }
                }
            }
            else ->{
                (target as TemplateAdapter)?.let {
                    // Reached for any type outside 0 to 5; data must be a ModelActionTemplate.
                    it.clickListener.onTemplateSelected(data as ModelActionTemplate)
                }
            }
        }
    }
}
