package com.talvatec.data

/**
 * All fields have defaults, so it can be built empty; dates stay strings.
 */
data class ThemeModel(
    var Id: Int = 0,
    var ThemeId: Int = 0,
    var Resolution: String = "",
    var ThemeUrl: String = "",
    var FileName: String = "",
    var CreatedOn: String = "",
    var UpdatedOn: String = ""
)
