/*
 * Reports the result of a file-read permission request with a toast. When the denial is permanent,
 * it also opens the permission settings screen, using the map view's context.
 */
package com.welrivia.app.controller

import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class ImportDataPermissionCallback : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        ToastUtils.showShort("授权成功，请重新使用及思地图打开该文件！")
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        ToastUtils.showShort("请打开文件读取权限!")
        if (never) {
            XXPermissions.startPermissionActivity(MapController.mapView!!.context, permissions)
        }
    }
}
