/*
 * Reads a whole asset as UTF-8 text and closes the stream.
 */
package app.download

import android.content.Context

object AssetReader {

    fun readAsset(context: Context, name: String): String =
        context.assets.open(name).bufferedReader().use { it.readText() }
}
