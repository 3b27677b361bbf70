/*
 * Loads each grid thumbnail at exactly resize pixels per side, scaling to cover and trimming the
 * overflow, so images of any aspect ratio fill the square cells evenly.
 */
package com.selrono.veinticinco.matisse

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.engine.ImageEngine

/**
 * The picker's thumbnails, square and cropped to fill, through Glide.
 */
class MyGlideEngine : ImageEngine {

    override fun loadThumbnail(context: Context, resize: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context).load(uri).apply(RequestOptions().override(resize, resize).transform(CenterCrop())).into(imageView)
    }
}
