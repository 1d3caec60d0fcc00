/*
 * Mutable record of one repetitive group's count, ids, name and questions, where every field has a
 * default value.
 */
package com.talvatec.data

data class ModelRepetitiveDetails(
    var RepetitiveGroupCount: Int = 0,
    var RepetitiveGroupId: Int = 0,
    var GroupId: Int = 0,
    var GroupName: String? = null,
    var FormDetails: ArrayList<ModelQuestions> = ArrayList<ModelQuestions>()
)
