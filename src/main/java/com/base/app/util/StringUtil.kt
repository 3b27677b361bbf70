/*
 * True when the text is null or has no characters.
 */
package com.base.app.util

object StringUtil {

    fun isEmpty(text: String?): Boolean = text == null || text.isEmpty()
}
