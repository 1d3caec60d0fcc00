/*
 * Turns a Retrofit response whose body is a list into one RequestCountModel in LiveData. The first
 * element is used, or null when the body is missing or empty.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import com.talvatec.data.RequestCountModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestCountCallback(val result: MutableLiveData<RequestCountModel>) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val list = response.body() as List<*>?
        result.value = (if (list != null && list.isNotEmpty()) list[0] else null) as RequestCountModel?
    }

    override fun onFailure(call: Call<Any>, throwable: Throwable) {
        // Failures are ignored
    }
}
