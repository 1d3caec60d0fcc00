package app.notificationlist

import androidx.lifecycle.MutableLiveData
import app.home.LiveDataCallback
import com.talvatec.data.MainModel
import retrofit2.Callback

/**
 * Publishes the answer of the users-by-activity request (its MListUsers) to liveData; without one,
 * a failed answer carrying the reason, so the observer always gets a MainModel.
 */
class UserCallback(liveData: MutableLiveData<MainModel>) : Callback<MainModel> by LiveDataCallback(liveData)
