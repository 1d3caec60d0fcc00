/*
 * Retrofit builds the implementation of these HTTP operations from their annotations. Each method
 * only describes a request and returns a Call, which sends nothing until the caller enqueues or
 * executes it; a Call runs once, and cloning it repeats the request. @Body models go through the
 * client's converter. @Query values are written into the URL as text, with booleans as true or
 * false. @Field values make a URL-encoded body, and @Part values make a multipart body. The Call's
 * type argument is the model the response body is converted into, and some endpoints answer with a
 * list.
 */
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
import com.talvatec.data.ModelRequestSetLastDays
import com.talvatec.data.ModelResolveStatusResponse
import com.talvatec.data.MultipleDeleteDraftModel
import com.talvatec.data.ReadHistoryRequestModel
import com.talvatec.data.ReadHistoryResponseModel
import com.talvatec.data.ReadUserHistoryResponseModel
import com.talvatec.data.RefreshTokenRequestModel
import com.talvatec.data.ReportIdWiseUserModelResponse
import com.talvatec.data.ResolveUnresolvedRequestModel
import com.talvatec.data.ResponseModelData
import com.talvatec.data.CaptureContactTellUsFormRequestModel
import com.talvatec.data.DeleteNotificationReqModel
import com.talvatec.data.EstablishmentByActivitySearchRequestModel
import com.talvatec.data.MobiFormRequestModel
import com.talvatec.data.ModelRequestLogout
import com.talvatec.data.ResponseRefreshTokenModel
import com.talvatec.data.SetActivitySequenceRequestModel
import com.talvatec.data.SettingModel
import com.talvatec.data.UserDataModel
import com.talvatec.data.UserTokenDetailRequestModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The back end's operations, reached through AuthApiClient (base URL from the preference
 * PREF_BASE_URL). Calls made before signing in carry the header isAuthorizeNotRequired, so
 * AuthInterceptor sends them without a bearer.
 */
interface WebServiceAPI {

    /**
     * Sign-in: the credentials travel in the request body, not in the URL.
     */
    @Headers("isAuthorizeNotRequired: true")
    @POST("api/Login")
    fun login(@Body model: LoginRequestModel): Call<MainModel>

    /**
     * It takes the same request model and returns the same answer type as login, at a separate
     * sign-in endpoint.
     */
    @Headers("isAuthorizeNotRequired: true")
    @POST("api/LoginAppTseboUser")
    fun loginAppTseboUser(@Body model: LoginRequestModel): Call<MainModel>

    /**
     * The answer is a list of token models, so callers read an element rather than a single
     * object.
     */
    @Headers("isAuthorizeNotRequired: true")
    @POST("api/RefreshToken")
    fun refreshToken(@Body model: RefreshTokenRequestModel): Call<List<ResponseRefreshTokenModel>>

    /**
     * It takes no parameters; the settings come back as a list of SettingModel entries.
     */
    @Headers("isAuthorizeNotRequired: true")
    @GET("api/GetSettings")
    fun getSettings(): Call<List<SettingModel>>

    /**
     * IsForgot is written into the URL as true or false; ForgotPasswordClickListener passes true
     * for e-mail sign-in and false for user-name sign-in.
     */
    @Headers("isAuthorizeNotRequired: true")
    @GET("api/ForgotPassword")
    fun forgotPassword(
        @Query("Email") email: String, @Query("UserName") userName: String, @Query("IsForgot") isForgot: Boolean
    ): Call<MainModel>

    /**
     * The body type is declared nullable, so callers must handle a null model.
     */
    @POST("api/SetUserTokenDetail")
    fun setUserTokenDetail(@Body model: UserTokenDetailRequestModel): Call<MainModel?>

    /**
     * The whole UserDataModel is sent as the body, and the answer is a ResponseModelData rather
     * than a MainModel.
     */
    @POST("api/UpdateUserData")
    fun updateUserData(@Body model: UserDataModel): Call<ResponseModelData>

    /**
     * This is one of the calls marked to go without a bearer, unlike the calls around it.
     */
    @Headers("isAuthorizeNotRequired: true")
    @POST("api/AddContactUs")
    fun addContactUs(@Body model: ContactUsRequestModel): Call<MainModel>

