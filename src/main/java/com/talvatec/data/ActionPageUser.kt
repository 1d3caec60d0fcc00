package com.talvatec.data


/**
 * A user of the action page of a feedback detail response.
 */
class ActionPageUser
