/*
 * Shows and drives the action thread of one report: it loads entries from the server or a local
 * store, builds a message with @mentions, attachments, a map link, a reminder date or a template,
 * and sends it as a multipart upload or, offline, as rows queued in ActionChatList and
 * ActionChatAttachment. imageList holds attachment paths with a trailing "plus" marker and is
 * mirrored into mAttachmentAdapter. verifyFirstChar fills mMentionedUsers, which getEscalateTo and
 * getAlertCustomer split by userFlag. Header icons change the resolve status and the flag, and
 * toolbar search steps through matches. onCreate calls location() so that onResume can register
 * its request and callback.
 */
package com.app.magnitudegoldkotlin.ui.action

import app.callbacks.ActionDetailAdapter
import app.callbacks.ActionChatFocusListener
import app.callbacks.ActionChatViewModel
import app.feedback.handlers.ItemAdapterHolder
import app.callbacks.ActivityResultHandler
import app.callbacks.AttachmentAdapter
import app.callbacks.AttachmentUrisHandler
import app.callbacks.AutoCompleteItemClickListener
import app.callbacks.AutoCompleteUserAdapter
import app.callbacks.BottomSheetDismissListener
import app.callbacks.BoundClickListener
import app.callbacks.ChatDeleteObserver
import app.callbacks.ChatListPreDrawListener
import app.callbacks.ClickActionListener
import app.callbacks.ClickActionListener2
import app.callbacks.ClickDispatcher
import app.callbacks.DialogClickListener
import app.callbacks.DialogDismissListener
import app.callbacks.DispatchCallback
import app.callbacks.InFormAdapter
import app.callbacks.LocationSettingsClickListener
import app.callbacks.MainModelObserver
import app.callbacks.MainModelObserver2
import app.callbacks.OutFormAdapter
import app.callbacks.RefreshCallback
import app.callbacks.ReminderDateSetListener
import app.feedbackdetail.observer.ResponseObserver
import app.callbacks.ResponseObserver2
import app.callbacks.SwitchClickListener
import app.callbacks.SwitchClickListener2
import app.callbacks.ActionChatListLoader
import app.callbacks.ViewClickDispatcher
import analytics.Analytics
import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.ActivityStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.feedbackdetail.observer.BaseActivity
import app.database.LocalStore as ActionChatStore
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.template.TemplateActivity
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.talvatec.data.MainModel
import com.talvatec.data.ModelAlertAppUser
import com.talvatec.data.ModelReqFlag
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ModelRequestActionList
import com.talvatec.data.ModelRequestFlagSelect
import com.talvatec.data.ModelSetAction
import com.talvatec.data.ModelSetActionAttachment
import com.talvatec.data.ObjUpdateFormStatu
import com.talvatec.data.OutDataModel
import com.talvatec.data.ResolveUnresolvedRequestModel
import com.talvatec.data.StatusListModel
import com.talvatec.mia.R
import common.ActivityUpdateHelper
import app.util.AppConstants
import app.util.AppUtils as CM
import common.MentionTokenizer
import app.databinding.BottomSheetActionlistMoreBinding
import app.databinding.DialogMediaSelectionBinding
import app.databinding.SearchFormBinding
import app.data.ContactStore as FormStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.BackClickListener
import app.network.AuthApiClient
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ActionChatListActivity : BaseActivity<SearchFormBinding>(), View.OnClickListener,
    AttachmentAdapter.AttachmentActionListener, EasyPermissions.PermissionCallbacks {
    /**
     * Created in onCreate by ViewModelProvider. It supplies the changeStatus and setAction
     * LiveData observed by deleteRemainingAction, webCallSetActionList and syncOfflineAction, so
     * none of those may run before onCreate.
     */
    lateinit var mViewModel: ActionChatViewModel
    /**
     * Taken from the KEY_ACTIVITY_ID extra and saved as a preference. When the extra is absent it
     * is read back from that preference. Together with mReportId it selects the establishment, the
     * alert users and the activity name.
     */
    @JvmField var mActivityId: Int = 0
    /**
     * The report whose thread is shown. onCreate first sets it from the answer model extra and
     * then overrides it with EXTRA_REPORT_ID when that extra exists, because the second read comes
     * later.
     */
    @JvmField var mReportId = 0
    var mModuleId: Int = 0
    var mAppUserId: Int = 0
    var mFECID: Int = 0
    var intentReq = 0
    var reportName: String = ""
    var mAppPassword: String = ""
    /**
     * Answer status kept alongside outFormModel. onCreate and setStatusInOut write it, the offline
     * resolve copies it into answerStatus, and the online resolve request and the result intent
     * both send it as it stands.
     */
    var escalation: String = ""
    /**
     * Written as strings by the location callback. They stay "0.0" until a non-zero fix arrives,
     * so a map link or resolve request made before then carries 0.0,0.0.
     */
    var latitude: String = "0.0"
    var longitude: String = "0.0"
    /**
     * The answer row this screen works on, decoded from the EXTRA_OUT_DATA_MODEL JSON. The resolve
     * and flag taps change it in place and bind it again, and it is serialized back into the
     * result intent.
     */
    @JvmField var outFormModel: OutDataModel = OutDataModel()
    /**
     * Users collected by verifyFirstChar. The shown code only appends to this list, so one user
     * can appear several times, and for that reason getEscalateTo and getAlertCustomer skip ids
     * they have already added.
     */
    val mMentionedUsers = ArrayList<ModelAlertAppUser>()
    /**
     * Adapter positions that match the toolbar query. searchCharacters fills it after a clear, and
     * counter indexes into it for next and previous navigation.
     */
    var searchedIndex: ArrayList<Int>? = ArrayList()
    lateinit var mAttachmentAdapter: AttachmentAdapter
    lateinit var thisActivity: ActionChatListActivity
    /**
     * Attachment paths in send order. While the picker grid is in use its last element is the
     * "plus" marker, so sends count imageList.size - 1 files. Example: two photos give ["a.jpg",
     * "b.jpg", "plus"] and a file count of 2.
     */
    val imageList = ArrayList<String>()
    /**
     * An empty string means no reminder. Offline saves store ReminderSet as "Reminder" only when
     * this value is non-empty, and it is cleared again by clearAction.
     */
    var mReminderDate = ""
    val mAlertUserList: ArrayList<ModelAlertAppUser> = ArrayList<ModelAlertAppUser>()
    /**
     * Read from the KEY_ACTIVITY_ID preference at the start of onCreate, before the new id is
     * saved, so it holds the value stored earlier. setInForm uses it to look up the activity
     * model.
     */
    var activityType: Int = 0

    companion object {
        /**
         * Widened to 0.0 and compared with both coordinates in the location callback. A fix at
         * exactly 0,0 is not stored.
         */
        const val initialValue = 0
    }

    var isNotification = false
    /**
     * Set by the attachment pickers before they open; the gallery result then allows
     * MAX_PENDING_ATTACHMENTS instead of MAX_ATTACHMENTS.
     */
    @JvmField var flagPending = false
    /**
     * Direction of the thread. It is passed to the local store as 1 or 0 and to every server
     * request as a boolean. It may be overridden by the answer model's isOut in onCreate.
     */
    @JvmField var mIsOut = true
    var mIsNew: Boolean = false
    /**
     * Created by clearAction the first time it is needed. The search, menu and scroll code assert
     * it non-null, so they must only run after it has been created.
     */
    var chatAdapter: ActionDetailAdapter? = null
    /**
     * Rebuilt on every setOutForm call. The offline resolve path calls notifyItemChanged on it, so
     * setOutForm must have run before the clear icon is tapped.
     */
    lateinit var adapterOutForm: OutFormAdapter
    lateinit var adapterInForm: InFormAdapter

    // location Usage
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    lateinit var locationRequest: LocationRequest
    lateinit var locationCallback: LocationCallback
    /**
     * Index into searchedIndex of the match the list was last scrolled to. It is reset to 0
     * whenever the query text changes.
     */
    var counter = 0

    /**
     * Used for every multipart part, plain text fields included, so each value is sent with a
     * multipart/form-data content type.
     */
    val mediaType: MediaType = "multipart/form-data".toMediaType()

    /**
     * All the launchers are registered in property initializers. These run during construction,
     * before the activity starts, which is when registerForActivityResult must be called.
     */
    val templateResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0) as ActivityResultCallback<ActivityResult>
    )
    val documentPickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(AppConstants.DOCUMENT_PICKER_INPUT), AttachmentUrisHandler(this, 0) as ActivityResultCallback<List<Uri>>
    )
    @JvmField val mediaPickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(AppConstants.MEDIA_PICKER_INPUT), DispatchCallback(0, this) as ActivityResultCallback<List<Uri>>
    )
    /**
     * Launched with CameraActivity from onPermissionsGranted, and only after both camera
     * permissions come back in a single grant.
     */
    val cameraResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CameraResultHandler(0, this)
    )
    @JvmField val galleryResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), app.result.ActivityResultHandler(1, this)
    )
    val videoResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1) as ActivityResultCallback<ActivityResult>
    )
    /**
     * Launched with the system location settings screen when the positive button of the GPS alert
     * in sendLocation is pressed.
     */
    val turnOnSettingsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), AttachmentUrisHandler(this, 1) as ActivityResultCallback<ActivityResult>
    )

    //Close the activity on Backpressed
    val onBackHandler: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        // From a notification, the home list is flagged for refresh and HomeScreenActivity is
        // opened before this screen finishes. Otherwise EXTRA_CLOSE_TYPE picks the exit animation:
        // collapse slides down, and default, any other value or a missing extra slides out.
        override fun handleOnBackPressed() {
            if (isNotification) {
                CM.savePreference(thisActivity, AppConstants.PREF_REFRESH_LIST, true)
                CM.startActivityClass(thisActivity, HomeScreenActivity::class.java)
                finish()
            } else {
                if (intent.hasExtra(AppConstants.EXTRA_CLOSE_TYPE)) {
                    val closeType = intent.getStringExtra(AppConstants.EXTRA_CLOSE_TYPE)
                    if (closeType.equals(AppConstants.CLOSE_TYPE_DEFAULT, true)) {
                        CM.finishWithSlideOut(thisActivity)
                    } else if (closeType.equals(AppConstants.CLOSE_TYPE_COLLAPSE, true)) {
                        CM.finishWithSlideDown(thisActivity)
                    } else {
                        CM.finishWithSlideOut(thisActivity)
                    }
                } else {
                    CM.finishWithSlideOut(thisActivity)
                }
            }
        }
    }

    /**
     * Appends one file while keeping "plus" last: the marker is removed, the path added, and the
     * marker added again. Example: ["a.jpg","plus"] plus "b.jpg" gives ["a.jpg","b.jpg","plus"].
     * The adapter list is replaced wholesale, and setDefaultOption receives imageList.size with
     * the marker counted, 3 in this example. Callers must notify the adapter themselves.
     */
    fun setCameraResult(filePath: String) {
        imageList.remove("plus")
        imageList.add(filePath)
        imageList.add("plus")
        val attachmentList = mAttachmentAdapter.imgUrls
        attachmentList.clear()
        attachmentList.addAll(imageList)
        binding.options.setDefaultOption(imageList.size.toString())
    }

    // Copies the picked files into the app folder; files over the allowed size are rejected.
    suspend fun copyAttachmentFiles(uris: List<Uri>) {
        // Compared directly with the byte size read from OpenableColumns.SIZE. If the preference
        // is missing, the default 0 fails the fileSize < maxFileSize test, so every file is
        // rejected.
        val maxFileSize = CM.getPreference(this, AppConstants.PREF_MAX_FILE_SIZE, 0) as Int
        val copiedPaths = ArrayList<String>()
        var isTooLarge = false
        // Each URI is handled on its own, and a rejected file does not stop later ones from being
        // copied. Any rejection, however, replaces the compression step with the size alert, so
        // the files that were copied are not compressed or attached.
        for (uri in uris) {
            var fileName = ""
            var fileSize = 0L
            // Name and size are read only for content URIs. For any other scheme fileName stays
            // empty, so filePath is the app folder itself; its canonical path fails isInsideFolder
            // and the URI is rejected.
            if (uri.scheme == "content") {
                val cursor = contentResolver?.query(uri, null, null, null, null)
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                        // SIZE can be null in the cursor. The ?: then gives 0, which passes the
                        // size check whenever the limit is above 0.
                        fileSize = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE))?.toLong() ?: 0L
                    }
                } finally {
                    cursor?.close()
                }
            }
            var filePath = ""
            var file: File? = null
            var canCopy = false
            try {
                // Built from the same external files directory as filePath, so the containment
                // check compares two paths with the same root.
                val appFolder = File(
                    "${getExternalFilesDir(null)?.toString()}${File.separator}" +
                            getString(R.string.app_folder)
                )
                filePath = "${getExternalFilesDir(null)?.toString()}${File.separator}" +
                        "${getString(R.string.app_folder)}${File.separator}$fileName"
                file = File(filePath)
                // Canonical paths resolve ".." segments and links. A display name such as "../x"
                // therefore resolves outside appFolder and fails the check, and that counts as a
                // rejection just like an oversized file.
                canCopy = fileSize < maxFileSize.toLong() && isInsideFolder(appFolder, file)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Only accepted files reach disk. Their paths are collected in pick order and later
            // handed to compressMediaFile.
            if (canCopy && file != null) {
                val input = contentResolver?.openInputStream(uri)
                val output = FileOutputStream(file)
                CM.copyStream(input!!, output)
                copiedPaths.add(filePath)
            } else {
                isTooLarge = true
            }
        }
        if (isTooLarge) {
            // Switches to Main so the alert is shown and the loader is dismissed on the UI thread,
            // whatever dispatcher this suspend function is called on.
            withContext(Dispatchers.Main) {
                CM.showAlertDialog(
                    AppConstants.ALERT_INFO,
                    this@ActionChatListActivity,
                    null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_filesizeisbiggerthanserverallows),
                    false
                )
                // ActivityUpdateHelper.instance is created on first use at every call site in this
                // class, so show and dismiss always reach an instance.
                if (ActivityUpdateHelper.instance == null) ActivityUpdateHelper.instance = ActivityUpdateHelper()
                ActivityUpdateHelper.instance?.dismiss(this@ActionChatListActivity)
            }
        } else if (copiedPaths.isNotEmpty()) {
            // Reached only when no file was rejected and at least one file was copied. Compression
            // starts at index 0 and walks the copied paths one at a time.
            compressMediaFile(0, copiedPaths)
        }
    }

    /**
     * Appending the separator makes a sibling folder such as "app_folder2" fail the prefix test
     * against "app_folder/". canonicalPath can throw IOException, which the caller catches,
     * leaving canCopy false so the file is rejected.
     */
    private fun isInsideFolder(folder: File, file: File): Boolean {
        val folderPath = folder.canonicalPath + File.separator
        return file.canonicalPath.startsWith(folderPath)
    }

    /**
     * Requests permission only when the pair is not already held. hasPermissions needs both, so
     * holding only coarse location still prompts. The answer comes back through
     * onRequestPermissionsResult and EasyPermissions.
     */
    fun requestLocationPermission() {
        if (!EasyPermissions.hasPermissions(
                thisActivity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_rationale),
                AppConstants.RC_LOCATION_PERMISSION_INITIAL,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    /**
     * A null result fails the !! and is caught, and both null and an empty list return without
     * touching mAlertUserList or the adapter. Otherwise the list is replaced and a new
     * autocomplete adapter is bound.
     */
    fun getUserList() {
        val modelAlertAppUsers: List<ModelAlertAppUser>
        try {
            modelAlertAppUsers = Analytics.getAlertUsers(mActivityId, mReportId)!!
            if (modelAlertAppUsers.isEmpty()) return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            if (modelAlertAppUsers.isNotEmpty()) {
                mAlertUserList.clear()
                mAlertUserList.addAll(modelAlertAppUsers)
            }
            setAdapter(mAlertUserList)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Binds a fresh autocomplete adapter to the message field each time. With an empty message the
     * option group selection is cleared; a typed message keeps its selected option.
     */
    private fun setAdapter(mAlertUserList: ArrayList<ModelAlertAppUser>) {
        val adapter = AutoCompleteUserAdapter(this, mAlertUserList, binding)
        binding.searchTextInput.setAdapter(adapter)
        if (TextUtils.isEmpty(binding.searchTextInput.text)) binding.options.optionGroup.clearCheck()
    }

    // Compresses the attachment at startIndex; images and videos continue with the next file when done.
    fun compressMediaFile(startIndex: Int, files: List<String>?) {
        var index = startIndex
        // Each call finds only the position equal to index, handles that single file and returns;
        // the chain continues from the completion callbacks. Example: ["a.jpg","v.mp4"] compresses
        // a.jpg on IO, then on Main appends it and calls with 1. That call hands v.mp4 to
        // compressVideo, whose success calls with 2 and ends the chain. A null or empty list, or
        // an index past the end, goes straight to the final dismiss.
        if (!files.isNullOrEmpty() && index < files.size) {
            for (i in 0 until files.size) {
                if (index == i) {
                    val filePhoto = File(files[i])
                    val fileName = filePhoto.name
                    // The extension is the text after the last dot, compared case-sensitively with
                    // the video constants. A name without a dot yields the whole name, matches no
                    // video constant and takes the image path.
                    val extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length)
                    if (extension != AppConstants.EXT_MP4 && extension != AppConstants.EXT_MOV
                        && extension != AppConstants.EXT_3GP && extension != AppConstants.EXT_MKV
                        && extension != AppConstants.EXT_AVI && extension != AppConstants.EXT_WMV
                        && extension != AppConstants.EXT_FLV && extension != AppConstants.EXT_WEBM
                    ) {
                        // Only the image compression runs on IO; appending the result and starting
                        // the next step switch back to Main. A null compressed file skips the
                        // append, but the chain still moves on to the next index.
                        CoroutineScope(Dispatchers.IO).launch {
                            val compressedFile = CM.compressImageFile(thisActivity, filePhoto)
                            index++
                            withContext(Dispatchers.Main) {
                                compressedFile?.absolutePath?.let { setCameraResult(it) }
                                compressMediaFile(index, files)
                            }
                        }
                        return
                    }
                    // Files whose extension is one of the listed video constants go to
                    // compressVideo, which owns the next step of the chain.
                    compressVideo(filePhoto.absolutePath, index, files)
                    return
                }
            }
            return
        }
        // End of the chain: the loader is dismissed and the attachment grid is redrawn once for
        // every appended file.
        if (ActivityUpdateHelper.instance == null) ActivityUpdateHelper.instance = ActivityUpdateHelper()
        ActivityUpdateHelper.instance?.dismiss(this)
        mAttachmentAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a new bottom sheet on every call. The status history entry is visible only when the
     * row has a non-empty statusTime and a positive statusId. The listeners receive the dialog,
     * and the history and reply listeners also receive the row model.
     */
    fun showMoreOptions(model: OutDataModel) {
        val dialog = BottomSheetDialog(thisActivity)
        val moreBinding: BottomSheetActionlistMoreBinding = DataBindingUtil.inflate(
            LayoutInflater.from(thisActivity), R.layout.bottom_sheet_actionlist_more, null, false
        )
        dialog.setContentView(moreBinding.root)
        dialog.show()
        val statusTime = model.statusTime
        if (!statusTime.isNullOrEmpty() && model.statusId > 0) {
            moreBinding.txtStatusHistory.visibility = View.VISIBLE
        } else {
            moreBinding.txtStatusHistory.visibility = View.GONE
        }
        moreBinding.txtStatusHistory.setOnClickListener(BoundClickListener(dialog, this, model, 0))
        moreBinding.txtReply.setOnClickListener(ClickActionListener2(this, dialog, model, 0))
        moreBinding.txtCancel.setOnClickListener(BottomSheetDismissListener(dialog, 0))
    }

    fun location(isLoadingDialog: Boolean) {
        // Each call builds a new request and replaces the field that onResume registers; the
        // callback that onResume registers and onPause removes is created only once. Updates are
        // asked for about every 50 seconds (50000 ms) and only after at least 170 m of movement.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(thisActivity)

        // Create the location request to start receiving updates
        locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 50000L)
            .setMinUpdateIntervalMillis(50000L)
            .setMinUpdateDistanceMeters(170f).build()
        if (!::locationCallback.isInitialized) locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (!locationResult.locations.isEmpty()) {
                    val lastLocation = locationResult.lastLocation
                    if (lastLocation != null) {
                        // initialValue widens to 0.0. A 0,0 fix calls location again with the same
                        // flag instead of being stored, which rebuilds the request and, when the
                        // flag is true, appends another map link to the message.
                        if (lastLocation.latitude == initialValue.toDouble() && lastLocation.longitude == initialValue.toDouble()) {
                            location(isLoadingDialog)
                        } else {
                            Log.e("------Location-----", lastLocation.toString())
                            latitude = lastLocation.latitude.toString()
                            longitude = lastLocation.longitude.toString()
                            Log.d("GET", "" + lastLocation.latitude)
                        }
                    }
                }
            }
        }
        // The link uses the coordinates stored at this moment rather than a new fix, which means
        // 0.0,0.0 before the first callback. Example: latitude "12.5" and longitude "7.25" append
        // a space and a map search URL whose query is 12.5,7.25.
        if (isLoadingDialog) {
            val googleMap = "https://www.google.com/maps/search/?api=1&query=$latitude,$longitude"
            binding.setSearchText(binding.searchTextInput.text.toString() + " " + googleMap)
            binding.setStartDate("")
        }
    }

    /**
     * Records, in ascending order, the adapter positions whose conversation or user name
     * contains query, both lowercased with Locale.ROOT. The caller clears the list first. A null
     * conversation or user name throws.
     */
    fun searchCharacters(query: String) {
        // Positions index visibleActivities as it stands at this moment. An empty query is
        // contained in every string, so every row is recorded.
        val size = chatAdapter!!.visibleActivities.size
        for (i in 0 until size) {
            if (chatAdapter!!.visibleActivities[i].conversation!!.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
                || chatAdapter!!.visibleActivities[i].userName!!.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
            ) {
                searchedIndex!!.add(i)
            }
        }
    }

    fun getAlertCustomer(): String {
        val addedIds = ArrayList<Int>()
        val message = binding.searchTextInput.text.toString()
        var alertCustomer = ""
        if (mMentionedUsers.size > 0) {
            for (user in mMentionedUsers) {
                if (message.contains("@" + user.name, true) && user.userFlag == 2 && !addedIds.contains(user.userId)) {
                    alertCustomer =
                        if (TextUtils.isEmpty(alertCustomer)) user.userId.toString() else "$alertCustomer,${user.userId}"
                    addedIds.add(user.userId)
                }
            }
        }
        return alertCustomer
    }

    /**
     * Same selection as getAlertCustomer but for every userFlag other than 2, so each mentioned
     * user whose name is still in the text lands in exactly one of the two lists.
     */
    fun getEscalateTo(): String {
        val addedIds = ArrayList<Int>()
        val message = binding.searchTextInput.text.toString()
        var escalateTo = ""
        if (mMentionedUsers.size > 0) {
            for (user in mMentionedUsers) {
                if (message.contains("@" + user.name, true) && user.userFlag != 2 && !addedIds.contains(user.userId)) {
                    escalateTo =
                        if (TextUtils.isEmpty(escalateTo)) user.userId.toString() else "$escalateTo,${user.userId}"
                    addedIds.add(user.userId)
                }
            }
        }
        return escalateTo
    }

    /**
     * With GPS off, an alert offers the location settings screen, and only its positive button
     * launches it. With GPS on, location(isClick) rebuilds the request and, for a tap, appends the
     * map link.
     */
    fun sendLocation(isClick: Boolean) {
        if (!CM.isGpsEnabled(thisActivity)) {
            CM.showAlertDialog(
                AppConstants.ALERT_GPS,
                thisActivity,
                object : BackClickListener {
                    override fun onClick(
                        view: View,
                        positiveButton: AppCompatTextView?,
                        negativeButton: AppCompatTextView?,
                    ) {
                        if (positiveButton != null) {
                            val enableGpsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            turnOnSettingsResultLauncher.launch(enableGpsIntent)
                        }
                    }
                },
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_turn_on_gps),
                false
            )
        } else {
            location(isClick)
        }
    }

    // Collects the mentioned users; returns false and opens the user list when nobody is mentioned.
    fun verifyFirstChar(): Boolean {
        // Matching is a case-insensitive substring test, so "@Ann" also matches text containing
        // "@Anna". This loop appends on every call, so mMentionedUsers collects repeats; the
        // second loop only checks whether any collected name is still in the text.
        for (user in mAlertUserList) {
            if (binding.searchTextInput.text.contains("@" + user.name, true)) {
                mMentionedUsers.add(user)
            }
        }
        var isMentioned = false
        for (user in mMentionedUsers) {
            if (binding.searchTextInput.text.contains("@" + user.name, true)) {
                isMentioned = true
            }
        }
        if (!isMentioned) {
            binding.searchTextInput.showDropDown()
            return false
        }
        return true
    }

    /**
     * With both permissions granted, location(false) is followed by sendLocation(false), which
     * calls location(false) again when GPS is on or shows the GPS alert when it is off; neither
     * call appends a map link. Without them it asks using RC_LOCATION_PERMISSION, and a grant for
     * that code repeats the same two calls in onPermissionsGranted.
     */
    fun checkLocationPermission() {
        if (EasyPermissions.hasPermissions(
                thisActivity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            location(false)
            sendLocation(false)
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_rationale),
                AppConstants.RC_LOCATION_PERMISSION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    /**
     * Maps open or unresolved to resolved and any other status to unresolved. It only writes
     * escalation; the offline resolve path then copies that value into answerStatus.
     */
    fun setStatusInOut(model: OutDataModel) {
        escalation = if (model.answerStatus == AppConstants.ANSWER_STATUS_OPEN
            || model.answerStatus == AppConstants.ANSWER_STATUS_UNRESOLVED
        ) AppConstants.ANSWER_STATUS_RESOLVED else AppConstants.ANSWER_STATUS_UNRESOLVED
    }

    /*
    * Function Code  to reset on user Click Send Button.
    */
    fun clearAction() {
        // Resets the compose state after a send or an offline save: text, attachment sheet,
        // imageList, reminder and option badges. It then reloads the thread from the local store
        // using the establishment's time offset.
        binding.searchTextInput.text.clear()
        binding.mainLayout.visibility = View.GONE
        val layout = binding.recyclerImage.container
        val childLayout = binding.mainLayout
        CM.hideSheet(layout, childLayout)
        imageList.clear()
        binding.options.setDefaultOption(null)
        mReminderDate = ""
        binding.options.setSelectedOption(null)
        val timeZoneOffset = ActivityStore.getEstablishmentTimeOffset(Analytics.getEstablishmentId(mActivityId, mReportId))
        val mList = ActionChatStore.getActionChatList(mReportId, if (mIsOut) 1 else 0, timeZoneOffset)
        val adapter = chatAdapter
        // The first call creates and binds the adapter. Later calls set both its full and visible
        // lists to the same new list, which drops any active search filter.
        if (adapter == null) {
            chatAdapter = ActionDetailAdapter(thisActivity, mList)
            binding.recyclerView.adapter = chatAdapter
            binding.recyclerView.isNestedScrollingEnabled = false
            chatAdapter!!.notifyDataSetChanged()
        } else {
            adapter.activities = mList
            adapter.visibleActivities = mList
            adapter.notifyDataSetChanged()
        }
        // Scrolls to the newest entry, the last index of the reloaded list.
        binding.recyclerView.scrollToPosition(mList.size - 1)
    }

    fun setInForm(chatObj: MainModel, isInSync: Boolean) {
        val activityModel = androidx.activity.FormQuestionLoader.getActivityById(activityType)
        // A missing activity model gives null here, and null compared with ACTIVITY_TYPE_SEND is
        // false, so isSend is false.
        val isSend = activityModel?.activityType == AppConstants.ACTIVITY_TYPE_SEND
        // The adapter is built once per inData element with the same arguments, so the build from
        // the last iteration is the one bound. An empty inData binds nothing and leaves the
        // previous adapter in place.
        for (i in 0 until chatObj.inData.size) {
            adapterInForm = InFormAdapter(thisActivity, chatObj.inData, isSend, isInSync)
            binding.resultsRecyclerView.adapter = adapterInForm
            //we are setting our array list to our recycler view.
            binding.resultsRecyclerView.isNestedScrollingEnabled = false
            ViewCompat.setNestedScrollingEnabled(binding.resultsRecyclerView, false)
        }
    }

    fun setOutForm(chatObj: MainModel) {
        // Offline with no outData, the header row falls back to outFormModel from the launch
        // intent, inData is replaced with an empty list, and the pre-draw listener is created with
        // 6 instead of 2.
        if (chatObj.outData.isNullOrEmpty() && !CM.isNetworkAvailable(thisActivity)) {
            chatObj.outData.add(outFormModel)
            chatObj.inData = ArrayList()
            binding.filtersLayout.viewTreeObserver.addOnPreDrawListener(ChatListPreDrawListener(this, 6))
        } else {
            binding.filtersLayout.viewTreeObserver.addOnPreDrawListener(ChatListPreDrawListener(this, 2))
        }
        adapterOutForm = OutFormAdapter(thisActivity, chatObj.outData, chatObj.inData)
        binding.historyRecyclerView.adapter = adapterOutForm
        //we are setting our array list to our recycler view.
        binding.historyRecyclerView.isNestedScrollingEnabled = false
        ViewCompat.setNestedScrollingEnabled(binding.historyRecyclerView, false)
    }

    /**
     * Sends only the first queued status change, and the observer is given the whole list. An
     * empty list does nothing and shows no loader.
     */
    fun deleteRemainingAction(modelOfflineStatus: ArrayList<ModelReqStatus>) {
        if (modelOfflineStatus.isNotEmpty()) {
            if (ActivityUpdateHelper.instance == null) ActivityUpdateHelper.instance = ActivityUpdateHelper()
            ActivityUpdateHelper.instance?.show(thisActivity)
            mViewModel.changeStatus(modelOfflineStatus[0])
                .observe(this, app.callbacks.ResponseObserver(0, this, modelOfflineStatus))
        }
    }

    // Compresses a video attachment, then continues with the next file.
    fun compressVideo(filePath: String, index: Int, files: List<String>?) {
        // The loader is shown before compression starts. onSuccess and onFailure dismiss it, while
        // onCancelled only logs. Success with a non-null path appends the file and resumes the
        // chain at index + 1. A null path, a failure or a cancel stop the chain, so any later
        // files are not processed.
        if (ActivityUpdateHelper.instance == null) ActivityUpdateHelper.instance = ActivityUpdateHelper()
        ActivityUpdateHelper.instance?.show(thisActivity)
        val uri = Uri.fromFile(File(filePath))
        val uris = ArrayList<Uri>()
        uris.add(uri)
        val fileName = File(filePath).name
        com.abedelazizshe.lightcompressorlibrary.VideoCompressor.start(
            thisActivity,
            uris,
            false,
            com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration(fileName),
            com.abedelazizshe.lightcompressorlibrary.config.Configuration(com.abedelazizshe.lightcompressorlibrary.VideoQuality.LOW, false, null, false, false, null, null),
            object : com.abedelazizshe.lightcompressorlibrary.CompressionListener {
                override fun onSuccess(uriIndex: Int, size: Long, path: String?) {
                    // Byte counts are divided by 1024 to log KiB. File.length() returns 0 if the
                    // original file no longer exists.
                    val originalSize = File(filePath).length() / 1024
                    Log.d("VideoCompressing", "onSuccess")
                    Log.d("VideoCompressing", "Original size - " + originalSize + ", Compressed size - " + size / 1024)
                    Log.d("VideoCompressing", "OriginalPath - $filePath")
                    Log.d("VideoCompressing", "CompressedPath - $path")
                    if (ActivityUpdateHelper.instance == null) ActivityUpdateHelper.instance = ActivityUpdateHelper()
                    ActivityUpdateHelper.instance?.dismiss(thisActivity)
                    if (path != null) {
                        setCameraResult(path)
                        mAttachmentAdapter.notifyDataSetChanged()
                        compressMediaFile(index + 1, files)
                    }
                }

                override fun onFailure(index: Int, failureMessage: String) {
                    Log.d("VideoCompressing", "onFailure - $failureMessage")
                    if (ActivityUpdateHelper.instance == null) ActivityUpdateHelper.instance = ActivityUpdateHelper()
                    ActivityUpdateHelper.instance?.dismiss(thisActivity)
                    CM.showAlertDialog(
                        AppConstants.ALERT_INFO,
                        thisActivity,
                        null,
                        resources.getString(R.string.app_name),
                        resources.getString(R.string.msg_fileNotSupported),
                        false
                    )
                }

                override fun onProgress(index: Int, percent: Float) {
                    Log.d("VideoCompressing", "onProgress Index = $index, Percent = $percent")
                }

                override fun onCancelled(index: Int) {
                    Log.d("VideoCompressing", "onCancelled")
                }

                override fun onStart(index: Int) {
                    Log.d("VideoCompressing", "onStart")
                }
            })
    }

    fun getActionChatList(showLoader: Boolean, isSync: Boolean) {
        // The swipe spinner is stopped first, so a pull-to-refresh ends even when the offline
        // check returns early.
        binding.swipeRefresh.isRefreshing = false
        if (!CM.isNetworkAvailable(thisActivity)) {
            CM.showAlertDialog(
                AppConstants.ALERT_INFO,
                thisActivity,
                null,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false
            )
            return
        }
        val request = ModelRequestActionList()
        request.setAppUserId(mAppUserId)
        request.setModuleId(mModuleId)
        request.setIsOut(mIsOut)
        request.setReportId(mReportId)
        if (showLoader) {
            if (ActivityUpdateHelper.instance == null) ActivityUpdateHelper.instance = ActivityUpdateHelper()
            ActivityUpdateHelper.instance?.show(this)
        }
        // Each call makes a new LiveData and a new observer tied to this activity's lifecycle.
        // ItemAdapterHolder fills the LiveData from the enqueued call, and MainModelObserver2
        // receives isSync. If AuthApiClient.instance or its webService is null, the ?. calls send
        // nothing and the observer never fires.
        val actionListData = MutableLiveData<MainModel>()
        val api: WebServiceAPI? = AuthApiClient.instance?.webService
        api?.getActionListByReportId(request)?.enqueue(ItemAdapterHolder(actionListData))
        actionListData.observe(this, MainModelObserver2(isSync, this, 0))
    }

    /**
     * Permanently denied permissions send the user to app settings. Otherwise a location
     * request asks for the location permission again; a camera denial asks for nothing.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else if (requestCode != AppConstants.RC_CAMERA_PERMISSION) {
            checkLocationPermission()
        }
    }

    fun getActionUserList() {
        if (!CM.isNetworkAvailable(thisActivity)) {
            CM.showAlertDialog(
                AppConstants.ALERT_INFO,
                thisActivity,
                null,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false
            )
            return
        }
        // Asks the server for the users of this activity and report in the current direction. The
        // reply goes to MainModelObserver created with 0.
        val appUserId = CM.getAppUserId()
        val userListData = MutableLiveData<MainModel>()
        val api: WebServiceAPI? = AuthApiClient.instance?.webService
        api?.getActionUserByReportId(appUserId, mActivityId, mReportId, mIsOut)?.enqueue(ItemAdapterHolder(userListData))
        userListData.observe(this, MainModelObserver(this, 0))
    }

    fun webCallSetActionList() {
        // Both paths below read the same inputs: the trimmed text, the reminder, the mention lists
        // from getEscalateTo and getAlertCustomer, and the current time in UTC formatted with
        // SERVER_DATE_FORMAT.
        val txtMsg = binding.searchTextInput.text.toString().trim()
        val objModel = ModelSetAction()
        objModel.setBlIsOut(mIsOut)

        // Save in List
        if (!CM.isNetworkAvailable(thisActivity)) {
            // The send button is enabled again here because the offline path returns without
            // waiting for a server reply; onClick disabled it before calling this method.
            binding.options.titleText.isEnabled = true

            val saveModel = ModelSetAction()
            saveModel.setStrUserName(CM.getUserName())
            saveModel.setStrPassword(mAppPassword)
            saveModel.setLgReportId(mReportId)
            saveModel.setLgAppUserId(mAppUserId)
            saveModel.setBlIsOut(mIsOut)
            saveModel.setReminderSet(if (TextUtils.isEmpty(mReminderDate)) "" else "Reminder")
            // One less than imageList.size leaves out the "plus" marker and is never below 0.
            // Example: ["a.jpg","plus"] gives "1", and an empty list gives "0".
            saveModel.setFileCount((imageList.size - 1).coerceAtLeast(0).toString())
            saveModel.setStrConversation(txtMsg)
            val currentDate = Calendar.getInstance().time
            val df: DateFormat = SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT, Locale.US)
            // The capture time is formatted in UTC with a US locale, so neither the device zone
            // nor its locale changes the stored string.
            df.timeZone = TimeZone.getTimeZone("UTC")
            saveModel.setStrSetActionDate(df.format(currentDate))
            saveModel.setStrReminderDate(mReminderDate)
            saveModel.setAlertUserlist(getEscalateTo())
            saveModel.setAlertCustomer(getAlertCustomer())

            // Save in ActionChatList table
            val database = TalvaTecApp.database
            // The row insert and the chatId update share one transaction. The id is only known
            // after the insert, so chatId is set afterwards to the new row id. If database is null
            // every step is skipped and insertId stays null.
            database?.beginTransaction()
            val cv = ContentValues()
            cv.put("lgReportId", saveModel.getLgReportId())
            cv.put("blIsOut", saveModel.getBlIsOut())
            cv.put("strConversation", saveModel.getStrConversation())
            cv.put("strReminderDate", saveModel.getStrReminderDate())
            cv.put("AlertUserlist", saveModel.getAlertUserlist())
            cv.put("fileCount", saveModel.getFileCount())
            cv.put("AlertCustomer", saveModel.getAlertCustomer())
            cv.put("ReminderSet", saveModel.getReminderSet())
            cv.put("CaptureDate", saveModel.getStrSetActionDate())
            // getChatId() is read before any id exists, and the update below overwrites chatId
            // with the row id.
            cv.put("chatId", saveModel.getChatId())
            cv.put("UserName", saveModel.getStrUserName())
            cv.put("isOffline", 1)
            val insertId: Long? = database?.insert("ActionChatList", null, cv)
            if (insertId != null) {
                val updateQuery = "update ActionChatList set chatId=$insertId where ID=$insertId"
                Log.i("Query", updateQuery)
                TalvaTecApp.database?.execSQL(updateQuery)
            }
            database?.setTransactionSuccessful()
            database?.endTransaction()

            // The range stops before the last element, so it expects that element to be the "plus"
            // marker. Each attachment is given the new row id as its chatId when the insert
            // returned one.
            if (imageList.size > 0) {
                for (i in 0 until imageList.size - 1) {
                    val action = ModelSetActionAttachment()
                    if (insertId != null) {
                        action.setChatId(insertId)
                    }
                    action.setAttachmentPath(imageList[i])
                    saveModel.mAttachmentList.add(action)
                }
            }

            val attachmentList = saveModel.mAttachmentList
            val mDatabase = TalvaTecApp.database
            // Attachments are inserted in a second transaction. Each row carries the chatId of the
            // action row saved above, which links the two tables.
            mDatabase?.beginTransaction()
            for (attachment in attachmentList) {
                val attachmentValues = ContentValues()
                attachmentValues.put("chatId", attachment.getChatId())
                attachmentValues.put("attachmentPath", attachment.getAttachmentPath())
                mDatabase?.insert("ActionChatAttachment", null, attachmentValues)
            }
            mDatabase?.setTransactionSuccessful()
            mDatabase?.endTransaction()

            clearAction()
            return
        }
        // The text fields are built synchronously, before the coroutine starts, so they capture
        // the message, the mentions and the time as they are at the tap.
        val parts = ArrayList<MultipartBody.Part>()
        val fileCount = (imageList.size - 1).coerceAtLeast(0).toString().toRequestBody(mediaType)
        val reportId = mReportId.toString().toRequestBody(mediaType)
        val isOut = objModel.getBlIsOut().toString().toRequestBody(mediaType)
        val reminderDate = mReminderDate.toRequestBody(mediaType)
        val conversation = txtMsg.toRequestBody(mediaType)
        val alertUserList = getEscalateTo().toRequestBody(mediaType)
        val alertCustomer = getAlertCustomer().toRequestBody(mediaType)
        val currentDate = Calendar.getInstance().time
        val df: DateFormat = SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT, Locale.US)
        df.timeZone = TimeZone.getTimeZone("UTC")
        val actionDate = df.format(currentDate).toRequestBody(mediaType)
        val appUserId = mAppUserId.toString().toRequestBody(mediaType)
        // Part names run Action_1, Action_2 and so on in imageList order, because attachmentIndex
        // increases after each part is added.
        var attachmentIndex = 1
        // Runs on Main so that show and observe happen on the UI thread. Each part is built on IO
        // and awaited before the next starts, so parts and attachmentIndex are never touched by
        // two coroutines at once.
        CoroutineScope(Dispatchers.Main).launch {
            // count leaves out the trailing "plus". With an empty imageList it is -1, and with
            // only the marker it is 0; in both cases the loop is skipped and no parts are sent.
            val count = imageList.size - 1
            for (i in 0 until count) {
                val file = File(imageList[i])
                val partDeferred = CoroutineScope(Dispatchers.IO).async {
                    parts.add(
                        MultipartBody.Part.createFormData(
                            "Action_$attachmentIndex", file.name, file.asRequestBody(mediaType)
                        )
                    )
                    attachmentIndex++
                }
                partDeferred.await()
            }
            if (ActivityUpdateHelper.instance == null) ActivityUpdateHelper.instance = ActivityUpdateHelper()
            ActivityUpdateHelper.instance!!.show(thisActivity)
            // setAction returns a LiveData, and MainModelObserver created with 1 handles the reply
            // to this send.
            mViewModel.setAction(
                fileCount,
                reportId,
                isOut,
                appUserId,
                mModuleId.toString().toRequestBody(mediaType),
                conversation,
                reminderDate,
                actionDate,
                alertUserList,
                alertCustomer,
                parts
            ).observe(this@ActionChatListActivity, MainModelObserver(this@ActionChatListActivity, 1))
        }
    }

    fun syncOfflineAction(mSyncListPos: Int, mSyncList: ArrayList<ModelSetAction>?) {
        // Does nothing when offline or when the entry at mSyncListPos is not flagged offline.
        // ChatDeleteObserver receives the list and the position of the entry sent.
        if (CM.isNetworkAvailable(thisActivity)) {
            val syncList = mSyncList!!
            if (syncList[mSyncListPos].isOffline() == 1) {
                var index = 1
                // Unlike webCallSetActionList, the file count here is the size of the stored
                // attachment list, which holds no "plus" marker.
                val fileCount = syncList[mSyncListPos].mAttachmentList.size.toString().toRequestBody(mediaType)
                val parts = ArrayList<MultipartBody.Part>()
                val action = syncList[mSyncListPos]
                reportName.toRequestBody(mediaType)
                mAppPassword.toRequestBody(mediaType)
                val reportId = mReportId.toString().toRequestBody(mediaType)
                val isOut = syncList[mSyncListPos].getBlIsOut().toString().toRequestBody(mediaType)
                // The stored strings are asserted non-null, so an entry with a null field throws
                // before any loader is shown or request is made.
                val reminderDate = action.getStrReminderDate()!!.toRequestBody(mediaType)
                val conversation = action.getStrConversation()!!.toRequestBody(mediaType)
                val alertUserList = action.getAlertUserlist()!!.toRequestBody(mediaType)
                val alertCustomer = action.getAlertCustomer()!!.toRequestBody(mediaType)
                val actionDate = action.getStrSetActionDate()!!.toRequestBody(mediaType)
                val appUserId = mAppUserId.toString().toRequestBody(mediaType)
                val size = syncList[mSyncListPos].mAttachmentList.size
                // Parts are named Action_1 upward in stored order, the same naming as the online
                // send. Files are read from their saved paths at upload time.
                for (i in 0 until size) {
                    val file = File(syncList[mSyncListPos].mAttachmentList[i].getAttachmentPath())
                    val requestFile = file.asRequestBody(mediaType)
                    parts.add(MultipartBody.Part.createFormData("Action_$index", file.name, requestFile))
                    index++
                }
                if (ActivityUpdateHelper.instance == null) ActivityUpdateHelper.instance = ActivityUpdateHelper()
                ActivityUpdateHelper.instance!!.show(thisActivity)
                mViewModel.setAction(
                    fileCount,
                    reportId,
                    isOut,
                    appUserId,
                    mModuleId.toString().toRequestBody(mediaType),
                    conversation,
                    reminderDate,
                    actionDate,
                    alertUserList,
                    alertCustomer,
                    parts
                ).observe(this, ChatDeleteObserver(this, syncList, mSyncListPos))
            }
        }
    }

    /**
     * Opens the media source dialog. Each text row gets its own listener together with the dialog,
     * and tapping outside does not close it, so the icon with DialogDismissListener is the way
     * out.
     */
    override fun onCancel() {
        val bottomDialog = Dialog(this, R.style.Theme_Dialog)
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mediaBottomSheetBinding: DialogMediaSelectionBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.dialog_media_selection, null, false
        )
        bottomDialog.setContentView(mediaBottomSheetBinding.root)
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        bottomDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        bottomDialog.setCanceledOnTouchOutside(false)
        val apiMsg = getString(R.string.seenclient_attchmetheader)
        mediaBottomSheetBinding.textFirst.text = apiMsg
        mediaBottomSheetBinding.iconImage.setOnClickListener(DialogDismissListener(bottomDialog, 0))
        mediaBottomSheetBinding.textFifth.setOnClickListener(ClickDispatcher(0, bottomDialog, this))
        mediaBottomSheetBinding.textSecond.setOnClickListener(SwitchClickListener(0, bottomDialog, this))
        mediaBottomSheetBinding.textFourth.setOnClickListener(ClickActionListener(1, bottomDialog, this))
        mediaBottomSheetBinding.textThird.setOnClickListener(SwitchClickListener2(0, this, bottomDialog))
        bottomDialog.show()
    }

    /**
     * The camera opens only when both requested permissions come back in one grant (perms.size ==
     * 2); a partial grant does nothing here. A location grant repeats the granted branch of
     * checkLocationPermission.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == AppConstants.RC_CAMERA_PERMISSION && perms.size == 2) {
            val mCameraIntent = Intent(this, CameraActivity::class.java)
            cameraResultLauncher.launch(mCameraIntent)
        } else if (requestCode == AppConstants.RC_LOCATION_PERMISSION) {
            location(false)
            sendLocation(false)
        }
    }

    override fun onClick(v: View) {
        if (v == binding.searchIcon) {
            // The search icon reloads the thread from the server with the loader shown and sync
            // off.
            getActionChatList(true, false)
        } else if (v == binding.clearIcon) {
            // Resolving needs resolve rights and GPS. Offline, the change is applied and stored
            // locally. Online, it goes to the server unless stored status changes for this report
            // are still waiting.
            if (CM.hasResolveRights()) {
                if (!CM.isGpsEnabled(thisActivity)) {
                    CM.showConfirmDialog(
                        thisActivity, getString(R.string.msg_turn_on_gps), LocationSettingsClickListener(this, 0)
                    )
                } else if (!CM.isNetworkAvailable(thisActivity)) {
                    // status is the state the tap moves to, read from answerStatus before
                    // setStatusInOut overwrites it below: open or unresolved resolve.
                    val status: String =
                        if (outFormModel.answerStatus != AppConstants.ANSWER_STATUS_OPEN
                            && outFormModel.answerStatus != AppConstants.ANSWER_STATUS_UNRESOLVED
                        ) AppConstants.STATUS_TYPE_UNRESOLVE else AppConstants.STATUS_TYPE_RESOLVE
                    setStatusInOut(outFormModel)
                    outFormModel.answerStatus = escalation
                    // When the establishment has no statuses, only answerStatus changes; the
                    // status fields and the adapter row are left as they were.
                    val statusList = FormStore.getStatusList(outFormModel.establishmentId)
                    if (statusList.isNotEmpty()) {
                        var statusObj = StatusListModel()
                        // Unresolve picks the default start status and resolve picks the default
                        // end status. The last matching entry wins, and with no match statusObj
                        // stays a blank model.
                        if (status == AppConstants.STATUS_TYPE_UNRESOLVE) {
                            for (`object` in statusList as ArrayList<StatusListModel>) {
                                if (`object`.defaultStartStatus) {
                                    statusObj = `object`
                                }
                            }
                        } else {
                            for (`object` in statusList as ArrayList<StatusListModel>) {
                                if (`object`.defaultEndStatus) {
                                    statusObj = `object`
                                }
                            }
                        }
                        val statusTimeObj = ModelReqStatus()
                        statusTimeObj.setReportId(outFormModel.reportId)
                        statusTimeObj.setAppUserId(CM.getAppUserId())
                        val currentTime = CM.getCurrentDateTime()
                        val df3: DateFormat = SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT, Locale.US)
                        Calendar.getInstance().time
                        val curDateTime = df3.format(CM.convertStringtodate(currentTime))
                        statusTimeObj.setStatusDateTime(curDateTime)
                        statusTimeObj.setStatusId(statusObj.statusId)
                        statusTimeObj.setMessage("")
                        statusTimeObj.setLatitude(outFormModel.latitude)
                        statusTimeObj.setLongitude(outFormModel.longitude)
                        Log.d("FeedFrag", "" + outFormModel.latitude)
                        val model = OutDataModel()
                        val questionPrefApi = ActivityStore.getEstablishmentTimeOffset(outFormModel.establishmentId)
                        val today = Calendar.getInstance().time
                        val dateFormat = SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT, Locale.US)
                        try {
                            val toFormat: DateFormat = SimpleDateFormat(AppConstants.STATUS_DATE_FORMAT, Locale.US)
                            toFormat.timeZone = TimeZone.getTimeZone("UTC")
                            // A non-zero establishment offset is applied to now before formatting
                            // with STATUS_DATE_FORMAT in UTC. If formatting throws, statusTime
                            // keeps the new model's default.
                            val newDate: Date = if (questionPrefApi != 0) {
                                FormStore.applyTimeOffset(today, questionPrefApi)
                            } else {
                                today
                            }
                            model.statusTime = toFormat.format(newDate)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        model.statusTime = model.statusTime
                        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        model.statusTime = model.statusTime
                        // The new status starts its counter at "000:00:00", the same value placed
                        // in the result intent.
                        model.statusCounter = "000:00:00"
                        model.statusImage = statusObj.statusImage
                        model.statusName = statusObj.statusName
                        model.statusId = statusObj.statusId

                        // Update obj
                        outFormModel.statusTime = model.statusTime
                        outFormModel.statusCounter = "000:00:00"
                        outFormModel.statusImage = statusObj.statusImage
                        outFormModel.statusName = statusObj.statusName
                        outFormModel.statusId = statusObj.statusId
                        Analytics.logEvent("AnswerStatus", outFormModel.reportId, status)
                        adapterOutForm.notifyItemChanged(0)
                    }
                    binding.setOutData(outFormModel)
                    // The change is saved to FormStore with the answer's sync state and the
                    // current time. The online branch reads its pending drafts from that same
                    // store.
                    val inSync = if (outFormModel.isInSync) 1 else 0
                    FormStore.saveStatus(
                        ObjUpdateFormStatu(mIsOut, outFormModel.reportId, status, inSync, CM.getCurrentDateTime()),
                        outFormModel.activityId
                    )

                    Analytics.logStatusChange(outFormModel)
                    // The result carries the updated model as JSON plus each status field
                    // separately, with RESULT_OK. It reaches the caller only when this activity
                    // finishes.
                    val answerIntent = Intent()
                    val replyAnswer = Gson().toJson(outFormModel)
                    answerIntent.putExtra(AppConstants.EXTRA_ANSWER_MODEL, replyAnswer)
                    answerIntent.putExtra(AppConstants.EXTRA_FEC_ID, mFECID)
                    answerIntent.putExtra(AppConstants.EXTRA_RESULT_TYPE, AppConstants.RESULT_TYPE_STATUS)
                    answerIntent.putExtra(AppConstants.EXTRA_STATUS_COUNTER, "000:00:00")
                    answerIntent.putExtra(AppConstants.EXTRA_STATUS_IMAGE, outFormModel.statusImage)
                    answerIntent.putExtra(AppConstants.EXTRA_STATUS_TIME, outFormModel.statusTime)
                    answerIntent.putExtra(AppConstants.EXTRA_STATUS_ID, outFormModel.statusId)
                    answerIntent.putExtra(AppConstants.EXTRA_ANSWER_STATUS, escalation)
                    answerIntent.putExtra(AppConstants.EXTRA_STATUS_NAME, outFormModel.statusName)
                    setResult(Activity.RESULT_OK, answerIntent)
                } else {
                    val listDraft = FormStore.getUpdateFormStatuses(outFormModel.activityId, outFormModel.reportId)
                    val resolveUnresolvedRequestModel = ResolveUnresolvedRequestModel()
                    resolveUnresolvedRequestModel.setReportId(mReportId)
                    resolveUnresolvedRequestModel.setAnswerStatus(escalation)
                    resolveUnresolvedRequestModel.setAppUserId(CM.getAppUserId())
                    resolveUnresolvedRequestModel.setIsOut(mIsOut)
                    // The coordinates are the last fix stored by the location callback, or "0.0"
                    // if no fix has arrived.
                    resolveUnresolvedRequestModel.setLatitude(latitude)
                    resolveUnresolvedRequestModel.setLongitude(longitude)
                    if (listDraft.isNullOrEmpty()) {
                        if (ActivityUpdateHelper.instance == null) ActivityUpdateHelper.instance = ActivityUpdateHelper()
                        ActivityUpdateHelper.instance?.show(thisActivity)
                        val resolveData = MutableLiveData<MainModel>()
                        val api: WebServiceAPI? = AuthApiClient.instance?.webService
                        api?.resoveUnresolve(resolveUnresolvedRequestModel)?.enqueue(ItemAdapterHolder(resolveData))
                        // This ResponseObserver is the one imported from the feedbackdetail
                        // package, not app.callbacks.ResponseObserver used in
                        // deleteRemainingAction.
                        resolveData.observe(this, ResponseObserver(0, this))
                    } else {
                        CM.showAlertDialog(
                            AppConstants.ALERT_INFO,
                            this,
                            null,
                            resources.getString(R.string.app_name),
                            resources.getString(R.string.not_able_to_sync_status),
                            false
                        )
                    }
                }
            } else {
                CM.showMessageDialog(thisActivity, thisActivity.getString(R.string.msg_resolve_rights))
            }
        } else if (v == binding.refreshIcon) {
            if (!CM.isNetworkAvailable(thisActivity)) {
                CM.showAlertDialog(
                    AppConstants.ALERT_INFO,
                    thisActivity,
                    null,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false
                )
                return
            }
            // The flag is flipped and bound before the request is sent, so the icon changes at
            // once; ResponseObserver2 handles the reply.
            val isFlag = !outFormModel.isFlag
            outFormModel.isFlag = isFlag
            binding.setOutData(outFormModel)
            val reqData: ArrayList<ModelReqFlag> = ArrayList<ModelReqFlag>()
            val modelReqFlag = ModelReqFlag()
            // Send activities flag by report id with type "1". Any other activity type uses type
            // "2" and a notification id of "0".
            if (ActivityStore.getActivityType(mActivityId).equals(AppConstants.ACTIVITY_TYPE_SEND, true)) {
                modelReqFlag.setActivityType(1)
                modelReqFlag.setType("1")
                modelReqFlag.setId(outFormModel.reportId.toString())
            } else {
                modelReqFlag.setActivityType(0)
                modelReqFlag.setType("2")
                modelReqFlag.setId(outFormModel.reportId.toString())
                modelReqFlag.setNotificationId("0")
            }
            reqData.add(modelReqFlag)
            val modelRequestFlagSelect = ModelRequestFlagSelect()
            modelRequestFlagSelect.setAppUserId(CM.getAppUserId())
            modelRequestFlagSelect.setIsFlag(isFlag)
            modelRequestFlagSelect.setType(reqData)

            val flagData = MutableLiveData<MainModel>()
            val api: WebServiceAPI? = AuthApiClient.instance?.webService
            api!!.selectFlagUnFlag(modelRequestFlagSelect).enqueue(ItemAdapterHolder(flagData))
            flagData.observe(this, ResponseObserver2(0, this))
        } else if (v == binding.options.optionThree) {
            // With startDate empty, the typed text moves into startDate, the text field is cleared
            // and the user list drops down. A non-empty startDate only drops the list down, and a
            // null one fetches users from the server.
            if (binding.startDate == "") {
                if (binding.startDate != null) {
                    binding.setStartDate(binding.searchTextInput.text.toString() + binding.startDate)
                    binding.setSearchText("")
                } else {
                    binding.setStartDate("" + binding.searchTextInput.text)
                }
                binding.searchTextInput.showDropDown()
            } else {
                if (!binding.startDate.isNullOrEmpty()) {
                    binding.searchTextInput.showDropDown()
                } else {
                    getActionUserList()
                }
            }
        } else if (v == binding.options.optionFour) {
            if (!verifyFirstChar()) {
                binding.options.optionThree.isChecked = true
                binding.searchTextInput.performClick()
            } else {
                val reminderInitialValue = String()
                val today = CM.parseDateValue(reminderInitialValue)
                val c = Calendar.getInstance()
                c.time = today
                val year = c[Calendar.YEAR]
                val month = c[Calendar.MONTH]
                val day = c[Calendar.DAY_OF_MONTH]
                // The picker's first date comes from CM.parseDateValue. The listener receives this
                // activity twice and the same initial string.
                val dateSetListener = ReminderDateSetListener(this, this, reminderInitialValue)
                val datePickerDialog = DatePickerDialog(
                    this, R.style.DatePickerDialog, dateSetListener, year, month, day
                )
                // The positive button is wired to the dialog itself, so pressing it runs
                // DatePickerDialog's own click handling, which passes the picked date to
                // dateSetListener.
                datePickerDialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    resources.getString(R.string.dialog_setTime),
                    datePickerDialog
                )
                datePickerDialog.setButton(
                    DialogInterface.BUTTON_NEUTRAL,
                    resources.getString(R.string.advancesearch_header_reset),
                    LocationSettingsClickListener(this, 1)
                )
                datePickerDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    resources.getString(R.string.common_cancel),
                    DialogClickListener(0, this)
                )
                // Earlier days are disabled, and moving the bound back one second keeps today
                // selectable.
                datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
                datePickerDialog.setTitle("")
                datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                datePickerDialog.show()
                datePickerDialog.setTitle("")
                datePickerDialog.setTitle("")
            }
        } else if (v == binding.options.optionTwo) {
            if (!verifyFirstChar()) {
                binding.options.optionThree.isChecked = true
                binding.searchTextInput.performClick()
            } else {
                // With GPS on, this tap appends a map link for the stored coordinates to the
                // message.
                sendLocation(true)
            }
        } else if (v == binding.options.optionOne) {
            if (!verifyFirstChar()) {
                binding.options.optionThree.isChecked = true
                binding.searchTextInput.performClick()
            } else {
                // The option badge is reset only when there are no attachments yet. On first open,
                // the "plus" marker becomes the grid's only cell in a three-column layout.
                if (imageList.size == 0) binding.options.setDefaultOption(null)
                binding.options.optionOne.isChecked = true
                binding.mainLayout.visibility = View.VISIBLE
                val layout = binding.recyclerImage.container
                val childLayout = binding.mainLayout
                CM.toggleBottomSheet(layout, childLayout)

                val mLayoutManager = GridLayoutManager(this, 3)
                if (imageList.isEmpty()) {
                    imageList.add("plus")
                    val attachmentList = mAttachmentAdapter.imgUrls
                    attachmentList.clear()
                    attachmentList.addAll(imageList)
                    // The notification is posted to the main looper, so it runs after the current
                    // click handling and the sheet toggle have finished.
                    Handler(Looper.getMainLooper()).post {
                        mAttachmentAdapter.notifyDataSetChanged()
                    }
                }

                binding.recyclerImage.recyclerView.layoutManager = mLayoutManager
                binding.recyclerImage.recyclerView.adapter = mAttachmentAdapter
                binding.recyclerImage.recyclerView.isNestedScrollingEnabled = false
                ViewCompat.setNestedScrollingEnabled(binding.recyclerImage.recyclerView, false)
                binding.recyclerImage.icon.setOnClickListener(ViewClickDispatcher(0, this))
            }
        } else if (v == binding.options.optionOther) {
            if (verifyFirstChar()) {
                val intent = Intent(this, TemplateActivity::class.java)
                templateResultLauncher.launch(intent)
            } else {
                binding.options.optionThree.isChecked = true
                binding.searchTextInput.performClick()
            }
        } else if (v == binding.options.titleText) {
            // Disabled while this send is handled. Every path that does not reach the server
            // enables it again: no mention, the offline save, or an IOException.
            binding.options.titleText.isEnabled = false

            if (!verifyFirstChar()) {
                binding.options.optionThree.isChecked = true
                binding.searchTextInput.performClick()
                binding.options.titleText.isEnabled = true
                return
            }
            try {
                webCallSetActionList()
            } catch (e: IOException) {
                binding.options.titleText.isEnabled = true
                e.printStackTrace()
            }
        } else if (v == binding.startDateText) {
            // Toggles contentLayout. The arrow is set to up while the layout is hidden and to down
            // while it is shown.
            if (binding.contentLayout.visibility == View.VISIBLE) {
                binding.startDateText.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.sel_btn_upwhite, 0
                )
                binding.contentLayout.visibility = View.GONE
            } else {
                binding.startDateText.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.sel_btn_downwhite, 0
                )
                binding.contentLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Order matters here. thisActivity is assigned before any helper uses it, the intent fields
     * are read before escalation and the binding use outFormModel, and location(false) runs before
     * onResume registers locationRequest and locationCallback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_action_chat_list)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        thisActivity = this
        onBackPressedDispatcher.addCallback(thisActivity, onBackHandler)
        activityType = CM.getPreference(thisActivity, AppConstants.KEY_ACTIVITY_ID, 0) as Int
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        mAttachmentAdapter = AttachmentAdapter(this, this)
        // A notification launch takes the direction from EXTRA_NOTIFICATION_IS_OUT. Either way, an
        // answer model extra overrides the direction below.
        if (intent.hasExtra(AppConstants.EXTRA_IS_NOTIFICATION)) {
            isNotification = intent.getBooleanExtra(AppConstants.EXTRA_IS_NOTIFICATION, false)
            mIsOut = intent.getBooleanExtra(AppConstants.EXTRA_NOTIFICATION_IS_OUT, false)
        } else {
            mIsOut = intent.getBooleanExtra(AppConstants.EXTRA_IS_OUT, false)
        }
        if (intent.hasExtra(AppConstants.KEY_ACTIVITY_ID)) {
            mActivityId = intent.getIntExtra(AppConstants.KEY_ACTIVITY_ID, 0)
            CM.savePreference(thisActivity, AppConstants.KEY_ACTIVITY_ID, mActivityId)
        } else {
            mActivityId = CM.getPreference(this, AppConstants.KEY_ACTIVITY_ID, 0) as Int
        }
        if (intent.hasExtra(AppConstants.EXTRA_OUT_DATA_MODEL)) {
            val data = intent.getStringExtra(AppConstants.EXTRA_OUT_DATA_MODEL)
            val objAnswer = Gson().fromJson(data, OutDataModel::class.java)
            // Unread actions on the incoming answer set PREF_REFRESH_LIST.
            if (objAnswer.unreadAction > 0) {
                CM.savePreference(this, AppConstants.PREF_REFRESH_LIST, true)
            }
            mFECID = intent.getIntExtra(AppConstants.EXTRA_FEC_ID, 0)
            mReportId = objAnswer.reportId
            mIsOut = objAnswer.isOut
            outFormModel = objAnswer
        }
        // Open or unresolved give unresolved, and any other status gives resolved. This is the
        // reverse of the mapping in setStatusInOut, so escalation depends on which of the two ran
        // last.
        escalation = if (outFormModel.answerStatus != AppConstants.ANSWER_STATUS_OPEN
            && outFormModel.answerStatus != AppConstants.ANSWER_STATUS_UNRESOLVED
        ) AppConstants.ANSWER_STATUS_RESOLVED else AppConstants.ANSWER_STATUS_UNRESOLVED
        binding.setOutData(outFormModel)
        // EXTRA_REPORT_ID wins over the report id of the answer model because it is read second.
        if (intent.hasExtra(AppConstants.EXTRA_REPORT_ID)) {
            mReportId = intent.getIntExtra(AppConstants.EXTRA_REPORT_ID, 0)
        }
        mModuleId = intent.getIntExtra(AppConstants.EXTRA_MODULE_ID, 0)
        reportName = CM.getLoginUserName()
        mAppPassword = CM.getLoginPassword()
        mAppUserId = CM.getAppUserId()
        mViewModel = ViewModelProvider(this).get(ActionChatViewModel::class.java)
        binding.setSearchText("")
        binding.refresh()
        binding.setStartDate("")
        binding.searchTextInput.setTokenizer(MentionTokenizer())
        // Suggestions appear after one typed character, and the tokenizer decides which part of
        // the text gets completed.
        binding.searchTextInput.threshold = 1
        binding.searchIcon.setOnClickListener(this)
        binding.clearIcon.setOnClickListener(this)
        binding.refreshIcon.setOnClickListener(this)
        binding.startDateText.setOnClickListener(this)
        binding.options.optionFour.setOnClickListener(this)
        binding.options.optionOther.setOnClickListener(this)
        binding.options.titleText.setOnClickListener(this)
        binding.options.optionOne.setOnClickListener(this)
        binding.options.optionTwo.setOnClickListener(this)
        binding.options.optionThree.setOnClickListener(this)
        val questionPrefApi = ActivityStore.getEstablishmentTimeOffset(Analytics.getEstablishmentId(mActivityId, mReportId))
        // Online, ActionChatStore.deleteOfflineActions runs first. If local entries remain, a
        // sync-now confirmation is shown with ActionChatListLoader; otherwise the thread is
        // fetched with the loader and sync on. Offline, the local list and the stored users are
        // shown directly.
        if (CM.isNetworkAvailable(thisActivity)) {
            ActionChatStore.deleteOfflineActions(mReportId)
            val getListCount =
                ActionChatStore.getActionChatList(mReportId, if (mIsOut) 1 else 0, questionPrefApi)
            if (getListCount.isNotEmpty()) {
                val title = thisActivity.resources.getString(R.string.app_name)
                val message = getString(R.string.cht_msg_sync_now_confirmation)
                CM.showAlertDialog(
                    AppConstants.ALERT_CONFIRM, thisActivity, ActionChatListLoader(this), title, message, false
                )
            } else if (CM.isNetworkAvailable(thisActivity)) {
                getActionChatList(true, true)
            }
        } else {
            setOutForm(MainModel())
            getUserList()
            clearAction()
        }

        binding.searchTextInput.onItemClickListener = AutoCompleteItemClickListener(this)
        binding.swipeRefresh.setOnRefreshListener(RefreshCallback(this, 0))
        CM.logItemNameEvent(this, "ActionList Screen")
        checkLocationPermission()
        // checkLocationPermission calls location only when permission is held. This call makes
        // sure locationRequest and locationCallback exist for onResume even when permission is
        // missing.
        location(false)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        setTitle("")
        // The collapse icon is used only for CLOSE_TYPE_COLLAPSE, matching the slide-down exit in
        // the back handler; every other case shows the back arrow.
        if (intent.hasExtra(AppConstants.EXTRA_CLOSE_TYPE)) {
            val closeType = intent.getStringExtra(AppConstants.EXTRA_CLOSE_TYPE)
            if (closeType.equals(AppConstants.CLOSE_TYPE_BACK, true)) {
                supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
            } else if (closeType.equals(AppConstants.CLOSE_TYPE_COLLAPSE, true)) {
                supportActionBar!!.setHomeAsUpIndicator(R.drawable.collapseicn)
            } else {
                supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
            }
        } else {
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        }
        supportActionBar!!.invalidateOptionsMenu()
        Analytics.setHeaderTitle(
            thisActivity, binding.resultText, AppConstants.ScreenName.Action_Screen.value
        )
        binding.setModulePref(ActivityStore.getActivityName(mActivityId))
        supportActionBar!!.invalidateOptionsMenu()
    }

    /*
    Action Bar Search view Implementation
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_actionlist, menu)
        // Expanding search hides the header icons and shows previous and next. Collapsing restores
        // them, clears the adapter filter text and scrolls to the newest entry, which requires
        // chatAdapter to exist.
        val searchitem = menu.findItem(R.id.actionlist_search)
        val searchView = searchitem.actionView as SearchView
        searchView.queryHint = resources.getString(R.string.common_search)
        searchitem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                binding.searchIcon.visibility = View.INVISIBLE
                binding.refreshIcon.visibility = View.INVISIBLE
                binding.resultText.visibility = View.INVISIBLE
                menu.findItem(R.id.actionlist_prev).isVisible = true
                menu.findItem(R.id.actionlist_next).isVisible = true
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                binding.searchIcon.visibility = View.VISIBLE
                binding.refreshIcon.visibility = View.VISIBLE
                binding.resultText.visibility = View.VISIBLE
                menu.findItem(R.id.actionlist_prev).isVisible = false
                menu.findItem(R.id.actionlist_next).isVisible = false
                chatAdapter!!.filterText = ""
                binding.recyclerView.scrollToPosition(chatAdapter!!.itemCount - 1)
                return true
            }
        })

        searchView.setOnQueryTextFocusChangeListener(ActionChatFocusListener())
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(newText: String?): Boolean {
                try {
                    // Every keystroke filters again, rebuilds the match list and jumps to the
                    // first match. With no match, searchedIndex[0] throws and is caught, so the
                    // list stays where it is.
                    chatAdapter!!.filterText = newText!!
                    chatAdapter!!.ActionDetailFilter().filter(newText)
                    searchedIndex!!.clear()
                    counter = 0
                    searchCharacters(newText)
                    binding.recyclerView.smoothScrollToPosition(searchedIndex!![counter])
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // counter stays within 0 to size - 1: next moves only when another match follows, and
        // previous only when above 0. Example: matches [3, 8, 15] with counter 1 scroll to 15 on
        // next and to 3 on previous.
        val list = searchedIndex
        if (item.itemId == R.id.actionlist_next) { //Before increment, check for next index existence
            if (counter < list!!.size - 1) {
                counter++
                binding.recyclerView.smoothScrollToPosition(list[counter])
                return super.onOptionsItemSelected(item)
            }
        }
        if (item.itemId == R.id.actionlist_prev) { //Before decrement check for previous index existence
            if (counter > 0) {
                counter--
                binding.recyclerView.smoothScrollToPosition(list!![counter])
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Stops updates while the screen is not in front; onResume registers them again with the
        // latest locationRequest.
        mFusedLocationClient.removeLocationUpdates(locationCallback)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Results are forwarded to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Either permission is enough here, unlike checkLocationPermission, which needs both. The
        // request and callback come from location(), which onCreate has already called.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
        }
    }

    override fun onRemoveClick(position: Int) {
        // Removes the same position from the adapter list and from imageList, which stay
        // index-aligned because they hold the same entries in the same order. The range
        // notification rebinds the cells that shifted.
        val adapter = mAttachmentAdapter
        val attachmentList = adapter.imgUrls
        attachmentList.removeAt(position)
        adapter.notifyItemRemoved(position)
        adapter.notifyItemRangeChanged(position, attachmentList.size)
        imageList.removeAt(position)
    }

    /** Report type the caller passed in, handed back unchanged with a status change. */
    val reportType: Int
        get() = intent.getIntExtra(AppConstants.EXTRA_REPORT_TYPE, 0)

    /** Copies documents picked through documentPickerLauncher off the main thread. */
    fun copyAttachmentFilesAsync(uris: List<Uri>) {
        CoroutineScope(Dispatchers.IO).launch { copyAttachmentFiles(uris) }
    }

    /** Establishment of the report shown, from the first OutData (or InData) of the action list answer. */
    @JvmField var establishmentId: Int = 0

    /** Row of the opening list (KEY_POSITION of the launch intent), handed back with the result. */
    val listPosition: Int
        get() = intent.getIntExtra(AppConstants.KEY_POSITION, 0)

    /** The report whose statuses and actions this screen shows. */
    fun getSourceId(): Int = mReportId

    /**
     * Opens a file of an attachment answer: the URL gets %20 for spaces, the trimmed name is kept
     * as the file name. Signature answers never open.
     */
    fun openImage(fileName: String, model: com.talvatec.data.QuestionModel) {
        try {
            val name = fileName.trim().replace(" ", "%20")
            if (!model.getIsSignature()) {
                CM.showNamedDownloadDialog(this, model.getURL() + name, fileName.trim())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
