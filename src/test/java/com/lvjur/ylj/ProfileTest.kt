/*
 * Tests for Mine, Settings, EditInfo and the certify screens, run without StubServer. Started
 * screens are checked through opens(), and the Matisse image picker is answered through pickImage.
 * The edit test walks the save checks in their fixed order: avatar, birth date, nickname, sign.
 * Each problem is mended in turn to reach the next toast, and the test then confirms that the user
 * kept by AppUtil was rewritten.
 */
package com.lvjur.ylj

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.dasc.base_self_innovate.util.AppUtil
import com.selrono.veinticinco.activity.AgreementActivity
import com.selrono.veinticinco.activity.CertifyActivity
import com.selrono.veinticinco.activity.CertifyItemActivity
import com.selrono.veinticinco.activity.EditInfoActivity
import com.selrono.veinticinco.activity.SettingActivity
import com.selrono.veinticinco.activity.MineActivity
import com.selrono.veinticinco.activity.UserInfoActivity
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Mine, profile editing, certification and settings. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * Pops the newest started intent, asserts its target class and returns it for extra checks.
     */
    private fun opens(screen: Class<*>): Intent {
        val intent = nextStarted()!!
        assertEquals(screen.name, intent.component!!.className)
        return intent
    }

    /** Grants storage, taps the view that opens the picker and answers it with one picked image. */
    private fun pickImage(activity: Activity, opener: Int): Uri {
        // Storage must be granted first, so that the tap goes to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.view<View>(opener).performClick()
        val image = Uri.fromFile(File.createTempFile("picked", ".png"))
        val result = Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, arrayListOf(image))
        // receiveResult delivers the result to the activity as the answer to that started picker
        // intent, including its request code.
        shadowOf(activity).receiveResult(opens(MatisseActivity::class.java), Activity.RESULT_OK, result)
        return image
    }

    @Test
    fun mineShowsTheUserAndOpensItsEntries() {
        signIn(10001)
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        assertEquals("晴天", mine.window.decorView.text(R.id.tv_name))
        mine.view<View>(R.id.tv_userinfo).performClick()
        // Mine opens the profile form in edit mode.
        assertTrue(opens(UserInfoActivity::class.java).getBooleanExtra("edit", false))
        mine.view<View>(R.id.tv_certify).performClick()
        opens(CertifyActivity::class.java)
        mine.view<View>(R.id.tv_setting).performClick()
        opens(SettingActivity::class.java)
        mine.view<View>(R.id.img_head).performClick()
        // The head image starts EditInfo for a result with REQUEST_EDIT.
        assertEquals(MineActivity.REQUEST_EDIT, shadowOf(mine).nextStartedActivityForResult.requestCode)

        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.view<View>(R.id.tv_privacy).performClick()
        // Privacy opens the agreement screen with type 1, and the user agreement with type 2.
        assertEquals(1, opens(AgreementActivity::class.java).getIntExtra("type", 0))
        settings.view<View>(R.id.tv_agreement).performClick()
        assertEquals(2, opens(AgreementActivity::class.java).getIntExtra("type", 0))
    }

    @Test
    fun editInfoChecksInOrderThenWritesTheUser() {
        // An empty face and a birth of 0 make the first two save checks fail.
        signIn(10001, face = "")
        AppUtil.getLoginResponse().userVo.birth = 0
        val edit = Robolectric.buildActivity(EditInfoActivity::class.java).setup().get()
        val save = edit.view<View>(R.id.tv_save)
        save.performClick()
        assertEquals("请选择头像", latestToast())
        // The picked Uri's string becomes the form's face.
        assertEquals(pickImage(edit, R.id.img_head).toString(), edit.face)
        save.performClick()
        assertEquals("请选择出生日期", latestToast())
        edit.view<View>(R.id.tv_birth).performClick()
        // pick() also calls the column's listener, and confirming the dialog sets the birth date.
        latestPickers()[0].pick(1995)
        confirmLatestDialog()
        // The default nick "晴天" would pass, so it is cleared to reach the nickname check.
        edit.view<EditText>(R.id.edt_name).setText("")
        save.performClick()
        assertEquals("请填写昵称", latestToast())
        edit.view<EditText>(R.id.edt_name).setText("阿晴")
        save.performClick()
        // signIn stores an empty sign, so this check fails next.
        assertEquals("请填写个人说明", latestToast())

        edit.view<EditText>(R.id.edt_sign).setText("喜欢爬山")
        // Female is stored as sex 2.
        edit.view<View>(R.id.img_female).performClick()
        save.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val user = AppUtil.getLoginResponse().userVo
        assertEquals("喜欢爬山", user.sign)
        assertEquals("阿晴", user.nick)
        assertEquals(edit.face, user.face)
        assertEquals(edit.birth, user.birth)
        // The birth label starts with the picked year, 1995.
        assertTrue(edit.view<android.widget.TextView>(R.id.tv_birth).text.startsWith("1995年"))
        assertEquals(2.toByte(), user.sex)
    }

    @Test
    fun certifyEntriesOpenTheirTypes() {
        val certify = Robolectric.buildActivity(CertifyActivity::class.java).setup().get()
        // House, car and education open CertifyItemActivity with types 1, 2 and 3.
        for ((entry, type) in listOf(R.id.ll_house to 1, R.id.ll_car to 2, R.id.ll_education to 3)) {
            certify.view<View>(entry).performClick()
            assertEquals(type, opens(CertifyItemActivity::class.java).getIntExtra("type", 0))
        }
    }

    @Test
    fun certifyItemShowsItsTypePicksAndCommits() {
        // Type 2 selects the vehicle title and the driving-licence prompt.
        val intent = Intent(RuntimeEnvironment.getApplication(), CertifyItemActivity::class.java).putExtra("type", 2)
        val item = Robolectric.buildActivity(CertifyItemActivity::class.java, intent).setup().get()
        val screen = item.window.decorView
        assertEquals("车辆认证", screen.text(R.id.tv_title))
        assertEquals("请上传您的行驶证照片", screen.text(R.id.tv_name))
        pickImage(item, R.id.img_content)
        // The image is loaded asynchronously, so the test waits for a drawable.
        waitFor { item.view<ImageView>(R.id.img_content).drawable != null }
        item.view<View>(R.id.tv_commit).performClick()
        assertEquals("提交成功,客服正在审核中", latestToast())
        // Committing toasts and then finishes the screen.
        assertTrue(item.isFinishing)
    }
}
