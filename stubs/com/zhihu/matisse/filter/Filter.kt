// Stand-in for Matisse (not served): a rule that an image of its types must pass to be picked.
package com.zhihu.matisse.filter

import android.content.Context
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

abstract class Filter {

    abstract fun constraintTypes(): Set<MimeType>

    /** null lets the image be picked. */
    abstract fun filter(context: Context, item: Item): IncapableCause?
}
