/*
 * Declares the app's REST calls as a Retrofit service, with each method mapped to one HTTP request
 * whose path is relative to the base URL the Retrofit instance is built with. Retrofit's generated
 * implementation turns the query, path, field and body arguments into that request. Calls return
 * RxJava types, so nothing is sent until a subscriber arrives, and each new subscription sends the
 * request again. Methods returning Response<...> hand non-2xx replies back as values the caller
 * must check, while bare model or Completable returns report them as errors.
 */
package com.telrivel.common.network

import com.telrivel.common.model.Banner
import com.telrivel.common.model.BannerType
import com.telrivel.common.model.CommunityPost
import com.telrivel.common.model.CommunityPostReply
import com.telrivel.common.model.DoctorMessage
import com.telrivel.common.model.DoctorMessageAnswer
import com.telrivel.common.model.DoctorProfile
import com.telrivel.common.model.InspirationMessage
import com.telrivel.common.model.Medication
import com.telrivel.common.model.NewRepliesResponse
import com.telrivel.common.model.News
import com.telrivel.common.model.Note
import com.telrivel.common.model.PendingDoctorProfile
import com.telrivel.common.model.Question
import com.telrivel.common.model.ResetPassword
import com.telrivel.common.model.StressLevel
import com.telrivel.common.model.Term
import com.telrivel.common.model.Today
import com.telrivel.common.model.UserCoordinates
import com.telrivel.common.model.WeatherResponse
import com.telrivel.common.network.entity.AnswersRequest
import com.telrivel.common.network.entity.AppVersionResponse
import com.telrivel.common.network.entity.AuthorizationResponse
import com.telrivel.common.network.entity.AvatarsResponse
import com.telrivel.common.network.entity.CancelAccountDeletionRequest
import com.telrivel.common.network.entity.ChangePasswordRequest
import com.telrivel.common.network.entity.ChangePasswordResponse
import com.telrivel.common.network.entity.CheckMedicationResponse
import com.telrivel.common.network.entity.CreateNoteRequest
import com.telrivel.common.network.entity.DeleteAccountRequest
import com.telrivel.common.network.entity.DeleteAccountResponse
import com.telrivel.common.network.entity.DoctorMessageAnswerRequest
import com.telrivel.common.network.entity.DoctorSearchResponse
import com.telrivel.common.network.entity.FeedbackRequest
import com.telrivel.common.network.entity.FeedbackResponse
import com.telrivel.common.network.entity.HideNewsResponse
import com.telrivel.common.network.entity.HideResponse
import com.telrivel.common.network.entity.InviteDoctorRequest
import com.telrivel.common.network.entity.LikeInspirationRequest
import com.telrivel.common.network.entity.LikeMessageRequest
import com.telrivel.common.network.entity.LikeNewsRequest
import com.telrivel.common.network.entity.LikePostReplyRequest
import com.telrivel.common.network.entity.LikePostRequest
import com.telrivel.common.network.entity.MedicationBatchRequest
import com.telrivel.common.network.entity.OauthRequest
import com.telrivel.common.network.entity.PhotoUploadResponse
import com.telrivel.common.network.entity.PostConversationRequest
import com.telrivel.common.network.entity.RegistrationRequest
import com.telrivel.common.network.entity.ReplyRequest
import com.telrivel.common.network.entity.RestorePasswordRequest
import com.telrivel.common.network.entity.StressLevelRequest
import com.telrivel.common.network.entity.SurveyResultRequest
import com.telrivel.common.network.entity.TagSearch
import com.telrivel.common.network.entity.UpdateNoteRequest
import com.telrivel.common.network.entity.UserProfileResponse
import com.telrivel.common.network.entity.VerifyAccountForOperationRequest
import com.telrivel.common.network.entity.VerifyAccountForOperationResponse
import com.telrivel.common.network.entity.request.ReportPatientPostRequest
import com.telrivel.common.network.entity.request.ReportUserRequest

import io.reactivex.Completable
import io.reactivex.Observable

import kotlin.Unit

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Stateless endpoint contract: callers get an instance from Retrofit.create and subscribe on their
 * own schedulers, since the interface fixes no threading.
 */
interface CommonApi {

