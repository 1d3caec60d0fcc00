/*
 * Drives a settings screen that shows the signed-in user's profile, a set of preference-backed
 * toggles, counts of locally pending offline data, and rows that open other screens, log out, or
 * upload queued offline chat actions. onCreateView must run first because it sets mBinding and
 * thisActivity, which every later method reads. onViewCreated fills the profile, restores toggle
 * states and attaches listeners, while onResume re-runs the SQLite count queries so the badges
 * stay current. The fragment is also the confirmation listener for its own logout dialogs, which
 * leads to requestLogout through the view model. The sync row reads offline actions from
 * LocalStore and hands them to uploadActionList, which builds a multipart request.
 */
package app.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.FormQuestionLoader
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import app.listeners.BackClickListener
import app.data.ContactStore
import app.data.DownloadContactDialog
import app.database.DatabaseQueries
import app.database.LocalStore
import app.databinding.ProfileRowsBinding
import app.feedbackdetail.observer.ResponseObserver
import state.AnswerState
import app.network.AuthApiClient
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.activity.SettingActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactMainActivity
import com.app.magnitudegoldkotlin.ui.setting.changepassword.ChangePasswordActivity
import com.app.magnitudegoldkotlin.ui.setting.howitworks.HowItWorksActivity
import com.app.magnitudegoldkotlin.ui.setting.lastdays.LastDayActivity
import com.app.magnitudegoldkotlin.ui.setting.notification.SettingNotificationActivity
import com.app.magnitudegoldkotlin.ui.setting.statustimesettings.StatusTimeSettingActivity
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talvatec.data.ModelRequestLogout
import com.talvatec.data.ModelSetAction
import com.talvatec.mia.R

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.File
import java.io.IOException
import java.util.ArrayList

/**
 * Implements two onClick overloads, one from View.OnClickListener for row taps and one from
 * BackClickListener for dialog buttons, which the compiler tells apart by their parameter lists.
 */
class SettingsFragment : Fragment(), View.OnClickListener,BackClickListener {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, so every helper relies on the view already existing.
     */
    lateinit var mBinding: ProfileRowsBinding

    /**
     * The host activity, cast to a concrete type in onCreateView. It is used as the Context for
     * preferences, dialogs, navigation and database-independent helpers throughout.
     */
    lateinit var thisActivity: Activity

    /**
     * toMediaTypeOrNull returns null only for a malformed string; this well-formed literal yields
     * a media type shared by every text and file part in uploadActionList.
     */
    val multipartMediaType = "multipart/form-data".toMediaTypeOrNull()

    /**
     * Written by updatePendingCount and read by the logout branch of onClick to pick between the
     * plain and pending-sync confirmation messages.
     */
    private var pendingSyncCount: Int = 0

    /**
     * Created in onViewCreated; requestLogout calls logout on it, so logout cannot run before the
     * view has been created.
     */
    lateinit var mViewModel: MainViewModel

    companion object {
        /**
         * The first index passed to uploadActionList when the user confirms a sync, so uploading
         * starts with the first queued action.
         */
        const val syncStartIndex = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false, null)


        // The presence of arguments decides which activity hosts this fragment and whether the
        // back icon is shown.
        if(arguments != null){
            // The cast throws ClassCastException if the fragment carries arguments but is hosted
            // by a different activity type.
            thisActivity = getActivity() as SettingActivity
            mBinding.iconSecond.visibility = View.VISIBLE
        }
        else{
            // Without arguments the host must be HomeScreenActivity, and the clear-chat branch
            // later depends on this to reach its fragment.
            thisActivity = getActivity() as HomeScreenActivity
            mBinding.iconSecond.visibility = View.GONE
        }

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Re-running these refreshers on every resume makes offline state, the pending badge and
        // the contact count reflect changes made while another screen was in front.
        updateOfflineVisibility()
        updatePendingCount()
        updateContactCount()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loads the profile for AppUtils.userId from the local database; name, email and image URL
        // come from this one record.
        val userInfo = DatabaseQueries.getUserInfo(AppUtils.userId)

        mBinding.labelFirst.text = userInfo.name
        mBinding.labelSecond.text = userInfo.email

        // The login_version string resource is a format pattern whose placeholder is filled with
        // the version literal.
        val strAppVersion=String.format(resources.getString(R.string.login_version), "1.30.58")
        mBinding.hintText.text = strAppVersion

