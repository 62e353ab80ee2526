/*
 * A permission callback whose granted and denied handlers both do nothing, so either outcome is
 * ignored.
 */
package com.welrivia.app.controller

import com.hjq.permissions.OnPermissionCallback

class ExportImgPermissionCallback : OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {}
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {}
}
