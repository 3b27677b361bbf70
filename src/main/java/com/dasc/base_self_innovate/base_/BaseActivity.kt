package com.dasc.base_self_innovate.base_

import android.content.pm.PackageManager
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.base.lib.util.ToastUtil

/**
 * The base of every screen: a toast, the status bar style and the permission check.
 */
open class BaseActivity : FragmentActivity() {

    fun showToast(message: String?) {
        ToastUtil.show(this, message)
    }

    /**
     * true lets the screen's own title bar run under a translucent status bar.
     */
    fun setImmersiveStatusBar(immersive: Boolean) {
        if (immersive) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }
}
