/*
 * upload wraps the file in a counting body, calls onBeforeUpload, and sends the request on the
 * client it shares with ApiRequest. The answer is read as a FileUploadNetWordResult, and finish
 * hands success or failure, followed by onAfterUpload, to the main thread. While OkHttp writes the
 * body on its own thread, each written chunk posts a progress call with the running total.
 */
package com.yy.chat.network

import com.baselib.core.api.ApiRequest
import com.baselib.core.util.JsonUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import java.io.File
import java.io.IOException

/**
 * Uploads a file as multipart form data ("file" and "type"); every listener call comes on the main
 * thread.
 */
class OkhttpUploadMultipleFileUtil(private val listener: OnUploadListener) {

    fun upload(url: String, file: File, type: Int) {
        val fileBody = CountingBody(file.asRequestBody("application/octet-stream".toMediaType()))
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("type", type.toString())
            .addFormDataPart("file", file.name, fileBody)
            .build()
        // Runs on the caller's thread before the request is queued, so when upload is called on
        // the main thread it comes before every progress and result call.
        listener.onBeforeUpload()
        ApiRequest.client.newCall(Request.Builder().url(url).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = finish(null, e.toString())

            override fun onResponse(call: Call, response: Response) {
                val result = JsonUtil.fromJson(response.use { it.body!!.string() }, FileUploadNetWordResult::class.java)
                // Code 0 is success; any other code passes the server's msg on as the error.
                if (result.code == 0) finish(result, null) else finish(null, result.msg)
            }
        })
    }

    /**
     * Both calls go in one posted message, so onAfterUpload always follows the success or failure
     * call.
     */
    private fun finish(result: FileUploadNetWordResult?, error: String?) {
        ApiRequest.mainHandler.post {
            if (result != null) listener.onUploadSuccess(result) else listener.onUploadFail(error!!)
            listener.onAfterUpload()
        }
    }

    /**
     * Tells the listener how many of the file's bytes are written.
     */
    private inner class CountingBody(private val file: RequestBody) : RequestBody() {
        override fun contentType(): MediaType? = file.contentType()

        override fun contentLength(): Long = file.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            // Local to this writeTo call, so each send counts from zero.
            var written = 0L
            val counting = object : ForwardingSink(sink) {
                override fun write(source: okio.Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    // Copied before posting because written keeps growing before the posted call
                    // runs; done is true once the count reaches the file length, as with 4096 of
                    // 4096.
                    val current = written
                    ApiRequest.mainHandler.post { listener.onProgress(current, total, current == total) }
                }
            }.buffer()
            // The buffered wrapper holds bytes until it fills or is flushed; the flush pushes the
            // last chunk through the counter, so the final progress call reports done.
            file.writeTo(counting)
            counting.flush()
        }
    }

    interface OnUploadListener {
        fun onBeforeUpload()
        fun onUploadSuccess(result: FileUploadNetWordResult)
        fun onUploadFail(error: String)
        fun onProgress(currentBytes: Long, totalBytes: Long, done: Boolean)
        fun onAfterUpload()
    }
}