    /**
     * Form-encoded: the user id and both passwords go as fields of a URL-encoded body, so they
     * stay out of the URL.
     */
    @FormUrlEncoded
    @POST("api/ChangePassword")
    fun changePassword(
        @Field("AppUserId") appUserId: Int, @Field("OldPassword") oldPassword: String, @Field("NewPassword") newPassword: String
    ): Call<MainModel>

    /**
     * The list's criteria are whatever FeedbackListReqModel holds; the answer is wrapped in
     * MainModel.
     */
    @POST("api/GetFeedbackList")
    fun getFeedbackList(@Body model: FeedbackListReqModel): Call<MainModel>

    @POST("api/StatusUpdate")
    fun statusUpdate(@Body model: ModelReqStatus?): Call<MainModel>

    /**
     * It takes a ResolveUnresolvedRequestModel and answers with MainModel; updateResolveStatus
     * below is a separate endpoint with its own request and response types.
     */
    @POST("api/ResolveUnresolve")
    fun resoveUnresolve(@Body model: ResolveUnresolvedRequestModel): Call<MainModel>

    @POST("api/UpdateResolveStatus")
    fun updateResolveStatus(@Body model: ModelReqResolveStatus): Call<ModelResolveStatusResponse>

    /**
     * Flag selection uses a single body model, and the answer is MainModel.
     */
    @POST("api/SelectFlagUnFlag")
    fun selectFlagUnFlag(@Body model: ModelRequestFlagSelect): Call<MainModel>

    /**
     * The report's actions are selected by the fields of the request body.
     */
    @POST("api/GetActionListByReportId")
    fun getActionListByReportId(@Body model: com.talvatec.data.ModelRequestActionList): Call<MainModel>

    /**
     * The fully qualified Query annotation is the same one imported above, so every value, IsOut
     * included, goes in the URL.
     */
    @GET("api/GetActionUserByReportId")
    fun getActionUserByReportId(
        @retrofit2.http.Query("AppUserId") appUserId: Int, @retrofit2.http.Query("ActivityId") activityId: Int,
        @retrofit2.http.Query("ReportId") reportId: Int, @retrofit2.http.Query("IsOut") isOut: Boolean
    ): Call<MainModel>

    @POST("api/RemoveStatistics")
    fun removeStatistics(@Body model: ModelReqRemoveFromStatistics): Call<MainModel>

    /**
     * Only the report id is sent, in the query string.
     */
    @GET("api/CaptureResend")
    fun captureResend(@Query("ReportId") reportId: Int): Call<MainModel>

    @GET("api/RemoveRecursion")
    fun removeRecursion(@Query("ReportId") reportId: Int): Call<MainModel>

    /**
     * This deletion is a GET: the user id, the IsOut flag and the report id all travel in the
     * query string.
     */
    @GET("api/FeedbackDelete")
    fun feedbackDelete(
        @Query("AppUserId") appUserId: Int, @Query("IsOut") isOut: Boolean, @Query("ReportId") reportId: Int
    ): Call<MainModel>

    /**
     * The parameter order differs from feedbackDelete, with ReportId before IsOut; callers pass
     * values by position, so they must follow this order.
     */
    @GET("api/GetReportDetail")
    fun getReportDetails(
        @Query("AppUserId") appUserId: Int, @Query("ReportId") reportId: Int, @Query("IsOut") isOut: Boolean
    ): Call<MainModel>

    /**
     * IsRead travels in the query string as true or false.
     */
    @GET("api/ReadFormData")
    fun readFormData(
        @Query("AppUserId") appUserId: Int, @Query("ReportId") reportId: Int, @Query("IsRead") isRead: Boolean
    ): Call<MainModel>

    /**
     * It answers with its own response type rather than MainModel.
     */
    @GET("api/GetDynamicMessages")
    fun getDynamicMessages(@Query("ReportId") reportId: Int): Call<GetDynamicMessagesResponseModel>

    /**
     * ActivityType is a free string sent exactly as given.
     */
    @GET("api/GetSortByQuestion")
    fun getSortByQuestion(@Query("ActivityId") activityId: Int, @Query("ActivityType") activityType: String): Call<MainModel>

    /**
     * This write goes through a GET: the chosen sort id and name, the activity and the user all go
     * in the query string.
     */
    @GET("api/SetSortByQuestion")
    fun setSortByQuestion(
        @Query("SortById") sortById: String, @Query("SortByName") sortByName: String,
        @Query("ActivityId") activityId: Int, @Query("AppUserId") appUserId: Int
    ): Call<MainModel>

