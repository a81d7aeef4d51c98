/*
 * Contract for an item that carries its data together with a display text.
 */
package com.telrivel.common.view

interface SingleSelectable<E> {
    val data : E
    val text: String
}
