/*
 * Runs one of several click actions chosen by `type`, using three untyped slots (owner, item,
 * extra) whose classes depend on that type. Each branch casts the slots to what it needs and then
 * dismisses a dialog, opens a screen, updates a filter list or records a question answer. The
 * listener holds no state of its own. It only reads and writes the objects it was built with, so
 * whoever creates it must pair each type with matching objects.
 */
package app.callbacks

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.assign.contact.EstablishmentAdapter
import app.database.DatabaseQueries
import app.databinding.FlowQuestionBaseBinding
import app.databinding.QuestionFlowBinding2
import app.listeners.BackClickListener
import app.questions.QuestionBinder
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.app.magnitudegoldkotlin.ui.formreadhistory.ActivityTaskFilter
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.app.magnitudegoldkotlin.ui.statushistory.StatusHistoryActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.talvatec.data.ActivityEstablishment
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.data.UserResult
import com.talvatec.mia.R

/**
 * Each branch casts owner, item and extra with `as`, so a type given objects of the wrong classes
 * fails only when the view is clicked, with a ClassCastException.
 */
class BoundClickListener(
@JvmField val owner: Any?,
@JvmField val item: Any?,
@JvmField val extra: Any?,
@JvmField val type: Int,
):View.OnClickListener
{override fun onClick(view: View){
// Types 0 to 6 pick fixed actions; any other value, negatives included, falls to the else branch,
// which expects a Dialog, an optional BackClickListener and an AppCompatTextView.
when(type)   {
0-> {
val activityStatusDialog=owner as BottomSheetDialog
val movedManualInfo=item as ActionChatListActivity
val out=extra as OutDataModel
// The bottom sheet is closed first, then StatusHistoryActivity is started from the
// ActionChatListActivity with the OutDataModel's report id.
activityStatusDialog.dismiss()
// Open the status history of this report
val intent = Intent(movedManualInfo.thisActivity, StatusHistoryActivity::class.java)
intent.putExtra(AppConstants.EXTRA_REPORT_ID, out.reportId)
movedManualInfo.startActivity(intent)
}
1-> {
AddGroupActivity.launchImagePicker(
    owner as AddGroupActivity,
    item as Dialog,
    extra as Activity
)
}
2-> {
var tempUsers=owner as RecyclerView.ViewHolder
var isDefaultText=item as ActivityEstablishment
val establishmentAdapter=extra as EstablishmentAdapter
// The contact picker opens only for a user flagged as a default contact; for any other user the
// click does nothing.
if (DatabaseQueries.getUserInfo(AppUtils.getUserId()).isDefaultContact) {
val holder = tempUsers as EstablishmentAdapter.EstablishmentViewHolder
val itemBinding = holder.binding
itemBinding.rootLayout.setTag(isDefaultText.getDefaultContactId())
val selectActivity = establishmentAdapter.activity
// The result comes back through the select activity's helperLauncher. The establishment id is read
// from activityListModel at holder.layoutPosition, so that position must still be valid in the
// list.
selectActivity.helperLauncher.launch(
    Intent(
        selectActivity,
        DefaultContactSelectActivity::class.java
    ).putExtra(
        AppConstants.SELECTED_CONTACT,
        itemBinding.titleText.getTag() as Int
    ).putExtra(
        AppConstants.ESTABLISHMENT_ID, establishmentAdapter.activityListModel.get(holder
            .layoutPosition
        ).getEstablishmentId()
    )
)
// overrideActivityTransition exists from API 34; older versions use overridePendingTransition with
// the same two animations.
if (Build.VERSION.SDK_INT >= 34) {
    selectActivity.overrideActivityTransition(
        Activity.OVERRIDE_TRANSITION_OPEN, R.anim.push_in_from_left,
        R.anim.push_out_to_right
    )
} else {
    selectActivity.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
}
} // close if
}
3-> {
var contact=extra as UserResult
var chipGroup=item as Chip
var translatedCode=owner as ActivityTaskFilter
// The chip is removed first, then every entry in userList equal to contact is unchecked and
// written back at its index i.
translatedCode.binding.chipGroup.removeView(chipGroup)
var i=0
for (userResult in translatedCode.userList) {
if (userResult == contact) {
    contact.setIsChecked(false)
    translatedCode.userList.set(i, contact)
}
++i
}
// Because a user was deselected, the adapter is fully refreshed, the selected id string is cleared
// to empty and the select-all box is unchecked.
translatedCode.readHistoryAdapter.notifyDataSetChanged()
translatedCode.selectedUserIds = ""
translatedCode.binding.selectAllCheckBox.setChecked(false)
}
4-> {
var mActivity=owner as QuestionModel
var layout=item as FlowQuestionBaseBinding
var tempQuestionsList=extra as QuestionOptionsModel
// The option picked inside optionsLayout becomes the question's answer.
mActivity.setAnswer(AppUtils.selectRadioOption(layout.optionsLayout, view, tempQuestionsList))
}
5-> {SeenClientFragment.showDialog(

owner as Dialog,

item as SeenClientFragment,

extra as Activity)   }
6-> {

var mActivity=owner as QuestionModel
var layout=item as QuestionFlowBinding2
var tempQuestionsList=extra as QuestionOptionsModel
mActivity.setAnswer(
    AppUtils.selectRadioOption(layout.flowLayout, view, tempQuestionsList)
)
// Unlike type 4, this also tells answerCallback, when one is set, to refresh the question, and
// marks the answer as edited in flowLayout.
QuestionBinder.answerCallback?.refreshQuestion(mActivity)
QuestionBinder.markAnswerEdited(layout.flowLayout, mActivity)
}
else-> {
var activity=owner as Dialog
val cancelDialog=item as BackClickListener?
var txtCancel=extra as AppCompatTextView
activity.dismiss()
// The dialog is dismissed before the click is forwarded; with a null listener nothing is
// forwarded, and the second argument is always null.
cancelDialog?.onClick(view, null, txtCancel)
}

}//end switch
}}//end onClick()
