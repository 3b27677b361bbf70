package com.baselib.core.api

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Posts a form to the server at ApiConfig.baseUrl. The server answers {code, msg, data}; code 0 is
 * success. done gets the answer and null, or null and the error, on the main thread.
 */
object ApiRequest {

    val client = OkHttpClient()
    val mainHandler = Handler(Looper.getMainLooper())

    fun post(path: String, params: Map<String, String>, done: (JsonObject?, String?) -> Unit) {
        val form = FormBody.Builder()
        params.forEach { (key, value) -> form.add(key, value) }
        val request = Request.Builder().url(ApiConfig.baseUrl + path).post(form.build()).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { done(null, e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                val answer = JsonParser.parseString(response.use { it.body!!.string() }).asJsonObject
                val error = if (answer.get("code").asInt == 0) null else answer.get("msg").asString
                mainHandler.post { if (error == null) done(answer, null) else done(null, error) }
            }
        })
    }
}
