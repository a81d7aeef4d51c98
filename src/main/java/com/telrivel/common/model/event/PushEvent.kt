/*
 * Parcelable payload for a push notification, holding optional text, category and extras that all
 * default to null.
 */
package com.telrivel.common.model.event

import android.os.Parcelable

import com.telrivel.common.model.NotificationExtras

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PushEvent(
    var text: String? = null,
    var category: String? = null,
    var extras: NotificationExtras? = null
) : Parcelable
