/*
 * Holds one answer option of a question, filled from JSON by Gson through the @SerializedName
 * keys. Fields without that annotation, such as isChecked and IsMobiform, are matched by their own
 * field names. Fields marked @JvmField get no generated accessors, so the hand-written get/set
 * functions below can use those names on the JVM without clashing.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so it can be built empty; OptionImagePath is empty text when the
 * option has no image.
 */
data class QuestionOptionsModel(
    @SerializedName("Id") @JvmField var id: Int = 0,
    @SerializedName("QueueQuestionId") @JvmField var queueQuestionId: Int = 0,
    @SerializedName("FormOptionId") @JvmField var formOptionId: Int = 0,
    @SerializedName("OptionId") @JvmField var optionId: Int = 0,
    @SerializedName("OptionName") @JvmField var optionName: String = "",
    @SerializedName("IsDefaultvalue") var isDefaultvalue: Boolean = false,
    @SerializedName("OptionValue") @JvmField var optionValue: String = "",
    @SerializedName("OptionImagePath") @JvmField var optionImagePath: String = "",
    var OptionDefaultImagePath: String = "",
    @JvmField var isChecked: Boolean = false,
    var IsRepetitive: Boolean = false,
    var IsMobiform: Boolean = false,
    @SerializedName("IsAddEditUpdateAction") var isAddEditUpdateAction: Int = 0,
    ){

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun setChecked(value: Boolean) {
        // Only changes the flag on this object; Java code may also write the public field
        // directly.
        isChecked = value
    }

    fun isChecked(): Boolean = isChecked

    fun setFormOptionId(value: Int) {
        formOptionId = value
    }

    fun setId(value: Int) {
        id = value
    }

    fun setIsDefaultvalue(value: Boolean) {
        isDefaultvalue = value
    }

    fun getIsDefaultvalue(): Boolean = isDefaultvalue

    fun setOptionId(value: Int) {
        optionId = value
    }

    fun getOptionId(): Int = optionId

    fun setOptionImagePath(value: String) {
        optionImagePath = value
    }

    fun getOptionName(): String = optionName

    fun setOptionName(value: String) {
        optionName = value
    }

    fun getOptionValue(): String = optionValue

    fun setOptionValue(value: String) {
        optionValue = value
    }

    fun setQueueQuestionId(value: Int) {
        queueQuestionId = value
    }
}
