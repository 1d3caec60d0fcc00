/*
 * Dispatches a click to one of nine behaviours chosen by the integer action code, reading its
 * three untyped references by casting them to the types that branch expects. Codes 0 to 7 each
 * have their own branch and every other code falls to the SMS branch, so callers must pair each
 * code with references of the matching types or onClick throws a ClassCastException. The branches
 * cover a file download dialog, contact and media pickers, offline status sync, search-to-select
 * entry, a date picker and sending an SMS. Several branches only forward the references to a
 * method on the activity or fragment passed in.
 */
package app.callbacks

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.assign.contact.ActivityAdapter
import app.databinding.BaseQuestionDateBinding
import app.databinding.MainScreenBindingBase
import app.databinding.SearchListBinding
import app.database.DatabaseQueries
import app.questions.QuestionBinder
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.app.magnitudegoldkotlin.ui.seenclient.MultiSelectionActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.talvatec.data.ActivityModel
import com.talvatec.data.ModelReqStatus
import app.feedbackdetail.FeedbackDetailAdapter4
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import java.util.ArrayList

/**
 * Holds three untyped references and an action code, all fixed at construction and never changed
 * afterwards.
 */
class ActionClickListener2 : View.OnClickListener {
  val action: Int
  val ref2: Any?
  val ref1: Any?
  val ref3: Any?

  constructor(ref1: Any?, ref2: Any?, ref3: Context, action: Int) {
    // Kotlin picks this overload when the third argument's static type is Context, since Context
    // is more specific than Any?; the first argument then becomes ref1, whereas the other
    // constructor stores it as ref2.
    this.action = action
    this.ref1 = ref1
    this.ref2 = ref2
    this.ref3 = ref3
  }

  // Takes the first two references in the opposite order to the constructor above.
  constructor(ref2: Any?, ref1: Any?, ref3: Any?, action: Int) {
    this.action = action
    this.ref2 = ref2
    this.ref1 = ref1
    this.ref3 = ref3
  }

