/*
 * Maps the user profile JSON exchanged with the server to and from the app's UserProfile model.
 * Gson fills UserProfileResponse through the @SerializedName keys, so several properties differ
 * from their wire names, such as user_id to id, device_token to fcmToken, device_type to pushType
 * and default to defaultAvatar. toUserProfile copies each property onto a new UserProfile, and
 * toResponse copies the same set back, so the two methods must be kept in step. Related objects
 * live in the model behind holders reached through target, while the response keeps them as plain
 * values.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName
import com.telrivel.common.model.DoctorProfile
import com.telrivel.common.model.File
import com.telrivel.common.model.PendingDoctorProfile
import com.telrivel.common.model.Tag
import com.telrivel.common.model.User
import com.telrivel.common.model.UserProfile
import com.telrivel.common.utils.Hardcode
import java.io.Serializable

data class UserProfileResponse(
    @SerializedName("user_id")
    var id: Long = 0L,

    var locale: String? = null,

    @SerializedName("firstname")
    var firstName: String? = null,

    @SerializedName("lastname")
    var lastName: String? = null,

    var gender: String? = null,

    @SerializedName("doctor_id")
    var doctorId: Long? = null,

    @SerializedName("date_of_birth")
    var dateOfBirth: String? = null,

    @SerializedName("deletion_date")
    var deletionDate: String? = null,

    @SerializedName("avatar_path")
    var avatarPath: String? = null,

    @SerializedName("avatar_base_url")
    var avatarBaseUrl: String? = null,

    @SerializedName("default_name")
    var defaultName: String? = null,

    @SerializedName("default_image_path")
    var defaultImagePath: String? = null,

    @SerializedName("default_image_url")
    var defaultImageUrl: String? = null,

    @SerializedName("achievements_score")
    var achievementsScore: Int? = 0,

    var likes: Int = 0,

    var replies: Int = 0,

    @Hardcode
    @SerializedName("next_appointment")
    var nextAppointment: String? = null,

    @SerializedName("device_token")
    var fcmToken: String? = null,

    @SerializedName("notification_time")
    var notificationTime: String? = null,

    var picture: File? = null,

    @SerializedName("default")
    var defaultAvatar: File? = null,

    @Hardcode
    @SerializedName("condition_id")
    var conditionId: Long = 1L,

    @SerializedName("device_type")
    var pushType: String? = null,

    var user: User? = null,

    var pendingDoctor: PendingDoctorProfile? = null,

    @SerializedName("doctor")
    var doctorProfile: DoctorProfile? = null,

    var tags: List<Tag>? = null,

    @SerializedName("platelet_goal")
    var plateletGoal: Long? = 0L,

    var email: String? = null,

    @SerializedName("allow_emails")
    var allowEmails: Int? = 0

) {

    // A separate payload holding only an email; unlike the outer class it implements
    // java.io.Serializable.
    data class UserEmailResponse(
        val email: String? = null,
    ) : Serializable


    // Builds a fresh UserProfile and copies the properties one to one, so a new field needs a line
    // here and a matching line in toResponse to survive a round trip.
    fun toUserProfile(): UserProfile {
        val userProfile = UserProfile()
        userProfile.id = id
        userProfile.doctorId = doctorId
        userProfile.locale = locale
        userProfile.firstName = firstName
        userProfile.lastName = lastName
        userProfile.gender = gender
        userProfile.dateOfBirth = dateOfBirth
        userProfile.deletionDate = deletionDate
        userProfile.avatarPath = avatarPath
        userProfile.avatarBaseUrl = avatarBaseUrl
        userProfile.defaultName = defaultName
        userProfile.defaultImagePath = defaultImagePath
        userProfile.defaultImageUrl = defaultImageUrl
        userProfile.achievementsScore = achievementsScore
        userProfile.likes = likes
        userProfile.replies = replies
        userProfile.nextAppointment = nextAppointment
        userProfile.fcmToken = fcmToken
        userProfile.notificationTime = notificationTime
        // picture, defaultAvatar, user, pendingDoctor and doctorProfile are written into holders
        // through target; because of the safe call, the value is dropped whenever the new
        // profile's holder is null.
        userProfile.picture?.target = picture
        userProfile.defaultAvatar?.target = defaultAvatar
        userProfile.conditionId = conditionId
        userProfile.pushType = pushType
        userProfile.user?.target = user
        userProfile.pendingDoctor?.target = pendingDoctor
        userProfile.doctorProfile?.target = doctorProfile
        // The same list instance is assigned, so the response and the profile share it.
        userProfile.tags = tags
        userProfile.plateletGoal = plateletGoal
        // A null allowEmails is stored as 0. toResponse copies the value back unchanged, so a null
        // here comes back as 0 after a round trip.
        userProfile.allowEmails = allowEmails ?: 0
        userProfile.email = email

        return userProfile
    }

    companion object {
        /**
         * Reverses toUserProfile: starts from a default response and copies each model field back,
         * reading related objects out of their holders.
         */
        fun toResponse(userProfile: UserProfile): UserProfileResponse {
            val userProfileResponse = UserProfileResponse()
            userProfileResponse.id = userProfile.id
            userProfileResponse.doctorId = userProfile.doctorId
            userProfileResponse.locale = userProfile.locale
            userProfileResponse.firstName = userProfile.firstName
            userProfileResponse.lastName = userProfile.lastName
            userProfileResponse.gender = userProfile.gender
            userProfileResponse.dateOfBirth = userProfile.dateOfBirth
            userProfileResponse.deletionDate = userProfile.deletionDate
            userProfileResponse.avatarPath = userProfile.avatarPath
            userProfileResponse.avatarBaseUrl = userProfile.avatarBaseUrl
            userProfileResponse.defaultName = userProfile.defaultName
            userProfileResponse.defaultImagePath = userProfile.defaultImagePath
            userProfileResponse.defaultImageUrl = userProfile.defaultImageUrl
            userProfileResponse.achievementsScore = userProfile.achievementsScore
            userProfileResponse.likes = userProfile.likes
            userProfileResponse.replies = userProfile.replies
            userProfileResponse.nextAppointment = userProfile.nextAppointment
            userProfileResponse.fcmToken = userProfile.fcmToken
            userProfileResponse.notificationTime = userProfile.notificationTime
            // When a holder is null the safe call yields null, so the response property is set to
            // null instead of throwing.
            userProfileResponse.picture = userProfile.picture?.target
            userProfileResponse.defaultAvatar = userProfile.defaultAvatar?.target
            userProfileResponse.conditionId = userProfile.conditionId
            userProfileResponse.pushType = userProfile.pushType
            userProfileResponse.user = userProfile.user?.target
            userProfileResponse.pendingDoctor = userProfile.pendingDoctor?.target
            userProfileResponse.doctorProfile = userProfile.doctorProfile?.target
            userProfileResponse.tags = userProfile.tags
            userProfileResponse.plateletGoal = userProfile.plateletGoal
            userProfileResponse.allowEmails = userProfile.allowEmails
            userProfileResponse.email = userProfile.email
            return userProfileResponse
        }

    }
}
