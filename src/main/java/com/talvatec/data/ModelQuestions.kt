package com.talvatec.data


/**
 * A question entry of the repetitive-group models.
 */
class ModelQuestions
