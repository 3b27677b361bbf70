/*
 * Robolectric runs the real activities, and each test reads what they show or start: the one-key
 * screen's dialog order and router extras, the agreement screen's title and text for each type,
 * and an ItemAdapter subclass binding a row.
 */
package com.lvjur.ylj

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.adapter.base.ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrono.veinticinco.activity.AgreementActivity
import com.selrono.veinticinco.activity.OnekeyActivity
import com.selrono.veinticinco.activity.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The one-key screen's two agreement dialogs and links, the agreement screen, and the item base. */
@RunWith(RobolectricTestRunner::class)
class AgreementTest {

    /**
     * Returns the dialog shown most recently, so once a second dialog opens, it replaces the first
     * as the lookup target.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun onekeyShowsPrivacyThenAgreementAndOpensLinks() {
        val activity = Robolectric.buildActivity(OnekeyActivity::class.java).setup().get()
        // setup runs the lifecycle through resume, so the privacy dialog is already showing;
        // confirming it opens the user agreement dialog.
        assertEquals("隐私政策", latestDialog().findViewById<TextView>(R.id.tv_name).text.toString())
        latestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("用户协议", latestDialog().findViewById<TextView>(R.id.tv_name).text.toString())
        assertTrue(latestDialog().isShowing)

        activity.view<View>(R.id.tv_privacy).performClick()
        assertEquals(1, nextStarted()!!.getIntExtra("type", 0))
        activity.view<View>(R.id.tv_agreement).performClick()
        assertEquals(2, nextStarted()!!.getIntExtra("type", 0))
        // tv_next starts the profile screen and also finishes the one-key screen.
        activity.view<View>(R.id.tv_next).performClick()
        assertEquals(UserInfoActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun agreementScreenShowsTheTextOfItsType() {
        val context = RuntimeEnvironment.getApplication()
        // Type 0 covers an unset type, which gets the user agreement's title and text just as type
        // 2 does.
        for ((type, title, text) in listOf(Triple(1, "隐私政策", R.string.privace), Triple(2, "用户协议", R.string.agreement), Triple(0, "用户协议", R.string.agreement))) {
            val intent = Intent(context, AgreementActivity::class.java).putExtra("type", type)
            val activity = Robolectric.buildActivity(AgreementActivity::class.java, intent).setup().get()
            assertEquals(title, activity.window.decorView.text(R.id.tv_title))
            assertEquals(context.getString(text), activity.window.decorView.text(R.id.tv_content))
            // Back finishes each screen before the next type is built.
            activity.view<View>(R.id.img_back).performClick()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun itemAdapterInflatesItsLayout() {
        // A minimal subclass supplies only the layout id and the binding, so the check is that the
        // base inflates the given layout.
        val adapter = object : ItemAdapter<String>() {
            override fun getLayoutResId() = R.layout.item_conversation
            override fun convert(helper: BaseViewHolder, item: String) {
                helper.setText(R.id.tv_content, item)
            }
        }
        // A bare FrameLayout is enough as the parent for inflation.
        val holder = adapter.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        assertNotNull(holder.itemView.findViewById(R.id.tv_content))
        // convert is called directly, with no data set on the adapter.
        adapter.convert(holder, "你好")
        assertEquals("你好", holder.itemView.text(R.id.tv_content))
    }
}
