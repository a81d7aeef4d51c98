package com.telrivel.common.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The JSON "payloadData" of an "inspiration" push. inspirationId stays -1 when the payload has
 * none.
 */
@Parcelize
data class NotificationExtras(
    @SerializedName("inspiration_id")
    var inspirationId: Long = -1L
) : Parcelable
