package app.transfer

import androidx.lifecycle.MutableLiveData
import com.talvatec.data.MainModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Passes the transfer answer (a MainModel with Status and ErrorCode) on to [result]. A failed call passes null, which the
 * transfer observer takes as "close the loader, show nothing".
 */
class TransferFormCallback(private val result: MutableLiveData<Any>) : Callback<MainModel> {

    override fun onResponse(call: Call<MainModel>, response: Response<MainModel>) {
        result.postValue(response.body())
    }

    override fun onFailure(call: Call<MainModel>, throwable: Throwable) {
        result.postValue(null)
    }
}
