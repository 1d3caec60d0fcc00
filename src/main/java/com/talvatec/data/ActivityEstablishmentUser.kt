/*
 * Holds one user's link to an establishment and supplier, with area-manager status. Gson maps the
 * annotated fields to the capitalized JSON keys. UserFlag and isChecked carry no SerializedName,
 * and isChecked starts false.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class ActivityEstablishmentUser(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("EstablishmentId") var establishmentId: Int = 0,
    @SerializedName("EstablishmentType") var establishmentType: String? = "",
    @SerializedName("Name") var name: String? = "",
    @SerializedName("SupplierId") var supplierId: Int = 0,
    @SerializedName("SupplierName") var supplierName: String? = "",
    var UserFlag: Int = 0,
    @SerializedName("UserId") var userId: Int = 0,
    @SerializedName("UserName") var userName: String? = "",
    @SerializedName("IsAreaManager") var isAreaManager: Boolean = false,
    var isChecked: Boolean = false
)
