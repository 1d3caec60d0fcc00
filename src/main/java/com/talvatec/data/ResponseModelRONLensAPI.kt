/*
 * Field names, underscores included, serve as JSON keys; both lists start empty and the detection
 * defaults to MissingObjectDetection().
 */
package com.talvatec.data

import java.util.ArrayList

data class ResponseModelRONLensAPI(
    val Status: String = "",
    val StatusCode: Int = 0,
    val Message: String = "",
    val Metadata: String = "",
    val Similarity_Score: ArrayList<SimilarityScore> = arrayListOf(),
    val Object_Detection: ArrayList<ObjectDetection> = arrayListOf(),
    val Missing_Object_Detection: MissingObjectDetection = MissingObjectDetection()
)
