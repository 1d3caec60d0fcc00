package com.talvatec.data

/**
 * Defaults give an empty group: no questions, GroupId 0, count 0, box hidden.
 */
data class RepetitiveDetailModel(
        var FormDetails: ArrayList<QuestionModel> = arrayListOf(),
        var GroupId: Int = 0,
        var GroupName: String = "",
        var RepetitiveGroupCount: Int = 0,
        var isDefaultRepetitiveBoxDisplay: Boolean = false
)