    /**
     * Paged feed: page, sort and expand go into the query string unchanged. The Response wrapper
     * exposes status code and headers next to the list, so a failed page arrives as a value rather
     * than an error.
     */
    @GET("news")
    fun getNews(
        @Query("expand") expand: String,
        @Query("page") page: Int,
        @Query("sort") sorting: String
    ): Observable<Response<List<News>>>

    /**
     * A GET that carries the news id in the query string. Unlike readNews, a non-2xx reply
     * surfaces as an onError instead of a Response.
     */
    @GET("news/hide")
    fun hideNews(
        @Query("id") newsId: Long
    ): Observable<HideNewsResponse>

    /**
     * With a Void body the emitted Response has no content, so success is read only from its
     * status code.
     */
    @GET("news/read")
    fun readNews(
        @Query("id") newsId: Long
    ): Observable<Response<Void>>

    /**
     * Same query parameters and paging as getNews, sent to the news/my path.
     */
    @GET("news/my")
    fun getFavoriteNews(
        @Query("expand") expand: String,
        @Query("page") page: Int,
        @Query("sort") sorting: String
    ): Observable<Response<List<News>>>

    /**
     * Likes travel in the request body, while unlikeNews below removes one by putting the news id
     * in the path.
     */
    @POST("news-likes")
    fun likeNews(@Body request: LikeNewsRequest): Observable<Response<Void>>

    @DELETE("news-likes/{id}")
    fun unlikeNews(
        @Path("id") newsId: Long
    ): Observable<Response<Void>>

    /**
     * Returns the Today model directly, so any non-2xx reply ends the stream with an error.
     */
    @GET("today/list")
    fun getToday(): Observable<Today>

    /**
     * The date goes as the raw string given, so the caller must format it the way the server
     * expects.
     */
    @GET("stress-trackers/average-for-date")
    fun getAverageStressByDate(
        @Query("date") date: String
    ): Observable<StressLevel>

    @POST("stress-trackers/add")
    fun sendStressLevel(@Body request: StressLevelRequest): Observable<StressLevel>

    /**
     * Sends no body and replies with a StressLevel, the same type sendStressLevel returns.
     */
    @POST("stress-trackers/clear")
    fun clearStressLevel(): Observable<StressLevel>

    @POST("feedbacks")
    fun sendFeedback(@Body request: FeedbackRequest): Observable<FeedbackResponse>

    /**
     * The fileparam=avatar query is fixed in the path, so every upload goes under that name. The
     * unnamed file argument must be a MultipartBody.Part because it carries its own form-data
     * name, while description is sent as a part named "description".
     */
    @POST("photo/photo-upload?fileparam=avatar")
    @Multipart
    fun uploadPhoto(
        @Part("description") description: RequestBody,
        @Part file: MultipartBody.Part
    ): Observable<PhotoUploadResponse>

    /**
     * Whatever string the caller passes as isMine is sent as the expand query value.
     */
    @GET("medications")
    fun getMedications(@Query("expand") isMine: String): Observable<List<Medication>>

    @POST("medication-trackers/batch")
    fun sendUserMedications(@Body request: MedicationBatchRequest): Observable<Response<Void>>

    /**
     * The fixed Connection: close header asks the server to drop the connection after this reply
     * instead of keeping it for reuse.
     */
    @DELETE("medications/{id}")
    @Headers("Connection:close")
    fun deleteMedication(
        @Path("id") medicationId: Long
    ): Observable<Response<Void>>

    /**
     * The expand string controls which extra fields the server includes in the returned profile.
     */
    @GET("user-profiles/{id}")
    fun getUserProfile(
        @Path("id") userId: Long,
        @Query("expand") expand: String
    ): Observable<UserProfileResponse>

    /**
     * Sends the full profile object as the body and emits the profile the server returns. The
     * overload below uses the same path.
     */
    @PUT("user-profiles/{id}")
    fun updateUser(
        @Path("id") userId: Long,
        @Body request: UserProfileResponse
    ): Observable<UserProfileResponse>

    /**
     * Shares the users/{id} path with changePassword, and the body type alone decides which fields
     * are sent.
     */
    @PUT("users/{id}")
    fun updateEmail(
        @Path("id") userId: Long,
        @Body request: UserProfileResponse.UserEmailResponse
    ): Observable<UserProfileResponse.UserEmailResponse>

