package app.ui.addcontact

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.AuthApiClient
import com.talvatec.data.ContactQuestionModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddContactViewModel : ViewModel() {

    /**
     * Each view model instance creates its own Analytics, held in store.
     */
    val store = Analytics()

    /**
     * Asks the server for the questions of the contact form (with the contact's answers when
     * contactMasterId is an existing contact); the LiveData gets the answer, or null when none came.
     */
    fun getContactQuestions(contactFormId: Int, isGroup: Boolean, activityId: Int, contactMasterId: Int): MutableLiveData<ContactQuestionModel?> {
        val answer = MutableLiveData<ContactQuestionModel?>()
        val call = AuthApiClient.instance?.webService?.getContactQuestions(contactFormId, isGroup, activityId, contactMasterId)
        call?.enqueue(object : Callback<ContactQuestionModel> {
            override fun onResponse(call: Call<ContactQuestionModel>, response: Response<ContactQuestionModel>) {
                answer.value = response.body()
            }

            override fun onFailure(call: Call<ContactQuestionModel>, t: Throwable) {
                answer.value = null
            }
        }) ?: run { answer.value = null }
        return answer
    }

}
