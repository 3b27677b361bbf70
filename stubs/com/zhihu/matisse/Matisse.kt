// Stand-in for Matisse (not served): the entry to the image picker, and the reading of its result.
package com.zhihu.matisse

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zhihu.matisse.ui.MatisseActivity

class Matisse private constructor(val activity: Activity) {

    fun choose(mimeTypes: Set<MimeType>) = SelectionCreator(this, mimeTypes)

    companion object {
        fun from(activity: Activity) = Matisse(activity)

        fun obtainResult(data: Intent): List<Uri> = data.getParcelableArrayListExtra<Uri>(MatisseActivity.EXTRA_RESULT_SELECTION)!!
    }
}
