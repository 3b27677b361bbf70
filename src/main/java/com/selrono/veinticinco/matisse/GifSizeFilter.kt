/*
 * A Matisse filter that applies only to GIFs: it reads the image's pixel size without decoding its
 * frames, then checks the size and the file's byte count against the limits.
 */
package com.selrono.veinticinco.matisse

import android.content.Context
import android.graphics.BitmapFactory
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

/**
 * Refuses a GIF smaller than minWidth x minHeight pixels or larger than maxSize bytes.
 */
class GifSizeFilter(private val minWidth: Int, private val minHeight: Int, private val maxSize: Int) : Filter() {

    override fun constraintTypes(): Set<MimeType> = setOf(MimeType.GIF)

    override fun filter(context: Context, item: Item): IncapableCause? {
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        // If the stream can't be opened or decoded, the width stays at 0 or below, so any positive
        // minimum refuses the GIF.
        context.contentResolver.openInputStream(item.uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth < minWidth || bounds.outHeight < minHeight || item.size > maxSize) {
            // The limit is shown in whole megabytes: 5242880 bytes reads as 5M, while 1.5 MB
            // rounds down to 1M.
            return IncapableCause("GIF 须不小于 ${minWidth}x${minHeight}，不大于 ${maxSize / 1024 / 1024}M")
        }
        return null
    }
}
