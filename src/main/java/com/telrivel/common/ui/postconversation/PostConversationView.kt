/*
 * Screen contract the presenter drives: image preview, post-button state, tag chips, and
 * navigation after a successful post.
 */
package com.telrivel.common.ui.postconversation

import com.telrivel.common.base.BaseView

interface PostConversationView : BaseView {
    fun updateImageView(path: String)

    fun deleteImageState()

    val fileProviderPath: String?

    fun setPostButtonEnabled(isEnabled: Boolean)

    fun addTag(tag: String)

    fun resetTagEdit()

    fun showCommunityScreen()
}