    /**
     * An overload of updateUser that sends only coordinates to the same profile path and checks
     * the result just by status code.
     */
    @PUT("user-profiles/{id}")
    fun updateUser(
        @Path("id") userId: Long,
        @Body request: UserCoordinates
    ): Observable<Response<Void>>

    @PUT("users/{id}")
    fun changePassword(
        @Path("id") id: Long,
        @Body changePasswordRequest: ChangePasswordRequest
    ): Observable<ChangePasswordResponse>

    @HTTP(method = "DELETE", path = "user/delete", hasBody = true)
    fun deleteAccount(@Body request: DeleteAccountRequest): Observable<DeleteAccountResponse>

    /**
     * Unlike the Void endpoints, the body type here is Unit.
     */
    @POST("user/cancel-deletion")
    fun cancelDeletionAccount(@Body request: CancelAccountDeletionRequest): Observable<Response<Unit>>

    /**
     * Emits VerifyAccountForOperationResponse, the token response named by the issue-token path.
     */
    @POST("user/issue-token")
    fun getTokenForAccountOperations(
        @Body request: VerifyAccountForOperationRequest
    ): Observable<VerifyAccountForOperationResponse>

    @GET("doctor-messages/my")
    fun getDoctorMessages(@Query("expand") expand: String): Observable<List<DoctorMessage>>

    /**
     * Takes no id and sends no body, so it applies to all of the current user's doctor messages at
     * once.
     */
    @POST("doctor-messages/read-all")
    fun readAllDoctorMessages(): Observable<Response<Void>>

    @POST("doctor-message-answers")
    fun doctorMessageAnswer(@Body request: DoctorMessageAnswerRequest): Observable<DoctorMessageAnswer>

    /**
     * Paired with unlikeDoctorMessage, which deletes the like by message id in the path.
     */
    @POST("doctor-message-likes")
    fun likeDoctorMessage(@Body request: LikeMessageRequest): Observable<Response<Void>>

    @DELETE("doctor-message-likes/{message_id}")
    fun unlikeDoctorMessage(
        @Path("message_id") messageId: Long
    ): Observable<Response<Void>>

    /**
     * Both bounds are plain strings in the query, so the caller's formatting decides how the range
     * is read.
     */
    @GET("condition-notes/date")
    fun getNotes(
        @Query("from") dateFrom: String,
        @Query("to") dateTo: String
    ): Observable<List<Note>>

    @POST("condition-notes")
    fun createNote(@Body request: CreateNoteRequest): Observable<Note>

    @POST
    fun deleteNoteByUrl(@Body note: Note, @Url url: String): Observable<Response<Void>>

    /**
     * The caller supplies the target URL and the note goes as the PUT body. Unlike updateNote,
     * nothing here picks the path from an id.
     */
    @PUT
    fun updateNoteByUrl(@Url url: String, @Body note: Note): Observable<Response<Void>>

    /**
     * Addresses the note by id in the path. deleteNote below uses the same path with DELETE.
     */
    @PUT("condition-notes/{id}")
    fun updateNote(
        @Path("id") noteId: Long,
        @Body request: UpdateNoteRequest
    ): Observable<Response<Void>>

    @DELETE("condition-notes/{id}")
    fun deleteNote(
        @Path("id") noteId: Long
    ): Observable<Response<Void>>

    /**
     * Emits the PendingDoctorProfile the server creates. updateInvitedDoctor and
     * deleteInvitedDoctor then address it by id.
     */
    @POST("doctor-from-patients")
    fun inviteDoctor(@Body request: InviteDoctorRequest): Observable<PendingDoctorProfile>

    /**
     * Credentials are sent form-encoded as identity and password. The Response wrapper leaves a
     * failed login, such as a 4xx reply, for the caller to detect from the status code.
     */
    @POST("register/login")
    @FormUrlEncoded
    fun login(
        @Field("identity") email: String,
        @Field("password") password: String
    ): Observable<Response<AuthorizationResponse>>

    @GET("doctor-from-patients/my")
    fun getPendingDoctorProfile(): Observable<PendingDoctorProfile>

