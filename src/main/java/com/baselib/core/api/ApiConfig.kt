package com.baselib.core.api

/**
 * The server's address: the system property api.baseUrl, or the server stand-in on this machine.
 */
object ApiConfig {

    var baseUrl: String = System.getProperty("api.baseUrl", "http://127.0.0.1:8080")
}
