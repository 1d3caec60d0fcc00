package app.feedbackdetail

import androidx.lifecycle.MutableLiveData
import com.talvatec.data.ResponseModelPDF
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.AppUtils

class PdfResponseCallback(private val liveData: MutableLiveData<ResponseModelPDF>) :
    Callback<ResponseModelPDF> {
    override fun onResponse(call: Call<ResponseModelPDF>, response: Response<ResponseModelPDF>) {
        // Retrofit gives a null body for non-success responses, so observers can receive null.
        liveData.value = response.body()
    }

    override fun onFailure(call: Call<ResponseModelPDF>, t: Throwable) {
        // The error is written on an existing value. With no value yet, observers receive null,
        // as for non-success responses.
        val pdf = liveData.value
        if (pdf != null) {
            pdf.Result = AppUtils.networkErrorMessage(t)
        }
        liveData.value = pdf
    }
}
