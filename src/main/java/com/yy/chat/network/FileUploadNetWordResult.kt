package com.yy.chat.network

/**
 * The server's answer to an upload: data is the stored file's URL.
 */
class FileUploadNetWordResult(var code: Int = 0, var msg: String = "", var data: String = "")
