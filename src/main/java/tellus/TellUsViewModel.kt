package tellus

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.LiveDataCallback
import app.network.AuthApiClient
import com.talvatec.data.MainModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call

/**
 * View model of the tell-us form: loads the questionnaire's questions and sends the answers with
 * their media. Each LiveData gets the server's answer, or a failed answer carrying the reason when
 * no answer came.
 */
class TellUsViewModel : ViewModel() {

    fun getQuestions(questionnaireId: Int): LiveData<MainModel?> =
        enqueue(AuthApiClient.instance?.webService?.getTellUsQuestions(questionnaireId))

    /** Sends the answers ([data], JSON) and one part per media file ([files]). */
    fun setTellUS(
        context: Context, userId: Int, activityId: Int, questionnaireId: Int,
        latitude: RequestBody, longitude: RequestBody, data: RequestBody, files: List<MultipartBody.Part>
    ): LiveData<MainModel?> {
        val textType = "multipart/form-data".toMediaType()
        return enqueue(
            AuthApiClient.instance?.webService?.setTellUs(
                userId.toString().toRequestBody(textType), activityId.toString().toRequestBody(textType),
                questionnaireId.toString().toRequestBody(textType), latitude, longitude, data, files
            )
        )
    }

    private fun enqueue(call: Call<MainModel>?): LiveData<MainModel?> {
        val answer = MutableLiveData<MainModel?>()
        call?.enqueue(LiveDataCallback(answer))
        return answer
    }
}
