/*
 * Measures wall-clock milliseconds between start and end and prints them to stdout.
 */
package com.telrivel.common.utils

class Profiler {
    private var startTime    = 0L
    private var endTime      = 0L

    fun start()  {
        startTime = System.currentTimeMillis()
    }

    fun end() {
        endTime= System.currentTimeMillis()
        // Without a prior start, startTime stays 0, so this prints the full epoch millis.
        println("nano time = ${endTime - startTime}")
    }

    fun end (message:String) {
        print("$message: " )
        end()
    }
}
