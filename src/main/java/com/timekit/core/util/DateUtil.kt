/*
 * Parses text by a SimpleDateFormat pattern and reads a date as epoch milliseconds.
 */
package com.timekit.core.util

import java.text.SimpleDateFormat
import java.util.Date

object DateUtil {

    fun stringToDate(text: String, pattern: String): Date = SimpleDateFormat(pattern).parse(text)!!

    fun dateToLong(date: Date): Long = date.time
}
