/*
 * Mutable holder for one question group, with its ids, name, questions, repetitive-display flag,
 * conditions and a condition flag, all defaulted.
 */
package com.talvatec.data

data class ModelQuestionOptions(
    var groupId: Int = 0,
    var boxId: Int = 0,
    var groupName: String? = null,
    var mQuestions: ArrayList<ModelQuestions> = ArrayList<ModelQuestions>(),
    var isDefaultRepetitiveBoxDisplay: Boolean = false,
    var repetativecondition: ArrayList<Condition> = ArrayList<Condition>(),
    var isConditionTrue: Boolean = false
)
