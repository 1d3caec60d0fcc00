package sync

import androidx.lifecycle.MutableLiveData
import app.home.LiveDataCallback
import com.talvatec.data.MainModel
import retrofit2.Callback

/**
 * Receives the answer of setMobiForm (one synced "in" capture) and posts it into [response], which
 * the sync screen observes. When no answer came, a failed MainModel carrying the reason is posted
 * instead, so the screen stops the sync and shows why.
 */
class SetMobiFormCallback(response: MutableLiveData<Any?>) : Callback<MainModel> by LiveDataCallback(response)
