/*
 * Turns a UserProfile into a Gson JsonObject with snake_case keys. Nullable scalar fields are
 * added only when present, while condition_id, achievements_score, likes, replies and
 * next_appointment are always written, with defaults when missing. Related entities are read from
 * their target and passed back to the Gson context, so any serializers registered for those types
 * run. A null source still gives an object holding just the defaulted keys.
 */
package com.telrivel.common.utils

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.telrivel.common.model.DoctorProfile
import com.telrivel.common.model.File
import com.telrivel.common.model.PendingDoctorProfile
import com.telrivel.common.model.Tag
import com.telrivel.common.model.User
import com.telrivel.common.model.UserProfile
import org.joda.time.DateTime
import java.lang.reflect.Type
import java.util.ArrayList

class UserSerializer : JsonSerializer<UserProfile> {
    override fun serialize(src: UserProfile?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObject = JsonObject()
        src?.id?.let {
            jsonObject.addProperty("user_id", it)
        }

        src?.doctorId?.let {
            jsonObject.addProperty("doctor_id", it)
        }

        // A missing condition id is sent as 1 rather than left out.
        jsonObject.addProperty("condition_id", src?.conditionId ?: 1)

        src?.locale?.let {
            jsonObject.addProperty("locale", it)
        }

        src?.firstName?.let {
            jsonObject.addProperty("firstname", it)
        }

        src?.lastName?.let {
            jsonObject.addProperty("lastname", it)
        }

        src?.gender?.let {
            jsonObject.addProperty("gender", it)
        }

        src?.dateOfBirth?.let {
            jsonObject.addProperty("date_of_birth", it)
        }

        src?.avatarPath?.let {
            jsonObject.addProperty("avatar_path", it)
        }

        src?.avatarBaseUrl?.let {
            jsonObject.addProperty("avatar_base_url", it)
        }

        src?.defaultName?.let {
            jsonObject.addProperty("default_name", it)
        }

        src?.defaultImagePath?.let {
            jsonObject.addProperty("default_image_path", it)
        }

        src?.defaultImageUrl?.let {
            jsonObject.addProperty("default_image_url", it)
        }

        // The three counters default to 0, so these keys are always present.
        jsonObject.addProperty("achievements_score", src?.achievementsScore ?: 0)

        jsonObject.addProperty("likes", src?.likes ?: 0)

        jsonObject.addProperty("replies", src?.replies ?: 0)

        // Without an appointment, this sends a date string that BaseUtils builds from the current
        // time plus one day.
        jsonObject.addProperty("next_appointment",
                src?.nextAppointment ?: BaseUtils.getStringDateResponse(DateTime().plusDays(1)))
        // The push token and push type go out under device_token and device_type, not under their
        // field names.
        src?.fcmToken?.let {
            jsonObject.addProperty("device_token", it)
        }
        src?.pushType?.let {
            jsonObject.addProperty("device_type", it)
        }
        src?.notificationTime?.let {
            jsonObject.addProperty("notification_time", it)
        }
        // If the relation or its target is null, Gson's context returns a JSON null element, which
        // is not a Kotlin null, so the key is still added with a null value; only a null context
        // skips it.
        context?.serialize(src?.pendingDoctor?.target, PendingDoctorProfile::class.java)?.let {
            jsonObject.add("pendingDoctor", it)
        }
        context?.serialize(src?.doctorProfile?.target, DoctorProfile::class.java)?.let {
            jsonObject.add("doctor", it)
        }
        context?.serialize(src?.user?.target, User::class.java)?.let {
            jsonObject.add("user", it)
        }
        context?.serialize(src?.picture?.target, File::class.java)?.let {
            jsonObject.add("picture", it)
        }
        context?.serialize(src?.defaultAvatar?.target, File::class.java)?.let {
            jsonObject.add("default", it)
        }
        // The TypeToken keeps the Tag element type, so each list item is serialized as a Tag.
        context?.serialize(src?.tags, object : TypeToken<ArrayList<Tag>>() {}.type)?.let {
            jsonObject.add("tags", it)
        }

        return jsonObject
    }
}
