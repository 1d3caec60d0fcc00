/*
 * Handles the confirm dialog's answer for one contact row. When the second argument is set and the
 * third is null, it builds an edit intent for the group editor or the contact editor. It picks the
 * id field by whether the recent tab is selected, launches the intent through the fragment's
 * result launcher and applies a slide transition. In every other case it forwards a click to the
 * row's root layout. It reads owner.filteredList at the position captured when it was built, so
 * that index must still exist when the dialog answers.
 */
package app.contact

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.util.AppConstants
import app.databinding.ContactItemBinding
import app.listeners.BackClickListener
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity
import com.talvatec.mia.R

/**
 * Dialog callback for a contact row: opens the group or contact editor, otherwise clicks the row.
 */
class ContactItemClickListener(private val owner: ContactListAdapter, private val position: Int, private val binding: ContactItemBinding) :
    BackClickListener {

    /**
     * onClick()
     *
     * @param view  View
     */
    override fun onClick(view: View, end: AppCompatTextView?, endPlus: AppCompatTextView?) {
        // Only a non-null end with a null endPlus opens an editor; every other pair, including
        // both null, falls through to performClick at the bottom.
        if (end != null && endPlus == null)
        {
            if (owner.filteredList[position].isGroup)
            {

                // Group rows open AddGroupActivity with EXTRA_ID plus EXTRA_IS_EDIT, while contact
                // rows below use EXTRA_EDIT_CONTACT_ID and send no edit flag.
                var intent = Intent(owner.activity, AddGroupActivity::class.java)
                // On the recent tab the row's contactMasterId is sent; on any other tab the row's
                // own id is sent.
                if (owner.fragment.isRecentTabSelected())
                {
                    intent.putExtra(AppConstants.EXTRA_ID, owner.filteredList[position].contactMasterId)
                }else{
                    intent.putExtra(AppConstants.EXTRA_ID, owner.filteredList[position].id)
                }
                intent.putExtra(AppConstants.EXTRA_IS_EDIT, true)
                intent.putExtra(AppConstants.EXTRA_IS_OFFLINE, owner.filteredList[position].isOffline)
                // Launching through the fragment's launcher delivers the editor's result to that
                // fragment, not to this listener.
                owner.fragment.activityResultLauncher.launch(intent)
                // Add custom animation
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // On Android 14 (UPSIDE_DOWN_CAKE) and later the transition is set with
                    // overrideActivityTransition; older versions use overridePendingTransition
                    // with the same two animations.
                    owner.activity.overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_OPEN,
                        R.anim.push_in_from_left,
                        R.anim.push_out_to_right
                    )
                }else{
                    owner.activity.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
                }

            }else{
                // The contact branch mirrors the group branch, except for the extra key and the
                // missing edit flag.
                var intent = Intent(owner.activity, AddContactActivity::class.java)
                if (owner.fragment.isRecentTabSelected())
                {
                    intent.putExtra(AppConstants.EXTRA_EDIT_CONTACT_ID, owner.filteredList[position].contactMasterId)
                }else{
                    intent.putExtra(AppConstants.EXTRA_EDIT_CONTACT_ID, owner.filteredList[position].id)
                }
                intent.putExtra(AppConstants.EXTRA_IS_OFFLINE, owner.filteredList[position].isOffline)
                owner.fragment.activityResultLauncher.launch(intent)
                // Add custom animation
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    owner.activity.overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_OPEN,
                        R.anim.push_in_from_left,
                        R.anim.push_out_to_right
                    )
                }else{
                    owner.activity.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
                }
            }
        }else{
            // Without an editor to open, the row's own click handling runs instead.
            binding.rootLayout.performClick()
        }
    }

}
