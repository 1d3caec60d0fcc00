package com.app.magnitudegoldkotlin.ui.tellus

import analytics.Analytics
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.activity.FormQuestionLoader
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import app.databinding.ActionListBinding
import app.home.ResponseObserver2
import app.home.ResponseObserver3
import pub.devrel.easypermissions.EasyPermissions
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import pub.devrel.easypermissions.AppSettingsDialog
import app.question.QuestionAdapter
import tellus.CameraCallback
import tellus.CameraResultHandler
import tellus.FileCallback
import tellus.GalleryCallback
import tellus.TellUsViewModel
import tellus.VideoResultHandler
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import androidx.core.content.ContextCompat
import java.io.File

/**
 * Screen that loads the questionnaire for the activity id stored in preferences, checks the
 * answers when the action button is tapped, and sends them with the saved coordinates and any
 * stored media files through TellUsViewModel. Location updates save the latest latitude and
 * longitude to preferences, and the submit path reads them back from there. Attachments come back
 * through the activity-result launchers declared at the end of the class, and updateAttachment and
 * updateQuestionAnswer write them into the question list.
 */
@Suppress("DEPRECATION")
class TellUsQuestionActivity : BaseActivity<ActionListBinding>(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    var defaultText: String = ""

    companion object {
        /**
         * Default for preference lookups of the activity id, and the questionnaire id sent when
         * questionnaireId is still empty.
         */
        const val NO_VALUE = 0

        /**
         * Clears pendingAttach and dismisses the chooser dialog, then opens a picker for images in
         * external storage. The result arrives in pickImageLauncher, which passes it to
         * CameraResultHandler. If no installed app can handle the pick intent, a message is shown
         * instead.
         */
        @JvmStatic
        fun launchImagePicker(screen: TellUsQuestionActivity, dialogInstance: Dialog, activity: Activity) {
            screen.pendingAttach = false
            dialogInstance.dismiss()
            val pm = activity.packageManager
            val gallery = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

            // Find activities that can handle this intent
            val list =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    // API 33 and up use the ResolveInfoFlags overload; older versions use the
                    // int-flag overload, which is deprecated there.
                    pm.queryIntentActivities(gallery, PackageManager.ResolveInfoFlags.of(0))
                else
                    @Suppress("DEPRECATION") pm.queryIntentActivities(gallery, PackageManager.GET_ACTIVITIES)

            // Launching only when at least one app resolves the intent avoids the
            // ActivityNotFoundException that startActivity throws when nothing can handle it.
            if (list.size > 0) {
                screen.pickImageLauncher.launch(gallery)
            } else {
                // The no-app message is shown under the app name as its title. The same pattern is
                // repeated in launchFilePicker.
                val msg = activity.getString(R.string.msg_noappinstalltoselectattachment)
                val title = activity.getString(R.string.app_name)
                AppUtils.showMessageOnUi(
                    AppConstants.getDefaultAlertType(),
                    activity,
                    null,
                    title,
                    msg,
                    false
                )
            }
        }

        /**
         * Same flow as launchImagePicker, but it opens a generic content picker for any file type.
         * The result goes to getContentLauncher, which hands it to VideoResultHandler.
         */
        @JvmStatic
        fun launchFilePicker(screen: TellUsQuestionActivity, dialogInstance: Dialog, activity: Activity) {
            screen.pendingAttach = false
            dialogInstance.dismiss()
            val pm = activity.packageManager


            val photoPhotoPickerIntent = Intent(Intent.ACTION_GET_CONTENT)
            // CATEGORY_OPENABLE limits the choices to content that can be opened as a stream, and
            // EXTRA_LOCAL_ONLY asks for data already on the device.
            photoPhotoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE)
            photoPhotoPickerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            // The wildcard MIME type lets the user choose a file of any type.
            photoPhotoPickerIntent.type = "*/*"

            val list =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    pm.queryIntentActivities(
                        photoPhotoPickerIntent,
                        PackageManager.ResolveInfoFlags.of(0)
                    )
                else
                    @Suppress("DEPRECATION") pm.queryIntentActivities(
                        photoPhotoPickerIntent,
                        PackageManager.GET_ACTIVITIES
                    )

            if (list.size > 0) {
                screen.getContentLauncher.launch(photoPhotoPickerIntent)
            } else {
                val msg = activity.getString(R.string.msg_noappinstalltoselectattachment)
                val title = activity.getString(R.string.app_name)
                AppUtils.showMessageOnUi(
                    AppConstants.getDefaultAlertType(),
                    activity,
                    null,
                    title,
                    msg,
                    false
                )
            }

        }
    }

    /**
     * Questionnaire id as a string. It is set in onCreate only when the network is available. If
     * it is still empty, onClick sends NO_VALUE instead.
     */
    var questionnaireId = ""

    /**
     * Creates the client, the request and the callback, but starts no updates itself; onResume
     * registers them. It is called from several places (onCreate, requestLocationPermission,
     * checkGpsEnabled and onPermissionsGranted), and each call replaces all three fields with new
     * objects.
     */
    private fun setupLocationUpdates() {

        // Initialize the location client
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(mActivity)

        // Configure the location request
        locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY,50*1000L)
            .setMinUpdateIntervalMillis(50 * 1000L)
            .setMinUpdateDistanceMeters(170.0f)
            .build()

        // Location callback to receive updates
        locationCallback = object : com.google.android.gms.location.LocationCallback() {
            // Only the newest location of the batch is used. Its latitude and longitude are stored
            // as strings, which onClick later reads with a "0.0" default.
            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult.locations.isNotEmpty()) {
                    val location = locationResult.lastLocation
                    location?.let {
                        AppUtils.logError("------Location-----", it.toString())

                        // Save the coordinates
                        AppUtils.savePreference(
                            mActivity,
                            AppConstants.LATITUDE_KEY,
                            it.latitude.toString()
                        )
                        AppUtils.savePreference(
                            mActivity,
                            AppConstants.LONGITUDE_KEY,
                            it.longitude.toString()
                        )
                    }
                }
            }
        }
    }

    /**
     * Reference to this screen, assigned first in onCreate and used as the Context for
     * preferences, dialogs and the location client.
     */
    lateinit var mActivity: TellUsQuestionActivity

    /**
     * Nullable, so every call on it uses safe calls; before onCreate assigns it, those calls do
     * nothing.
     */
    var viewModel : TellUsViewModel? = null
    /**
     * Question that the next attachment belongs to. It must be assigned before updateAttachment
     * runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var  mAttachQuestionModel:QuestionModel
    lateinit var mAdapter: QuestionAdapter
    /**
     * Filled outside this class. onClick checks isInitialized before reading it, but
     * updateQuestionAnswer does not check; an access before assignment is caught by its catch
     * block.
     */
    lateinit var  mListQuestions:ArrayList<QuestionModel>
    @JvmField var pendingAttach: Boolean = false
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var locationCallback: LocationCallback
    lateinit var locationRequest: LocationRequest

    /**
     * Removes the callback that was registered in onResume, so no location updates arrive while
     * the screen is not in the foreground.
     */
    override fun onPause() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        super.onPause()
    }

    /**
     * Declares the permission contract for lint; onResume still checks the grant at runtime before
     * requesting updates.
     */
    @androidx.annotation.RequiresPermission(allOf = [Manifest.permission.ACCESS_FINE_LOCATION])

    override fun onResume() {
        super.onResume()
        // Either the fine or the coarse grant is enough to start updates.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            // No Looper is passed, so the callback runs on the looper of the calling thread, which
            // here is the main thread.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
        }
    }

    /**
     * If location services are off, a confirm dialog sends the user to the system location
     * settings. Otherwise the location objects are rebuilt, and updates start in the next
     * onResume.
     */
    private fun checkGpsEnabled() {
        if (!AppUtils.isLocationEnabled(mActivity)) {
            AppUtils.showConfirmDialog(
                mActivity,
                getString(R.string.msg_turn_on_gps)
            ) { _, _ ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            }
        } else {
            setupLocationUpdates()  // GPS enabled, set up location updates
        }
    }

    /**
     * One media type is used for every text part and every file part of the upload.
     */
    private val mediaType = "multipart/form-data".toMediaType()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before binding is used on the next lines.
        setContentLayout(R.layout.activity_tellus_question)

        mActivity = this
        val toolbar = binding.toolbarBinding.toolbar
        setupToolbar(toolbar, getString(R.string.tellus_header))
        viewModel = ViewModelProvider(this)[TellUsViewModel::class.java]
        // Clears the shared media map so files from an earlier visit are neither counted nor
        // uploaded.
        AppUtils.mediaByQuestion.clear()
        // The three callbacks stored in Analytics each hold a reference to this activity.
        Analytics.cameraCallback = CameraCallback(this)
        Analytics.fileCallback = FileCallback(this)
        Analytics.galleryCallback = GalleryCallback(this)
        if (AppUtils.isNetworkAvailable(mActivity)) {
            LoadingDialogManager.getInstance()?.show(mActivity)

            // Reads the activity id saved by an earlier screen; if none is stored, the default 0
            // is returned.
            val activityId =
                AppUtils.getPreference(mActivity, AppConstants.ACTIVITY_ID_KEY, NO_VALUE) as Int
            val activityModel = FormQuestionLoader.getActivityById(activityId)
            questionnaireId = activityModel?.questionnaireId!!.toString()

            // The question list is observed with ResponseObserver2, using code 7 and this
            // activity.
            viewModel?.getQuestions(questionnaireId.toInt())
                ?.observe(this, ResponseObserver2(7, this))
        } else {
            val msg = getResources().getString(R.string.msg_internet_unavailable_msg)
            val title = getResources().getString(R.string.app_name)
            AppUtils.showMessageOnUi(
                AppConstants.ALERT_TYPE_MESSAGE,
                mActivity,
                null,
                title,
                msg,
                false
            )
        }
        // The permission request comes first. The setup and GPS check below run again on each
        // path, so the location objects exist before onResume touches them.
        requestLocationPermission()
        setupLocationUpdates()
        checkGpsEnabled()
        // onClick handles only the action button, so this is the only view wired to it.
        binding.actionButton.setOnClickListener(this)

        AppUtils.logItemNameEvent(this, "Tell Us Screen")
    }

    /**
     * When both permissions are already granted, it goes straight to setup and the GPS check.
     * Otherwise the system dialog is shown, and the result comes back through onPermissionsGranted
     * or onPermissionsDenied.
     */
    private fun requestLocationPermission() {
        val perms = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // Both coarse and fine are passed together. When hasPermissions returns false, requestPermissions is called with
        // the rationale and LOCATION_PERMISSION_REQUEST.
        if (EasyPermissions.hasPermissions(mActivity, *perms)) {

            setupLocationUpdates()
            checkGpsEnabled()
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                this, getString(R.string.permission_rationale),
                AppConstants.LOCATION_PERMISSION_REQUEST, *perms
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are handed to EasyPermissions with this activity as the PermissionCallbacks receiver, which leads to
        // onPermissionsGranted and onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Only LOCATION_PERMISSION_REQUEST is acted on; results for other request codes are ignored.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Code that should run when user grants permission
        if (requestCode == AppConstants.LOCATION_PERMISSION_REQUEST) {
            // Start location updates
            setupLocationUpdates()

            // Also check GPS settings
            checkGpsEnabled()
        }
    }

    /**
     * When somePermissionPermanentlyDenied(perms) is false, the permissions are asked for again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // If a permission is permanently denied, asking again cannot show the system dialog, so
        // the app-settings screen is offered instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Works in two passes over mListQuestions. The first pass validates the required answers. The
     * second builds the JSON answers and the file parts, and only runs when every required answer
     * passed.
     */
    override fun onClick(v: View) {

        if (v == binding.actionButton && ::mListQuestions.isInitialized) {
            var allRequireParamsSet = true
            // The loop breaks at the first failing question, so each tap shows at most one
            // message, for the earliest invalid question.
            for (mQuestionModel in mListQuestions) {

                if (mQuestionModel.required) {
                    //checking here if required field not set then error will be shown one by one
                    if (mQuestionModel.answer.isNullOrEmpty()) {
                        allRequireParamsSet = false

                        AppUtils.showMessageOnUi(
                            AppConstants.ALERT_TYPE_MESSAGE, mActivity, null, mActivity.resources.getString(
                                R.string.app_name), mActivity.resources.getString(R.string.msg_Please_select) + " " + mQuestionModel.questionTitle + ".", false)
                        break
                    } else {
                        // The email format is checked only for required email questions that
                        // already have an answer.
                        if (mQuestionModel.questionTypeId == AppConstants.QUESTION_TYPE_EMAIL) {
                            //email validation
                            if (!AppUtils.isValidEmail(mQuestionModel.answer)) {
                                allRequireParamsSet = false

                                AppUtils.showMessageOnUi(
                                    AppConstants.ALERT_TYPE_MESSAGE, mActivity, null, mActivity.resources.getString(
                                        R.string.app_name), mActivity.resources.getString(R.string.msg_enter_valid_email), false)
                                break
                            }
                        }
                    }
                }
            }//for Loop

            if (allRequireParamsSet) {

                if (AppUtils.isNetworkAvailable(mActivity)) {

                    LoadingDialogManager.getInstance()?.show(mActivity)

                    // The keys are question ids as strings. Each value is an array, a string or a
                    // media count, depending on the question type.
                    val jsonData = JSONObject()

                    for (mQuestionModel in mListQuestions) {
                        // question type 0 is not sent
                        if (mQuestionModel.questionTypeId != 0) {
                            // For the three list types, an answer such as "red ~ blue" becomes
                            // ["red","blue"], and an empty answer becomes an empty array.
                            if (mQuestionModel.questionTypeId == AppConstants.QUESTION_TYPE_LIST1
                                || mQuestionModel.questionTypeId == AppConstants.QUESTION_TYPE_LIST2
                                || mQuestionModel.questionTypeId == AppConstants.QUESTION_TYPE_LIST3
                            ){
                                //multiple values with ~
                                val trimmed = ArrayList<String> ()

                                if (!mQuestionModel.answer.isNullOrEmpty()) {

                                    for (s in mQuestionModel.answer.split("~")) {
                                        // The trim predicate removes leading and trailing spaces
                                        // and control characters (codes up to space).
                                        trimmed.add(s.trim { it <= ' ' })
                                    }
                                }
                                jsonData.put(
                                    mQuestionModel.questionId.toString(),
                                    JSONArray(trimmed)
                                )
                            }else{
                                if (mQuestionModel.questionTypeId == AppConstants.QUESTION_TYPE_MEDIA) {
                                    // The key joins the repetitive-group id, box id and question
                                    // id with hyphens, for example "0-3-12". The upload loop below
                                    // builds the same key.
                                    val key = "${mQuestionModel.isRepetitiveGroupId}-${mQuestionModel.boxId}-${mQuestionModel.questionId}"

                                    // The value is the number of stored files. With no list for
                                    // the key, size is null, and org.json's put with a null value
                                    // leaves the key out.
                                    jsonData.put(
                                        mQuestionModel.questionId.toString(),
                                        AppUtils.mediaByQuestion[key]?.size
                                    )

                                } else if(mQuestionModel.questionTypeId == AppConstants.QUESTION_TYPE_SPLIT1
                                    || mQuestionModel.questionTypeId == AppConstants.QUESTION_TYPE_SPLIT2){
                                    //multiple values with ,
                                    var splitt = ArrayList<String>()
                                    // The two comma types split "a, b" into ["a","b"]; an empty
                                    // answer gives [].
                                    if (!mQuestionModel.answer.isNullOrEmpty()) {

                                        for (s in mQuestionModel.answer.split(",")) {
                                            splitt.add(s.trim { it <= ' ' },)
                                        }
                                    }
                                    jsonData.put(
                                        mQuestionModel.questionId.toString(),
                                        JSONArray(splitt)
                                    )

                                } else if (!mQuestionModel.answer.isNullOrEmpty()
                                    && mQuestionModel.answer.contains("~")) {
                                    // answer holds several values joined with ~
                                    val values = ArrayList<String>()
                                    for (s in mQuestionModel.answer.split("~")) {
                                        values.add(s.trim { it <= ' ' })
                                    }
                                    jsonData.put(
                                        mQuestionModel.questionId.toString(),
                                        JSONArray(values)
                                    )

                                } else if( mQuestionModel.questionTypeId == AppConstants.QUESTION_TYPE_SPLIT3
                                    ||mQuestionModel.questionTypeId == AppConstants.QUESTION_TYPE_SPLIT4 ){
                                    // An empty or null answer is sent as an empty string, so the
                                    // key is always present.
                                    if (mQuestionModel.answer.isNullOrEmpty()) {
                                        jsonData.put(
                                            mQuestionModel.questionId.toString(),
                                            ""
                                        )
                                    } else {
                                        jsonData.put(
                                            mQuestionModel.questionId.toString(),
                                            mQuestionModel.answer
                                        )
                                    }
                                }
                                else {
                                    // All other types are sent as a single string, or as "" when
                                    // there is no answer.
                                    if (mQuestionModel.answer.isNullOrEmpty()) {
                                        jsonData.put(
                                            mQuestionModel.questionId.toString(),
                                            ""
                                        )
                                    } else {
                                        jsonData.put(
                                            mQuestionModel.questionId.toString(),
                                            mQuestionModel.answer
                                        )
                                    }
                                }

                            }
                        }

                    }//for Loop

                    AppUtils.logDebug("SceenClient Json", jsonData.toString())
                    val user_id = AppUtils.getUserId()
                    val activityId: Int = AppUtils.getPreference(
                        mActivity,
                        AppConstants.ACTIVITY_ID_KEY,
                        NO_VALUE
                    ) as Int

                    // An empty questionnaireId becomes NO_VALUE instead of reaching toInt.
                    val intQuestionnaireId = if (questionnaireId.isNotEmpty()) questionnaireId.toInt() else NO_VALUE


                    // Without a saved fix, both coordinates are sent as "0.0".
                    val latStr = (AppUtils.getPreference(
                        mActivity,
                        AppConstants.LATITUDE_KEY,
                        "0.0"
                    )) as String
                    val latitude = latStr.toRequestBody(mediaType)

                    val longStr = (AppUtils.getPreference(
                        mActivity,
                        AppConstants.LONGITUDE_KEY,
                        "0.0"
                    )) as String
                    val longitude = longStr.toRequestBody(mediaType)

                    val finalResponse = jsonData.toString().toRequestBody(mediaType)

                    // Each stored file becomes one part named questionId_count, with count
                    // starting at 1. Question 12 with two files gives "12_1" and "12_2".
                    val uploadItems = ArrayList<MultipartBody.Part>()
                    for (model in mListQuestions) {
                        if (model.questionTypeId == AppConstants.QUESTION_TYPE_MEDIA) {
                            val key = "${model.isRepetitiveGroupId}-${model.boxId}-${model.questionId}"
                            val mediaList = AppUtils.mediaByQuestion[key]
                            if (!(mediaList.isNullOrEmpty())) {
                                var count = 1
                                for (m in mediaList) {
                                    // The media url is used as a local file path.
                                    val file = File(m.url)
                                    val uploadFile = file.asRequestBody(mediaType)
                                    uploadItems.add(
                                        MultipartBody.Part.createFormData(
                                            "${model.questionId}_$count",
                                            file.name,
                                            uploadFile
                                        )
                                    )
                                    count++
                                }
                            }
                        }
                    }

                    // The answers JSON, coordinates and file parts go out in a single call. The
                    // result is observed with ResponseObserver3 and code 7.
                    viewModel?.setTellUS(
                        this,
                        user_id,  /* Screen Activity ID */activityId,  /* Questionnaire ID */
                        intQuestionnaireId, latitude,  /* Latitude */
                        longitude,  /* Longitude */
                        finalResponse, uploadItems
                    )?.observe(this, ResponseObserver3(7, this))
                } else {
                    val msg = getResources().getString(R.string.msg_internet_unavailable_msg)
                    val msg_title = getResources().getString(R.string.app_name)
                    AppUtils.showMessageOnUi(
                        AppConstants.ALERT_TYPE_MESSAGE,
                        mActivity,
                        null,
                        msg_title,
                        msg,
                        false
                    )
                }


                // Runs after every submit attempt that passed validation, even when no network was
                // available.
                AppUtils.logItemNameEvent(this, "Tell US")
            }
        }
    }

    /**
     * Receives the image picker result. The returned URI, or null when no data came back, is
     * handed to CameraResultHandler with the result code.
     */
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val imagePath = CameraResultHandler(this)
        if (result.data != null) {
            val imageProviderUri = result.data!!.data

            imagePath.handle(
                result.resultCode, imageProviderUri
                , false
            )
        } else {
            imagePath.handle(
                result.resultCode, null, false
            )
        }
    }
    /**
     * Receives the generic file picker result and hands it, with the result code, to
     * VideoResultHandler.
     */
    val getContentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        val videPath = VideoResultHandler(
            this
        )
        if (result.data != null) {
            val videoProviderUri = result.data!!.data

            videPath.handle(result.resultCode, videoProviderUri, false)
        } else {
            videPath.handle(result.resultCode, null, false)
        }


    }


    /**
     * Stores the path under the attach question's key only when fieldPosition equals that
     * question's id. In that case path must not be null, or the !! throws. The answer refresh
     * after it runs in either case.
     */
    fun updateAttachment(fieldPosition: Int, path: String?) {
        if (fieldPosition == mAttachQuestionModel.questionId) {

            AppUtils.addCapturedMedia(
                AppUtils.buildQuestionKey(mAttachQuestionModel),
                path!!
            )
        }

        updateQuestionAnswer(mAttachQuestionModel)
    }


    /**
     * A top-level question with id 0 is treated as a container, and only its first group's
     * questions are searched. The break there leaves only the inner loop, so later top-level
     * questions are still checked. Any exception, such as an empty group list, is caught and
     * printed.
     */
    fun updateQuestionAnswer(model: QuestionModel) {
        try {


            for (mQuestionModel in mListQuestions) {
                if (mQuestionModel.questionId == 0) {
                    val mGroupQuestionModel =
                        mQuestionModel.groupQuestions[0]

                    for (qModel in mGroupQuestionModel.questions) {
                        if (qModel.questionId == model.questionId) {
                            qModel.answer = model.answer
                            // Notifies the adapter after the matching answer is copied.
                            mAdapter.notifyDataSetChanged()
                            break
                        }
                    }
                } else {
                    if (model.questionId == mQuestionModel.questionId) {
                        mQuestionModel.answer = model.answer
                        mAdapter.notifyDataSetChanged()
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The camera result passes no URI, only the result code, to CameraResultHandler.
     */
    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        val imagePath = CameraResultHandler(this)
        imagePath.handle(result.resultCode, null, false)


    }

    /**
     * The video capture result passes no URI, only the result code, to VideoResultHandler.
     */
    val videoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        val videPath = VideoResultHandler(
            this
        )
        videPath.handle(result.resultCode, null, false)


    }

    /**
     * Handled by a new GalleryCallback instance, not the one stored in Analytics during onCreate.
     */
    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        val imagePath = GalleryCallback(this)
        if (result.data != null) {
            val imageProviderUri = result.data!!.data


            imagePath.handle(
                result.resultCode, imageProviderUri
                , false
            )
        } else {
            imagePath.handle(
                result.resultCode, null, false
            )
        }
    }

    /**
     * Document results go to a new FileCallback with the returned URI, or null when no data came
     * back.
     */
    val documentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        val documentPath = FileCallback(this)
        if (result.data != null) {
            val docProviderUri = result.data!!.data
            documentPath.handle(result.resultCode, docProviderUri, false)
        } else {
            documentPath.handle(result.resultCode, null, false)
        }


    }

    /**
     * The callback is empty, so any result returned through this launcher is dropped.
     */
    @JvmField val audioLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> }
}