        // Sizes the profile icon to the placeholder drawable's intrinsic size so a loaded photo
        // occupies the same box. If the drawable is null, both lets are skipped and the layout
        // size stays as inflated.
        val image = ContextCompat.getDrawable(thisActivity,R.drawable.noprofile)
        val height = image?.intrinsicHeight
        val width = image?.intrinsicWidth

        height?.let { mBinding.iconFirst.layoutParams.height = it }
        width?.let { mBinding.iconFirst.layoutParams.width = it }

        // Glide crops the loaded image to a circle and shows the noprofile drawable if the URL
        // fails to load; Glide.with(this) ties the request to the fragment's lifecycle.
        Glide.with(this).load(userInfo.imageUrl)
            .apply(RequestOptions.circleCropTransform())
            .error(R.drawable.noprofile).into(mBinding.iconFirst)


        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
        // survives configuration changes.
        mViewModel = ViewModelProvider(this)[MainViewModel::class.java]

        // Shows the offline row only when the isOfflineApp preference is set; this is a different
        // key from the isOffline value restored into toggleThird.
        updateOfflineVisibility()
        //Offline Flow
        mBinding.toggleThird.isChecked = AppUtils.getPreference(thisActivity, AppConstants.isOffline,false) as Boolean

        //Auto Save
        mBinding.toggleFirst.isChecked = AppUtils.getPreference(thisActivity, AppConstants.isAutoSave,true) as Boolean

        // Fills the contact counter and its check or warning icon before the screen is first
        // drawn.
        updateContactCount()

        // The getPreference default of false applies when the key has never been stored.
        mBinding.toggleSecond.isChecked = AppUtils.getPreference(
            thisActivity, AppConstants.isSideMenuOpenFirst, false) as Boolean

        // Writing the value straight back makes sure the key exists in preferences after the first
        // visit, holding whatever value was just read.
        AppUtils.savePreference(thisActivity, AppConstants.isSideMenuOpenFirst, mBinding.toggleSecond.isChecked)

        // The fourth row is shown only for the three real-estate selection types held in
        // AnswerState.selectedType; every other type hides it.
        when (AnswerState.selectedType) {

            AppConstants.realEstateSmall1,
            AppConstants.realEstateSmall2,
            AppConstants.realEstateSave -> {
                mBinding.rowFourth.visibility = View.VISIBLE
            }

            else -> {
                mBinding.rowFourth.visibility = View.GONE
            }
        }

        // The listeners are attached only after the isChecked values are restored, so restoring
        // the saved states does not fire them.
        val listenerHome  = HomeToggleListener(this)
        mBinding.toggleSecond.setOnCheckedChangeListener(listenerHome)

        val listenerAutoSave  = AutoSaveCheckListener(this)
        mBinding.toggleFirst.setOnCheckedChangeListener(listenerAutoSave)

        // The offline listener receives 0 along with the fragment; what that number selects
        // depends on OfflineToggleListener.
        val listenerOffline  = OfflineToggleListener(0, this)
        mBinding.toggleThird.setOnCheckedChangeListener(listenerOffline)

        // Computes pendingSyncCount right away so a logout tap before the first onResume still
        // sees a value.
        updatePendingCount()

