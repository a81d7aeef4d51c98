package com.telrivel.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An advertising banner: the image at baseUrl + "/" + path opens link when tapped and stays for
 * duration seconds; lower priority shows first. Serializable so it can go into a dialog's
 * arguments.
 */
data class Banner(
    var type: BannerType? = null,
    var priority: Int = 0,
    @SerializedName("base_url")
    var baseUrl: String? = null,
    var path: String? = null,
    var link: String? = null,
    var duration: Int = 0
) : Serializable
