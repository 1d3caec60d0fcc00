package com.talvatec.data


/**
 * A grouped question list entry of GroupQuestion.
 */
class LstQuestionsWithGroup
