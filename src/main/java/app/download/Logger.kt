/*
 * Writes a debug line to the Android log under tag app.
 */
package app.download

import android.util.Log

object Logger {

    fun debug(message: String) {
        Log.d("app", message)
    }
}