    /**
     * The report's users come back as a ReportIdWiseUserModelResponse.
     */
    @GET("api/GetUserListLog")
    fun getUserListLog(@Query("ReportId") reportId: Int, @Query("IsOut") isOut: Boolean): Call<ReportIdWiseUserModelResponse>

    /**
     * Both read-history calls take the same ReadHistoryRequestModel body but convert the answer
     * into different, nullable types.
     */
    @POST("api/GetReadHistoryLog")
    fun getReadHistoryLog(@Body model: ReadHistoryRequestModel): Call<ReadHistoryResponseModel?>

    @POST("api/GetReadUserHistoryLog")
    fun getReadUserHistoryLog(@Body model: ReadHistoryRequestModel): Call<ReadUserHistoryResponseModel?>

    @POST("api/SetActivityLastDays")
    fun setActivityLastDays(@Body model: ModelRequestSetLastDays): Call<MainModel>

    /**
     * The list call and the single delete take the same DraftModel body, and both answer with
     * DraftResponseModel.
     */
    @POST("api/GetDraftList")
    fun getDraftList(@Body model: DraftModel): Call<DraftResponseModel>

    @POST("api/DeleteDraft")
    fun deleteDraft(@Body model: DraftModel): Call<DraftResponseModel>

    /**
     * Several drafts are deleted in one request, described by MultipleDeleteDraftModel.
     */
    @POST("api/DeleteMultipleDraft")
    fun deleteMultipleDraft(@Body model: MultipleDeleteDraftModel): Call<DraftResponseModel>

    /**
     * Counts come back as a list of DraftCountModel, not wrapped in MainModel.
     */
    @GET("api/GetDraftCount")
    fun getDraftCount(@Query("AppUserId") appUserId: Int, @Query("ActivityId") activityId: Int): Call<List<DraftCountModel>>

    /**
     * PageSize and ContactType are plain integers in the URL.
     */
    @GET("api/GetAllOfflineContactList")
    fun getAllOfflineContactList(
        @Query("AppUserId") appUserId: Int, @Query("GroupId") groupId: Int,
        @Query("PageSize") pageSize: Int, @Query("ContactType") contactType: Int
    ): Call<MainModel>

    /**
     * IsTransfer is sent as true or false, along with the source report and the target user and
     * establishment.
     */
    @GET("api/TransferForm")
    fun transferForm(
        @Query("ReportId") reportId: Int, @Query("AppUserId") appUserId: Int, @Query("ToUserId") toUserId: Int,
        @Query("ToEstablishmentId") toEstablishmentId: Int, @Query("IsTransfer") isTransfer: Boolean
    ): Call<MainModel>

    /**
     * Logout posts a body model instead of query values.
     */
    @POST("api/Logout")
    fun logout(@Body model: ModelRequestLogout): Call<MainModel>

    /**
     * The values mix types: LastUpdateDate, ResetBadge and AppVersionCommon are strings and
     * AlgoLastRunDate is an integer, each written into the URL as given.
     */
    @GET("api/GetActivitiesUpdate")
    fun getActivitiesUpdate(
        @Query("AppUserId") appUserId: Int, @Query("GroupId") groupId: Int,
        @Query("LastUpdateDate") lastUpdateDate: String, @Query("AlgoLastRunDate") algoLastRunDate: Int,
        @Query("ResetBadge") resetBadge: String, @Query("AppVersionCommon") appVersionCommon: String
    ): Call<MainModel>

    @POST("api/SetActivitySequence")
    fun setActivitySequence(@Body model: SetActivitySequenceRequestModel): Call<MainModel>

    /**
     * Resolution and LastUpdateDate are strings; IsPaging and IsAreaManager are sent as true or
     * false.
     */
    @GET("api/GetEstablishment")
    fun getEstablishment(
        @Query("AppUserId") appUserId: Int, @Query("ActivityId") activityId: Int,
        @Query("Resolution") resolution: String, @Query("LastUpdateDate") lastUpdateDate: String,
        @Query("IsPaging") isPaging: Boolean, @Query("IsAreaManager") isAreaManager: Boolean
    ): Call<MainModel>

    @GET("api/GetActionTemplate")
    fun getActionTemplate(@Query("ActivityId") activityId: Int): Call<MainModel>

