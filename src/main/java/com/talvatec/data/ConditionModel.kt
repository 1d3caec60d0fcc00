/*
 * Holds one condition record read from JSON with Gson, keeping its AND and OR rules as raw
 * strings.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field has a default, so Kotlin also emits a no-argument constructor; QuestionId has no
 * annotation, so Gson matches it by its field name.
 */
data class ConditionModel(
    @SerializedName("Id") var id: Int=0,
    @SerializedName("AND") var aND:String="",
    @SerializedName("OR") var oR: String="",
    @SerializedName("FormTypeId") var formTypeId: Int=0,
    @SerializedName("GroupId") var groupId: Int=0,
    @SerializedName("SeenclientId") var seenclientId: Int=0,
    var QuestionId: Int=0,
    @SerializedName("SectionNo") var sectionNo:Int=0
): Serializable
