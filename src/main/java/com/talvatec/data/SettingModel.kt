package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * One app setting from the settings call: the privacy and terms links, among others.
 */
data class SettingModel(
    @SerializedName("SettingKey") var settingKey: String = "",
    @SerializedName("SettingValue") var settingValue: String = ""
)
