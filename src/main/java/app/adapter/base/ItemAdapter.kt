/*
 * Abstract base that binds one kind of list item: a subclass supplies a layout resource and a
 * convert step that fills a BaseViewHolder with an item's data, and createViewHolder inflates that
 * layout for the holder. The click, long-click, child-click, payload, attach, recycle and bind
 * hooks do nothing here, so a subclass overrides only the ones it needs. Header and footer id
 * lists are created on first access.
 */
package app.adapter.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.adapter.inflate.inflateItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Bind data into one Item
 */
abstract class ItemAdapter<T> {

    /**
     * Built on first call to getHeaderList; the NONE mode adds no locking, so the list should be
     * touched from one thread.
     */
    private val headerIds by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }
    private val footerIds by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }

    /**
     * get the layout id of this kind of item
     */
    @LayoutRes
    abstract fun getLayoutResId(): Int

    /**
     * bind data into this item
     */
    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun onItemClick(helper: BaseViewHolder, view: View, item: T, position: Int) {

    }

    open fun onItemLongClick(
        helper: BaseViewHolder,
        view: View,
        item: T,
        position: Int
    ): Boolean {
        return false
    }

    open fun onItemChildClick(helper: BaseViewHolder, view: View, item: T, position: Int) {

    }

    open fun onItemChildLongClick(
        helper: BaseViewHolder,
        view: View,
        item: T,
        position: Int
    ): Boolean {
        return false
    }

    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) {

    }

    open fun onViewAttached(holder: BaseViewHolder) {

    }

    open fun onViewRecycled(holder: BaseViewHolder) {

    }

    fun setContext(context: Context) {

    }

    open fun onBindHolder(viewHolder: BaseViewHolder, position: Int) {

    }

    /**
     * Inflates the layout without attaching it to parent; position is not used.
     */
    open fun createViewHolder(parent: ViewGroup, position: Int): BaseViewHolder {
        return BaseViewHolder(parent.inflateItemView(getLayoutResId()))
    }

    /**
     * Returns the adapter's own list, so a caller's additions are kept by this adapter.
     */
    fun getHeaderList(): ArrayList<Int> = headerIds

    fun getFooterList(): ArrayList<Int> = footerIds
}
