/*
 * Shows and edits the logged-in user's profile (nickname, avatar, sex, birth date, height and
 * city) and submits it through UpdateUserPresenter. onCreate injects the route flag and seeds the
 * activity fields from the stored UserVo. Each picker or click then writes into those shared
 * fields (sex, birthTime, height, proCode, cityCode, face), and the save handler builds a string
 * map from them. For the avatar, tapping the head checks permission, opens Matisse with request
 * code 2, and onActivityResult uploads the chosen file so that face becomes the server's result.
 * Presenter callbacks close the screen on success or toast the error.
 */
package com.selrono.veinticinco.activity

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.graphics.Color
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.baselib.core.api.ApiConfig
import com.baselib.core.util.JsonUtil
import com.base.app.util.StringUtil
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dasc.base_self_innovate.base_.BaseActivity
import com.dasc.base_self_innovate.model.vo.UserVo
import com.dasc.base_self_innovate.util.AppUtil
import app.download.AssetReader
import app.download.Logger
import com.selrono.veinticinco.entity.NewCityModel
import com.selrono.veinticinco.entity.NewProvinceModel
import com.selrono.veinticinco.mvp.updateuser.UpdateUserPresenter
import com.selrono.veinticinco.mvp.updateuser.UpdateUserView
import com.lvjur.ylj.R
import com.timekit.core.util.DateUtil
import com.yy.chat.network.FileUploadNetWordResult
import com.yy.chat.network.OkhttpUploadMultipleFileUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import java.util.Calendar

/**
 * Reached through ARouter at this path; the boolean "edit" extra decides whether save submits
 * changes or only moves on to /app/main.
 */
@Route(path = "/app/userinfo")
class UserInfoActivity : BaseActivity(), UpdateUserView {

    /**
     * Set by the generated injector from the "edit" extra during ARouter.inject in onCreate, and
     * stays false when the extra is absent.
     */
    @Autowired(name = "edit")
    @JvmField
    var editMode = false

    /**
     * Set to 1 by the male icon and 2 by the female icon; seeded from the stored sex only in edit
     * mode, otherwise it stays 0 until an icon is tapped.
     */
    var sex = 0
    /**
     * Epoch millis, seeded from the stored birth and replaced by the birth picker; sent as is.
     */
    var birthTime: Long = 0
    /**
     * Assigned from the login response in onCreate and read with !! everywhere afterwards.
     */
    var userData: UserVo? = null
    var presenter: UpdateUserPresenter? = null
    /**
     * Province and city codes sent on save; showCityPicker replaces both together.
     */
    var proCode = 0
    var cityCode = 0
    /**
     * Height in cm; the picker offers 140 to 190.
     */
    var height = 0
    /**
     * Value sent as the face param: the stored face at first, then the server's result once an
     * upload succeeds.
     */
    var face = ""
    /**
     * The same pattern is used as a literal when the save handler parses tv_birth back, so the two
     * must stay equal.
     */
    val dateFormat = java.text.SimpleDateFormat("yyyy年MM月dd日")

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        // Must run before the editMode check below, since injection is what sets editMode from the
        // intent.
        ARouter.getInstance().inject(this)
        setImmersiveStatusBar(true)

        // Created before the listeners so that the save handler's presenter!! finds it.
        presenter = UpdateUserPresenter(this)
        setupClickListeners()

        // Fields are seeded in both modes, so a save that changes nothing resends the stored
        // values.
        userData = AppUtil.getLoginResponse().getUserVo()
        height = userData!!.getHeight()
        proCode = userData!!.getProCode()
        cityCode = userData!!.getCityCode()
        userData!!.getAreaCode()
        face = userData!!.getFace()
        birthTime = userData!!.getBirth()

