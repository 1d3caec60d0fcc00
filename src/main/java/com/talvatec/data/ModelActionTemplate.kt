package com.talvatec.data

/**
 * Every parameter has a default, so a no-argument constructor exists. Equality includes IsChecked,
 * so toggling it changes equals.
 */
data class ModelActionTemplate(
    var TemplateText: String? = null,
    var CreatedOn: String? = null,
    var UpdatedOn: String? = null,
    var ActivityID: Int = 0,
    var IsChecked: Boolean = false,
    var Id: Int = 0,
    var Auto_Id: Int = 0
)
