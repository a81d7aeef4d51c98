/*
 * Answer to a question mapped from JSON by Gson, plus a local checked flag.
 */
package com.telrivel.common.model

import com.google.gson.annotations.SerializedName

data class Answer(
    var id: Long? = null,
    var text: String? = null,
    @SerializedName("question_id") var questionId: Long? = null,
    @SerializedName("image_base_url") var imageBaseUrl: String? = null,
    @SerializedName("image_path") var imagePath: String? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; it
     * starts false.
     */
    var checked: Boolean = false
}
