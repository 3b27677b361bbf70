/*
 * Lets the signed-in user edit avatar, nickname, sign, birth date and sex, then writes the values
 * into the shared login userVo when saved. face, birth and chosenSex hold the pending values and
 * start from the login profile. The avatar path runs from a tap to pickAvatar, which checks
 * storage permission on Android M and later, then to openImagePicker, which launches Matisse with
 * request code 2. onActivityResult then shows the picked image. The permission request also uses
 * code 2, and onRequestPermissionsResult opens the picker once every permission is granted. Save
 * checks its fields in a fixed order and finishes with RESULT_OK.
 */
package com.selrono.veinticinco.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.app.util.StringUtil
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dasc.base_self_innovate.base_.BaseActivity
import com.dasc.base_self_innovate.util.AppUtil
import com.selrono.veinticinco.R.id
import com.selrono.veinticinco.matisse.GifSizeFilter
import com.selrono.veinticinco.matisse.MyGlideEngine
import com.lvjur.ylj.R
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Route(path = "/app/editinfo")
class EditInfoActivity : BaseActivity() {

    /**
     * Avatar to save: the login face at first, replaced by the picked image's URI string.
     */
    var face: String?
    val dateFormat = SimpleDateFormat("yyyy年MM月dd日")
    /**
     * Birth date in epoch milliseconds; 0 means not set, and the save check rejects it.
     */
    var birth: Long = 0
    /**
     * 1 male, 2 female; the signed-in user's until an icon is tapped.
     */
    private var chosenSex: Byte = AppUtil.getLoginResponse().userVo.sex

    /**
     * Runs at construction, before onCreate, so the login response must already be available.
     */
    init {
        face = AppUtil.getLoginResponse().userVo.face
    }

