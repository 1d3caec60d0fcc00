package feedbackdetail

import androidx.lifecycle.MutableLiveData
import com.talvatec.data.MainModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Posts the answer of a resolve/unresolve request to [liveData]: the server's model, or null when
 * the request failed (its observer then applies the change locally).
 */
class ResolveUnresolveCallback(private val liveData: MutableLiveData<Any?>) : Callback<MainModel> {

    override fun onResponse(call: Call<MainModel>, response: Response<MainModel>) {
        liveData.value = response.body()
    }

    override fun onFailure(call: Call<MainModel>, t: Throwable) {
        liveData.value = null
    }
}
