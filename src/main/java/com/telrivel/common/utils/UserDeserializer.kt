/*
 * Builds a UserProfile from a Gson JSON object by copying each known key into the matching
 * property when the key is present and not JSON null. Absent scalar fields keep the profile's own
 * defaults, except condition_id, which falls back to 1, and next_appointment, which falls back to
 * a date one day ahead. Nested objects and the tag list are handed back to the Gson context for
 * their own deserialization. A null element leaves every property at its default or fallback.
 */
package com.telrivel.common.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.telrivel.common.model.DoctorProfile
import com.telrivel.common.model.File
import com.telrivel.common.model.PendingDoctorProfile
import com.telrivel.common.model.Tag
import com.telrivel.common.model.User
import com.telrivel.common.model.UserProfile
import java.lang.reflect.Type
import org.joda.time.DateTime

class UserDeserializer : JsonDeserializer<UserProfile> {
    /**
     * json may be null; the safe calls then skip every field branch. A non-object element makes
     * asJsonObject throw IllegalStateException.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): UserProfile {
        val jsonObject = json?.asJsonObject
        val userProfile = UserProfile()
        // Each branch treats a missing key (get returns null) and JSON null alike. asLong,
        // asString and asInt still throw if the value has the wrong shape, for example an object
        // where a number is expected.
        if (jsonObject?.get("user_id") != null && !jsonObject.get("user_id").isJsonNull) {
            userProfile.id = jsonObject["user_id"].asLong
        }
        if (jsonObject?.get("doctor_id") != null && !jsonObject.get("doctor_id").isJsonNull) {
            userProfile.doctorId = jsonObject["doctor_id"].asLong
        }
        if (jsonObject?.get("condition_id") != null && !jsonObject.get("condition_id").isJsonNull) {
            // For example, {"condition_id": null} and a missing key both give conditionId 1.
            userProfile.conditionId = jsonObject["condition_id"].asLong
        } else userProfile.conditionId = 1
        if (jsonObject?.get("locale") != null && !jsonObject.get("locale").isJsonNull) {
            userProfile.locale = jsonObject["locale"].asString
        }
        if (jsonObject?.get("firstname") != null && !jsonObject.get("firstname").isJsonNull) {
            userProfile.firstName = jsonObject["firstname"].asString
        }
        if (jsonObject?.get("lastname") != null && !jsonObject.get("lastname").isJsonNull) {
            userProfile.lastName = jsonObject["lastname"].asString
        }
        if (jsonObject?.get("gender") != null && !jsonObject.get("gender").isJsonNull) {
            userProfile.gender = jsonObject["gender"].asString
        }
        if (jsonObject?.get("date_of_birth") != null && !jsonObject.get("date_of_birth").isJsonNull) {
            userProfile.dateOfBirth = jsonObject["date_of_birth"].asString
        }
        if (jsonObject?.get("avatar_path") != null && !jsonObject.get("avatar_path").isJsonNull) {
            userProfile.avatarPath = jsonObject["avatar_path"].asString
        }
        if (jsonObject?.get("avatar_base_url") != null && !jsonObject.get("avatar_base_url").isJsonNull) {
            userProfile.avatarBaseUrl = jsonObject["avatar_base_url"].asString
        }
        if (jsonObject?.get("default_name") != null && !jsonObject.get("default_name").isJsonNull) {
            userProfile.defaultName = jsonObject["default_name"].asString
        }
        if (jsonObject?.get("default_image_path") != null && !jsonObject.get("default_image_path").isJsonNull) {
            userProfile.defaultImagePath = jsonObject["default_image_path"].asString
        }
        if (jsonObject?.get("default_image_url") != null && !jsonObject.get("default_image_url").isJsonNull) {
            userProfile.defaultImageUrl = jsonObject["default_image_url"].asString
        }
        if (jsonObject?.get("achievements_score") != null && !jsonObject.get("achievements_score").isJsonNull) {
            userProfile.achievementsScore = jsonObject["achievements_score"].asInt
        }
        if (jsonObject?.get("likes") != null && !jsonObject.get("likes").isJsonNull) {
            userProfile.likes = jsonObject["likes"].asInt
        }
        if (jsonObject?.get("replies") != null && !jsonObject.get("replies").isJsonNull) {
            userProfile.replies = jsonObject["replies"].asInt
        }
        // Without an appointment from the server, default to tomorrow
        if (jsonObject?.get("next_appointment") != null && !jsonObject.get("next_appointment").isJsonNull) {
            userProfile.nextAppointment = jsonObject["next_appointment"].asString
        } else {
            // DateTime() is the current instant in the default time zone; getStringDateResponse
            // turns tomorrow's instant into the string stored in nextAppointment.
            userProfile.nextAppointment = getStringDateResponse(DateTime().plusDays(1))
        }
        if (jsonObject?.get("device_token") != null && !jsonObject.get("device_token").isJsonNull) {
            // The server key device_token feeds fcmToken, and device_type feeds pushType below.
            userProfile.fcmToken = jsonObject["device_token"].asString
        }
        if (jsonObject?.get("notification_time") != null && !jsonObject.get("notification_time").isJsonNull) {
            userProfile.notificationTime = jsonObject["notification_time"].asString
        }
        if (jsonObject?.get("device_type") != null && !jsonObject.get("device_type").isJsonNull) {
            userProfile.pushType = jsonObject["device_type"].asString
        }
        if (jsonObject?.get("device_type") != null && !jsonObject.get("device_type").isJsonNull) {
            userProfile.pushType = jsonObject["device_type"].asString
        }
        // With Kotlin's safe-call assignment, if a holder property such as pendingDoctor is null,
        // the assignment is skipped and deserialize is not run. A null context assigns null to the
        // target.
        userProfile.pendingDoctor?.target =
            context?.deserialize(jsonObject?.get("pendingDoctor"), PendingDoctorProfile::class.java)
        // The JSON key doctor feeds doctorProfile.
        userProfile.doctorProfile?.target = context?.deserialize(jsonObject?.get("doctor"), DoctorProfile::class.java)
        userProfile.user?.target = context?.deserialize(jsonObject?.get("user"), User::class.java)
        userProfile.picture?.target = context?.deserialize(jsonObject?.get("picture"), File::class.java)
        // The JSON key default feeds defaultAvatar, with the same File type as picture.
        userProfile.defaultAvatar?.target = context?.deserialize(jsonObject?.get("default"), File::class.java)
        // The anonymous TypeToken subclass keeps the ArrayList<Tag?> element type at runtime, so
        // Gson builds Tag objects rather than untyped maps. tags is assigned directly, so it
        // becomes null when the context is null.
        userProfile.tags = context?.deserialize<List<Tag>>(
            jsonObject?.get("tags"),
            object : TypeToken<ArrayList<Tag?>?>() {}.type
        )
        return userProfile
    }
}
