package me.yokeyword.fragmentation

import androidx.fragment.app.Fragment

/**
 * Stand-in for Fragmentation's SupportFragment (not served): an androidx Fragment that calls
 * onSupportVisible each time it is shown, on resume while not hidden and when it is unhidden.
 */
open class SupportFragment : Fragment() {

    open fun onSupportVisible() {
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) onSupportVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) onSupportVisible()
    }
}
