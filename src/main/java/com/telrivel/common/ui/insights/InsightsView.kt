/*
 * Declares the single callback that hands an insights response to the view, with showFemale
 * defaulting to false.
 */
package com.telrivel.common.ui.insights

import com.telrivel.common.base.BaseView
import com.telrivel.common.network.entity.CommonInsightResponse

interface InsightsView : BaseView {

    fun initView(
        insight: CommonInsightResponse,
        showFemale: Boolean = false,
    )
}
