/*
 * Provides one click listener that several screens share; each instance carries an integer kind
 * and a target object. onClick casts the target to the type that kind expects, so pairing a kind
 * with the wrong target throws ClassCastException on the first click. Behaviours include closing a
 * screen, toggling selection or visibility, forwarding clicks to checkboxes, confirming a status
 * change, and showing or masking a password field.
 */
package app.analytics.ui

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import app.databinding.MainScreenBinding
import app.draft.DraftFragment
import app.establishment.EstablishmentAdapter.ItemViewHolder
import app.feedback.handlers.FeedbackStatusAdapter
import app.feedbackdetail.FeedbackDetailFragment
import app.util.AppConstants.DIALOG_CONFIRM
import app.util.AppConstants.DIALOG_INFO
import app.util.AppUtils.isNetworkAvailable
import app.util.AppUtils.showMessageOnUi
import com.app.magnitudegoldkotlin.ui.analytics.AnalyticsDetailActivity
import com.app.magnitudegoldkotlin.ui.notificationlist.ActivityActivitiesSelection
import com.google.android.material.textfield.TextInputLayout
import com.talvatec.mia.R

// Shared click listener; kind selects which screen's handling runs on target
class ViewClickHandler(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as AnalyticsDetailActivity).finish()
            // Nothing happens if the adapter or its filter list is null, or if the list is empty.
            1 -> (target as DraftFragment).adapter?.mFilterList?.let { fl ->
                if (fl.isNotEmpty()) {
                    // Without a network, an info dialog is shown and selection mode stays
                    // unchanged.
                    if (!isNetworkAvailable((target as DraftFragment).activity)) {
                        val a = (target as DraftFragment).activity
                        a?.let {
                            showMessageOnUi(DIALOG_INFO, a, null,
                                it.resources.getString(R.string.app_name),
                                it.resources.getString(R.string.msg_internet_unavailable_msg), false)
                        }
                    } else {
                        (target as DraftFragment).selectMode = !(target as DraftFragment).selectMode
                        (target as DraftFragment).toggleSelectionMode()
                    }
                }
            }
            // Forwards the click to the checkbox so that its own state change and listeners run.
            2 -> (target as ItemViewHolder).binding.checkBox.performClick()
            3 -> (target as AppCompatCheckBox).performClick()
            4 -> (target as FeedbackStatusAdapter).let { t ->
                val f = t.fragment
                val act = f.requireActivity()
                val title = f.requireActivity().resources.getString(R.string.str_confirmation)
                // view.tag must hold an Int index into statusList. For example, tag 2 appends the
                // name of statusList[2] followed by " ?". A non-Int tag or an out-of-range index
                // throws.
                val body = f.requireActivity().resources.getString(R.string.status_change_confirmation) + " ${t.statusList[view.tag as Int].statusName} ?"
                // The dialog listener receives the adapter and the clicked view, so the confirm
                // action can find the chosen status again.
                showMessageOnUi(DIALOG_CONFIRM, act, FeedbackStatusAdapter.FeedbackStatusDialogListener(t, view), title, body, false)
            }
            // Toggles the list between shown and hidden, swapping the arrow drawable on emptyText
            // to match the new state.
            5 -> (target as FeedbackDetailFragment).let { f ->
                if ((f.binding as MainScreenBinding).firstList.visibility == View.VISIBLE) {
                    (f.binding as MainScreenBinding).emptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sel_btn_upwhite, 0)
                    (f.binding as MainScreenBinding).firstList.visibility = View.GONE
                } else {
                    (f.binding as MainScreenBinding).emptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sel_btn_downwhite, 0)
                    (f.binding as MainScreenBinding).firstList.visibility = View.VISIBLE
                }
            }
            // Copies the header checkbox state to every activity, then redraws all rows so that
            // each checkbox reflects it.
            6 -> (target as ActivityActivitiesSelection).let { f ->
                f.mListActivities.forEach { a -> a.checked = f.mBinding.checkBox.isChecked }
                f.mActivityAdapter.notifyDataSetChanged()
            }
            else -> (target as TextInputLayout).let { pw ->
                if (pw.editText != null) {
                    // The cursor position is saved before the transformation changes and restored
                    // afterwards. A selectionEnd of -1 means there is no cursor, so it is not
                    // restored.
                    val pos = pw.editText!!.selectionEnd
                    if (pw.editText!!.transformationMethod is PasswordTransformationMethod) {
                        // A null transformation shows the text as typed, while the password method
                        // masks it again.
                        pw.editText!!.transformationMethod = null
                    } else {
                        pw.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (pos >= 0) pw.editText!!.setSelection(pos)
                    // Refreshes the end icon's drawable state so the icon matches the new
                    // visibility.
                    pw.refreshEndIconDrawableState()
                }
            }
        }
    }
}
