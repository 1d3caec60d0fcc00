package com.talvatec.data

/**
 * Every field has a default, so it can be built empty; only OptionImagePath accepts null.
 */
data class QuestionOptionsModel(
    var Id: Int = 0,
    var QueueQuestionId: Int = 0,
    var FormOptionId: Int = 0,
    var OptionId: Int = 0,
    var OptionName: String = "",
    var IsDefaultvalue: Boolean = false,
    var OptionValue: String = "",
    var OptionImagePath: String? = "",
    var OptionDefaultImagePath: String = "",
    var isChecked: Boolean = false,
    var IsRepetitive: Boolean = false,
    var IsMobiform: Boolean = false,
    var IsAddEditUpdateAction: Int = 0,
    ){}
