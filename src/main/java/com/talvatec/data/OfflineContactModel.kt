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
  var ContactFromId: Int=0,
    @NotNull
    @SerializedName("GroupId")
  var GroupId: Int=0,
    @NotNull
    @SerializedName("isOffline")
  var isOffline: Int=0,
    @NotNull
    @SerializedName("IsGroup")
  var IsGroup: Int=0,
    @NotNull
    @SerializedName("ExistingOffline")
  var ExistingOffline: String="",
    @NotNull
    @SerializedName("ExistingOnLine")
  var ExistingOnLine: String="",
   @NotNull
   @SerializedName("IsSubContact")
  var IsSubContact: Int=0,
    @NotNull
    @SerializedName("lgActivityId")
  var lgActivityId: Int=0,
    @NotNull
    @SerializedName("FormData")
  var FormData: String=""
)