    @PUT("doctor-from-patients/{id}")
    fun updateInvitedDoctor(
        @Path("id") doctorId: Long,
        @Body request: InviteDoctorRequest
    ): Observable<PendingDoctorProfile>

    @DELETE("doctor-from-patients/{pending_doctor_id}")
    fun deleteInvitedDoctor(@Path("pending_doctor_id") doctorId: Long): Observable<Response<Void>>

    /**
     * Paged with the same Response wrapper as the news feed, so non-2xx pages arrive as values.
     */
    @GET("inspirations/my")
    fun getInspirations(
        @Query("page") page: Int
    ): Observable<Response<List<InspirationMessage>>>

    @GET("inspirations/{id}")
    fun getInspiration(
        @Path("id") inspirationId: Long
    ): Observable<InspirationMessage>

    @POST("inspiration-likes")
    fun likeInspiration(@Body request: LikeInspirationRequest): Observable<Response<Void>>

    @DELETE("inspiration-likes/{id}")
    fun unlikeInspiration(
        @Path("id") inspirationId: Long
    ): Observable<Response<Void>>

    /**
     * GET with no parameters, applied to every inspiration rather than one id.
     */
    @GET("inspirations/read-all")
    fun readAllInspirations(): Observable<Response<Void>>

    @GET("inspirations/read")
    fun readInspiration(
        @Query("id") inspirationId: Long
    ): Observable<Response<Void>>

    /**
     * Mirrors hideNews, taking the id as a query value, but replies with HideResponse instead of
     * HideNewsResponse.
     */
    @GET("inspirations/hide")
    fun hideInspiration(
        @Query("id") inspirationId: Long
    ): Observable<HideResponse>

    @GET("user-profiles/avatars")
    fun getAvatars(): Observable<AvatarsResponse>

    @GET("user-profiles/new-replies")
    fun getNewReplies(): Observable<NewRepliesResponse>

    /**
     * A GET with no body that is checked only by its status code.
     */
    @GET("user-profiles/reset-new-replies")
    fun resetReplies(): Observable<Response<Void>>

    /**
     * The include argument is sent under the query name expand, and sort is passed through
     * unchanged.
     */
    @GET("patient-posts")
    fun getCommunityPosts(
        @Query("expand") include: String,
        @Query("sort") sort: String
    ): Observable<List<CommunityPost>>

    @GET("patient-posts/my-conversations")
    fun getMyConversations(
        @Query("expand") include: String
    ): Observable<List<CommunityPost>>

    /**
     * Posts for one patient, with the user id sent as the query value named id.
     */
    @GET("patient-posts/for-patient")
    fun getPatientPosts(
        @Query("id") userId: Long,
        @Query("expand") expand: String
    ): Observable<List<CommunityPost>>

    /**
     * Replies are fetched per post by post_id, and expand selects the extra data returned with
     * each reply.
     */
    @GET("patient-post-replies/search")
    fun getPostReplies(
        @Query("post_id") postId: Long,
        @Query("expand") expand: String
    ): Observable<List<CommunityPostReply>>

    /**
     * Emits the created CommunityPost, while sendReply below only reports status.
     */
    @POST("patient-posts")
    fun postConversation(@Body request: PostConversationRequest): Observable<CommunityPost>

    @POST("patient-post-replies")
    fun sendReply(@Body request: ReplyRequest): Observable<Response<Void>>

    /**
     * Like and unlike pairs for posts and replies: the like sends a body, and the unlike deletes
     * by the post or reply id in the path.
     */
    @POST("patient-post-likes")
    fun likeCommunityPost(@Body request: LikePostRequest): Observable<Response<Void>>

    @DELETE("patient-post-likes/{post_id}")
    fun unlikeCommunityPost(
        @Path("post_id") postId: Long
    ): Observable<Response<Void>>

    @POST("patient-post-reply-likes")
    fun likeCommunityPostReply(@Body request: LikePostReplyRequest): Observable<Response<Void>>

    @DELETE("patient-post-reply-likes/{reply_id}")
    fun unlikeCommunityPostReply(
        @Path("reply_id") replyId: Long
    ): Observable<Response<Void>>

