/*
 * Stores a contact addition as a Room row in table AddContact, keyed by Id, and maps the same
 * fields to JSON through their Gson keys. The PascalCase properties below have no backing fields,
 * so they add neither columns nor JSON keys and only read or write the @JvmField values.
 */
package com.talvatec.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import org.jetbrains.annotations.NotNull

@Entity(tableName = "AddContact")
data  class OfflineContactModel(
    @NotNull
    @SerializedName("Id")
  @PrimaryKey
  var Id: Int=0,
    @NotNull
    @SerializedName("ContactFromId")
  @JvmField var contactFromId: Int=0,
    @NotNull
    @SerializedName("GroupId")
  @JvmField var groupId: Int=0,
    @NotNull
    @SerializedName("isOffline")
  var isOffline: Int=0,
    @NotNull
    @SerializedName("IsGroup")
  var isGroup: Int=0,
    @NotNull
    @SerializedName("ExistingOffline")
  @JvmField var existingOffline: String="",
    @NotNull
    @SerializedName("ExistingOnLine")
  @JvmField var existingOnLine: String="",
   @NotNull
   @SerializedName("IsSubContact")
  var isSubContact: Int=0,
    @NotNull
    @SerializedName("lgActivityId")
  @JvmField var lgActivityId: Int=0,
    @NotNull
    @SerializedName("FormData")
  var FormData: String=""
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    var ContactFromId: Int
        get() = contactFromId
        set(value) {
            // Either spelling changes the one stored value: setting ContactFromId to 5 makes
            // contactFromId 5.
            contactFromId = value
        }

    var ExistingOffline: String
        get() = existingOffline
        set(value) {
            existingOffline = value
        }

    var ExistingOnLine: String
        get() = existingOnLine
        set(value) {
            existingOnLine = value
        }

    var GroupId: Int
        get() = groupId
        set(value) {
            groupId = value
        }

    var IsGroup: Int
        get() = isGroup
        set(value) {
            isGroup = value
        }

    var IsSubContact: Int
        get() = isSubContact
        set(value) {
            isSubContact = value
        }

    var LgActivityId: Int
        get() = lgActivityId
        set(value) {
            lgActivityId = value
        }
}
