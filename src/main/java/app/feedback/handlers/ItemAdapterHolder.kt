package app.feedback.handlers

import androidx.lifecycle.MutableLiveData
import app.home.LiveDataCallback
import com.talvatec.data.MainModel
import retrofit2.Callback

/**
 * Publishes the server's answer to liveData; without one, a failed answer carrying the reason, so
 * observers always get a MainModel.
 */
class ItemAdapterHolder(liveData: MutableLiveData<MainModel>) : Callback<MainModel> by LiveDataCallback(liveData)
