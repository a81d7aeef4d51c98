package com.telrivel.common.utils

import io.reactivex.functions.Action
import java.util.Date

object OperationUtils {

    private const val ACTION_DELAY = 15_000L
    private var storage = mutableMapOf<String, Date>()

    /**
     * The first call for a name only records the time and never runs action. Later calls run
     * action only while within 15 s of that recorded time; a call after that records its own time
     * instead, as a first call does.
     */
    @Throws(Exception::class)
    fun throttleOperation(actionName: String, action: Action? = null) {
        if (storage.containsKey(actionName)) {
            val lastDate = storage[actionName]
            val currentDate = Date()
            if ((lastDate?.time?.plus(ACTION_DELAY) ?: 0L) > currentDate.time) {
                action?.run()
            } else {
                storage[actionName] = currentDate
            }
        } else {
            storage[actionName] = Date()
        }
    }
}
