/*
 * Adds a mutable flag marking whether the item is currently selected.
 */
package com.telrivel.common.view

interface Selectable<E> : SingleSelectable<E> {
    var isSelected: Boolean
}
