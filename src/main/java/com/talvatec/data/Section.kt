package com.talvatec.data

import app.util.AppUtils
import com.google.gson.annotations.SerializedName

/**
 * A section of a feedback detail form: its name, PI and number of failed questions.
 */
data class Section(
    @SerializedName("NoOfFailQuestion") var noOfFailQuestion: Int = 0,
    @SerializedName("SectionName") var sectionName: String = "",
    @SerializedName("SectionPI") var sectionPI: Int = 0
) {

    // Percentage text for the section; negative values show as "0 %"
    fun setSectionPI(): String = if (sectionPI >= 0) AppUtils.formatRoundedPercent(sectionPI.toString()) else "0" + " %"
}
