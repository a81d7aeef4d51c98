/*
 * Supplies the rate prompt's title and message string resources to the shared RateAppCommon base.
 */
package com.telrivel.ramonitor.utils

import com.telrivel.common.utils.RateAppCommon
import com.telrivel.ramonitor.R

class RateApp : RateAppCommon() {
    override fun getTitle(): Int = R.string.rate_rm

    override fun getMessage(): Int = R.string.rate_app_message
}
