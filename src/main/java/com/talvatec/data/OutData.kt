package com.talvatec.data


/**
 * An in or out form entry of a feedback detail response.
 */
class OutData
