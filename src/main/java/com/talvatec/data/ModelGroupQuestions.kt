/*
 * Holds a question group's ids, optional name, question and condition lists, and two flags, all
 * mutable.
 */
package com.talvatec.data

/**
 * Each default list is created per instance, so separately built groups never share one list.
 */
data class ModelGroupQuestions(
    var groupId: Int = 0,
    var boxId: Int = 0,
    var groupName: String?= null,
    var mQuestions: ArrayList<ModelQuestions?> = ArrayList<ModelQuestions?>(),
    var isDefaultRepetitiveBoxDisplay: Boolean = false,
    var repetativecondition: ArrayList<Condition?>  = ArrayList<Condition?>(),
    var isConditionTrue: Boolean = false
)
