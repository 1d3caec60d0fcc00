package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Answer of the contact-form question request: the questions of the contact form and the
 * stored contact data.
 */
data class ContactQuestionModel(
    @SerializedName("Data") val data: Data = Data()
) {

    /**
     * The questions of the contact form and the contact data to fill them with.
     */
    data class Data(
        @SerializedName("Questions") var questions: ArrayList<QuestionModel> = ArrayList(),
        @SerializedName("ContactData") var contactData: ArrayList<QuestionModel> = ArrayList()
    )
}
