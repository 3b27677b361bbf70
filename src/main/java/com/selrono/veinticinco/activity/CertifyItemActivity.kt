/*
 * Upload screen for one certificate kind, picked by the type extra (1 house, 2 car, 3 education),
 * which sets the title, header background, hint and sample image. Tapping the image checks storage
 * permission on Android 6 and later, then opens a one-image picker. The picked image is shown
 * center-cropped in img_content. Request code 2 serves both the permission request and the picker
 * result. Commit only shows a "submitted, under review" toast and closes.
 */
package com.selrono.veinticinco.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.dasc.base_self_innovate.base_.BaseActivity
import com.selrono.veinticinco.matisse.GifSizeFilter
import com.selrono.veinticinco.matisse.MyGlideEngine
import com.lvjur.ylj.R
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import kotlinx.android.synthetic.main.activity_certify_item.*

@Route(path = "/app/certifyitem")
class CertifyItemActivity:BaseActivity() {

    // Text form of the first picked URI; empty until an image is picked.
    private var imagePath = ""

    @JvmField
    @Autowired(name = "type")
    var type : Int =0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_certify_item)
        setImmersiveStatusBar(true)
        // Must come before initView, since every helper it calls reads type.
        ARouter.getInstance().inject(this)
        initView()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 2 is the number passed to the selector at the end of openPicker. A successful result is
        // expected to carry data, and an empty selection would make uris[0] throw.
        if(resultCode == Activity.RESULT_OK && requestCode==2){

            val uris = Matisse.obtainResult(data!!)
            imagePath = uris[0].toString()


            // Shows the picked image in img_content, cropped to fill the view's bounds.
            Glide.with(this)
                .load(imagePath).apply(RequestOptions.bitmapTransform(CenterCrop())).into(img_content)

        }
    }

    private fun initView(){

        img_back.setImageResource(R.mipmap.icon_back_w)
        img_back.setOnClickListener { finish() }
        tv_title.setTextColor(Color.WHITE)
        tv_title.text = getTitleText()

        setTopBackground()

        tv_name.text = getHintText()


        setCertifyImage()

        img_content.setOnClickListener {

            checkPermission()

        }

        tv_commit.setOnClickListener {

            showToast("提交成功,客服正在审核中")
            finish()
        }
    }



    // Before Android 6, permissions are granted at install, so the picker opens at once; later
    // versions test WRITE but request both READ and WRITE.
    private fun checkPermission(){

        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){

            if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){

                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    2
                )
            }else{

                openPicker()
            }


        }else{

            openPicker()
        }
    }

    private fun openPicker(){

        val selector = Matisse.from(this).choose(MimeType.ofImage())
        // With countable on and a limit of 1, only one image can be chosen.
        selector.countable(true)
        selector.maxSelectable(1)
        selector.addFilter(GifSizeFilter(320, 320, 5242880))
        selector.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        selector.thumbnailScale(0.85f)
        selector.imageEngine(MyGlideEngine())
        // Request code 2 is the value onActivityResult checks before reading the result.
        selector.forResult(2)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Any denied permission shows a "please enable permissions" toast, and the picker
            // stays closed.
            2 -> if (!allGranted(grantResults)) {
                showToast("请开启权限")

            } else {

                openPicker()

            }
        }
    }

    // An empty array has nothing to fail, so it gives true.
    private fun allGranted(grantResults: IntArray) : Boolean{

        for (v in grantResults){

            if (v!=PackageManager.PERMISSION_GRANTED){
                return false
            }
        }

        return true
    }



    private fun setTopBackground(){

        // Any other type keeps the layout's own background.
        when(type){

            1 ->{

                ll_top.setBackgroundResource(R.mipmap.bg_certify_house)

            }
            2->{

                ll_top.setBackgroundResource(R.mipmap.bg_certify_car)
            }
            3->{

                ll_top.setBackgroundResource(R.mipmap.bg_certify_education)
            }

        }

    }


    // An unknown type falls back to "房产" (house) rather than a full title.
    private fun getTitleText():String{

        when(type){

            1 ->{

                return "房产认证"

            }
            2->{

                return "车辆认证"
            }
            3->{

                return "学历认证"
            }


        }

        return "房产"
    }

    // An unknown type gives an empty hint.
    private fun getHintText():String{

        when(type){

            1 ->{

                return "请上传您的房产证内页或者购房合同，需露出署名"

            }
            2->{

                return "请上传您的行驶证照片"
            }
            3->{

                return "请上传您的毕业证书、学位证书或学信网截图"
            }


        }

        return ""
    }


    // An unknown type keeps the layout's own sample image.
    private fun setCertifyImage(){

        when(type){

            1 ->{

                img_certify.setImageResource(R.mipmap.img_house)

            }
            2->{

                img_certify.setImageResource(R.mipmap.img_car)
            }
            3->{

                img_certify.setImageResource(R.mipmap.img_educatiion)
            }


        }

    }


}