    /**
     * It fetches a contact form's questions for one activity and group, with LastUpdateDate passed
     * as a string.
     */
    @GET("api/GetCaptureContactQuestions")
    fun getCaptureContactQuestions(
        @Query("AppUserId") appUserId: Int, @Query("ActivityId") activityId: Int,
        @Query("GroupId") groupId: Int, @Query("LastUpdateDate") lastUpdateDate: String,
        @Query("ContactFormId") contactFormId: Int
    ): Call<MainModel>

    @POST("api/GetCaptureContactTellUs")
    fun getCaptureContactTellUs(@Body model: CaptureContactTellUsFormRequestModel): Call<MainModel>

    /**
     * The body carries the fields SeenClientFragment.loadMobiForm fills: user, activity, group,
     * establishment, tell-us flag and last update date.
     */
    @POST("api/GetMobiFormQuestion")
    fun getMobiFormQuestion(@Body model: MobiFormRequestModel): Call<MainModel>

    /**
     * The search criteria travel in the body model.
     */
    @POST("api/GetEstablishmentByActivity")
    fun getEstablishmentByActivity(@Body model: EstablishmentByActivitySearchRequestModel): Call<MainModel>

    @POST("api/NotificationDelete")
    fun notificationDelete(@Body model: DeleteNotificationReqModel): Call<MainModel>

    /**
     * This call and the next both take only the user id, at different endpoints.
     */
    @GET("api/UpdateNotifyFlagByAppUserId")
    fun updateNotifyFlagByAppUserId(@Query("AppUserId") appUserId: Int): Call<MainModel>

    @GET("api/UpdateIsNotifiedAppUser")
    fun webCallGetUpdateIsNotifiedAppUser(@Query("AppUserId") appUserId: Int): Call<MainModel>

    /**
     * The auto-save choice goes into the URL as true or false.
     */
    @GET("api/SetAutoSaveStatus")
    fun setAutoSaveStatus(@Query("AppUserId") appUserId: Int, @Query("IsAutoSave") isAutoSave: Boolean): Call<MainModel>

    /**
     * Multipart: each text value is a RequestBody part named by its annotation, and the
     * attachments list adds one file part per element. The caller must therefore wrap every value,
     * numbers and flags included, as a RequestBody first.
     */
    @Multipart
    @POST("api/SetActionChatData")
    fun setActionChatData(
        @Part("TotalAttachment") totalAttachment: RequestBody, @Part("ReportId") reportId: RequestBody,
        @Part("ActionStatusMasterId") actionStatusMasterId: RequestBody, @Part("VendorUserId") vendorUserId: RequestBody,
        @Part("IsAdHocAction") isAdHocAction: RequestBody, @Part("Conversation") conversation: RequestBody,
        @Part("ReminderDate") reminderDate: RequestBody, @Part("SetActionDate") setActionDate: RequestBody,
        @Part("UserList") userList: RequestBody, @Part("Customer") customer: RequestBody,
        @Part attachments: List<MultipartBody.Part>
    ): Call<MainModel>

    @POST("api/GetEmailHistory")
    fun getEmailHistory(@Body model: com.talvatec.data.EmailHistoryRequestModel): Call<com.talvatec.data.EmailHistoryResponseModel?>

    /**
     * ActivityIds is a single string, so several activities go in one value.
     */
    @GET("api/GetAppUserByActivityId")
    fun getAppUserByActivityId(@Query("AppUserId") appUserId: Int, @Query("ActivityIds") activityIds: String): Call<MainModel>

    /**
     * This call and notificationReadUnread share NotificationListRequestModel as their body.
     */
    @POST("api/GetNotificationList")
    fun getNotificationList(@Body model: com.talvatec.data.NotificationListRequestModel): Call<MainModel>

    @POST("api/NotificationReadUnread")
    fun notificationReadUnread(@Body model: com.talvatec.data.NotificationListRequestModel): Call<MainModel>

    @POST("api/GetDatabaseReferenceOptionList")
    fun getDatabaseReferenceOptionList(@Body model: com.talvatec.data.DatabaseRequestModel): Call<MainModel?>

    /**
     * It answers with a list of MainModel rather than a single one.
     */
    @POST("api/SetSeenClient")
    fun setSeenClient1(@Body model: com.talvatec.data.SetFormRequestModel): Call<List<MainModel>>

