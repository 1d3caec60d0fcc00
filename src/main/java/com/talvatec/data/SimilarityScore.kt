/*
 * Pairs an uploaded image with its similarity score, defaulting to empty and zero.
 */
package com.talvatec.data

data class SimilarityScore (
    val Uploaded_Image :String ="",
    val Similarity_Score: Float = 0.0f


)
