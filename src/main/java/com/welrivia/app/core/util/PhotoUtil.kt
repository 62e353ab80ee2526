/*
 * Builds configurations for the image selector library. Every list config shares the #2196F3 theme
 * with white text. They differ only in title, single or multiple selection, whether cropping and
 * the camera entry are on, crop size and maximum count. Each call builds a new object, so one
 * caller's config never affects another's.
 */
package com.welrivia.app.core.util

import android.graphics.Color
import com.yuyh.library.imgsel.config.ISCameraConfig
import com.yuyh.library.imgsel.config.ISListConfig

object PhotoUtil {

    /**
     * Single selection with the camera entry and cropping both enabled, using cropSize(1, 1, 200,
     * 200).
     */
    fun initConfigAvatar(): ISListConfig = ISListConfig.Builder()
        .multiSelect(false)
        .rememberSelected(false)
        .btnBgColor(Color.parseColor("#2196F3"))
        .btnTextColor(Color.WHITE)
        .statusBarColor(Color.parseColor("#2196F3"))
        .title("图片")
        .titleColor(Color.WHITE)
        .titleBgColor(Color.parseColor("#2196F3"))
        .cropSize(1, 1, 200, 200)
        .needCrop(true)
        .needCamera(true)
        .maxNum(9)
        .build()

    /**
     * One existing image with no crop and no camera entry, so only stored images can be picked.
     */
    fun initConfigQrcode(): ISListConfig = ISListConfig.Builder()
        .multiSelect(false)
        .rememberSelected(false).btnBgColor(Color.parseColor("#2196F3"))
        .btnTextColor(Color.WHITE)
        .statusBarColor(Color.parseColor("#2196F3"))
        .title("图片").titleColor(Color.WHITE)
        .titleBgColor(Color.parseColor("#2196F3"))
        .cropSize(1, 1, 200, 200)
        .needCrop(false)
        .needCamera(false)
        .maxNum(1)
        .build()

    /**
     * Identical to initConfigAvatar, except that cropSize uses 1000, 1000 in place of 200, 200.
     */
    fun initConfigLuopan(): ISListConfig = ISListConfig.Builder()
        .multiSelect(false)
        .rememberSelected(false).btnBgColor(Color.parseColor("#2196F3"))
        .btnTextColor(Color.WHITE)
        .statusBarColor(Color.parseColor("#2196F3"))
        .title("图片").titleColor(Color.WHITE)
        .titleBgColor(Color.parseColor("#2196F3"))
        .cropSize(1, 1, 1000, 1000)
        .needCrop(true)
        .needCamera(true)
        .maxNum(9)
        .build()

    /**
     * One image, with the camera entry available, no crop step and the 选择图片 title.
     */
    fun initConfigIM(): ISListConfig = ISListConfig.Builder()
        .multiSelect(false)
        .rememberSelected(false)
        .btnBgColor(Color.parseColor("#2196F3"))
        .btnTextColor(Color.WHITE)
        .statusBarColor(Color.parseColor("#2196F3"))
        .title("选择图片")
        .titleColor(Color.WHITE)
        .titleBgColor(Color.parseColor("#2196F3"))
        .cropSize(1, 1, 200, 200)
        .needCrop(false)
        .needCamera(true)
        .maxNum(1)
        .build()

    /**
     * Multiple selection capped at count, with the camera entry and no crop; count is passed on
     * without any check.
     */
    fun initConfigMultiSelectImg(count: Int): ISListConfig = ISListConfig.Builder()
        .multiSelect(true)
        .maxNum(count)
        .rememberSelected(false)
        .btnBgColor(Color.parseColor("#2196F3"))
        .btnTextColor(Color.WHITE)
        .statusBarColor(Color.parseColor("#2196F3"))
        .title("选择图片")
        .titleColor(Color.WHITE)
        .titleBgColor(Color.parseColor("#2196F3"))
        .cropSize(1, 1, 200, 200)
        .needCrop(false)
        .needCamera(true)
        .build()



    /**
     * Identical to initConfigMultiSelectImg, except that the camera entry is hidden.
     */
    fun initConfigMultiSelectImgNoCamera(count: Int): ISListConfig = ISListConfig.Builder()
        .multiSelect(true)
        .maxNum(count)
        .rememberSelected(false)
        .btnBgColor(Color.parseColor("#2196F3"))
        .btnTextColor(Color.WHITE)
        .statusBarColor(Color.parseColor("#2196F3"))
        .title("选择图片")
        .titleColor(Color.WHITE)
        .titleBgColor(Color.parseColor("#2196F3"))
        .cropSize(1, 1, 200, 200)
        .needCrop(false)
        .needCamera(false)
        .build()


    /**
     * Camera capture config that uses only the builder's defaults.
     */
    fun initConfigCamera(): ISCameraConfig {
        return ISCameraConfig.Builder().build()
    }
}
