package app.draft

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.ContactStore
import app.network.ApiClient2
import com.talvatec.data.DataWrapper
import com.talvatec.data.DraftModel
import com.talvatec.data.DraftResponseModel

class DraftViewModel : ViewModel() {

    val repository = ContactStore()

    fun deleteDraft(draftModel: DraftModel): LiveData<DataWrapper<DraftResponseModel>> {
        val dataWrapper = DataWrapper<DraftResponseModel>()
        val dataResponse = MutableLiveData<DataWrapper<DraftResponseModel>>()
        ApiClient2.instance?.webService?.deleteDraft(draftModel)
            ?.enqueue(DraftResponseCallback(dataWrapper, dataResponse))
        return dataResponse
    }
}
