/*
 * Wraps one shared Gson that turns objects into JSON and back, including a JSON array into a list
 * of a given element class.
 */
package com.baselib.core.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object JsonUtil {

    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(json: String, type: Class<T>): T = gson.fromJson(json, type)

    /**
     * The list is an ArrayList.
     */
    fun <T> fromJsonList(json: String, type: Class<T>): List<T> =
        gson.fromJson(json, TypeToken.getParameterized(ArrayList::class.java, type).type)
}
