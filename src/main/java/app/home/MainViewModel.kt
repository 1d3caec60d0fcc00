/*
 * Exposes the home screen's data calls to the UI by forwarding each argument list unchanged to one
 * Objects repository and returning the LiveData it gives back. The view model keeps no other
 * state, so callers observe the returned LiveData for each result. None of the methods transform
 * or cache values.
 */
package app.home

import app.repository.Objects
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvatec.data.MainModel
import com.talvatec.data.MobiFormRequestModel
import com.talvatec.data.ModelRequestLogout
import com.talvatec.data.SetActivitySequenceRequestModel

class MainViewModel : ViewModel() {
    /**
     * JvmField exposes the repository to Java callers as a plain field, with no getter.
     */
    @JvmField
    val repository = Objects()
    /**
     * The argument order matches the repository call one to one, so any parameter change must be
     * made in both places.
     */
    fun webCallGetActivitiesUpdate(
        appUserId: Int, groupId: Int, lastUpdateDate: String, algoLastRunDate: Int,
        resetBadge: String, appVersionCommon: String
    ): MutableLiveData<MainModel> =
        repository.getActivitiesUpdate(appUserId, groupId, lastUpdateDate, algoLastRunDate, resetBadge, appVersionCommon)

    fun setActivitySequence(model: SetActivitySequenceRequestModel): MutableLiveData<MainModel> =
        repository.setActivitySequence(model)

    fun fetchActionTemplate(activityId: Int): MutableLiveData<MainModel> =
        repository.getActionTemplate(activityId)

    fun fetchCaptureContactQuestions(
        activityId: Int, userId: Int, version: Int, lastUpdateDate: String, languageId: Int
    ): MutableLiveData<MainModel> = repository.getCaptureContactQuestions(activityId, userId, version, lastUpdateDate, languageId)

    fun fetchEstablishment(
        activityId: Int,
        languageId: Int,
        strResolution: String,
        strActivityLastUpdateDate: String,
        canAddNew: Boolean,
        geoLocationEnabled: Boolean
    ): MutableLiveData<MainModel> =
        repository.getEstablishment(activityId, languageId, strResolution, strActivityLastUpdateDate, canAddNew, geoLocationEnabled)

    /**
     * The request may be null and is passed on as it is.
     */
    fun logout(logout: ModelRequestLogout?): MutableLiveData<MainModel> = repository.logout(logout)

    fun fetchMobiFormQuestion(
        model: MobiFormRequestModel?
    ): MutableLiveData<MainModel> = repository.getMobiFormQuestion(model)

    /**
     * Unlike the other methods, this one returns a result typed as RequestCountModel instead of
     * MainModel.
     */
    fun getInOutRespondCount(appUserId: Int, activityId: Int): MutableLiveData<com.talvatec.data.RequestCountModel> =
        repository.getInOutRespondCount(appUserId, activityId)

    fun syncActivityData(
        appUserId: Int, activityId: Int, formType: String?, establishmentTypeIds: String,
        isContact: Boolean, lastSyncTime: String
    ): MutableLiveData<MainModel> =
        repository.syncActivityData(appUserId, activityId, formType, establishmentTypeIds, isContact, lastSyncTime)
}
