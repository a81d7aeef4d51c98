/*
 * Names the two question layouts, which Gson reads from the strings list and grid.
 */
package com.telrivel.common.model

import com.google.gson.annotations.SerializedName

enum class QuestionViewType {
    @SerializedName("list")
    LIST,

    @SerializedName("grid")
    GRID
}
