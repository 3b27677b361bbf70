// Stand-in for Matisse (not served): thumbnails through Glide.
package com.zhihu.matisse.engine.impl

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zhihu.matisse.engine.ImageEngine

class GlideEngine : ImageEngine {
    override fun loadThumbnail(context: Context, resize: Int, imageView: ImageView, uri: Uri) {
        // Sets no placeholder while loading, unlike Matisse's engine, which is handed one to show.
        Glide.with(context).load(uri).override(resize).centerCrop().into(imageView)
    }
}
