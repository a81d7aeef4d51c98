package com.telrivel.common.utils

import org.joda.time.DateTime

/**
 * Formats a date for requests as yyyy-MM-dd, like BaseUtils.getStringDateResponse.
 */
fun getStringDateResponse(dateTime: DateTime): String = BaseUtils.getStringDateResponse(dateTime)