    /**
     * Returns true for an empty array, because the loop then never finds a denied result.
     */
    fun allGranted(grantResult: IntArray): Boolean {
        for (item in grantResult) {
            if (item != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        return true
    }

    /**
     * One image at most; GifSizeFilter receives 320, 320 and 5 * 1024 * 1024 (5,242,880); the
     * result comes back to onActivityResult under request code 2.
     */
    fun openImagePicker() {
        Matisse.from(this@EditInfoActivity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .addFilter(GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(MyGlideEngine())
                .forResult(2)
    }

    fun pickAvatar() {
        // Below M there are no runtime permissions, so the picker opens at once. On M and later
        // only WRITE is checked, but READ and WRITE are requested together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                this.openImagePicker()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 2)
            }
        } else {
            this.openImagePicker()
        }
    }

    fun showBirthPicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // The range starts on today's month and day, 60 years earlier; for a current year Y the
        // earliest choice is in year Y - 60.
        startDate.set(endDate.get(Calendar.YEAR) - 60, endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH))
        // Today is the latest selectable birth date.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH))

        TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            this@EditInfoActivity.birth = date.time
            findViewById<TextView>(id.tv_birth).text = dateFormat.format(date)
        })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setContentTextSize(15)
                .setTitleText("起始时间")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build()
                .show(false)
    }

    /**
     * Narrows the Int to Byte; the sex icons pass 1 or 2.
     */
    fun setSex(i: Int) {
        chosenSex = i.toByte()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Code 2 matches forResult(2); a cancelled pick returns another result code and leaves
        // face unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            val selected = Matisse.obtainResult(data!!)
            // maxSelectable(1) limits the result to one entry, and its URI string becomes the new
            // face.
            face = selected[0].toString()

            Glide.with(this).load(face).apply(RequestOptions.bitmapTransform(CircleCrop())).into(findViewById<ImageView>(id.img_head))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_info)

        if (!isDestroyed) {
            Glide.with(this).load(AppUtil.getLoginResponse().userVo.face).apply(RequestOptions.bitmapTransform(CircleCrop())).into(findViewById<ImageView>(id.img_head))
        }

        findViewById<EditText>(id.edt_name).setText(AppUtil.getLoginResponse().userVo.nick)

        findViewById<ImageView>(id.img_back).setOnClickListener { finish() }
        findViewById<ImageView>(id.img_back).setImageResource(R.mipmap.icon_back_black)
        findViewById<TextView>(id.tv_title).setText("个人资料")

        if (AppUtil.getLoginResponse().userVo.birth == 0L) {
            findViewById<TextView>(id.tv_birth).setText("点击选择生日")
        } else {
            findViewById<TextView>(id.tv_birth).setText(dateFormat.format(Date(AppUtil.getLoginResponse().userVo.birth)))
        }

        // Only sex 2 shows female as selected; any other value, 0 included, shows male. chosenSex
        // still keeps the stored value until an icon is tapped.
        if (AppUtil.getLoginResponse().userVo.sex == 2.toByte()) {
            findViewById<ImageView>(id.img_male).setImageResource(R.mipmap.img_male_default)
            findViewById<ImageView>(id.img_female).setImageResource(R.mipmap.img_female_selected)
        } else {
            findViewById<ImageView>(id.img_male).setImageResource(R.mipmap.img_male_selected)
            findViewById<ImageView>(id.img_female).setImageResource(R.mipmap.img_female_default)
        }

        findViewById<ImageView>(id.img_male).setOnClickListener {
            // select = male
            setSex(1)

            findViewById<ImageView>(id.img_male).setImageResource(R.mipmap.img_male_selected)
            findViewById<ImageView>(id.img_female).setImageResource(R.mipmap.img_female_default)
        }

        findViewById<ImageView>(id.img_female).setOnClickListener {
            // select = female
            setSex(2)

            findViewById<ImageView>(id.img_male).setImageResource(R.mipmap.img_male_default)
            findViewById<ImageView>(id.img_female).setImageResource(R.mipmap.img_female_selected)
        }

        // Seeds birth from the stored profile, so an unchanged birth date still passes the save
        // check below.
        this.birth = AppUtil.getLoginResponse().userVo.birth

        // Checks run in order: face, birth, nickname, then sign. The first one that fails shows
        // its toast and stops the save.
        findViewById<TextView>(id.tv_save).setOnClickListener(View.OnClickListener {
            // save
            if (StringUtil.isEmpty(face)) {
                showToast("请选择头像")
                return@OnClickListener
            }

            if (this.birth == 0L) {
                showToast("请选择出生日期")
                return@OnClickListener
            }

            if (StringUtil.isEmpty(findViewById<EditText>(id.edt_name).text.toString())) {
                showToast("请填写昵称")
                return@OnClickListener
            }

            if (StringUtil.isEmpty(findViewById<EditText>(id.edt_sign).text.toString())) {
                showToast("请填写个人说明")
                return@OnClickListener
            }

            // Nick, face, sign, birth and sex are written into the shared login userVo in place.
            AppUtil.getLoginResponse().userVo.nick = findViewById<EditText>(id.edt_name).text.toString()
            AppUtil.getLoginResponse().userVo.face = face
            AppUtil.getLoginResponse().userVo.sign = findViewById<EditText>(id.edt_sign).text.toString()
            AppUtil.getLoginResponse().userVo.birth = this.birth
            AppUtil.getLoginResponse().userVo.sex = chosenSex
            // Tells the caller that the profile changed before this screen closes.
            this@EditInfoActivity.setResult(Activity.RESULT_OK)
            finish()
        })

        findViewById<TextView>(id.tv_birth).setOnClickListener {
            this.showBirthPicker()
        }

        findViewById<ImageView>(id.img_head).setOnClickListener {
            this.pickAvatar()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Code 2 is the request from pickAvatar. If every permission is granted, the picker opens;
        // otherwise a toast asks the user to enable them.
        if (requestCode == 2) {
            if (!allGranted(grantResults)) {
                showToast("请开启权限")
            } else {
                this.openImagePicker()
            }
        }
    }
}
