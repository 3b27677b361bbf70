// Stand-in for Matisse (not served): the picker's settings; forResult opens the picker.
package com.zhihu.matisse

import android.content.Intent
import com.zhihu.matisse.engine.ImageEngine
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.entity.SelectionSpec
import com.zhihu.matisse.ui.MatisseActivity

class SelectionCreator(private val matisse: Matisse, mimeTypes: Set<MimeType>) {

    private val spec = SelectionSpec(mimeTypes)

    /** Kept for a camera entry, which this stand-in does not have. */
    fun capture(enable: Boolean) = apply { spec.capture = enable }

    fun captureStrategy(strategy: CaptureStrategy) = apply { spec.captureStrategy = strategy }

    /** true: the picker's title counts the picked images. */
    fun countable(countable: Boolean) = apply { spec.countable = countable }

    fun maxSelectable(max: Int) = apply { spec.maxSelectable = max }

    /** Kept for an original-size choice, which this stand-in does not have. */
    fun originalEnable(enable: Boolean) = apply { spec.originalEnable = enable }

    fun addFilter(filter: Filter) = apply { spec.filters.add(filter) }

    /** One of ActivityInfo's SCREEN_ORIENTATION values. */
    fun restrictOrientation(orientation: Int) = apply { spec.orientation = orientation }

    fun thumbnailScale(scale: Float) = apply { spec.thumbnailScale = scale }

    fun imageEngine(engine: ImageEngine) = apply { spec.imageEngine = engine }

    fun forResult(requestCode: Int) {
        SelectionSpec.current = spec
        matisse.activity.startActivityForResult(Intent(matisse.activity, MatisseActivity::class.java), requestCode)
    }
}
