/*
 * Holds one module record for Gson to map to and from JSON, with each annotated property under its
 * capitalised key, such as ModuleId.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Id has no annotation, so Gson uses the property name itself as its key.
 */
data class ModuleModel(var Id: Int = 0,
                       @SerializedName("ModuleId") var moduleId: Int = 0,
                       @SerializedName("ModuleName") var moduleName: String = "",
                       @SerializedName("ModuleDisplayName") var moduleDisplayName: String = "",
                       @SerializedName("CreatedOn") var createdOn: String = "",
                       @SerializedName("UpdatedOn") var updatedOn: String = "",
                       @SerializedName("ActivityId") var activityId: Int = 0,
                       @SerializedName("IsDeleted") var isDeleted: Boolean = false)
