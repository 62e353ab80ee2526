/*
 * Full-screen dialog that explains one permission and requests it when the user asks. The caller
 * first passes a permission string and a Boolean callback through setNeedPermission. onViewCreated
 * then shows the cards that match that string, and the request button hands a matching permission
 * group to XXPermissions. Results come back through permissionCallback, or through
 * onActivityResult when the user returns from the settings page, and both paths report to the
 * callback. Only four permission strings are recognised; with any other string no card is shown
 * and the button does nothing.
 */
package com.welrivia.app.ui.fragment.permission

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapController
import com.welrivia.app.databinding.FragmentPermissionBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 权限申请弹窗，回调参数为 true 表示已获得权限
 */
class PermissionFragment : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding may only be read between those
     * two calls.
     */
    private var _binding: FragmentPermissionBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays empty until setNeedPermission runs; it picks the cards, the requested group and the
     * group rechecked in onActivityResult.
     */
    private var currentPermission = ""

    /**
     * Uninitialised until setNeedPermission runs, so any result path reached before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var reCallback: (ture: Boolean) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //给Fragment设置风格
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPermissionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This block only makes cards visible and never hides any; for example CAMERA shows both
        // card1 and card3.
        binding.run {
            when (currentPermission) {
                "android.permission.ACCESS_FINE_LOCATION" -> { //采集位置
                    card2.isVisible = true
                }

                "android.permission.MANAGE_EXTERNAL_STORAGE" -> { //文件读写
                    card1.isVisible = true
                }

                "android.permission.CAMERA" -> { //相机
                    card1.isVisible = true
                    card3.isVisible = true
                }

                "android.permission.ACCESS_BACKGROUND_LOCATION" -> { //后台定位
                    card5.isVisible = true
                }
            }
        }

        // The requested group can be wider than currentPermission: CAMERA also asks for
        // READ_MEDIA_IMAGES, and background location is requested together with both foreground
        // location permissions.
        binding.btnToPermission.setOnClickListener {
            when (currentPermission) {
                "android.permission.ACCESS_FINE_LOCATION" -> { //采集位置
                    openPermissionActivity(
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                }

                "android.permission.MANAGE_EXTERNAL_STORAGE" -> { //文件读写
                    openPermissionActivity(
                        "android.permission.MANAGE_EXTERNAL_STORAGE"
                    )
                }

                "android.permission.CAMERA" -> { //相机
                    openPermissionActivity(
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.CAMERA"
                    )
                }

                "android.permission.ACCESS_BACKGROUND_LOCATION" -> { //后台定位
                    openPermissionActivity(
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_BACKGROUND_LOCATION"
                    )
                }
            }

        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * All given permissions are requested in one call, and the outcome arrives in
     * permissionCallback.
     */
    private fun openPermissionActivity(vararg args: String) {
        XXPermissions.with(this)
            .permission(args)
            .request(permissionCallback)
    }

    private val permissionCallback: OnPermissionCallback = object : OnPermissionCallback {

        // The map provider is initialised whenever fine and coarse location are both in the
        // granted list, even if others were refused. The callback gets true only when all is true,
        // so a partial grant dismisses without calling it. A null list throws inside the try and
        // reports false.
        override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
            try {
                if (permissions!!.contains("android.permission.ACCESS_FINE_LOCATION") && permissions.contains(
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                ) MapController.initProvider()

                if (all) reCallback(true)
            } catch (e: Exception) {
                reCallback(false)
            }

            // Reached on every grant result, after any callback call.
            dismiss()
        }

        // When never is false nothing happens and the dialog stays open for another try. A
        // permanent refusal opens the app's permission settings, and the return from there is
        // checked in onActivityResult.
        override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
            //权限请求被拒绝了
            if (never) {
                ToastUtils.showLong("请您手动打开相关权限!")
                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                XXPermissions.startPermissionActivity(this@PermissionFragment, permissions)
            }

        }

    }

    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1025 is handled. Each branch rechecks the same group that was
        // requested for currentPermission. On success it dismisses before calling back; on failure
        // it shows a toast, reports false and leaves the dialog open.
        if (requestCode == 1025) {
            if (currentPermission == "android.permission.ACCESS_FINE_LOCATION") {
                if (XXPermissions.isGranted(
                        requireContext(),
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                ) {
                    dismiss()
                    // Only the foreground location branch initialises the map provider on this
                    // path.
                    MapController.initProvider()
                    reCallback(true)
                } else {
                    ToastUtils.showLong("授权失败!")
                    reCallback(false)
                }

            } else if (currentPermission == "android.permission.MANAGE_EXTERNAL_STORAGE") {
                if (XXPermissions.isGranted(
                        requireContext(),
                        "android.permission.MANAGE_EXTERNAL_STORAGE"
                    )
                ) {
                    dismiss()
                    reCallback(true)
                } else {
                    ToastUtils.showLong("授权失败!")
                    reCallback(false)
                }

            } else if (currentPermission == "android.permission.CAMERA") {
                if (XXPermissions.isGranted(
                        requireContext(),
                        "android.permission.CAMERA",
                        "android.permission.READ_MEDIA_IMAGES"
                    )
                ) {
                    dismiss()
                    reCallback(true)
                } else {
                    ToastUtils.showLong("授权失败!")
                    reCallback(false)
                }
            } else if (currentPermission == "android.permission.ACCESS_BACKGROUND_LOCATION") {
                if (XXPermissions.isGranted(
                        requireContext(),
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_BACKGROUND_LOCATION"
                    )
                ) {
                    dismiss()
                    reCallback(true)
                } else {
                    ToastUtils.showLong("授权失败!")
                    reCallback(false)
                }
            }
        }
    }

    /**
     * Must be called before the dialog is shown, because onViewCreated reads currentPermission and
     * every result path calls the callback.
     */
    fun setNeedPermission(permission: String, callback: (Boolean) -> Unit) {
        this.reCallback = callback
        this.currentPermission = permission
    }
}
