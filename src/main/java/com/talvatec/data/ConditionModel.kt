package com.talvatec.data

import java.io.Serializable

/**
 * Every field defaults to zero or an empty string; Serializable allows Java object serialization.
 */
data class ConditionModel(
    var Id: Int=0,
    var AND:String="",
    var OR: String="",
    var FormTypeId: Int=0,
    var GroupId: Int=0,
    var SeenclientId: Int=0,
    var QuestionId: Int=0,
    var SectionNo:Int=0
): Serializable
