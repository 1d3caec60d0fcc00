package com.talvatec.data

/**
 * Unlike its siblings, this class does not extend ResponseModelCapture and declares its own
 * ErrorCode, ErrorText and Status.
 */
data class RequestCountModel(
        val ErrorCode: Int,
        val ErrorText: String,
        val Status: String,
        val InOutRespondCountList: List<InOutRespondCount>
)
