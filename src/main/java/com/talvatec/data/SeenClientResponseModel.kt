/*
 * Carries one response payload as a single value: question lists, copied capture and repetitive
 * data, inbound and outbound data, group contacts and group questions, plus an error code, error
 * text and status. It holds no logic of its own, so callers read its fields directly.
 */
package com.talvatec.data

import java.util.ArrayList

/**
 * No field has a default, so every value must be passed when building it in Kotlin. The ArrayList
 * fields are read-only references, but their contents can still be changed.
 */
data class SeenClientResponseModel(val ContactGroupInfo: ArrayList<QuestionModel>,
                                   val ContactInfo: ArrayList<QuestionModel>,
                                   val CopiedCaptureData: ArrayList<QuestionModel>,
                                   val CopiedRepetitiveDetails: ArrayList<RepetitiveDetailModel>,
                                   val ErrorCode: Int,
                                   val ErrorText: String,
                                   val GroupContactDetails: List<GroupContactDetail>,
                                   val GroupQuestions: List<GroupQuestionModel>,
                                   val InData: ArrayList<OutDataModel>,
                                   val IsHeavyForm: Boolean,
                                    val ControlStyleName: String,
                                   val OutData: ArrayList<OutDataModel>,
                                   val PreviousFormLastChat: String,
                                   val Questions: ArrayList<QuestionModel>,
                                   val Status: String,
                                   val UnreadActionCount: Int,
                                   val IntroductoryMessage: String)