  override fun onClick(view: View) {
    when (action) {
      0 -> {
        val fileName = ref2 as String
        val questionModel = ref1 as QuestionModel
        val target = ref3 as FeedbackDetailAdapter4
        // Any exception while building the URL or showing the dialog is only logged, so the click
        // then has no visible result.
        try {
          // Only spaces are percent-encoded before the name is appended to the URL: " my
          // report.pdf " becomes "my%20report.pdf", while the dialog is given the trimmed,
          // unencoded name.
          val name = fileName.trim().replace(" ", "%20")
          Log.i("iscancel", name)
          if (!questionModel.getIsSignature()) {
            AppUtils.showNamedDownloadDialog(target.activity, questionModel.getURL() + name,  fileName.trim())
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }

      1-> AddContactActivity.startFileChooser(ref2 as AddContactActivity, ref1 as Dialog, ref3 as Activity)

      2 -> {
        val model = ref1 as ActivityModel
        val adapter = ref3 as ActivityAdapter
        val holder = ref2 as ActivityAdapter.ActivityViewHolder
        val binding = holder.binding

        // The tag is set on every click, even when the user is not a default-contact user and
        // nothing is launched.
        binding.rootLayout.tag = model.getDefaultContactId()

        val user = DatabaseQueries.getUserInfo(AppUtils.getUserId())
        if (user.getIsDefaultContact()) {
          val activity = adapter.mActivity

          val intent = Intent(activity, DefaultContactSelectActivity::class.java)
          // The preselected contact comes from the title view's tag, which must already hold an
          // Int; the activity id comes from the row at the holder's current layout position rather
          // than from model.
          intent.putExtra(
            AppConstants.SELECTED_CONTACT,
            binding.titleText.tag as Int)
          intent.putExtra(AppConstants.ACTIVITY_ID,
            adapter.activityListModel.get(holder.getLayoutPosition()).activityId)

          activity.contactLauncher.launch(intent)
          // The transition is overridden right after launching; API 34 and later use
          // overrideActivityTransition, older versions the deprecated call.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.push_in_from_left, R.anim.push_out_to_right)
          } else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
          }
        }
      }
      3-> {
        val lstOffline = ref2 as FeedbackFragment
        val mSyncActivityIds=ref1 as ArrayList<*>?
        val mSyncedActivityModel=ref3 as ArrayList<*>?
        if (AppUtils.isNetworkAvailable(lstOffline.activity)){
          val binding = lstOffline.binding as MainScreenBindingBase
          // Each list is handled only when non-null, so both, either or neither step can run, and
          // the subtitle is hidden in either case.
          if (mSyncActivityIds != null) {
            @Suppress("UNCHECKED_CAST")
            lstOffline.syncOfflineStatuses(mSyncActivityIds as ArrayList<ModelReqStatus>)
            binding.subtitleText.setVisibility(View.GONE)
          }
          if (mSyncedActivityModel != null) {
            binding.subtitleText.setVisibility(View.GONE)
            lstOffline.showResolveSyncBanner()
          }

        }else{
          val activity = lstOffline.requireActivity()
          val title = lstOffline.requireActivity().resources.getString(R.string.app_name)
          val message =
            lstOffline.requireActivity().resources.getString(R.string.msg_internet_unavailable_msg)
          AppUtils.showMessageOnUi(AppConstants.MESSAGE_DIALOG_TYPE, activity, null, title, message, false)

        }

      }

      4-> {
        val activity = ref2 as MultiSelectionActivity
        val etSearch = ref1 as AppCompatEditText
        val dialog = ref3 as Dialog

        AppUtils.hideKeyboard(activity)

        val searchText = etSearch.text.toString().trim()
        // An empty or all-space entry shows a toast and returns with the dialog still open.
        if (searchText.isEmpty()) {
          AppUtils.showShortToast(activity, activity.getString(R.string.please_enter_value))
          return
        }

        Log.d("searchText", searchText)

        // Single select replaces all earlier selections with the one entry, commas included.
        if (activity.getQuestionModel.getIsSingleSelect()) {
          val visualSplit = searchText
          activity.selectedValues.clear()
          activity.selectedValues.add(visualSplit.trim())

        } else{
          // Multi select splits on commas and drops blank parts: "Red, blue,,red" gives "Red",
          // "blue" and "red"; with selectedValues holding "Blue", only "Red" is added.
          val visualSplit = searchText.split(",")

          val rawSplit: MutableList<String> =
            ArrayList<String>(visualSplit.size)
          for (item in visualSplit) {
            if (item.isNotBlank()) rawSplit.add(item.trim())
          }

          if (rawSplit.isNotEmpty()) {
            for (item in rawSplit) {
              // Comparison is trimmed and lower-cased against selectedValues, which grows as items
              // are added, so repeats within the same input are dropped too.
              if (activity.selectedValues.none {
                  it.trim().lowercase() ==
                          item.trim().lowercase()
                }) {
                activity.selectedValues.add(item.trim())
              }
            }
          }
        }

        // These three run in this order on the updated selections, before the list is redrawn.
        activity.addMissingOptions(activity.selectedValues)
        activity.updateEmptyState(activity.options)
        activity.markCheckedOptions(activity.options)

        val adapter = activity.adapterMultiSelect
        // The whole list is refreshed and scrolls to the top, so newly added
        // options are visible.
        adapter?.notifyDataSetChanged()
        (activity.binding as SearchListBinding).list.layoutManager
          ?.scrollToPosition(0)

        // The dialog closes only after a non-empty search has been applied.
        dialog.dismiss()
      }

      5-> {
        val fragment = ref2 as SeenClientFragment
        val fromDate = ref1 as AppCompatTextView
        val toDate = ref3 as AppCompatTextView
        fragment.selectDateRange(fromDate, toDate, false)
      }
      6-> {
        val questionModel = ref1 as QuestionModel
        val questionviewholder = ref2 as BaseQuestionDateBinding
        val activity = ref3 as Context

        // The upload callback, when one is set, is told of the change before the picker opens.
        QuestionBinder.uploadCallback?.onQuestionChanged(questionModel)

        val dateText = questionviewholder.editText
        AppUtils.showDatePickerWithListener(activity, dateText, questionModel, false)

        QuestionBinder.markAnswerEdited(dateText, questionModel)

      }
      7-> TransparentAddGroupActivity.launchMediaPicker(ref2 as TransparentAddGroupActivity, ref1 as Dialog, ref3 as Activity)
      else -> {

        // Any action code without its own branch lands here; the dialog is dismissed before the
        // composer opens, so it closes even if no SMS app is found.
        val phoneNumber = ref2 as String
        val activity = ref3 as Activity
        (ref1 as Dialog).dismiss()
        // The number is placed in the smsto: URI as given, without encoding.
        val smsUri = Uri.parse("smsto:$phoneNumber")

        val smsIntent = Intent(Intent.ACTION_SENDTO, smsUri)

        // If no app handles ACTION_SENDTO, the exception is caught and a message dialog is shown
        // instead.
        try {
          activity.startActivity(smsIntent)
        } catch (e: ActivityNotFoundException) {
          e.printStackTrace()
          val title = activity.resources.getString(R.string.app_name)
          val message =
            activity.resources.getString(R.string.msg_message_appnotinstall)
          AppUtils.showMessageOnUi(AppConstants.MESSAGE_DIALOG_TYPE, activity, null, title, message, false)
        }

      }
    }
  }
}
