/*
 * Parcelable reference to a user, with a nullable id and a canBeBlocked flag that is false by
 * default.
 */
package com.telrivel.common.model.uimodel

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProfileConversationModel(
    val userId: Long?,
    var canBeBlocked: Boolean = false
) : Parcelable
