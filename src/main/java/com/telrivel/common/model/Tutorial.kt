/*
 * Maps integer codes to tutorial sections; getTutorial scans all constants and returns FULL for
 * any unmatched code, e.g. 7.
 */
package com.telrivel.common.model

enum class Tutorial(val value: Int) {
    FULL(0),
    HOME(1),
    SYMPTOM(2),
    REPORTS(3),
    WEB(4);

    companion object {
        fun getTutorial(value: Int): Tutorial {
            for (tutorial in values())
                if (tutorial.value == value)
                    return tutorial
            return FULL
        }
    }
}
