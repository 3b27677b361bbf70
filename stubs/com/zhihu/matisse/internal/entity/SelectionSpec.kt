// Stand-in for Matisse (not served): the settings of the picker being opened.
package com.zhihu.matisse.internal.entity

import android.content.pm.ActivityInfo
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.ImageEngine
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter

class SelectionSpec(val mimeTypes: Set<MimeType>) {
    var capture = false
    var captureStrategy: CaptureStrategy? = null
    var countable = false
    var maxSelectable = 1
    var originalEnable = false
    val filters = ArrayList<Filter>()
    var orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    var thumbnailScale = 0.5f
    var imageEngine: ImageEngine = GlideEngine()

    companion object {
        // forResult swaps this for its own spec, where Matisse resets one shared instance.
        var current = SelectionSpec(MimeType.ofImage())
    }
}
