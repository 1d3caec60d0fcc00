// Stand-in for LightCompressor (com.github.AbedElazizShe:LightCompressor), which Maven Central does not serve:
// the requested output quality.
package com.abedelazizshe.lightcompressorlibrary

enum class VideoQuality {
    VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW
}
