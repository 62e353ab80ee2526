/*
 * Offers a bottom sheet with two actions, taking a photo or choosing images from the album, each
 * open only to members via checkVip. When CAMERA and READ_MEDIA_IMAGES are both granted, the
 * action sets Glide as the ISNav image loader and opens the camera or the image list screen on the
 * hosting activity. Otherwise it shows a PermissionFragment asking for CAMERA and launches the
 * same screen only if that succeeds. Every path that reaches a launch or a permission answer also
 * dismisses the sheet.
 */
package com.welrivia.app.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.welrivia.app.core.ext.checkVip
import com.welrivia.app.core.util.PhotoUtil
import com.welrivia.app.databinding.PopCameraPhotoSelectBinding
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.yuyh.library.imgsel.ISNav
import me.hgj.jetpackmvvm.base.getAppContext

class CameraPhotoSelection : BottomSheetDialogFragment() {
    private var _binding: PopCameraPhotoSelectBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PopCameraPhotoSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Shown fully expanded and not draggable, so the user cannot swipe it away; it closes through
     * the buttons.
     */
    override fun onStart() {
        super.onStart()
        val parent = requireView().parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addListener()
    }

    private fun addListener() {
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }

        // A non-member returns here without closing the sheet, so they can still pick the other
        // action or cancel.
        binding.toCamera.setOnClickListener {
            val isVip: Boolean = checkVip(this, "上传图片为会员专享功能，请升级会员后使用！")
            if (!isVip) return@setOnClickListener
            if (XXPermissions.isGranted(
                    requireContext(),
                    Permission.CAMERA,
                    Permission.READ_MEDIA_IMAGES
                )
            ) {
                // The loader is set before each launch so the picker screens can draw image
                // previews; it loads with the application context, not this fragment's.
                ISNav.getInstance().init { context, path, imageView ->
                    Glide.with(getAppContext()).load(path).into(imageView)
                }
                // Request code 9999 tags the camera result, while the album action uses 7777, so
                // the activity receiving the results can tell them apart.
                ISNav.getInstance().toCameraActivity(
                    requireActivity(), PhotoUtil.initConfigCamera(),
                    9999
                )
                dismiss()
            } else {
                val fragment = PermissionFragment()
                // Only CAMERA is requested here, although the granted check above needs both
                // permissions. The sheet is dismissed whether or not the grant succeeds.
                fragment.setNeedPermission(Permission.CAMERA) { isSuccess ->
                    if (isSuccess) {
                        ISNav.getInstance().init { context, path, imageView ->
                            Glide.with(getAppContext()).load(path).into(imageView)
                        }
                        ISNav.getInstance().toCameraActivity(
                            requireActivity(),
                            PhotoUtil.initConfigCamera(),
                            9999
                        )
                    }
                    dismiss()
                }
                if (!fragment.isAdded) {
                    fragment.show(childFragmentManager, "PERMISSION_FRAGMENT")
                }
            }
        }

        // Follows the same membership, permission and dismiss flow as the camera action, but opens
        // the multi-select list screen instead.
        binding.toAlum.setOnClickListener {
            val isVip: Boolean = checkVip(this, "上传图片为会员专享功能，请升级会员后使用！")
            if (!isVip) return@setOnClickListener
            if (XXPermissions.isGranted(
                    requireContext(),
                    Permission.CAMERA,
                    Permission.READ_MEDIA_IMAGES
                )
            ) {
                ISNav.getInstance().init { context, path, imageView ->
                    Glide.with(getAppContext()).load(path).into(imageView)
                }
                // The picker configuration comes from PhotoUtil.initConfigMultiSelectImgNoCamera
                // with 9 as its argument.
                ISNav.getInstance().toListActivity(
                    requireActivity(),
                    PhotoUtil.initConfigMultiSelectImgNoCamera(9),
                    7777
                )
                dismiss()
            } else {
                val fragment = PermissionFragment()
                fragment.setNeedPermission(Permission.CAMERA) { isSuccess ->
                    if (isSuccess) {
                        ISNav.getInstance().init { context, path, imageView ->
                            Glide.with(getAppContext()).load(path).into(imageView)
                        }
                        ISNav.getInstance().toListActivity(
                            requireActivity(),
                            PhotoUtil.initConfigMultiSelectImgNoCamera(9),
                            7777
                        )
                    }
                    dismiss()
                }
                if (!fragment.isAdded) {
                    fragment.show(childFragmentManager, "PERMISSION_FRAGMENT")
                }
            }
        }
    }
}