        // Every row below is routed to onClick(View). toggleThird gets a click listener in
        // addition to its checked-change listener.
        mBinding.rowTenth.setOnClickListener(this)
        mBinding.rowFifth.setOnClickListener(this)
        mBinding.rowFourteenth.setOnClickListener(this)
        mBinding.rowSeventh.setOnClickListener(this)
        mBinding.rowThird.setOnClickListener(this)
        mBinding.rowEighth.setOnClickListener(this)
        mBinding.rowEleventh.setOnClickListener(this)
        mBinding.rowThirteenth.setOnClickListener(this)
        mBinding.rowFirst.setOnClickListener(this)
        mBinding.rowSecond.setOnClickListener(this)
        mBinding.toggleThird.setOnClickListener(this)
        mBinding.rowSixth.setOnClickListener(this)
        mBinding.rowTwelfth.setOnClickListener(this)
        mBinding.rowNinth.setOnClickListener(this)
        mBinding.iconSecond.setOnClickListener(this)
    }

    /**
     * Reads the isOfflineApp preference, default false, and maps it to rowSecond's visibility.
     * Called from both onViewCreated and onResume.
     */
    private fun updateOfflineVisibility() {
        val isOfflineMode = AppUtils.getPreference(thisActivity, AppConstants.isOfflineApp,false) as Boolean
        mBinding.rowSecond.visibility = if(isOfflineMode) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun updateContactCount(){
        val enableDisableContactClick = AppUtils.getPreference(
            thisActivity,
            AppConstants.strMinimumDownloadContacts,0) as Int

        if(enableDisableContactClick>0){
            var nTotalContact = 0
            try {
                // Counts distinct ContactMasterId and IsGroup pairs, skipping rows whose
                // ContactMasterId is 0 or whose QuestionId is -1. If TalvaTecApp.database is null
                // the cursor is null and the count stays 0.
                val curTotalContact: Cursor? =
                    TalvaTecApp.database?.rawQuery("select count(*) as TotalContact from (select Distinct ContactMasterId,IsGroup from ContactDetails where ContactMasterId != 0 and QuestionId != -1)",null)
                try {
                    // On an empty result moveToFirst returns false and nTotalContact keeps 0.
                    // getColumnIndexOrThrow depends on the TotalContact alias used in the query.
                    if (curTotalContact != null && curTotalContact.moveToFirst()) {
                        nTotalContact = curTotalContact.getInt(curTotalContact.getColumnIndexOrThrow("TotalContact"))
                    }
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                } finally {
                    // The cursor is closed in finally even when reading it throws. The outer catch
                    // covers failures from rawQuery itself.
                    curTotalContact?.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Renders as stored over minimum, for example 3/5.
            mBinding.valueText.text = "$nTotalContact/$enableDisableContactClick"

            mBinding.iconImage.visibility = View.VISIBLE
            // With a minimum of 5, a count of 5 or more shows the check icon and hides the text. A
            // count of 3 shows the warning icon and keeps 3/5 visible.
            if(nTotalContact>=enableDisableContactClick) {

                val image = ContextCompat.getDrawable(thisActivity,R.drawable.ic_check)
                mBinding.iconImage.setImageDrawable(image)
                mBinding.valueText.visibility = View.GONE
            }
            else {
                val image = ContextCompat.getDrawable(thisActivity,R.drawable.ic_warning)
                mBinding.iconImage.setImageDrawable(image)
                mBinding.valueText.visibility = View.VISIBLE
            }
        }
        else{
            mBinding.valueText.visibility = View.GONE
            mBinding.iconImage.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun updatePendingCount(){
        val pendingPhoneBook = ContactStore.getPendingPhoneBook(0,0)
        val pendingResClient = ContactStore.getOfflineStatuses(0,0)

        val curAutoSave: Cursor? =
            TalvaTecApp.database?.rawQuery("Select Count(*) from OfflineCapture where isDraft=0",null)
        var totalAutoSave=0
        try {
            if (curAutoSave != null && curAutoSave.moveToFirst()) {
                curAutoSave.moveToFirst()
                totalAutoSave = curAutoSave.getInt(0)
            }
        }
        catch (e:SQLiteException){
            e.printStackTrace()
        }
        finally {
            curAutoSave?.close()
        }

        // Null or empty lists add 0. For example, 2 captured forms, 1 phonebook entry and a null
        // status list give 3.
        pendingSyncCount = totalAutoSave + (if(pendingPhoneBook.isNullOrEmpty()) 0 else pendingPhoneBook.size) + (if(pendingResClient.isNullOrEmpty()) 0 else pendingResClient.size)

        // The badge is hidden at 0 and otherwise shows the number, for example "3".
        if(pendingSyncCount>0){
            mBinding.titleText.visibility = View.VISIBLE
            mBinding.titleText.text = pendingSyncCount.toString()
        }
        else{
            mBinding.titleText.visibility = View.GONE
        }
    }

    /**
     * Compares the tapped view against each row in turn, and the first match wins. Most branches
     * first check network availability and show the no-internet dialog instead of acting.
     */
    override fun onClick(view: View) {
        if (view == mBinding.rowTenth) {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageOnUi(
                    AppConstants.dialogNoInternet,
                    thisActivity,
                    null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false
                )
            } else {
                // Both logout prompts pass this fragment as the dialog listener, so confirming
                // either one goes through onClick. The warning variant includes the pending
                // count in its message.
                if(pendingSyncCount>0) {
                    AppUtils.showMessageOnUi(
                        AppConstants.dialogWarning,
                        thisActivity, this,
                        resources.getString(R.string.app_name),
                        getString(R.string.msg_logout_confirmation_pending_sync_forms, pendingSyncCount),
                        false
                    )
                }
                else{
                    AppUtils.showMessageOnUi(
                        AppConstants.dialogInfo,
                        thisActivity, this,
                        resources.getString(R.string.app_name),
                        getString(R.string.msg_logout_confirmation),
                        false)
                }
            }
        }
        else if(view == mBinding.root.findViewById<View>(R.id.menu_statusFormate) as ConstraintLayout?){
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageOnUi(
                    AppConstants.dialogNoInternet,
                    thisActivity, null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false)
            } else {

                val intent = Intent(thisActivity, StatusTimeSettingActivity::class.java)
                AppUtils.startActivityWithSlide(thisActivity, intent)

            }
        }
        else if(view == mBinding.root.findViewById<View>(R.id.menu_txtChangepwd) as ConstraintLayout?){
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageOnUi(
                    AppConstants.dialogNoInternet,
                    thisActivity, null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),false)
            } else {

                val intent = Intent(thisActivity, ChangePasswordActivity::class.java)
                AppUtils.startActivityWithSlide(thisActivity, intent)

            }
        }
        else if(view == mBinding.root.findViewById<View>(R.id.menu_txthowitswork) as ConstraintLayout?){
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageOnUi(
                    AppConstants.dialogNoInternet,
                    thisActivity, null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),false)
            } else {
                val intent = Intent(thisActivity, HowItWorksActivity::class.java)
                AppUtils.startActivityWithSlide(thisActivity, intent)

            }
        }
        else if(view == mBinding.root.findViewById<View>(R.id.menu_linDays) as ConstraintLayout?){
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageOnUi(
                    AppConstants.dialogNoInternet,
                    thisActivity, null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),false)
            } else {
                val intent = Intent(thisActivity, LastDayActivity::class.java)
                AppUtils.startActivityWithSlide(thisActivity, intent)

            }
        }
        else if(view == mBinding.root.findViewById<View>(R.id.menu_txtNotification) as ConstraintLayout?){
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageOnUi(
                    AppConstants.dialogNoInternet,
                    thisActivity, null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),false)
            } else {
                val intent = Intent(thisActivity, SettingNotificationActivity::class.java)
                // Logs an analytics item-name event before the notification settings screen opens.
                AppUtils.logItemNameEvent(thisActivity,"Notification On-Off Screen")
                AppUtils.startActivityWithSlide(thisActivity, intent)

            }
        }
        else if(view == mBinding.root.findViewById<View>(R.id.menu_txtClearChat) as ConstraintLayout?){
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageOnUi(
                    AppConstants.dialogNoInternet,
                    thisActivity, null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),false)
            } else {
                // Asks for confirmation before refreshing the activity list. The anonymous
                // listener handles the result here instead of the fragment's own dialog callback,
                // so it cannot trigger logout.
                AppUtils.showMessageOnUi(
                    AppConstants.dialogWarning,
                    thisActivity, object : BackClickListener{
                        override fun onClick(
                            dialog: View,
                            positive: AppCompatTextView?,
                            negative: AppCompatTextView?
                        ) {
                            // Only a non-null positive button counts as confirmation here; the
                            // negative button is not checked.
                            if (positive != null) {
                                // Runs only when the host is HomeScreenActivity. Under
                                // SettingActivity a confirmation does nothing.
                                if (thisActivity is HomeScreenActivity) {
                                    val homeFragment = ((thisActivity as HomeScreenActivity).activityfragment)
                                    // Sets refreshPending before fetchActivities(true) so the home
                                    // fragment knows the reload was requested from here.
                                    homeFragment.refreshPending = true
                                    homeFragment.fetchActivities(true)
                                }
                            }
                        }

                    },
                    resources.getString(R.string.app_name),
                    getString(R.string.menu_clearchat),false)
            }
        }
        else if(view == mBinding.root.findViewById<View>(R.id.menu_txt_sync_chat) as ConstraintLayout?){
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageOnUi(
                    AppConstants.dialogNoInternet,
                    thisActivity, null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),false)
            }
            else {
                // Selects every chat action flagged isOffline=1. Only the number of matching rows
                // is used.
                val nTotalOffline : Cursor? =TalvaTecApp.database?.rawQuery(
                    "Select * from ActionChatList where isOffline=1",
                    null
                )
                var totalOffline=0
                try {
                    if (nTotalOffline != null && nTotalOffline.moveToFirst()) {
                        // count is the total number of rows in the cursor. When moveToFirst fails
                        // on an empty result, totalOffline stays 0.
                        totalOffline = nTotalOffline.count
                    }
                }
                catch (e:SQLiteException){
                    e.printStackTrace()
                }
                finally {
                    nTotalOffline?.close()
                }

                val isOfflinePending = totalOffline > 0

                // With no offline rows, the user gets an up-to-date toast and no request is made.
                if(!isOfflinePending){
                    Toast.makeText(thisActivity,getString(R.string.sync_upto_date),
                        Toast.LENGTH_LONG).show()
                }
                else{
                    val actions: ArrayList<ModelSetAction>? = LocalStore.getOfflineActions()

                    try
                    {
                        // If getOfflineActions returns null, the !! throws and the catch below
                        // only prints it, so no dialog appears. An empty list also shows nothing.
                        if (actions!!.isNotEmpty())
                        {
                            AppUtils.showMessageOnUi(
                                AppConstants.dialogSync,
                                thisActivity, object : BackClickListener{
                                    override fun onClick(
                                        dialog: View,
                                        positive: AppCompatTextView?,
                                        negative: AppCompatTextView?
                                    ) {

                                        // A confirmation is a non-null positive with a null
                                        // negative; anything else shows the sync-later toast.
                                        if(positive!=null && negative==null) {
                                            // Re-reads the queue at confirmation time so the
                                            // upload uses the list as it is then, not the one
                                            // fetched before the dialog opened.
                                            val actions: ArrayList<ModelSetAction>? =
                                                LocalStore.getOfflineActions()
                                            try {
                                                // A null list, or any exception thrown while
                                                // building the request, ends here with only a stack
                                                // trace printed.
                                                uploadActionList(syncStartIndex,actions!!)
                                            }
                                            catch (e:Exception){
                                                e.printStackTrace()
                                            }

                                        }
                                        else{
                                            AppUtils.showShortToast(thisActivity,
                                                getString(R.string.common_sync_later));
                                        }

                                    }

                                },
                                thisActivity.resources.getString(R.string.app_name),
                                getString(R.string.cht_msg_sync_now_confirmation),
                                false)
                        }
                    }
                    catch (e:Exception){
                        e.printStackTrace()
                    }
                }

            }
        }
        else if(view == mBinding.root.findViewById<View>(R.id.menu_txtAutoSave) as ConstraintLayout?){
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageOnUi(
                    AppConstants.dialogNoInternet,
                    thisActivity, null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),false)
            }
            else {
                // Flipping the checked state fires AutoSaveCheckListener, which does the actual
                // preference handling.
                mBinding.toggleFirst.isChecked = !mBinding.toggleFirst.isChecked
            }
        }
        else if(view == mBinding.rowTwelfth) {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageOnUi(
                    AppConstants.dialogNoInternet,
                    thisActivity,
                    null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false
                )
            }
            else{
                val actions = ContactStore.getPendingPhoneBook(0, 0)
                // Here the pending form count comes from AppUtils.offlineCount instead of the
                // OfflineCapture query used for the badge.
                val syncPendingCount = AppUtils.offlineCount

                val actionsResClient = ContactStore.getOfflineStatuses(0,0)
                // SyncActivity opens only when at least one of the three sources has something
                // pending; otherwise an up-to-date toast is shown.
                if(syncPendingCount <= 0 && actions.isNullOrEmpty() && actionsResClient.isNullOrEmpty()) {
                    Toast.makeText(thisActivity, getString(R.string.sync_upto_date),
                        Toast.LENGTH_LONG).show()
                }
                else {
                    val intent = Intent(thisActivity, SyncActivity::class.java)
                    AppUtils.startActivityWithSlide(thisActivity, intent)
                }
            }
        }
        else if(view == mBinding.rowNinth) {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageOnUi(
                    AppConstants.dialogNoInternet,
                    thisActivity, null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false)
            }
            else{
                AppUtils.startActivityClass(thisActivity,DefaultContactMainActivity::class.java)
            }
        }
        else if(view == mBinding.iconSecond) {
            // The back icon is visible only when the host is SettingActivity, and tapping it
            // finishes that activity with a slide-out.
            AppUtils.finishWithSlideOut(thisActivity)
        }
        else if(view == mBinding.rowFirst) {

            // Uses the same distinct-contact count as updateContactCount to decide whether the
            // download dialog may open.
            val strMinimumDownloadContacts = AppUtils.getPreference(
                thisActivity,AppConstants.strMinimumDownloadContacts,0) as Int

            // Downloading stays available unless the required minimum of contacts is already stored
            var downloadable = true
            if(strMinimumDownloadContacts>0){
                var nTotalContact = 0
                try {
                    val curTotalContact : Cursor? =TalvaTecApp.database?.rawQuery(
                        "select count(*) as TotalContact from (select Distinct ContactMasterId,IsGroup from ContactDetails where ContactMasterId != 0 and QuestionId != -1)",null)
                    try {
                        if (curTotalContact != null && curTotalContact.moveToFirst()) {
                            nTotalContact = curTotalContact.getInt(
                                curTotalContact.getColumnIndexOrThrow("TotalContact")
                            )
                        }
                    }
                    catch (e:SQLiteException){
                        e.printStackTrace()
                    }
                    finally {
                        curTotalContact?.close()
                    }
                }
                catch (e:Exception){
                    e.printStackTrace()
                }


                // With a minimum of 10 and 10 contacts stored, downloadable becomes false and the
                // tap does nothing. With 0 as the minimum the check is skipped entirely.
                if(nTotalContact>=strMinimumDownloadContacts)
                    downloadable = false;
            }
            if(downloadable) {

                // The network check comes after the threshold check, so an offline tap shows the
                // no-internet dialog only when a download would otherwise be allowed.
                if (AppUtils.isNetworkAvailable(thisActivity)) {
                    // activity is null once the fragment is detached, in which case no dialog is
                    // shown.
                    activity?.let { fragmentActivity ->

                        fragmentActivity.supportFragmentManager?.let { fragmentManager ->

                            val dialogTitle = "download"
                            val args = Bundle()
                            args.putString("title", dialogTitle)

                            // The dialog receives this fragment and a title argument of "download"
                            // through its arguments bundle.
                            val viewContact = DownloadContactDialog(this)
                            viewContact.arguments = args
                            viewContact.show(fragmentManager, "DownloadContactDialog")
                        }
                    }
                }else {
                    AppUtils.showMessageOnUi(
                        AppConstants.dialogNoInternet,
                        thisActivity, null,
                        resources.getString(R.string.app_name),
                        resources.getString(R.string.msg_internet_unavailable_msg),
                        false
                    )
                }
            }
        }
        else if(view == mBinding.rowSecond) {
            // Toggling the checked state fires OfflineToggleListener just as a direct tap on the
            // toggle would.
            mBinding.toggleThird.isChecked =  !mBinding.toggleThird.isChecked
        }
    }

    /**
     * Receives the button result of both logout prompts. Only a non-null positive with a null
     * negative starts logout; any other combination dismisses without action.
     */
    override fun onClick(dialog: View, positive: AppCompatTextView?, negative: AppCompatTextView?) {
        if(positive!=null && negative==null) {
            try{
                requestLogout()
            }
            catch (e:Exception){
                // A synchronous failure while starting logout is shown to the user as its message,
                // or as toString when the message is null.
                AppUtils.showMessageOnUi(AppConstants.dialogInfo,
                    thisActivity, null,
                    getString(R.string.app_name),
                    e.message ?: e.toString(),
                    false)
            }
        }
    }

    /**
     * Builds the logout request from the user id and the device's Android id, shows the loading
     * dialog and observes the result.
     */
    private fun requestLogout() {
        val mLogoutModel = ModelRequestLogout()
        mLogoutModel.appUserId = AppUtils.userId
        mLogoutModel.imeId = AppUtils.getAndroidId(thisActivity)

        // Creates the shared LoadingDialogManager the first time it is needed and reuses it
        // afterwards.
        if (LoadingDialogManager.instance == null)
            LoadingDialogManager.instance = LoadingDialogManager()

        LoadingDialogManager.instance!!.show(thisActivity)

        // Observing with viewLifecycleOwner stops delivery once this view is destroyed.
        // ResponseObserver receives 1 together with the fragment; what that value selects is
        // decided by ResponseObserver.
        mViewModel.logout(mLogoutModel).observe(viewLifecycleOwner,
            ResponseObserver(1,this@SettingsFragment))
    }


    /**
     * Uploads the queued action at index i of actions as one multipart request, with its text
     * fields and any attachment files. An index outside the list throws IndexOutOfBoundsException
     * before anything is sent.
     */
    fun uploadActionList(i: Int, actions: ArrayList<ModelSetAction>) {
        if (!AppUtils.isNetworkAvailable(thisActivity)) {
            AppUtils.showMessageOnUi(
                AppConstants.dialogNoInternet,
                thisActivity, null,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false
            )
        } else {

            // The total sent to the server counts every attachment entry, including entries whose
            // path is null and therefore get no file part below.
            val nTotalAttachemnt = actions[i].mAttachmentList.size

            val strTotalAttachment =
                nTotalAttachemnt.toString().toRequestBody(multipartMediaType)
            val uploadFileAttachment: ArrayList<MultipartBody.Part> = ArrayList()
            var file: File?


            val mChatListModel = actions[i]

            val strSetAppUserName =
                AppUtils.loginUserName.toRequestBody(multipartMediaType)
            val strSetAppPassword =
                AppUtils.userPassword.toRequestBody(multipartMediaType)
            val strSetLgReportId =
                actions[i].lgReportId.toString().toRequestBody(multipartMediaType)
            // Sends the constant "true" for every queued action instead of a value taken from the
            // model.
            val strSetLgActionStatusMasterId =
                "true".toRequestBody(multipartMediaType)
            // Each !! below throws NullPointerException if that model field is null, which aborts
            // the upload before the loading dialog appears.
            val strSetReminderDate =
                mChatListModel.strReminderDate!!.toRequestBody(multipartMediaType)
            val strSetConversation =
                mChatListModel.strConversation!!.toRequestBody(multipartMediaType)
            val strUserList =
                mChatListModel.alertUserlist!!.toRequestBody(multipartMediaType)
            val strCustomer =
                mChatListModel.alertCustomer!!.toRequestBody(multipartMediaType)
            val strSetSetActionDate =
                mChatListModel.strSetActionDate!!.toRequestBody(multipartMediaType)
            val strSetIsAdHocAction =
                "0".toRequestBody(multipartMediaType)

            val strSetLgVendorUserId =
                AppUtils.userId.toString().toRequestBody(multipartMediaType)

            // Each attachment whose path is non-null becomes a form part named Action_ followed by
            // its 1-based position. For example, with three entries and a null second path, the
            // parts are Action_1 and Action_3, while the total stays 3.
            for (j in 0 until actions[i].mAttachmentList.size) {
                file = null

                val photoFilePath = actions[i].mAttachmentList[j].attachmentPath

                if (photoFilePath != null)
                    file = File(photoFilePath)

                var requestFile: RequestBody? = null
                if (file != null)
                    requestFile = file.asRequestBody(multipartMediaType)

                var item: MultipartBody.Part? = null
                if (requestFile != null) {
                    item = MultipartBody.Part.createFormData(
                        "Action_" + (j + 1), file!!.name, requestFile
                    )
                }
                item?.let { uploadFileAttachment.add(item) }
            }

            // The loading dialog shows only after every part has been built, so a failure while
            // building leaves no spinner open.
            if (LoadingDialogManager.instance == null)
                LoadingDialogManager.instance = LoadingDialogManager()

            LoadingDialogManager.instance!!.show(thisActivity)

            // The upload result is delivered through this live data once the call completes
            val actionChatResult = MutableLiveData<Any?>()

            // If AuthApiClient.instance or its webService is null, call is null and enqueue is
            // skipped.
            val call = AuthApiClient.instance?.webService?.setActionChatData(
                strTotalAttachment, strSetLgReportId,
                strSetLgActionStatusMasterId, strSetLgVendorUserId, strSetIsAdHocAction,
                strSetConversation, strSetReminderDate, strSetSetActionDate, strUserList, strCustomer,
                uploadFileAttachment
            )
            // enqueue runs the request off the main thread; LiveDataCallback posts the outcome
            // into actionChatResult.
            call?.enqueue(LiveDataCallback(actionChatResult))

            // SyncResultObserver receives the fragment, the full action list, the current index i
            // and 0, and observes with viewLifecycleOwner, so results arriving after the view is
            // destroyed are not delivered.
            actionChatResult.observe(viewLifecycleOwner, SyncResultObserver(this, actions, i, 0))

        }
    }

}
