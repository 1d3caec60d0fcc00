/*
 * Describes one theme file and its resolution, URL and timestamps, read by Gson from capitalized
 * keys; absent keys leave zero or empty defaults.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class ThemeModel(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("ThemeId") var themeId: Int = 0,
    @SerializedName("Resolution") var resolution: String = "",
    @SerializedName("ThemeUrl") var themeUrl: String = "",
    @SerializedName("FileName") var fileName: String = "",
    @SerializedName("CreatedOn") var createdOn: String = "",
    @SerializedName("UpdatedOn") var updatedOn: String = ""
)