    /**
     * Multipart upload of the given file parts; a null isFromIn is left out of the request,
     * because Retrofit skips null parts.
     */
    @Multipart
    @POST("api/UploadFile")
    fun UploadFileMethod(
        @Part files: List<MultipartBody.Part>, @Part("isFromIn") isFromIn: RequestBody?
    ): Call<com.talvatec.data.UploadFileResponseModel>

    /**
     * The repetitive-group counterpart of UploadFileMethod, with the same parts and the same
     * answer type.
     */
    @Multipart
    @POST("api/UploadFileRepetitive")
    fun UploadFileRepetitiveMethod(
        @Part files: List<MultipartBody.Part>, @Part("isFromIn") isFromIn: RequestBody?
    ): Call<com.talvatec.data.UploadFileResponseModel>

    /**
     * The lookup is by card number and is answered with UtilityApiResponseModel.
     */
    @GET("api/GetWarrantyInfo")
    fun getWarrantyInfo(@Query("WarrantyCardNumber") warrantyCardNumber: String): Call<com.talvatec.data.UtilityApiResponseModel>

    /**
     * The number is sent as a string in the query, and the answer type is nullable.
     */
    @GET("api/VerifySouthAfricanIdNumber")
    fun verifySouthAfricanIdNumber(@Query("IdNumber") idNumber: String): Call<com.talvatec.data.SouthAfricanIdValidationResponseModel?>

    /**
     * The search text and page number go in the URL together with the group and the two flags.
     */
    @GET("api/SearchContactList")
    fun searchContactList(
        @Query("GroupId") groupId: Int, @Query("IsGroup") isGroup: Boolean, @Query("Search") search: String,
        @Query("Page") page: Int, @Query("AppUserId") appUserId: Int, @Query("IsDefault") isDefault: Boolean
    ): Call<MainModel>

    @POST("api/SetDefaultContact")
    fun setDefaultContact(@Body model: com.talvatec.data.DefaultContactReqModel): Call<MainModel>

    @POST("api/GetAppuserByEstablishmentSearch")
    fun getAppuserByEstablishmentSearch(@Body model: com.talvatec.data.EstablishmentUserRequestModel): Call<MainModel>

    @POST("api/SetActivityStatusSettings")
    fun setActivityStatusSettings(@Body model: com.talvatec.data.ModelRequestStatusSettings): Call<MainModel>

    /**
     * All three selectors are integers in the query string.
     */
    @GET("api/GetContactGroupDetails")
    fun getContactGroupDetails(
        @Query("ContactFormId") contactFormId: Int, @Query("UserType") userType: Int,
        @Query("MasterId") masterId: Int
    ): Call<MainModel>

    /**
     * Multipart like setActionChatData: ids, flags and Data are text parts and the files are the
     * trailing list, so even booleans must be wrapped as RequestBody.
     */
    @Multipart
    @POST("api/SetContactGroup")
    fun setContactGroup(
        @Part("AppUserId") appUserId: RequestBody, @Part("UserType") userType: RequestBody,
        @Part("ContactFormId") contactFormId: RequestBody, @Part("GroupId") groupId: RequestBody,
        @Part("Data") data: RequestBody, @Part("MasterId") masterId: RequestBody,
        @Part("AddOns") addOns: RequestBody, @Part("ContactIds") contactIds: RequestBody,
        @Part("ContactFilter") contactFilter: RequestBody, @Part("IsNewClient") isNewClient: RequestBody,
        @Part("RemovedContactIds") removedContactIds: RequestBody,
        @Part("IsUpdateAlreadyClient") isUpdateAlreadyClient: RequestBody,
        @Part files: List<MultipartBody.Part>
    ): Call<MainModel>

    @GET("api/GetTellUsQuestions")
    fun getTellUsQuestions(@Query("QuestionnaireId") questionnaireId: Int): Call<MainModel>

    /**
     * The coordinates go as text parts beside the answers in Data and the files.
     */
    @Multipart
    @POST("api/SetTellUs")
    fun setTellUs(
        @Part("AppUserId") appUserId: RequestBody, @Part("ActivityId") activityId: RequestBody,
        @Part("QuestionnaireId") questionnaireId: RequestBody, @Part("Latitude") latitude: RequestBody,
        @Part("Longitude") longitude: RequestBody, @Part("Data") data: RequestBody,
        @Part files: List<MultipartBody.Part>
    ): Call<MainModel>

