package com.selrono.veinticinco.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that asks its listener for more once it is scrolled to its end, and again only
 * after loadMoreComplete.
 */
class NiuRecycleView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var listener: OnLoadMoreListener? = null
    private var loading = false

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !loading && !canScrollVertically(1)) {
                    loading = true
                    listener?.onLoadMore()
                }
            }
        })
    }

    fun setLoadMoreListener(listener: OnLoadMoreListener) {
        this.listener = listener
    }

    /**
     * Shows the loaded items; hasMore false asks for no more.
     */
    fun loadMoreComplete(hasMore: Boolean) {
        adapter?.notifyDataSetChanged()
        loading = !hasMore
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }
}
