package com.talvatec.data

import java.util.ArrayList

/**
 * Id and ID are separate properties, since Kotlin names are case-sensitive. Every parameter has a
 * default, so an empty instance can be built. isChecked counts in equals like every other field.
 */
data class ContactModel(var Id : Int = 0,
                        var ID : Int = 0,
                        var Name : String = "",
                        var Detail : String = "",
                        var IsGroup : Boolean = false,
                        var IsOffline : Int = 0,
                        var isChecked : Boolean = false,
                        var ContactMasterId : Int = 0,
                        var ContactInfo : ArrayList<QuestionModel> = ArrayList(),
                        var ContactGroupInfo : ArrayList<QuestionModel> = ArrayList(),
                        var GroupContactDetails : ArrayList<ContactModel> = ArrayList(),
                        var IsForDefaultContact : Boolean = false,
                        var ActivityID : Int = 0,
                        var EstablishmentID : Int = 0,
                        var LastUsedOn : String? = null,
                        var IsDeleted : Boolean = false)
