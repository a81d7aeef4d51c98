/*
 * Adapts CommonApi, UserDao and SharedPrefersUtils to the CommunityRepository contract. Each
 * network method builds the request or query values, calls CommonApi and passes the stream through
 * subscribeOnIoAndObserveOnMain before returning it. Nothing runs until the caller subscribes. The
 * user lookup and preference accessors skip that wrapper and run directly on the calling thread.
 * The class keeps no state of its own, so each call reads or writes the injected collaborators
 * afresh.
 */
package com.telrivel.common.network.repository

import com.telrivel.common.db.UserDao
import com.telrivel.common.model.CommunityPost
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.LikePostRequest
import com.telrivel.common.network.entity.TagSearch
import com.telrivel.common.network.entity.request.ReportPatientPostRequest
import com.telrivel.common.network.entity.request.ReportUserRequest
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.utils.extantions.subscribeOnIoAndObserveOnMain

import io.reactivex.Completable
import io.reactivex.Observable

import javax.inject.Inject

import retrofit2.Response

/**
 * Collaborators are injected and kept public, so other code holding this instance can reach them
 * directly.
 */
class CommunityRepositoryIml @Inject constructor(
    val prefs: SharedPrefersUtils,
    val userDao: UserDao,
    val commonApi: CommonApi
) : CommunityRepository {

    override fun reportUserById(userId: Long): Completable {
        return commonApi.reportUser(ReportUserRequest(userId)).subscribeOnIoAndObserveOnMain()
    }

    override fun reportPatientPostById(postId: Int, cause: String): Completable {
        // The Int id is widened to Long because the request body field is Long. The cause string
        // becomes the message field.
        return commonApi.reportPatientPost(ReportPatientPostRequest(postId.toLong(), cause)).subscribeOnIoAndObserveOnMain()
    }

    override fun getCommunityPosts(): Observable<List<CommunityPost>> {
        // Fixed query values: the patient and isLiked includes, and sorting on updated_at, with
        // the leading minus passed through as written. Callers cannot change them.
        return commonApi.getCommunityPosts(
            include = "patient,isLiked",
            sort = "-updated_at"
        ).subscribeOnIoAndObserveOnMain()
    }

    override fun getMyConversations(): Observable<List<CommunityPost>> {
        // Only the patient include is requested here, unlike the full feed, which also asks for
        // isLiked.
        return commonApi.getMyConversations(include = "patient").subscribeOnIoAndObserveOnMain()
    }

    override fun getPostsByTag(tagName: String?, expand: String?): Observable<List<TagSearch>> {
        return commonApi.getPostsByTag(tagName, expand).subscribeOnIoAndObserveOnMain()
    }

    override fun likeCommunityPost(request: LikePostRequest): Observable<Response<Void>> {
        return commonApi.likeCommunityPost(request).subscribeOnIoAndObserveOnMain()
    }

    override fun unlikeCommunityPost(postId: Long): Observable<Response<Void>> {
        return commonApi.unlikeCommunityPost(postId).subscribeOnIoAndObserveOnMain()
    }

    /**
     * Synchronous DAO read with no scheduler applied, so it runs on whatever thread calls it and
     * may return null.
     */
    override fun getCurrentUser(): UserProfile? = userDao.getCurrentUser()

    override fun resetReplies(): Observable<Response<Void>> {
        return commonApi.resetReplies().subscribeOnIoAndObserveOnMain()
    }

    override fun isFirstCommunityShowing(): Boolean {
        return prefs.isFirstCommunityShowing()
    }

    override fun setWelcomeDialogAlreadyShown() {
        // Writes false through the prefs setter. Nothing here ever writes true.
        prefs.setIsFirstCommunityShowing(false)
    }

    /**
     * Pure pass-through to prefs with no local caching, so every read reflects the stored value.
     */
    override var canShowObjectionableContent: Boolean
        get() = prefs.canShowObjectionableContent
        set(canShowObjectionable) {
            prefs.canShowObjectionableContent = canShowObjectionable
        }
}