    @GET("doctor-profiles/{id}")
    fun getDoctorProfile(@Path("id") doctorId: Long): Observable<DoctorProfile>

    @GET("tags/search")
    fun getPostsByTag(@Query("name") tagName: String?, @Query("expand") expand: String?): Observable<List<TagSearch>>

    /**
     * Emits an AuthorizationResponse directly, so a rejected sign-up comes through as an error,
     * not as a status code the caller reads.
     */
    @POST("register/sign-up")
    fun signUp(@Body request: RegistrationRequest): Observable<AuthorizationResponse>

    @POST("register/oauth")
    fun loginOauth(@Body request: OauthRequest): Observable<AuthorizationResponse>

    /**
     * Posts the ResetPassword body to the request-token path and emits the server's Boolean reply.
     */
    @POST("register/request-token")
    fun resetPassword(@Body appVersionType: ResetPassword): Observable<Boolean>

    /**
     * The token rides in the query string while the new password data goes in the body.
     */
    @POST("register/reset-password")
    fun restorePassword(@Query("token") token: String, @Body request: RestorePasswordRequest): Observable<Boolean>

    /**
     * Sends the version string and app identifier as query values and returns the server's verdict
     * as AppVersionResponse.
     */
    @GET("app-version/check")
    fun checkRelevanceVersion(
        @Query("version") version: String,
        @Query("app") app: String
    ): Observable<AppVersionResponse>

    /**
     * The URL defaults to "statistics/weather-chart" for Kotlin callers but can be swapped per
     * call. The date range is appended as from and to query values.
     */
    @GET
    fun getAllWeatherStats(
        @Url url: String = "statistics/weather-chart",
        @Query("from") dateFrom: String,
        @Query("to") dateTo: String
    ): Observable<WeatherResponse>

    /**
     * The search text goes as the q query value and the results come back as a list.
     */
    @GET("doctor-codes/search")
    fun searchDoctors(@Query("q") query: String): Observable<List<DoctorSearchResponse>>

    /**
     * Completable ignores any body and completes on success. A non-2xx reply becomes onError, as
     * with reportPatientPost below.
     */
    @POST("user-profiles/report")
    fun reportUser(@Body requestBody: ReportUserRequest): Completable

    @POST("patient-posts/report")
    fun reportPatientPost(@Body requestBody: ReportPatientPostRequest): Completable

    /**
     * The enum is turned into the type query value by Retrofit's string conversion, which falls
     * back to toString() when no converter handles it.
     */
    @GET("today/advertisement")
    fun getBanner(@Query("type") bannerType: BannerType): Observable<List<Banner>>

    @GET("question/list-questions")
    fun getQuestions(): Observable<List<Question>>

    /**
     * AnswersRequest is sent as the body, and the result is checked only by status code.
     */
    @POST("question/add-answer")
    fun sendAnswer(
            @Body answers: AnswersRequest
    ): Observable<Response<Void>>

    @POST("survey-results")
    fun sendSurveyResults(
        @Body request: SurveyResultRequest
    ): Observable<Response<Void>>

    /**
     * Fetches the page whose slug is terms and returns it as a Term.
     */
    @GET("pages/slug/terms")
    fun terms(): Observable<Term>

    /**
     * Sends medication_id form-encoded and replies with CheckMedicationResponse. Unchecking uses
     * the DELETE below with the id in the path.
     */
    @FormUrlEncoded
    @POST("my-medications")
    fun checkMedicationItem(@Field("medication_id") medicationId: Long): Observable<CheckMedicationResponse>

    /**
     * All four values are form fields, with preventive sent as an Int. The server's created
     * Medication is emitted.
     */
    @FormUrlEncoded
    @POST("medications")
    fun createMedication(
        @Field("name") name: String,
        @Field("synonyms") synonyms: String,
        @Field("active_component") activeComponent: String,
        @Field("preventive") preventive: Int
    ): Observable<Medication>

    /**
     * Removes a my-medications entry by the id in the path, and only the Response status shows
     * whether it worked.
     */
    @DELETE("my-medications/{id}")
    fun uncheckMedicationItem(@Path("id") medicationId: Long): Observable<Response<Void>>
}
