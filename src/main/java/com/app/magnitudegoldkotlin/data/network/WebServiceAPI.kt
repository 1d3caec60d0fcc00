package com.app.magnitudegoldkotlin.data.network

import com.talvatec.data.LoginRequestModel
import com.talvatec.data.MainModel
import com.talvatec.data.RefreshTokenRequestModel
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
    fun updateUserData(@Body model: UserDataModel): Call<MainModel>

    @GET("api/TransferForm")
    fun transferForm(
        @Query("ReportId") reportId: Int, @Query("AppUserId") appUserId: Int, @Query("ToUserId") toUserId: Int,
        @Query("ToEstablishmentId") toEstablishmentId: Int, @Query("IsTransfer") isTransfer: Boolean
    ): Call<MainModel>
}
