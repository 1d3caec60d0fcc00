/*
 * Posts the first draft count from the response body to the live data; a null or empty body posts
 * null, and a failure posts nothing.
 */
package app.draft

import androidx.lifecycle.MutableLiveData
import com.talvatec.data.DraftCountModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DraftCountCallback(private val liveData: MutableLiveData<DraftCountModel>) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val draftData = response.body() as List<DraftCountModel>?
        liveData.value = draftData?.firstOrNull()
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
    }
}
