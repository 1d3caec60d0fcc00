/*
 * Holds one action template record that Gson maps from JSON, binding each annotated property to
 * the capitalized key given in its SerializedName.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * IsChecked has no SerializedName, so Gson reads and writes it under the key IsChecked as spelled.
 */
data class ModelActionTemplate(
    @SerializedName("TemplateText") var templateText: String? = null,
    @SerializedName("CreatedOn") var createdOn: String? = null,
    @SerializedName("UpdatedOn") var updatedOn: String? = null,
    @SerializedName("ActivityID") var activityID: Int = 0,
    var IsChecked: Boolean = false,
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("Auto_Id") var auto_Id: Int = 0
)
