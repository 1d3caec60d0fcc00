/*
 * Carries the signed-in user's data as Gson reads it from the login JSON, including the JWT and
 * refresh tokens, which stay null when the response omits them. The key IsAllowRemoveStatistics
 * lands in the field access, and IsAllowDeleteFeedback lands in allowDeleteFeedback, so these
 * Kotlin names differ from their keys. contactMasterId is a String here, unlike the Int of the
 * same name in QuestionModel. Every parameter has a default, so Gson can use the no-argument
 * constructor, and absent keys keep their defaults.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as returned by login (tokens, contact form, rights, theme) and kept in the
 * UserInfo table.
 */
data class UserInfoModel(
    @SerializedName("IsAllowRemoveStatistics") @JvmField var access: Boolean = false,
    @SerializedName("AllowAnalytics") var allowAnalytics: Boolean = false,
    @SerializedName("AllowChangeContact") var allowChangeContact: Boolean = false,
    @SerializedName("IsAllowDeleteFeedback") @JvmField var allowDeleteFeedback: Boolean = false,
    @SerializedName("AllowExportData") var allowExportData: Boolean = false,
    @SerializedName("AllowUpdateContact") var allowUpdateContact: Boolean = false,
    @SerializedName("AndroidNewUpdates") var androidNewUpdates: Boolean = false,
    @SerializedName("ApplicationUrl") var applicationUrl: String? = null,
    @SerializedName("ContactFormId") var contactFormId: Int = 0,
    @SerializedName("ContactFormJson") var contactFormJson: String = "",
    @SerializedName("ContactGroupJson") var contactGroupJson: String = "",
    @SerializedName("ContactMasterId") var contactMasterId: String = "",
    @SerializedName("CreatedOn") var createdOn: String = "",
    @SerializedName("DefaultContactId") @JvmField var defaultContactId: Int = 0,
    @SerializedName("DefaultContactName") @JvmField var defaultContactName: String = "",
    @SerializedName("Email") var email: String = "",
    @SerializedName("FileName") var fileName: String? = null,
    @SerializedName("FilePath") var filePath: String? = null,
    @SerializedName("GroupId") var groupId: Int = 0,
    @SerializedName("GroupName") @JvmField var groupName: String = "",
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("ImageUrl") var imageUrl: String = "",
    @SerializedName("IsAllowOfflineMode") var isAllowOfflineMode: Boolean = false,
    @SerializedName("IsAreaManager") var isAreaManager: Boolean = false,
    @SerializedName("IsAutoSave") var isAutoSave: Boolean = false,
    @SerializedName("IsDefaultContact") var isDefaultContact: Boolean = false,
    @SerializedName("IsGroup") var isGroup: Boolean = false,
    @SerializedName("IsNewOptionAllow") var isNewOptionAllow: Boolean = false,
    @SerializedName("IsNewUpdateNotify") var isNewUpdateNotify: Boolean = false,
    @SerializedName("JWTToken") var jwtToken: String? = null,
    @SerializedName("Mobile") var mobile: String = "",
    @SerializedName("Name") var name: String = "",
    @SerializedName("Password") var password: String = "",
    @SerializedName("RefreshToken") var refreshToken: String? = null,
    @SerializedName("ResolveAllRights") var resolveAllRights: Boolean = false,
    @SerializedName("SupplierId") var supplierId: Int = 0,
    @SerializedName("ThemeId") var themeId: Int = 0,
    @SerializedName("ThemeURL") var themeURL: String = "",
    @SerializedName("UpdatedOn") var updatedOn: String = "",
    @SerializedName("UserId") var userId: Int = 0,
    @SerializedName("UserName") var userName: String = ""
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun getAccess(): Boolean = access

    // access, allowDeleteFeedback, defaultContactId, defaultContactName and groupName are
    // @JvmField fields with no generated accessors; these functions give Java callers getter names
    // for them.
    fun getAllowDeleteFeedback(): Boolean = allowDeleteFeedback

    fun getDefaultContactId(): Int = defaultContactId

    fun getDefaultContactName(): String = defaultContactName

    fun getGroupName(): String = groupName

    // isDefaultContact is not a @JvmField, so it also keeps Kotlin's isDefaultContact();
    // getIsDefaultContact is a second getter for the same field.
    fun getIsDefaultContact(): Boolean = isDefaultContact

    // JWTToken compiles to getJWTToken(), while jwtToken's own getter is getJwtToken(); JVM names
    // are case-sensitive, so the two do not clash and need no @JvmName.
    val JWTToken: String?
        get() = jwtToken
}
