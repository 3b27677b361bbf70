// Stand-in for Matisse (not served): a grid of the device's images (MediaStore); a tap runs the
// filters (a refusal shows its message) and picks the image; at maxSelectable the picked Uris go
// back to the caller.
package com.zhihu.matisse.ui

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.Toast
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.entity.SelectionSpec

class MatisseActivity : Activity() {

    private val spec = SelectionSpec.current
    private val items = ArrayList<Item>()
    private val picked = ArrayList<Uri>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = spec.orientation
        loadItems()
        val size = (resources.displayMetrics.widthPixels / 3 * spec.thumbnailScale).toInt()
        val grid = GridView(this)
        grid.numColumns = 3
        grid.adapter = object : BaseAdapter() {
            override fun getCount() = items.size
            override fun getItem(position: Int) = items[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val image = convertView as? ImageView ?: ImageView(this@MatisseActivity)
                image.layoutParams = AbsListView.LayoutParams(size, size)
                spec.imageEngine.loadThumbnail(this@MatisseActivity, size, image, items[position].uri)
                return image
            }
        }
        grid.setOnItemClickListener { _, _, position, _ -> pick(items[position]) }
        setContentView(grid)
    }

    private fun loadItems() {
        val names = spec.mimeTypes.map { it.mimeTypeName }
        val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE)
        contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")?.use {
            while (it.moveToNext()) {
                if (it.getString(1) in names) {
                    items.add(Item(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0)), it.getString(1), it.getLong(2)))
                }
            }
        }
    }

    private fun pick(item: Item) {
        for (filter in spec.filters) {
            if (filter.constraintTypes().none { it.mimeTypeName == item.mimeType }) continue
            val cause = filter.filter(this, item) ?: continue
            Toast.makeText(this, cause.message, Toast.LENGTH_SHORT).show()
            return
        }
        // A tap on an image already picked leaves it picked, while in Matisse a second tap
        // unchecks it.
        if (item.uri !in picked) picked.add(item.uri)
        if (spec.countable) title = "${picked.size}/${spec.maxSelectable}"
        // Matisse waits for its Apply button and refuses picks past maxSelectable; here reaching
        // that count closes the picker at once.
        if (picked.size >= spec.maxSelectable) {
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, picked))
            finish()
        }
    }

    companion object {
        const val EXTRA_RESULT_SELECTION = "extra_result_selection"
    }
}
