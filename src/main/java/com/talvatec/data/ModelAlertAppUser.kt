/*
 * Carries one user entry linked to an establishment, a supplier, an activity and a report, filled
 * by Gson from JSON.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Only userId, name and userFlag carry SerializedName; every other property, such as
 * EstablishmentId or blIsOut, maps to a JSON key spelled exactly like the property.
 */
data class ModelAlertAppUser(
    var Id: Int = 0,
    var EstablishmentId: Int = 0,
    @SerializedName("UserId") var userId: Int = 0,
    var UserName: String? = null,
    @SerializedName("Name") var name: String? = null,
    var EstablishmentType: String? = null,
    var SupplierId: Int = 0,
    var SupplierName: String? = null,
    var ActivityID: Int = 0,
    @SerializedName("UserFlag") var userFlag: Int = 0,
    var ReportId: Int = 0,
    var blIsOut: Boolean = false
)
