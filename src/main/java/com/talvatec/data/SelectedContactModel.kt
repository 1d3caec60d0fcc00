/*
 * Holds one chosen contact or group; Gson maps the capitalized JSON keys onto the annotated
 * fields, and GroupId and DefaultContactId use their own names as keys. Every set function and
 * IsGroup write these same fields.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class SelectedContactModel(
    @SerializedName("Id") var id : Int = 0,
    @SerializedName("EstablishmentId") @JvmField var establishmentId : Int = 0,
    @SerializedName("ActivityId") @JvmField var activityId : Int = 0,
    @SerializedName("Name") @JvmField var name : String? = null,
    @SerializedName("IsGroup") var isGroup : Boolean = false,
    @JvmField var GroupId : Int = 0,
    @JvmField var DefaultContactId : Int = 0
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setActivityId(value: Int) {
        activityId = value
    }

    fun setDefaultContactId(value: Int) {
        DefaultContactId = value
    }

    fun setEstablishmentId(value: Int) {
        establishmentId = value
    }

    fun setGroupId(value: Int) {
        GroupId = value
    }

    fun setIsGroup(value: Boolean) {
        isGroup = value
    }

    /**
     * Second spelling of isGroup; its JVM setter is renamed because the default name setIsGroup
     * would clash with the function above.
     */
    @set:JvmName("IsGroupSet")
    var IsGroup: Boolean
        get() = isGroup
        set(value) {
            isGroup = value
        }

    fun setName(value: String?) {
        name = value
    }
}
