package app.contactus

import androidx.lifecycle.MutableLiveData
import app.util.AppConstants
import app.util.AppUtils
import com.talvatec.data.MainModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives the answer of addContactUs and posts it into [contactUs], which the contact-us screen
 * observes. When no answer came, a failed MainModel carrying the reason is posted instead, so the
 * observer still closes the loading dialog and shows why.
 */
class ContactUsCallback(private val contactUs: MutableLiveData<Any?>) : Callback<MainModel> {

    override fun onResponse(call: Call<MainModel>, response: Response<MainModel>) {
        contactUs.value = response.body() ?: failure(response.message())
    }

    override fun onFailure(call: Call<MainModel>, t: Throwable) {
        contactUs.value = failure(AppUtils.getErrorMessage(t))
    }

    private fun failure(reason: String) = MainModel().apply {
        status = AppConstants.FAIL_STATUS
        errorText = reason
    }
}
