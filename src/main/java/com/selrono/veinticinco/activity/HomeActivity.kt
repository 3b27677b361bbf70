/*
 * Both tab fragments are added once and kept, and switching only changes which one is visible, so
 * each keeps its state and views across tab changes.
 */
package com.selrono.veinticinco.activity

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dasc.base_self_innovate.base_.BaseActivity
import com.lvjur.ylj.R
import com.selrono.veinticinco.fragment.DriftFragment
import com.selrono.veinticinco.fragment.UserFragment

/**
 * The home: the users and the drift bottles, one shown at a time, switched by the two tabs.
 */
@Route(path = "/app/main")
class HomeActivity : BaseActivity() {

    val userFragment = UserFragment()
    val driftFragment = DriftFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Both fragments go into the same container, and driftFragment is hidden in the same
        // transaction so the user list shows first; commitNow applies this before the tab clicks
        // are wired.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, userFragment)
            .add(R.id.fl_content, driftFragment)
            .hide(driftFragment)
            .commitNow()
        findViewById<TextView>(R.id.tv_tab_user).setOnClickListener { showTab(userFragment, driftFragment) }
        findViewById<TextView>(R.id.tv_tab_drift).setOnClickListener { showTab(driftFragment, userFragment) }
    }

    /**
     * Shows one and hides the other in one step; tapping the tab that is already shown changes
     * nothing visible.
     */
    private fun showTab(shown: Fragment, hidden: Fragment) {
        supportFragmentManager.beginTransaction().show(shown).hide(hidden).commitNow()
    }
}
