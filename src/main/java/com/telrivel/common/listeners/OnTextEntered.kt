/*
 * Callback that delivers a piece of text the user entered.
 */
package com.telrivel.common.listeners

interface OnTextEntered {
    fun introduced(text: String)
}
