/*
 * Carries one object-detection result read from JSON: the detected image, its type and name, and
 * how many objects were found.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName
import org.jetbrains.annotations.NotNull

data class ObjectDetection(
    @NotNull
    @SerializedName("Detected_Image")
    val Detected_Image: String="",
    @NotNull
    @SerializedName("ImageType")
    val ImageType: String="",
    @NotNull
    @SerializedName("Image_Name")
    val Image_Name: String="",
    @NotNull
    @SerializedName("Total_detected_object")
    val Total_detected_object: Int=0
)
