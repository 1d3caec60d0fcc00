/*
 * Gives the UI contact search, default contact assignment and establishment lookup. Each call goes
 * straight to a repository and returns its MutableLiveData<MainModel> for the caller to observe.
 */
package app.assign.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.repository.Analytics
import com.talvatec.data.DefaultContactReqModel
import com.talvatec.data.MainModel

class ContactViewModel : ViewModel() {

    /**
     * One Analytics instance lives as long as this ViewModel and serves both contact calls;
     * getEstablishments builds a new Objects repository on each call.
     */
    private val repository = Analytics()

    /* Get contact list start */
    fun searchContacts(establishment_id: Int, is_group: Boolean, searchText: String, isNotificationUnread: Int, page_size: Int, only_mute: Boolean): MutableLiveData<MainModel> {
        return repository.searchContactList(establishment_id, is_group, searchText, isNotificationUnread, page_size, only_mute)
    }

    fun setDefaultContact(model: DefaultContactReqModel) : MutableLiveData<MainModel> {
        return repository.setDefaultContact(model)
    }


    /** The establishments of an activity changed since lastUpdateDate (GetEstablishment). */
    fun getEstablishments(
        appUserId: Int, activityId: Int, resolution: String, lastUpdateDate: String,
        isPaging: Boolean, isAreaManager: Boolean
    ): MutableLiveData<MainModel> =
        app.repository.Objects().getEstablishment(appUserId, activityId, resolution, lastUpdateDate, isPaging, isAreaManager)
}
