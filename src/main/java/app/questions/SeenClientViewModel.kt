/*
 * Starts the seen-client network requests and returns a fresh MutableLiveData for each at once;
 * the request's callback fills it later. The seen-client save and both upload calls are kept in
 * callHolder, each replacing the previous one; the ID check is not kept. If AuthApiClient.instance
 * or its webService is null, no request is made and the LiveData never gets a value.
 */
package app.questions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.AuthApiClient
import com.talvatec.data.DataWrapper
import com.talvatec.data.MainModel
import com.talvatec.data.SetFormRequestModel
import com.talvatec.data.SouthAfricanIdValidationResponseModel
import com.talvatec.data.UploadFileResponseModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Callback

class SeenClientViewModel : ViewModel() {

    /**
     * There is one holder per ViewModel, so the stored calls survive configuration changes of the
     * screen.
     */
    val callHolder = ApiCallHolder()

    fun setSeenClient(setFormRequestModel: SetFormRequestModel): MutableLiveData<MainModel> {
        val apiliveData = MutableLiveData<MainModel>()
        callHolder.mainModelCall = AuthApiClient.instance?.webService?.setSeenClient1(setFormRequestModel)
        callHolder.mainModelCall?.enqueue(SetSeenClientCallback(apiliveData))
        return apiliveData
    }

    fun uploadFiles(
        listFiles: ArrayList<MultipartBody.Part>,
        requestBody: RequestBody?
    ): MutableLiveData<DataWrapper<UploadFileResponseModel>> {
        // Each call gets a new wrapper, so two uploads never share one DataWrapper.
        val wrapper = DataWrapper<UploadFileResponseModel>()
        val apiliveData = MutableLiveData<DataWrapper<UploadFileResponseModel>>()
        callHolder.uploadCall = AuthApiClient.instance?.webService?.UploadFileMethod(listFiles, requestBody)
        // The cast is checked only against retrofit2.Callback, because its type argument is erased
        // at runtime.
        callHolder.uploadCall?.enqueue(UploadResponseCallback(wrapper, apiliveData) as Callback<UploadFileResponseModel>)
        return apiliveData
    }

    fun uploadFilesRepetitive(
        listFiles: ArrayList<MultipartBody.Part>,
        requestBody: RequestBody?
    ): MutableLiveData<DataWrapper<UploadFileResponseModel>> {
        val wrapper = DataWrapper<UploadFileResponseModel>()
        val apiliveData = MutableLiveData<DataWrapper<UploadFileResponseModel>>()
        callHolder.uploadRepetitiveCall = AuthApiClient.instance?.webService?.UploadFileRepetitiveMethod(listFiles, requestBody)
        // Same flow as uploadFiles, but with the repetitive endpoint and RepetitiveUploadCallback.
        callHolder.uploadRepetitiveCall?.enqueue(RepetitiveUploadCallback(wrapper, apiliveData) as Callback<UploadFileResponseModel>)
        return apiliveData
    }

    /** Asks the server whether idNumber is a valid South African ID number. */
    fun verifySouthAfricanIdNumber(idNumber: String): MutableLiveData<SouthAfricanIdValidationResponseModel> {
        val apiliveData = MutableLiveData<SouthAfricanIdValidationResponseModel>()
        AuthApiClient.instance?.webService?.verifySouthAfricanIdNumber(idNumber)?.enqueue(SouthAfricanIdCallback(apiliveData))
        return apiliveData
    }
}
