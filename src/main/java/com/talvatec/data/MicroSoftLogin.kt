/*
 * Holds a user profile as string fields plus a phone list; only surname has no default, so every
 * construction must supply it.
 */
package com.talvatec.data

data class MicroSoftLogin(
    val businessPhones: List<Any> = ArrayList(),
    val displayName: String = "",
    val givenName: String = "",
    val id: String = "",
    val jobTitle: String = "",
    val mail: String = "",
    val mobilePhone: String = "",
    val officeLocation: String = "",
    val preferredLanguage: String = "",
    val surname: String,
    val userPrincipalName: String = ""
):ResponseModel()
