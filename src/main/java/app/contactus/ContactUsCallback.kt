package app.contactus

import androidx.lifecycle.MutableLiveData
import app.home.LiveDataCallback
import com.talvatec.data.MainModel
import retrofit2.Callback

/**
 * Receives the answer of addContactUs and posts it into [contactUs], which the contact-us screen
 * observes. When no answer came, a failed MainModel carrying the reason is posted instead, so the
 * observer still closes the loading dialog and shows why.
 */
class ContactUsCallback(contactUs: MutableLiveData<Any?>) : Callback<MainModel> by LiveDataCallback(contactUs)
