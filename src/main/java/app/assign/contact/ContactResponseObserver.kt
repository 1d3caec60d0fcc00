/*
 * Handles server responses for two screens, and the constructor used picks which one: the contact
 * picker activity (kind 0) or the seen-client capture fragment (kind 1). For the picker it stores
 * the downloaded contacts and groups, then updates the paging flags and adapter rows that
 * ContactPaginationScrollListener reads and appends to. For the capture fragment it stores
 * contacts and records the report id in shared AppConstants. It then deletes the offline draft
 * rows, submits, saves a draft, shows a message or closes the host, depending on mode flags and
 * host type. Most paths dismiss the shared LoadingDialogManager, creating it first if none exists.
 */
package app.assign.contact

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.data.ContactStore
import app.database.DatabaseQueries
import app.databinding.ListScreenBindingBase
import app.questions.QrScanHandler
import app.questions.SeenClientQuestionListener
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.AssignToContactSelectActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.talvatec.data.ContactModel
import com.talvatec.data.MainModel
import com.talvatec.mia.R
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class ContactResponseObserver : Observer<Any?> {
    /**
     * Picker handler. When isFromBackground is true, the loading dialog is dismissed before the
     * response is looked at.
     */
    constructor(target: AssignToContactSelectActivity, isFromBackground: Boolean) : super() {
        _kind = 0
        _isFromBackground = isFromBackground
        _target = target
    }

    /**
     * Fragment handler. The draft flag is stored in the same _isFromBackground field, so in the
     * fragment branch that field means a draft call.
     */
    constructor(target: SeenClientFragment, isForDraft: Boolean) : super() {
        _kind = 1
        _isFromBackground = isForDraft
        _target = target
    }

    /**
     * Each constructor pairs a kind with its target type, so the casts in onChanged always match
     * the stored target.
     */
    val _kind: Int
    val _target: Any
    val _isFromBackground: Boolean
    /**
     * Both branches cast the value to the non-null MainModel, so a null value or any other type
     * throws before any work is done.
     */
    override fun onChanged(_response: Any?) {
        when (_kind) {
            0 -> {
                val cselect = _target as AssignToContactSelectActivity
                val response = _response as MainModel
                if (_isFromBackground) {
                    // LoadingDialogManager.instance is a lazily created shared object. This
                    // create-if-missing-then-dismiss pattern repeats before every dismiss below.
                    if (LoadingDialogManager.instance == null) {
                        val loadingdialogmanager = LoadingDialogManager()
                        LoadingDialogManager.instance = loadingdialogmanager
                    }
                    val loadingdialogmanager = LoadingDialogManager.instance
                    loadingdialogmanager!!.dismiss(cselect)
                }
                // With error code 0, showServerMessage decides whether the response still counts
                // as an error. If it returns true, the method returns before isLoading, the stored
                // contacts or the list are changed.
                if (response != null && response.errorCode == 0) {
                    val isError =
                        AppUtils.showServerMessage(cselect, response.status, response.errorCode, response.errorText.toString())
                    if (isError) return
                }
                cselect.isLoading = false
                if (response.ContactList != null && !response.ContactList.isEmpty()) {
                    var j = 0
                    val s = response.ContactList.size
                    // Walks the list by index and casts each element to ContactModel. Single
                    // contacts go to saveContact, while groups go to saveGroup with GROUP_TYPE and
                    // then have their member details saved under the group ID.
                    while (j < s) {
                        val model = response.ContactList[j] as ContactModel
                        if (!model.IsGroup) {
                            ContactStore.saveContact(model.contactInfo, model.ID, model.lastUsedOn, model.name)
                        } else {
                            ContactStore.saveGroup(
                                model.contactGroupInfo,
                                model.IsDeleted,
                                AppConstants.GROUP_TYPE,
                                model.ID,
                                model.lastUsedOn,
                                model.name
                            )
                            DatabaseQueries.saveGroupContactsWithDetails(
                                model.ID, model.groupContactDetails
                            )
                        }
                        j++
                    }
                    // Refresh Contacts store to include newly downloaded contacts.
                    AppUtils.updateContactDetails()
                }
                // Check if list is reached to end
                if (response.contact.size <= 0) {
                    // An empty page sets isEndReached, which the scroll listener checks before it
                    // requests another page.
                    cselect.isEndReached = true
                }
                val contactSelectItems = response.contact
                val searchStr = cselect.searchQuery
                // A first page with no items hides the list and shows the empty-state text. The
                // search message is chosen when a query is active, the no-contacts message
                // otherwise.
                if (cselect.pageNumber == 1 && (contactSelectItems == null || contactSelectItems.isEmpty())) {
                    cselect.binding.itemList.visibility = View.GONE
                    cselect.binding.titleText.visibility = View.VISIBLE
                    if (searchStr.isNotEmpty()) {
                        cselect.binding.titleText.text =
                            cselect.resources.getString(R.string.msg_Search_record_not_found)
                    } else {
                        cselect.binding.titleText.text =
                            cselect.resources.getString(R.string.No_contact_found)
                    }
                } else {
                    // Later pages first drop the placeholder row that the scroll listener
                    // appended, then append the new items. pageNumber advances only while more
                    // pages remain.
                    if (cselect.pageNumber > 1 && !cselect.isEndReached) {
                        //remove loading item
                        cselect.contactAdapter.filteredList.removeAt(cselect.contactAdapter.filteredList.size - 1)
                        // After removeAt the size equals the removed index. For example, 20 rows
                        // plus the placeholder make 21; removeAt(20) leaves 20, and
                        // notifyItemRemoved(20) names the same position.
                        cselect.contactAdapter.notifyItemRemoved(cselect.contactAdapter.filteredList.size)
                        cselect.contactAdapter.filteredList.addAll(contactSelectItems)
                        cselect.contactAdapter.notifyDataSetChanged()
                        cselect.pageNumber++
                    } else if (cselect.pageNumber > 1 && cselect.isEndReached) {
                        //remove loading item
                        cselect.contactAdapter.filteredList.removeAt(cselect.contactAdapter.filteredList.size - 1)
                        // At the end of the list the placeholder is still removed and the page
                        // appended, but pageNumber stays the same.
                        cselect.contactAdapter.notifyItemRemoved(cselect.contactAdapter.filteredList.size)
                        cselect.contactAdapter.filteredList.addAll(contactSelectItems)
                        cselect.contactAdapter.notifyDataSetChanged()
                    } else if (cselect.pageNumber <= 1 && !cselect.isEndReached) {
                        // The first non-empty page builds the adapter through setupAdapter and
                        // makes the list visible again. A first page that arrives with
                        // isEndReached already set matches none of these branches.
                        cselect.binding.itemList.visibility = View.VISIBLE
                        cselect.binding.titleText.visibility = View.GONE
                        cselect.setupAdapter(contactSelectItems)
                        cselect.pageNumber++
                    }
                    // Cleared on every non-empty response so that the scroll listener may request
                    // the next page.
                    cselect.isLoadingMore = false
                    cselect.selectedContactModel
                    // Skipped when the selected id is 0. Otherwise the first row with the same id
                    // is marked checked and redrawn.
                    if (cselect.selectedContactModel.id != 0) {
                        for (j in 0 until cselect.contactAdapter.filteredList.size) {
                            if (cselect.contactAdapter.filteredList[j].id ==
                                cselect.selectedContactModel.id
                            ) {
                                cselect.contactAdapter.filteredList[j].isChecked = true
                                // With the item animator set to null, the notifyItemChanged below
                                // redraws the row without a change animation.
                                cselect.binding.itemList.itemAnimator = null
                                cselect.contactAdapter.notifyItemChanged(
                                    j
                                )
                                break
                            }
                        }
                    }
                }
                return
            }
            1 -> {
                // Capture branch. errId is set only where submitCapture runs, and it is read near
                // the end to decide whether a SeenClientActivity host is finished.
                val seenClientFragment = _target as SeenClientFragment
                val response = _response as MainModel
                // Becomes non-zero once the capture has been submitted
                var errId = 0
                // Prefixing an empty string turns a null status into the text null, so the
                // comparison cannot throw. After a Fail, control still falls through to the
                // Success check, which the same status cannot pass.
                if ("" + response.status == "Fail") {
                    if (seenClientFragment.hostActivity != null) {
                        if (LoadingDialogManager.instance == null) {
                            val loadingdialogmanager = LoadingDialogManager()
                            LoadingDialogManager.instance = loadingdialogmanager
                        }
                        val loadingdialogmanager = LoadingDialogManager.instance
                        loadingdialogmanager?.dismiss(seenClientFragment.hostActivity!!)
                    }
                    seenClientFragment.resetState()
                    // The server error alert shows only online and when showErrorAlert is set; the
                    // dismiss and reset above happen in every Fail case.
                    if (!AppConstants.isOfflineMode && seenClientFragment.showErrorAlert) {
                        if (seenClientFragment.hostActivity != null) {
                            AppUtils.showMessageOnUi(
                                AppConstants.ALERT_TYPE_ERROR,
                                seenClientFragment.hostActivity!!,
                                null,
                                seenClientFragment.resources.getString(R.string.app_name),
                                "" + response.errorText,
                                false
                            )
                        }
                    }
                }
                // Only a Success status runs the rest of this method, so for any other status
                // onChanged ends after the Fail handling.
                if (response.status == "Success") {
                    try {
                        //get contacts details
                        if (response.ContactList != null && !response.ContactList.isEmpty()) {
                            // Unlike the picker branch, entries are saved through saveContactInfo
                            // keyed by contactMasterId, with 0 as the type for single contacts and
                            // GROUP_TYPE for groups. Groups also store their member list through
                            // saveGroupContacts.
                            for (model in response.ContactList) {
                                // Add Contacts
                                if (!model.IsGroup) {
                                    ContactStore.saveContactInfo(
                                        model.contactInfo,
                                        0,
                                        model.contactMasterId
                                    )
                                } else {
                                    //Add group
                                    val groupModel = model
                                    ContactStore.saveContactInfo(
                                        groupModel.contactGroupInfo,
                                        AppConstants.GROUP_TYPE,
                                        groupModel.contactMasterId
                                    )
                                    DatabaseQueries.saveGroupContacts(
                                        model.contactMasterId,
                                        model.groupContactDetails
                                    )
                                }
                            }
                            // Refresh Contacts store to include newly downloaded contacts.
                            AppUtils.updateContactDetails()
                        }
                    } catch (ex: IOException) {
                        // Storage failures from IO or XML parsing are shown as an alert with their
                        // message, and processing continues with the report id handling.
                        AppUtils.showMessageOnUi(
                            AppConstants.ALERT_TYPE_ERROR,
                            seenClientFragment.hostActivity!!, null, AppUtils.getGroupName(),
                            ex.message!!, false
                        )
                    } catch (ex: XmlPullParserException) {
                        AppUtils.showMessageOnUi(
                            AppConstants.ALERT_TYPE_ERROR,
                            seenClientFragment.hostActivity!!, null, AppUtils.getGroupName(),
                            ex.message!!, false
                        )
                    }
                    // The report id is stored globally only in online mode and only when its
                    // string form is non-empty.
                    val reportIdStr = response.reportId.toString()
                    if (reportIdStr.isNotEmpty() && !AppConstants.isOfflineMode) {
                        // The shared reportId is overwritten only here. When this block is
                        // skipped, the checks below see whatever value an earlier response left.
                        AppConstants.reportId = response.reportId
                        seenClientFragment.hasReportId = true
                        // A positive report id, on a fragment that is not finishing, removes the
                        // capture's offline rows. The capture row goes first, then its details and
                        // assigned contacts by CaptureId; each delete is skipped if the database
                        // is null.
                        if (AppConstants.reportId > 0) {
                            if (!seenClientFragment.isFinishing) {
                                val capId = seenClientFragment.captureId
                                val sQry = "delete from OfflineCapture where Id=" + capId
                                var DBHandler = TalvaTecApp.database
                                DBHandler?.execSQL(sQry)
                                val dQry = "delete from OfflineCaptureDetails where CaptureId=" + capId
                                DBHandler = TalvaTecApp.database
                                DBHandler?.execSQL(dQry)
                                //Delete Associated contact details
                                val acQry = "delete from OfflineAssignContactDetails where CaptureId=" + capId
                                DBHandler = TalvaTecApp.database
                                DBHandler?.execSQL(acQry)
                            }
                        }
                    }
                    // Online, not yet submitted, in add or edit mode: a nonzero report id submits
                    // the capture and records it in errId. Otherwise a draft is saved when the
                    // fragment has a positive local id and is not finishing.
                    if (!AppConstants.isOfflineMode && !seenClientFragment.isSubmitted && (seenClientFragment.isAddMode || seenClientFragment.isEditMode)) {
                        if (!seenClientFragment.isFinishing && AppConstants.reportId != 0 && (seenClientFragment.isAddMode || seenClientFragment.isEditMode)) {
                            seenClientFragment.submitCapture()
                            errId = AppConstants.reportId
                        } else {
                            if (!seenClientFragment.isFinishing && seenClientFragment.localId > 0 && (seenClientFragment.isAddMode || seenClientFragment.isEditMode)) {
                                seenClientFragment.saveDraft()
                            }
                        }
                        // A zero report id deletes the draft rows and closes the host, but only
                        // when the fragment is not finishing and the capture id is positive.
                        if (AppConstants.reportId == 0) {
                            //Delete Draft
                            if (!seenClientFragment.isFinishing && seenClientFragment.captureId > 0) {
                                val capId = seenClientFragment.captureId
                                val sQry = "delete from OfflineCapture where Id=" + capId
                                var DBHandler = TalvaTecApp.database
                                DBHandler?.execSQL(sQry)
                                val dQry = "delete from OfflineCaptureDetails where CaptureId=" + capId
                                DBHandler = TalvaTecApp.database
                                DBHandler?.execSQL(dQry)
                                //Delete Associated contact details
                                val acQry = "delete from OfflineAssignContactDetails where CaptureId=" + capId
                                DBHandler = TalvaTecApp.database
                                DBHandler?.execSQL(acQry)
                                AppUtils.finishWithSlideOut(seenClientFragment.hostActivity!!)
                            }
                        }
                        // A finishing fragment deletes the rows for its capture id without
                        // checking that the id is positive, then closes the host.
                        if (seenClientFragment.isFinishing) {
                            //Delete Draft
                            val capId = seenClientFragment.captureId
                            var sQry = "delete from OfflineCapture where Id=" + capId
                            var DBHandler = TalvaTecApp.database
                            DBHandler?.execSQL(sQry)
                            sQry = "delete from OfflineCaptureDetails where CaptureId=" + capId
                            DBHandler = TalvaTecApp.database
                            DBHandler?.execSQL(sQry)
                            //Delete Associated contact details
                            sQry = "delete from OfflineAssignContactDetails where CaptureId=" + capId
                            DBHandler = TalvaTecApp.database
                            DBHandler?.execSQL(sQry)
                            AppUtils.finishWithSlideOut(seenClientFragment.hostActivity!!)
                        }
                    } else {
                        // Already submitted with a report id in add or edit mode: errId is
                        // recorded and submitCapture runs. Otherwise, for a draft call online
                        // outside add and edit mode, a draft is saved.
                        if (!AppConstants.isOfflineMode && seenClientFragment.isSubmitted && seenClientFragment.hasReportId && AppConstants.reportId != 0 &&
                            (seenClientFragment.isAddMode || seenClientFragment.isEditMode)
                        ) {
                            errId = AppConstants.reportId
                            seenClientFragment.submitCapture()
                        } else {
                            if (_isFromBackground) {
                                if (!AppConstants.isOfflineMode && !seenClientFragment.isAddMode && !seenClientFragment.isEditMode) {
                                    seenClientFragment.saveDraft()
                                }
                            }
                        }
                    }
                    // The follow-up depends on the host type: CaptureMainActivity,
                    // SeenClientActivity, or any other host.
                    if (seenClientFragment.hostActivity is CaptureMainActivity) {
                        // For a call that is not a draft call, the dialog is dismissed, the
                        // fragment is reset and the capture host switches to tab 1 with true.
                        if (!_isFromBackground) {
                            if (seenClientFragment.hostActivity != null) {
                                if (LoadingDialogManager.instance == null) {
                                    val loadingdialogmanager = LoadingDialogManager()
                                    LoadingDialogManager.instance = loadingdialogmanager
                                }
                                val loadingdialogmanager = LoadingDialogManager.instance
                                loadingdialogmanager?.dismiss(seenClientFragment.hostActivity!!)
                            }
                            seenClientFragment.resetState()
                            (seenClientFragment.hostActivity as CaptureMainActivity).selectTab(1, true)
                        } else {
                            val cntId = seenClientFragment.contactId
                            // For draft calls the fragment's contact is looked up. If it is marked
                            // deleted, PREF_DRAFT_SAVED is stored as true and the host is
                            // finished.
                            val contact = ContactStore.getContactById(AppConstants.CONTACT_KIND, cntId)
                            if (contact.IsDeleted) {
                                AppUtils.savePreference(
                                    seenClientFragment.hostActivity,
                                    AppConstants.PREF_DRAFT_SAVED,
                                    true
                                )
                                AppUtils.finishWithSlideOut(seenClientFragment.hostActivity!!)
                            } else if (AppConstants.isOfflineMode && !seenClientFragment.showErrorAlert) {
                                // Offline with alerts turned off, the dialog is dismissed and the
                                // method returns, skipping the finishing checks at the end.
                                if (seenClientFragment.hostActivity != null) {
                                    if (LoadingDialogManager.instance == null) {
                                        val loadingdialogmanager = LoadingDialogManager()
                                        LoadingDialogManager.instance = loadingdialogmanager
                                    }
                                    val loadingdialogmanager = LoadingDialogManager.instance
                                    loadingdialogmanager?.dismiss(seenClientFragment.hostActivity!!)
                                }
                                return
                            } else if (_isFromBackground && !seenClientFragment.isAddMode && !seenClientFragment.isEditMode) {
                                // A draft call outside add and edit mode shows the draft-saved
                                // message, with a SeenClientQuestionListener built on the fragment
                                // passed as the message handler.
                                if (seenClientFragment.hostActivity != null) {
                                    if (LoadingDialogManager.instance == null) {
                                        val loadingdialogmanager = LoadingDialogManager()
                                        LoadingDialogManager.instance = loadingdialogmanager
                                    }
                                    val loadingdialogmanager = LoadingDialogManager.instance
                                    loadingdialogmanager?.dismiss(seenClientFragment.hostActivity!!)
                                }
                                AppUtils.showMessageOnUi(
                                    AppConstants.ALERT_TYPE_ERROR,
                                    seenClientFragment.hostActivity!!,
                                    SeenClientQuestionListener(seenClientFragment),
                                    "",
                                    seenClientFragment.resources.getString(R.string.msg_draftsavedseenclient),
                                    true
                                )
                            } else {
                                // The remaining case resets the fragment, sets the shared
                                // CaptureMainActivity mode to seen mode and switches to tab 1 with
                                // false.
                                if (seenClientFragment.hostActivity != null) {
                                    if (LoadingDialogManager.instance == null) {
                                        val loadingdialogmanager = LoadingDialogManager()
                                        LoadingDialogManager.instance = loadingdialogmanager
                                    }
                                    val loadingdialogmanager = LoadingDialogManager.instance
                                    loadingdialogmanager?.dismiss(seenClientFragment.hostActivity!!)
                                }
                                seenClientFragment.resetState()
                                (seenClientFragment.hostActivity as CaptureMainActivity)
                                CaptureMainActivity.sharedValue = AppConstants.CAPTURE_MODE_SEEN
                                (seenClientFragment.hostActivity as CaptureMainActivity).selectTab(1, false)
                            }
                        }
                    } else if (seenClientFragment.hostActivity is SeenClientActivity) {
                        // A SeenClientActivity host only dismisses the dialog when offline.
                        if (AppConstants.isOfflineMode) {
                            if (seenClientFragment.hostActivity != null) {
                                if (LoadingDialogManager.instance == null) {
                                    val loadingdialogmanager = LoadingDialogManager()
                                    LoadingDialogManager.instance = loadingdialogmanager
                                }
                                val loadingdialogmanager = LoadingDialogManager.instance
                                loadingdialogmanager?.dismiss(seenClientFragment.hostActivity!!)
                            }
                        } else {
                            //Delete Draft
                            val capId = seenClientFragment.captureId
                            // Online, the draft rows go only for a positive capture id on a
                            // fragment that is not finishing. The dialog is always dismissed and
                            // the fragment reset.
                            if (capId > 0) {
                                if (!seenClientFragment.isFinishing) {
                                    val sQry = "delete from OfflineCapture where Id=" + capId
                                    var DBHandler = TalvaTecApp.database
                                    DBHandler?.execSQL(sQry)
                                    val dQry = "delete from OfflineCaptureDetails where CaptureId=" + capId
                                    DBHandler = TalvaTecApp.database
                                    DBHandler?.execSQL(dQry)
                                    //Delete Associated contact details
                                    val acQry = "delete from OfflineAssignContactDetails where CaptureId=" + capId
                                    DBHandler = TalvaTecApp.database
                                    DBHandler?.execSQL(acQry)
                                }
                            }
                            if (seenClientFragment.hostActivity != null) {
                                if (LoadingDialogManager.instance == null) {
                                    val loadingdialogmanager = LoadingDialogManager()
                                    LoadingDialogManager.instance = loadingdialogmanager
                                }
                                val loadingdialogmanager = LoadingDialogManager.instance
                                loadingdialogmanager?.dismiss(seenClientFragment.hostActivity!!)
                            }
                            seenClientFragment.resetState()
                            // errId is nonzero only when submitCapture ran in this call, and in
                            // that case the host is left open.
                            if (errId == 0) {
                                AppUtils.finishWithSlideOut(seenClientFragment.hostActivity!!)
                            }
                        }
                    } else {
                        // Any other host: offline with alerts turned off, the dialog is dismissed
                        // and the method returns. Otherwise the fragment is reset before the next
                        // step.
                        if (AppConstants.isOfflineMode && !seenClientFragment.showErrorAlert) {
                            if (seenClientFragment.hostActivity != null) {
                                if (LoadingDialogManager.instance == null) {
                                    val loadingdialogmanager = LoadingDialogManager()
                                    LoadingDialogManager.instance = loadingdialogmanager
                                }
                                val loadingdialogmanager = LoadingDialogManager.instance
                                loadingdialogmanager?.dismiss(seenClientFragment.hostActivity!!)
                            }
                            return
                        } else {
                            if (seenClientFragment.hostActivity != null) {
                                if (LoadingDialogManager.instance == null) {
                                    val loadingdialogmanager = LoadingDialogManager()
                                    LoadingDialogManager.instance = loadingdialogmanager
                                }
                                val loadingdialogmanager = LoadingDialogManager.instance
                                loadingdialogmanager?.dismiss(seenClientFragment.hostActivity!!)
                            }
                            seenClientFragment.resetState()
                            // Draft calls show the draft-saved message with a QrScanHandler built
                            // on the fragment. Other calls open CaptureMainActivity in seen-client
                            // mode with the default source, then close the current host.
                            if (_isFromBackground) {
                                AppUtils.showMessageOnUi(
                                    AppConstants.ALERT_TYPE_ERROR,
                                    seenClientFragment.hostActivity!!,
                                    QrScanHandler(seenClientFragment),
                                    "",
                                    seenClientFragment.resources.getString(R.string.msg_draftsavedseenclient),
                                    true
                                )
                            } else {
                                val intent =
                                    Intent(seenClientFragment.hostActivity, CaptureMainActivity::class.java)
                                intent.putExtra(AppConstants.EXTRA_OPEN_CAPTURE, true)
                                //Always Go Seenclient mode
                                intent.putExtra(
                                    AppConstants.EXTRA_CAPTURE_MODE,
                                    AppConstants.CAPTURE_MODE_SEEN
                                )
                                intent.putExtra(
                                    AppConstants.EXTRA_SOURCE,
                                    AppConstants.SOURCE_DEFAULT
                                )
                                // The capture screen is started before the current host is
                                // finished, so the slide transitions run in that order.
                                AppUtils.startActivityWithSlide(seenClientFragment.hostActivity!!, intent)
                                AppUtils.finishWithSlideOut(seenClientFragment.hostActivity!!)
                            }
                        }
                    }
                    // Reached by every Success path that did not return early. A finishing
                    // fragment closes the host here even if an earlier branch already called
                    // finishWithSlideOut.
                    if (seenClientFragment.isFinishing) {
                        AppUtils.finishWithSlideOut(seenClientFragment.hostActivity!!)
                    } else {
                        // Otherwise, an online add or edit that has not been submitted and has
                        // shouldReturnResult set returns RESULT_OK to its caller and closes the
                        // host.
                        if (seenClientFragment.shouldReturnResult && !AppConstants.isOfflineMode && !seenClientFragment.isFinishing && !seenClientFragment.isSubmitted &&
                            (seenClientFragment.isAddMode || seenClientFragment.isEditMode)
                        ) {
                            seenClientFragment.hostActivity!!.setResult(Activity.RESULT_OK)
                            AppUtils.finishWithSlideOut(seenClientFragment.hostActivity!!)
                        }
                    }
                }
                return
            }
        }
    }
}