    /**
     * SeenClientFragment.submitMobiForm calls this directly through AuthApiClient and hands the
     * answer to SetMobiFormCallback.
     */
    @POST("api/SetMobiForm")
    fun setMobiForm(@Body model: com.talvatec.data.SetMobiFormRequestModel): Call<MainModel>

    @POST("api/SetSyncForm")
    fun setSyncForm(@Body model: com.talvatec.data.SetSyncFormRequestModel): Call<MainModel>

    /**
     * Three booleans follow the report id, each written as true or false.
     */
    @GET("api/GetPDF")
    fun getPDF(
        @Query("ReportId") reportId: Int, @Query("IsQuestion") isQuestion: Boolean,
        @Query("IsWeb") isWeb: Boolean, @Query("IsOut") isOut: Boolean
    ): Call<com.talvatec.data.ResponseModelPDF>

    /**
     * Compares a taken image with the base image on a grid (the two numbers are the grid's rows
     * and columns); the result names the marked output image (relative to IMAGE_BASE_URL).
     */
    @Multipart
    @POST("api/CompareGridImage")
    fun compareGridImage(
        @Part baseImage: MultipartBody.Part, @Part image: MultipartBody.Part,
        @Part("Rows") rows: RequestBody, @Part("Columns") columns: RequestBody
    ): Call<com.talvatec.data.ResponseModelMissingObject?>

    /**
     * It follows the same pattern as the read-history calls: a body model goes in and a nullable
     * response type comes out.
     */
    @POST("api/GetEditHistory")
    fun getEditHistory(@Body model: com.talvatec.data.EditHistoryRequestModel): Call<com.talvatec.data.EditHistoryResponseModel?>

    @GET("api/GetStatusHistory")
    fun getStatusHistory(@Query("ReportId") reportId: Int): Call<com.talvatec.data.StatusHistoryResponseModel>

    /**
     * The ids to switch on and the ids to switch off each travel as one string.
     */
    @GET("api/SetNotificationStatus")
    fun setNotificationStatus(
        @Query("AppUserId") appUserId: Int, @Query("NotificationOnIds") notificationOnIds: String,
        @Query("NotificationOffIds") notificationOffIds: String
    ): Call<MainModel>

    /**
     * It answers with ResponseModel, unlike the other multipart form calls, which return
     * MainModel.
     */
    @Multipart
    @POST("api/SetContact")
    fun setContact(
        @Part("AppUserId") appUserId: RequestBody, @Part("ActivityId") activityId: RequestBody,
        @Part("ContactFormId") contactFormId: RequestBody, @Part("GroupId") groupId: RequestBody,
        @Part("ContactMasterId") contactMasterId: RequestBody, @Part("Data") data: RequestBody,
        @Part attachments: List<MultipartBody.Part>
    ): Call<com.talvatec.data.ResponseModel>

    /**
     * It returns ContactQuestionModel directly instead of MainModel.
     */
    @GET("api/GetContactQuestions")
    fun getContactQuestions(
        @Query("ContactFormId") contactFormId: Int, @Query("IsGroup") isGroup: Boolean,
        @Query("ActivityId") activityId: Int, @Query("ContactMasterId") contactMasterId: Int
    ): Call<com.talvatec.data.ContactQuestionModel>

    @GET("api/IsContactInformationProper")
    fun isContactInformationProper(
        @Query("SeenClientId") seenClientId: Int, @Query("ContactMasterId") contactMasterId: Int,
        @Query("IsGroup") isGroup: Boolean
    ): Call<MainModel>

    /**
     * The counts come back as a list of RequestCountModel.
     */
    @GET("api/GetInOutRespondCount")
    fun getInOutRespondCount(
        @Query("AppUserId") appUserId: Int, @Query("ActivityId") activityId: Int
    ): Call<List<com.talvatec.data.RequestCountModel>>

    /**
     * FormType is nullable, and Retrofit leaves a null query value out of the URL; LastSyncTime is
     * always sent as given.
     */
    @GET("api/SyncActivityData")
    fun syncActivityData(
        @Query("AppUserId") appUserId: Int, @Query("ActivityId") activityId: Int,
        @Query("FormType") formType: String?, @Query("EstablishmentTypeIds") establishmentTypeIds: String,
        @Query("IsContact") isContact: Boolean, @Query("LastSyncTime") lastSyncTime: String
    ): Call<MainModel>
}
