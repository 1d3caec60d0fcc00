/*
 * Keeps the latest Retrofit call of each kind that SeenClientViewModel starts; every new request
 * overwrites its field.
 */
package app.questions

import com.talvatec.data.MainModel
import com.talvatec.data.UploadFileResponseModel
import retrofit2.Call

class ApiCallHolder {
    var uploadCall: Call<UploadFileResponseModel>? = null
    var uploadRepetitiveCall: Call<UploadFileResponseModel>? = null
    var mainModelCall: Call<List<MainModel>>? = null
}
