package com.telrivel.common.network

/**
 * One setting for every server the app reaches: the system property `ramonitor.endpoint`
 * (e.g. http://127.0.0.1:8089/) takes the place of the scheme and host of the code's own URLs,
 * so that runs and tests talk to the stub server. Unset, each URL stays as the code gives it.
 */
object Endpoint {
    @JvmStatic
    fun of(url: String): String {
        val endpoint = System.getProperty("ramonitor.endpoint") ?: return url
        return endpoint.trimEnd('/') + "/" + url.substringAfter("://").substringAfter('/', "")
    }
}
