/*
 * Callback asking the implementer to generate medications, given an optional square margin and
 * size.
 */
package com.telrivel.common.listeners

interface GenerateMedicationsListener {
    fun generateMedications(squareMargin: Int?, squareSize: Int?)
}
