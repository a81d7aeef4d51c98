package com.telrivel.common.model

import java.io.Serializable

/**
 * A day's tracker as the shared mood screen sees it.
 */
interface Tracker : Serializable {
    /**
     * May be null; code reading a day must handle a missing mood.
     */
    val mood: Mood?
}
