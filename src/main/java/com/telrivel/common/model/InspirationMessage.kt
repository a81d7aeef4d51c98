package com.telrivel.common.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * An inspiration message; its picture is at imageBaseUrl + "/" + imagePath. releaseDate is
 * "yyyy-MM-dd HH:mm:ss". Parcelable so a single message can be handed to its own screen.
 */
@Parcelize
data class InspirationMessage(
    var id: Long? = null,
    var name: String? = null,
    var body: String? = null,
    @SerializedName("release_date")
    var releaseDate: String? = null,
    var isLiked: Boolean = false,
    @SerializedName("likes_count")
    var likesCount: Int = 0,
    @SerializedName("image_base_url")
    var imageBaseUrl: String? = null,
    @SerializedName("image_path")
    var imagePath: String? = null
) : Parcelable
