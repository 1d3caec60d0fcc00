/*
 * Holds one status-history entry read from JSON by Gson. Most properties map to capitalized keys
 * through SerializedName, while EstablishmentStatusId, Mobile and UserId match keys by their own
 * names.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key absent from the JSON leaves that default in place (null,
 * 0 or false).
 */
data class GetStatusHistoryList(
    @SerializedName("EstablishmentGroupName") var establishmentGroupName: String? = null,
    var EstablishmentStatusId: Int = 0,
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("IsOut") var isOut: Boolean = false,
    @SerializedName("Latitude") var latitude: String? = null,
    @SerializedName("Longitude") var longitude: String? = null,
    var Mobile: String? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("ReferenceNo") var referenceNo: Int = 0,
    @SerializedName("StatusDateTime") var statusDateTime: String? = null,
    @SerializedName("StatusImage") var statusImage: String? = null,
    @SerializedName("StatusName") var statusName: String? = null,
    var UserId: Int = 0,
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    var IsOut: Boolean
        get() = isOut
        set(value) {
            isOut = value
        }
}
