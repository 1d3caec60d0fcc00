package com.app.magnitudegoldkotlin.data.network

import com.talvatec.data.ContactUsRequestModel
import com.talvatec.data.DraftCountModel
import com.talvatec.data.DraftModel
import com.talvatec.data.DraftResponseModel
import com.talvatec.data.FeedbackListReqModel
import com.talvatec.data.GetDynamicMessagesResponseModel
import com.talvatec.data.LoginRequestModel
import com.talvatec.data.MainModel
import com.talvatec.data.ModelReqRemoveFromStatistics
import com.talvatec.data.ModelReqResolveStatus
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ModelRequestFlagSelect
import com.talvatec.data.ModelResolveStatusResponse
import com.talvatec.data.MultipleDeleteDraftModel
import com.talvatec.data.RefreshTokenRequestModel
import com.talvatec.data.ResponseModelData
import com.talvatec.data.ResponseRefreshTokenModel
import com.talvatec.data.SettingModel
import com.talvatec.data.UserDataModel
import com.talvatec.data.UserTokenDetailRequestModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The back end's operations, reached through ApiClient2 (base URL from the preference
 * PREF_BASE_URL). Calls made before signing in carry the header isAuthorizeNotRequired, so
 * AuthInterceptor sends them without a bearer.
 */
interface WebServiceAPI {

    @Headers("isAuthorizeNotRequired: true")
    @POST("api/Login")
    fun login(@Body model: LoginRequestModel): Call<MainModel>

    @Headers("isAuthorizeNotRequired: true")
    @POST("api/LoginAppTseboUser")
    fun loginAppTseboUser(@Body model: LoginRequestModel): Call<MainModel>

    @Headers("isAuthorizeNotRequired: true")
    @POST("api/RefreshToken")
    fun refreshToken(@Body model: RefreshTokenRequestModel): Call<List<ResponseRefreshTokenModel>>

    @Headers("isAuthorizeNotRequired: true")
    @GET("api/GetSettings")
    fun getSettings(): Call<List<SettingModel>>

    @Headers("isAuthorizeNotRequired: true")
    @GET("api/ForgotPassword")
    fun forgotPassword(
        @Query("Email") email: String, @Query("UserName") userName: String, @Query("IsForgot") isForgot: Boolean
    ): Call<MainModel>

    @POST("api/SetUserTokenDetail")
    fun setUserTokenDetail(@Body model: UserTokenDetailRequestModel): Call<MainModel?>

    @POST("api/UpdateUserData")
    fun updateUserData(@Body model: UserDataModel): Call<ResponseModelData>

    @Headers("isAuthorizeNotRequired: true")
    @POST("api/AddContactUs")
    fun addContactUs(@Body model: ContactUsRequestModel): Call<MainModel>

    @GET("api/ChangePassword")
    fun changePassword(
        @Query("AppUserId") appUserId: Int, @Query("OldPassword") oldPassword: String, @Query("NewPassword") newPassword: String
    ): Call<MainModel>

    @POST("api/GetFeedbackList")
    fun getFeedbackList(@Body model: FeedbackListReqModel): Call<MainModel>

    @POST("api/StatusUpdate")
    fun statusUpdate(@Body model: ModelReqStatus?): Call<MainModel>

    @POST("api/UpdateResolveStatus")
    fun updateResolveStatus(@Body model: ModelReqResolveStatus): Call<ModelResolveStatusResponse>

    @POST("api/SelectFlagUnFlag")
    fun selectFlagUnFlag(@Body model: ModelRequestFlagSelect): Call<MainModel>

    @POST("api/RemoveStatistics")
    fun removeStatistics(@Body model: ModelReqRemoveFromStatistics): Call<MainModel>

    @GET("api/CaptureResend")
    fun captureResend(@Query("ReportId") reportId: Int): Call<MainModel>

    @GET("api/RemoveRecursion")
    fun removeRecursion(@Query("ReportId") reportId: Int): Call<MainModel>

    @GET("api/FeedbackDelete")
    fun feedbackDelete(
        @Query("AppUserId") appUserId: Int, @Query("IsOut") isOut: Boolean, @Query("ReportId") reportId: Int
    ): Call<MainModel>

    @GET("api/GetReportDetail")
    fun getReportDetails(
        @Query("AppUserId") appUserId: Int, @Query("ReportId") reportId: Int, @Query("IsOut") isOut: Boolean
    ): Call<MainModel>

    @GET("api/ReadFormData")
    fun readFormData(
        @Query("AppUserId") appUserId: Int, @Query("ReportId") reportId: Int, @Query("IsRead") isRead: Boolean
    ): Call<MainModel>

    @GET("api/GetDynamicMessages")
    fun getDynamicMessages(@Query("ReportId") reportId: Int): Call<GetDynamicMessagesResponseModel>

    @GET("api/GetSortByQuestion")
    fun getSortByQuestion(@Query("ActivityId") activityId: Int, @Query("ActivityType") activityType: String): Call<MainModel>

    @GET("api/SetSortByQuestion")
    fun setSortByQuestion(
        @Query("SortById") sortById: String, @Query("SortByName") sortByName: String,
        @Query("ActivityId") activityId: Int, @Query("AppUserId") appUserId: Int
    ): Call<MainModel>

    @POST("api/GetDraftList")
    fun getDraftList(@Body model: DraftModel): Call<DraftResponseModel>

    @POST("api/DeleteDraft")
    fun deleteDraft(@Body model: DraftModel): Call<DraftResponseModel>

    @POST("api/DeleteMultipleDraft")
    fun deleteMultipleDraft(@Body model: MultipleDeleteDraftModel): Call<DraftResponseModel>

    @GET("api/GetDraftCount")
    fun getDraftCount(@Query("AppUserId") appUserId: Int, @Query("ActivityId") activityId: Int): Call<List<DraftCountModel>>
    fun updateUserData(@Body model: UserDataModel): Call<MainModel>

    @GET("api/GetAllOfflineContactList")
    fun getAllOfflineContactList(
        @Query("AppUserId") appUserId: Int, @Query("GroupId") groupId: Int,
        @Query("PageSize") pageSize: Int, @Query("ContactType") contactType: Int
    @GET("api/TransferForm")
    fun transferForm(
        @Query("ReportId") reportId: Int, @Query("AppUserId") appUserId: Int, @Query("ToUserId") toUserId: Int,
        @Query("ToEstablishmentId") toEstablishmentId: Int, @Query("IsTransfer") isTransfer: Boolean
    ): Call<MainModel>
}
