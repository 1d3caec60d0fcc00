package app.contact

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import app.capture.CaptureFragment
import com.talvatec.data.ContactModel
import com.talvatec.data.MainModel

/**
 * Observes the server response for a contact of the contact list and hands the contact on.
 *
 * @param owner  ContactListFragment
 * @param contact  ContactModel
 * @param contactId  Int
 * @param position  Int
 */
class ContactSaveObserver(private val owner: ContactListFragment, private val contact:ContactModel, private val contactId : Int, private val position: Int) : Observer<MainModel?> {

    /**
     * onChanged()
     *
     * @param modelMain  MainModel
     */
    override fun onChanged(modelMain: MainModel?) {
        with(owner)
        {
            // Created if absent, then dismissed, so the dismiss call always reaches an instance.
            if (LoadingDialogManager.instance == null)
            {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            // mContext is cast to Activity; any other context throws here.
            LoadingDialogManager.instance?.dismiss(mContext as Activity)
            // Nothing happens when the response is null, showServerMessage returns true or
            // errorCode is not 0; only a non-null response with errorCode 0 and no server message
            // carries on with the contact.
            if (modelMain == null || AppUtils.showServerMessage(mContext as Activity, modelMain.status, modelMain.errorCode, modelMain.errorText.toString()) || (modelMain.errorCode != 0))
            {

            }else{
                // Opened from capture, the contact goes back to the caller as the result and the
                // activity finishes.
                if (openedFromCapture)
                {
                    var intent = Intent()
                    intent.putExtra(AppConstants.EXTRA_IS_GROUP, contact.isGroup)
                    intent.putExtra(AppConstants.EXTRA_CONTACT_ID, contactId)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }else if (isRecentTabSelected() || openedFromCapture)
                {
                    if (isRecentTabSelected()) {
                        (parentFragment as CaptureFragment).apply {
                            // On the recent tab the parent CaptureFragment gets the id, group flag
                            // and offline mode before switching to fragment 3; a different parent
                            // type throws.
                            this.contactMasterId = contactId
                            this.isGroup = contact.isGroup
                            this.captureMode = contact.isOffline
                            switchFragment(3)
                        }
                    }else{
                        recentContactFragment.adapter?.selectItem(position)
                    }
                }else{
                    (parentFragment as CaptureFragment).apply {
                        // Same hand-over as the recent tab, except captureMode is left unchanged.
                        this.contactMasterId = contactId
                        this.isGroup = contact.isGroup
                        switchFragment(3)
                    }
                }
            }
        }

    }

}
