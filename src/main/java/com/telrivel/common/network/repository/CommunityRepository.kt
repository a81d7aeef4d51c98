/*
 * Contract for community data used by the UI. It covers reporting users and posts, loading feeds
 * and tag searches, and liking or unliking posts as RxJava streams. It also has a synchronous
 * lookup of the current user and local flags for the welcome dialog and objectionable content.
 * Report calls are Completable, so callers see only success or error, not the response message.
 */
package com.telrivel.common.network.repository

import com.telrivel.common.model.CommunityPost
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.entity.LikePostRequest
import com.telrivel.common.network.entity.TagSearch

import io.reactivex.Completable
import io.reactivex.Observable

import retrofit2.Response

interface CommunityRepository {

    fun reportUserById(userId: Long): Completable

    fun reportPatientPostById(postId: Int, cause: String): Completable

    fun getCommunityPosts(): Observable<List<CommunityPost>>

    fun getMyConversations(): Observable<List<CommunityPost>>

    fun getPostsByTag(tagName: String?, expand: String?): Observable<List<TagSearch>>

    fun likeCommunityPost(request: LikePostRequest): Observable<Response<Void>>

    fun unlikeCommunityPost(postId: Long): Observable<Response<Void>>

    fun getCurrentUser(): UserProfile?

    fun resetReplies(): Observable<Response<Void>>

    fun isFirstCommunityShowing(): Boolean

    fun setWelcomeDialogAlreadyShown()

    /**
     * Read-write flag, so implementations must back both the getter and the setter.
     */
    var canShowObjectionableContent: Boolean
}
