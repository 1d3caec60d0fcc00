/*
 * Maps a contact or contact group to and from JSON through Gson, with each annotated field bound
 * to a capitalized key. A group lists its members as nested ContactModel objects, so entries can
 * nest. The capitalized properties below lack backing fields, so Gson ignores them.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor that Gson uses, and keys
 * missing from the JSON keep these defaults. Unannotated fields such as ID and isChecked use their
 * own names as keys.
 */
data class ContactModel(@SerializedName("Id") var id : Int = 0,
                        var ID : Int = 0,
                        @SerializedName("Name") @JvmField var name : String = "",
                        @SerializedName("Detail") var detail : String = "",
                        @SerializedName("IsGroup") var isGroup : Boolean = false,
                        @SerializedName("IsOffline") var isOffline : Int = 0,
                        var isChecked : Boolean = false,
                        @SerializedName("ContactMasterId") var contactMasterId : Int = 0,
                        @SerializedName("ContactInfo") @JvmField var contactInfo : ArrayList<QuestionModel> = ArrayList(),
                        @SerializedName("ContactGroupInfo") @JvmField var contactGroupInfo : ArrayList<QuestionModel> = ArrayList(),
                        @SerializedName("GroupContactDetails") @JvmField var groupContactDetails : ArrayList<ContactModel> = ArrayList(),
                        @SerializedName("IsForDefaultContact") var isForDefaultContact : Boolean = false,
                        var ActivityID : Int = 0,
                        var EstablishmentID : Int = 0,
                        @SerializedName("LastUsedOn") @JvmField var lastUsedOn : String? = null,
                        @SerializedName("IsDeleted") var isDeleted : Boolean = false) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    val ContactGroupInfo: ArrayList<QuestionModel>
        get() = contactGroupInfo

    val ContactInfo: ArrayList<QuestionModel>
        get() = contactInfo

    /**
     * Returns the same list object, so changes made through either name affect both.
     */
    val GroupContactDetails: ArrayList<ContactModel>
        get() = groupContactDetails

    val IsDeleted: Boolean
        get() = isDeleted

    val IsGroup: Boolean
        get() = isGroup

    val LastUsedOn: String?
        get() = lastUsedOn

    val Name: String
        get() = name
}
