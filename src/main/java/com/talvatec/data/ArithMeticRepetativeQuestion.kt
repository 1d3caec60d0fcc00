/*
 * Pairs a group id with a question id, Serializable for Java serialization.
 */
package com.talvatec.data

import java.io.Serializable

data class ArithMeticRepetativeQuestion(
    var GroupId: Int = 0,
    var QuestionId: Int = 0
) : Serializable
