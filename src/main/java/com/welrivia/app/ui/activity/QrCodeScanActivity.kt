/*
 * Scans a QR code, either live from the camera or from a picture picked in the gallery, and
 * returns its text to the caller. The scan view drives the flow through the QRCodeView.Delegate
 * callbacks: onResume starts the camera and recognition, and onStop stops it. The success callback
 * puts the text in the result intent under "str" and finishes. The toolbar's album item opens an
 * image list with request code 1111. The chosen path comes back in onActivityResult and is decoded
 * by the same view, so that result reaches the same success callback.
 */
package com.welrivia.app.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import cn.bingoogolapple.qrcode.core.BarcodeType
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.bumptech.glide.Glide
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseActivity
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.PhotoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.databinding.ActivityQrcodeScanBinding
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.hjq.permissions.XXPermissions
import com.yuyh.library.imgsel.ISNav
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.util.ActivityMessenger

/**
 * 扫描二维码
 */
class QrCodeScanActivity : BaseActivity<BaseViewModel, ActivityQrcodeScanBinding>(),
    QRCodeView.Delegate {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeToolbar.toolbar.run {
            initClose("扫描二维码") {
                ActivityMessenger.finish(this@QrCodeScanActivity)
            }
            //设置右侧的 MenuItem
            inflateMenu(R.menu.menu_album)
            // Every menu item click is reported as handled by returning true. Fast repeated clicks
            // are ignored through Utils.isFastClick.
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.album_btn && !Utils.isFastClick()) {
                    // When camera and media-image permissions are both granted, the picker opens
                    // directly. Otherwise a PermissionFragment asks for the camera permission and
                    // opens the picker only if it is granted.
                    if (XXPermissions.isGranted(
                            context,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_IMAGES
                        )
                    ) {
                        //加载框架
                        ISNav.getInstance().init { context, path, imageView ->
                            //这里仅作示例，可以替换为自己喜欢的图片加载框架
                            Glide.with(context).load(path).into(imageView)
                        }
                        // Request code 1111 must match the check in onActivityResult.
                        ISNav.getInstance()
                            .toListActivity(
                                this@QrCodeScanActivity,
                                PhotoUtil.initConfigQrcode(),
                                1111
                            )
                    } else {
                        val permissionFragment = PermissionFragment()
                        permissionFragment.setNeedPermission(Manifest.permission.CAMERA) {
                            if (it) {
                                //加载框架
                                ISNav.getInstance().init { context, path, imageView ->
                                    //这里仅作示例，可以替换为自己喜欢的图片加载框架
                                    Glide.with(context).load(path).into(imageView)

                                }
                                ISNav.getInstance()
                                    .toListActivity(
                                        this@QrCodeScanActivity,
                                        PhotoUtil.initConfigQrcode(),
                                        1111
                                    )
                            }
                        }
                        permissionFragment.run {
                            // Avoids showing the same fragment twice when the dialog is already
                            // attached.
                            if (!isAdded) {
                                show(supportFragmentManager, "PERMISSION_FRAGMENT")
                            }
                        }
                    }
                }
                true
            }
        }
        mDatabind.zxingview.setDelegate(this)
    }

    override fun onScanQRCodeSuccess(result: String?) {
        val intent = Intent()
        // A null result is still returned with RESULT_OK. Callers read the text from the "str"
        // extra.
        intent!!.putExtra(
            "str",
            result
        )
        setResult(
            RESULT_OK,
            intent
        )
        finish()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val tipText: String = mDatabind.zxingview.scanBoxView.tipText
        if (isDark) {
            // The contains check keeps repeated dark callbacks from appending the warning more
            // than once.
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                mDatabind.zxingview.scanBoxView.tipText = "$tipText\n环境过暗，请打开闪光灯"
            }
        } else {
            if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                // Cuts the text at the warning line, e.g. "Align code\n<warning>" becomes "Align
                // code" again.
                val currentTipText =
                    tipText.substring(0, tipText.indexOf("\n环境过暗，请打开闪光灯"))
                mDatabind.zxingview.scanBoxView.tipText = currentTipText
            }
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        Log.e("SCAN_QRCODE", "打开相机出错")
    }

    @Deprecated("Deprecated in Java")
    override
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        //resultCode是setResult里面的第一个参数

        if (resultCode == RESULT_OK && requestCode == 1111) {
            val pathList: List<String>? =
                intent?.getStringArrayListExtra("result")
            if (pathList != null) {
                // Only the first selected image is decoded.
                var path: String? = pathList[0]
                // Decoding a file reports through onScanQRCodeSuccess, just like a live scan.
                mDatabind.zxingview.decodeQRCode(path)
            }
        }

    }

    override fun onStop() {
        // Paired with startCamera in onResume, so the camera is released whenever the activity is
        // not visible and reopened on return.
        mDatabind.zxingview.stopCamera() // 关闭摄像头预览，并且隐藏扫描框
        super.onStop()
    }

    override fun onDestroy() {
        mDatabind.zxingview.onDestroy() // 销毁二维码扫描控件
        super.onDestroy()

    }

    override fun onResume() {
        mDatabind.zxingview.startCamera() // 打开后置摄像头开始预览，但是并未开始识别
        mDatabind.zxingview.changeToScanQRCodeStyle() // 可以不调用此方法
        // Restricts recognition to QR codes, ignoring other barcode formats.
        mDatabind.zxingview.setType(
            BarcodeType.ONLY_QR_CODE,
            null
        ) // 第二个参数 hintMap 传 null
        mDatabind.zxingview.startSpotAndShowRect() // 显示扫描框，并开始识别
        super.onResume()

    }

}