        // Only edit mode fills the views; otherwise they keep their layout defaults while the
        // fields still hold the stored values.
        if (editMode) {
            Glide.with(this)
                .load(userData!!.getFace())
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(findViewById<ImageView>(R.id.img_head))

            findViewById<android.widget.EditText>(R.id.edt_name).setText(userData!!.getNick())
            // The epoch millis are passed straight to format, which DateFormat accepts as a Number
            // time value.
            findViewById<android.widget.TextView>(R.id.tv_birth).setText(dateFormat.format(userData!!.getBirth()))
            sex = userData!!.getSex().toInt()

            // Sex 1 highlights the male icon; any other value, 0 included, highlights the female
            // icon, while sex keeps the raw value.
            if (userData!!.getSex() == 1.toByte()) {
                findViewById<android.widget.ImageView>(R.id.img_male).setImageResource(R.mipmap.icon_male_selected)
            } else {
                findViewById<android.widget.ImageView>(R.id.img_female).setImageResource(R.mipmap.icon_female_selected)
            }

            // The "cm" suffix matters: the save handler cuts this text at its first 'c' to read
            // the number back.
            findViewById<android.widget.TextView>(R.id.tv_height).setText(userData!!.getHeight().toString() + "cm")
            findViewById<android.widget.TextView>(R.id.tv_city).setText(userData!!.getCity())
        }

    }

    fun setupClickListeners() {
        findViewById<android.widget.TextView>(R.id.tv_save).setOnClickListener {
            if (editMode) {
                // An empty name, as judged by StringUtil.isEmpty, stops the save with a toast and
                // nothing is sent.
                if (StringUtil.isEmpty(findViewById<android.widget.EditText>(R.id.edt_name).text.toString())) {
                    showToast(getString(R.string.qingshurunicheng))
                    return@setOnClickListener
                }

                // These writes only update the in-memory UserVo from the labels; the request below
                // is built from the activity fields, taking just userId from userData.
                if (userData!!.getNick() != null) {
                    userData!!.setCity(findViewById<android.widget.TextView>(R.id.tv_city).text.toString().trim())
                    // For the label "170cm", indexOf("c") is 3, so substring(0, 3) gives "170",
                    // which parses to 170.
                    userData!!.setHeight(findViewById<android.widget.TextView>(R.id.tv_height).text.toString().trim().substring(0, findViewById<android.widget.TextView>(R.id.tv_height).text.toString().trim().indexOf("c")).toInt())
                    userData!!.setBirth(DateUtil.dateToLong(DateUtil.stringToDate(findViewById<android.widget.TextView>(R.id.tv_birth).text.toString().trim(), "yyyy年MM月dd日")))
                }

                // Every value is sent as a string; the name is taken untrimmed from the edit box.
                val params = java.util.HashMap<String, String>()
                params["userId"] = userData!!.getUserId().toString()
                params["userName"] = findViewById<android.widget.EditText>(R.id.edt_name).text.toString()
                params["face"] = face
                params["sex"] = sex.toString()
                params["proCode"] = proCode.toString()
                params["cityCode"] = cityCode.toString()
                params["height"] = height.toString()
                params["birthTime"] = birthTime.toString()

                // The outcome arrives through onUpdateSuccess or onUpdateFail.
                presenter!!.update(params)
                return@setOnClickListener
            }

            // Outside edit mode, save only opens the main route and closes this screen.
            ARouter.getInstance().build("/app/main").navigation(this)
            finish()
        }

        findViewById<android.widget.ImageView>(R.id.img_male).setOnClickListener {
            sex = 1
            findViewById<android.widget.ImageView>(R.id.img_male).setImageResource(R.mipmap.icon_male_selected)
            findViewById<android.widget.ImageView>(R.id.img_female).setImageResource(R.mipmap.icon_female_default)
        }

        findViewById<android.widget.ImageView>(R.id.img_female).setOnClickListener {
            sex = 2
            findViewById<android.widget.ImageView>(R.id.img_male).setImageResource(R.mipmap.icon_male_default)
            findViewById<android.widget.ImageView>(R.id.img_female).setImageResource(R.mipmap.icon_female_selected)
        }

        findViewById<android.widget.TextView>(R.id.tv_birth).setOnClickListener {
            showBirthPicker()
        }

        findViewById<android.widget.TextView>(R.id.tv_height).setOnClickListener {
            val heightList = java.util.ArrayList<String>()
            // 51 entries, 140 through 190 inclusive, so option index 0 stands for 140.
            for (i in 140..190) {
                heightList.add(i.toString())
            }

            val pvHeightDialog = OptionsPickerBuilder(this
            ) { options1, _, _, _ ->
                height = heightList[options1].toInt()
                findViewById<android.widget.TextView>(R.id.tv_height).setText(heightList[options1] + "cm")

            }.build()

            pvHeightDialog.setPicker(heightList)
            pvHeightDialog.show()
        }

        findViewById<android.widget.TextView>(R.id.tv_city).setOnClickListener {
            loadProvinceData()
        }
        findViewById<android.widget.ImageView>(R.id.img_head).setOnClickListener {
            checkStoragePermission()
        }
    }

    /**
     * Below M no runtime request is made. From M on, only WRITE_EXTERNAL_STORAGE is checked, but
     * when it is missing, read, write and camera are requested together under code 2, whose answer
     * is handled in onRequestPermissionsResult.
     */
    fun checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openImagePicker()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 2)
            }

        } else {
            openImagePicker()
        }
    }

    /**
     * Single-image picker with camera capture; captured photos go through a FileProvider whose
     * authority is the package name plus a fixed suffix, so it has to match a provider the app
     * declares.
     */
    fun openImagePicker() {
        val selector = Matisse.from(this).choose(MimeType.ofImage())
        selector.capture(true)
        selector.countable(true)
        selector.maxSelectable(1)

        val authority = baseContext.packageName + ".bga_update.file_provider"
        selector.captureStrategy(CaptureStrategy(true, authority))
        selector.imageEngine(GlideEngine())
        selector.originalEnable(false)
        // The pick comes back to onActivityResult under request code 2.
        selector.forResult(2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for code 2 is handled. The first selected Uri is shown as a circular
        // avatar at once and is also resolved to a file path for the upload.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 2) {
            Glide.with(this).load(Matisse.obtainResult(data!!)[0].toString()).apply(RequestOptions.bitmapTransform(CircleCrop())).into(findViewById<ImageView>(R.id.img_head))
            val file = File(getPathFromUri(this, Matisse.obtainResult(data)[0]))
            // The progress bar is shown before the upload starts and hidden again in either upload
            // callback.
            findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            uploadFile(file)
        }
    }


    /**
     * Parses the assets file province.json into provinces and builds the second picker column from
     * each province's city list in the same order, so index i of both lists refers to the same
     * province.
     */
    private fun loadProvinceData() {
        val cityJson = AssetReader.readAsset(this, "province.json")

        val listProvince = JsonUtil.fromJsonList(cityJson, NewProvinceModel::class.java) as ArrayList<NewProvinceModel>

        val options1Items = listProvince
        val options2Items = ArrayList<ArrayList<NewCityModel>>()
        val provinceList = ArrayList<NewProvinceModel>()

        provinceList.addAll(options1Items)
        for (i in provinceList.indices) {
            options2Items.add(options1Items[i].cityList)
        }

        showCityPicker(provinceList, options2Items)
    }

    fun showCityPicker(provinceList: ArrayList<NewProvinceModel>, options2Items: ArrayList<ArrayList<NewCityModel>>) {
        // options1 indexes provinceList and options2 indexes that province's cities. For example,
        // picking the second city of the first province sets proCode to provinceList[0].code and
        // cityCode to options2Items[0][1].code, while the label shows only the city name.
        val pvCityDialog = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, _, _ ->
            findViewById<TextView>(R.id.tv_city).text = options2Items[options1][options2].name
            proCode = provinceList[options1].code
            cityCode = options2Items[options1][options2].code
        }).build()

        pvCityDialog.setPicker(provinceList, options2Items)
        pvCityDialog.show(false)

    }

    fun showBirthPicker() {
        val selectedDate = Calendar.getInstance()//系统当前时间

        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        // The range runs from the same calendar day 60 years back to today. Calendar.set with
        // three arguments keeps the current time of day in both bounds.
        startDate.set(selectedDate.get(Calendar.YEAR) - 60, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE))
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE))

        val pvBirthDialog = TimePickerBuilder(this
        ) { date, _ ->
            birthTime = date.time//出生时间
            // Formatting with dateFormat keeps the label in the form the save handler parses back.
            findViewById<TextView>(R.id.tv_birth).text = dateFormat.format(date)
        }
        // Column flags: year, month and day shown; hour, minute and second hidden.
        pvBirthDialog.setType(booleanArrayOf(true, true, true, false, false, false))
        pvBirthDialog.setContentTextSize(15)
        pvBirthDialog.setTitleText("生日")
        pvBirthDialog.setOutSideCancelable(false)
        pvBirthDialog.isCyclic(false)
        pvBirthDialog.setTitleBgColor(Color.WHITE)
        pvBirthDialog.setBgColor(Color.WHITE)
        // Today is preselected, which is also the latest date allowed.
        pvBirthDialog.setDate(selectedDate)
        pvBirthDialog.setRangDate(startDate, endDate)
        pvBirthDialog.setLabel("年", "月", "日", "时", "分", "秒")
        pvBirthDialog.isCenterLabel(false)
        val pvDialog = pvBirthDialog.build()
        pvDialog.show(false)
    }

    /**
     * Uploads the picked image to the file upload endpoint. On success the returned data becomes
     * face, which the next save sends. On failure face keeps its previous value and the error is
     * toasted.
     */
    fun uploadFile(file: File) {
        val onUploadListener = object : OkhttpUploadMultipleFileUtil.OnUploadListener {
            override fun onBeforeUpload() {}

            override fun onUploadSuccess(result: FileUploadNetWordResult) {
                Logger.debug("result:" + JsonUtil.toJson(result))
                face = result.data
                findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }

            override fun onUploadFail(error: String) {
                showToast(error)
                findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }

            override fun onProgress(currentBytes: Long, totalBytes: Long, done: Boolean) {

            }

            override fun onAfterUpload() {

            }
        }
        val fileUploadUtil = OkhttpUploadMultipleFileUtil(onUploadListener)
        fileUploadUtil.upload(ApiConfig.baseUrl + "/api/file/upload", file, 1)
    }


    override fun onUpdateSuccess() {
        showToast(getString(R.string.yitijiao))
        // Closing here returns the user to the previous screen once the update is accepted.
        finish()
    }

    override fun onUpdateFail(error: String?) {
        showToast(error)
    }

    /**
     * Code 2 is the request made in checkStoragePermission; when every permission is granted, the
     * picker opens right away.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2) {
            if (allGranted(grantResults)) {
                openImagePicker()
            } else {
                showToast("请开启权限")
            }
        }
    }

    /**
     * Returns true for an empty array, since no entry fails the check.
     */
    fun allGranted(results: IntArray): Boolean {
        for (result in results) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * A null scheme or a file scheme uses the Uri's path directly. A content Uri reads the
     * MediaStore DATA column of the first row. Any other scheme, a null cursor, an empty result or
     * a missing column leaves the result null.
     */
    fun getPathFromUri(context: Context, uri: Uri?): String? {
        var path: String? = null
        if (uri == null) {
            return null
        }
        val scheme = uri.getScheme()
        if (scheme == null) {
            path = uri.getPath()
        } else if (ContentResolver.SCHEME_FILE == scheme) {
            path = uri.getPath()
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor = context.getContentResolver().query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (index > -1) {
                        path = cursor.getString(index)
                    }
                }
                // The cursor is closed whenever the query returned one, whether or not a row was
                // read.
                cursor.close()
            }
        }

        return path
    }

}
