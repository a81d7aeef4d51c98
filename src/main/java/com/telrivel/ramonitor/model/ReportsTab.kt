/*
 * Names the five report tabs; their declaration order fixes each ordinal.
 */
package com.telrivel.ramonitor.model

enum class ReportsTab {
    BODY, HANDS, FOOTS, FUNCTIONS, MOODS
}
