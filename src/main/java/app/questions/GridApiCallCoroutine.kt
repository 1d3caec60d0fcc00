/*
 * Uploads an image to a grid comparison endpoint and stores the returned image URL as the answer
 * of the question being attached. The file comes from the fragment. On the main dispatcher, a
 * base_image multipart part is built, written into resultRef, and sent with the caller's imagePart
 * and two fixed form values. The call is enqueued, so the function returns before any response
 * arrives. On success, if questionId still matches fragment.mAttachQuestionModel, that question's
 * media entry is replaced by one MediaModel and the fragment is told the question was answered.
 */
package app.questions

import android.app.Dialog
import android.util.Log
import app.network.ApiClient
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.talvatec.data.MediaModel
import com.talvatec.data.ResponseModelMissingObject
import com.talvatec.mia.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the image at [imagePath] to the grid comparison API; the request is built and enqueued on the main dispatcher.
 */
suspend fun gridApiCall(
    fragment: SeenClientFragment,
    imagePath: String,
    resultRef: Ref.ObjectRef<MultipartBody.Part?>,
    imagePart: MultipartBody.Part,
    dialog: Dialog,
    questionId: Int
) {
    try {
        // getImageFile runs on the caller's dispatcher, before the switch to Main. Exceptions here
        // or while building the request reach the outer catch; errors after enqueue arrive in
        // onFailure instead.
        val file = fragment.getImageFile(imagePath)
        withContext(Dispatchers.Main) {
            val fileBody = file.asRequestBody(
                "image/jpeg".toMediaTypeOrNull()
            )
            val itemData = MultipartBody.Part.createFormData(
                "base_image",
                file.name,
                fileBody
            )
            // Set before enqueue, so the caller can read the base_image part through resultRef
            // after this returns.
            resultRef.element = itemData
            // The two remaining form fields are fixed strings encoded with fragment.mediaType.
            ApiClient.api.compareGridImage(
                itemData,
                imagePart,
                "3".toRequestBody(fragment.mediaType),
                "5".toRequestBody(fragment.mediaType)
            ).enqueue(object : Callback<ResponseModelMissingObject?> {
                override fun onResponse(call: Call<ResponseModelMissingObject?>, response: Response<ResponseModelMissingObject?>) {
                    // The dialog is dismissed for every response, successful or not.
                    if (response.isSuccessful) {
                        val responseModelMissingObject = response.body()
                        if (responseModelMissingObject != null) {
                            // The returned path is appended to IMAGE_BASE_URL. For example, a path
                            // a/b.jpg gives IMAGE_BASE_URL + a/b.jpg, and uploadedUrl below
                            // becomes b.jpg.
                            val imageUrl =
                                AppConstants.IMAGE_BASE_URL + responseModelMissingObject.compareImageGridResult.output_image_path
                            Log.d("OkHttpClient: -->:", imageUrl)
                            // A response for a question other than the one now being attached
                            // updates nothing, though the dialog is still dismissed.
                            if (questionId == fragment.mAttachQuestionModel.questionId) {
                                // This local questionId shadows the parameter and holds the map
                                // key string from buildQuestionKey, not the numeric id.
                                val questionId =
                                    AppUtils.buildQuestionKey(fragment.mAttachQuestionModel)
                                val mediaModelArrayList = ArrayList<MediaModel>()
                                // An existing list for the key is cleared and given the new item;
                                // otherwise a new list is stored. Either way, the key maps to
                                // exactly one MediaModel with isUploaded false, so the grid result
                                // replaces any earlier media.
                                if (AppUtils.getMediaByQuestion().containsKey(questionId)) {
                                    val mediaModel = MediaModel()
                                    mediaModel.id = questionId
                                    mediaModel.url = imageUrl
                                    val fileUrl = mediaModel.url.split("/")
                                    // uploadedUrl is the text after the last slash. A URL with no
                                    // slash keeps the whole string.
                                    mediaModel.uploadedUrl = fileUrl[fileUrl.size - 1]
                                    mediaModel.isUploaded = false
                                    AppUtils.getMediaByQuestion().getValue(questionId).clear()
                                    AppUtils.getMediaByQuestion().getValue(questionId)
                                        .add(mediaModel)
                                } else {
                                    val mediaModel = MediaModel()
                                    mediaModel.id = questionId
                                    mediaModel.url = imageUrl
                                    val fileUrl = mediaModel.url.split("/")
                                    mediaModel.uploadedUrl = fileUrl[fileUrl.size - 1]
                                    mediaModel.isUploaded = false
                                    mediaModelArrayList.add(mediaModel)
                                    AppUtils.getMediaByQuestion()
                                        .put(questionId, mediaModelArrayList)
                                }
                            }
                            // Here questionId is the function parameter again, because the
                            // shadowing val ended with the block above.
                            if (questionId == fragment.mAttachQuestionModel.questionId) {
                                fragment.mAttachQuestionModel.setAnswer(imageUrl)
                                fragment.onQuestionAnswered(fragment.mAttachQuestionModel)
                            }
                        }
                    }
                    dialog.dismiss()
                }

                override fun onFailure(call: Call<ResponseModelMissingObject?>, t: Throwable) {
                    // The shared LoadingDialogManager is created if absent and then dismissed for
                    // the activity, separately from the dialog passed in.
                    val activity = fragment.mActivity
                    if (activity != null) {
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance?.dismiss(activity)
                    }
                    // The error message is shown only when the throwable has a message and the
                    // activity is available. The dialog is always dismissed.
                    if (t.message != null && activity != null) {
                        AppUtils.showMessageOnUi(
                            AppConstants.ERROR_DIALOG, activity,
                            null, activity.resources.getString(R.string.app_name), t.message!!,
                            false
                        )
                    }
                    dialog.dismiss()
                }
            })
        }
    } catch (exp: Exception) {
        exp.printStackTrace()
    }
}
