/*
 * Shows a bottom sheet of map preferences. onViewCreated copies each stored value from CacheUtil
 * into its switch and reads the current cache size, then attaches the listeners. Each switch
 * listener writes the already toggled checked state back to CacheUtil; some also call a
 * MapController method, and some log an on or off MobclickAgent event. The color filter switch is
 * gated by checkVip, and clearing the cache goes through a confirmation dialog that refreshes the
 * displayed size.
 */
package com.welrivia.app.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.ext.checkVip
import com.welrivia.app.core.util.CacheDataManager
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.databinding.PopSettingMapBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.umeng.analytics.MobclickAgent

class SettingMap : BottomSheetDialogFragment() {
    private var _binding: PopSettingMapBinding? = null
    private val binding get() = _binding!!
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = PopSettingMapBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onStart() {
        super.onStart()
        // Expands the sheet to full height through the behavior attached to the view's parent
        // container.
        val parent = requireView().parent as View
        BottomSheetBehavior.from(parent).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.openMapReturnLastBtn.isChecked = CacheUtil.openMapDefaultCenter
        binding.clickMapFullscreen.isChecked = CacheUtil.mapClickFullscreen
        binding.setScreenOnBtn.isChecked = CacheUtil.getIsKeepScreenOn()
        binding.setShowZoomBtn.isChecked = CacheUtil.showZoomBtn
        binding.setDFMControl.isChecked = CacheUtil.JWDToDFM
        binding.setLocationAccuracy.isChecked = CacheUtil.drawAccuracy
        // The cache size is computed once here and recomputed only after a clear.
        binding.cacheSize.text = CacheDataManager.getTotalCacheSize(requireContext())
        binding.setShow3dControl.isChecked = CacheUtil.show3dControl
        binding.setMapColorFilterBtn.isChecked = CacheUtil.mapColorFilter
        addEventListeners()
    }

    private fun addEventListeners() {
        binding.openMapReturnLastBtn.setOnClickListener {
            // CompoundButton toggles its checked state before click listeners run, so isChecked
            // here is already the new value, which lets these listeners store it directly.
            CacheUtil.openMapDefaultCenter = binding.openMapReturnLastBtn.isChecked
        }


        binding.clickMapFullscreen.setOnClickListener {
            CacheUtil.mapClickFullscreen = binding.clickMapFullscreen.isChecked
            if (binding.clickMapFullscreen.isChecked) {
                MobclickAgent.onEvent(context, "settingclickfullscreenon")
            }else{
                MobclickAgent.onEvent(context, "settingclickfullscreenoff")
            }
        }
        binding.setScreenOnBtn.setOnClickListener {
            // The preference is stored and the flag is applied to the host window at once. If the
            // fragment has no activity, the window update is skipped but the preference is still
            // saved.
            CacheUtil.setKeepScreenOn(binding.setScreenOnBtn.isChecked)
            if (binding.setScreenOnBtn.isChecked) {
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                MobclickAgent.onEvent(context, "settingalwayslighton")
            } else {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                MobclickAgent.onEvent(context,"settingalwayslightoff")
            }
        }
        binding.setShowZoomBtn.setOnClickListener {
            CacheUtil.showZoomBtn = binding.setShowZoomBtn.isChecked
            // The MapController methods called here take no argument, so whatever they apply must
            // come from shared state; this is why CacheUtil is written before each call.
            MapController.setZoomBtnShow()
        }
        binding.setDFMControl.setOnClickListener {
            CacheUtil.JWDToDFM = binding.setDFMControl.isChecked
            MapController.invalidateMap()
            if (binding.setDFMControl.isChecked) {
                MobclickAgent.onEvent(context, "settingdfmon")
            }else{
                MobclickAgent.onEvent(context, "settingdfmoff")
            }
        }
        binding.setMapColorFilterBtn.setOnClickListener {
            // Only switching on is gated. If checkVip returns false, the switch is put back to off
            // and the listener returns before storing or logging. For example, a tap from off
            // gives checked true, the failed check resets it to false, and CacheUtil keeps its old
            // value.
            if (binding.setMapColorFilterBtn.isChecked&&!checkVip(this, "滤镜功能是会员专属功能，请升级会员后使用"))
            {
                binding.setMapColorFilterBtn.isChecked = false
                return@setOnClickListener
            }

            CacheUtil.mapColorFilter = binding.setMapColorFilterBtn.isChecked
            MapController.setMapLayer()
            if (binding.setMapColorFilterBtn.isChecked) {
                MobclickAgent.onEvent(context, "settingfilteron")
            }else{
                MobclickAgent.onEvent(context, "settingfilteroff")
            }
        }
        binding.setLocationAccuracy.setOnClickListener {
            CacheUtil.drawAccuracy = binding.setLocationAccuracy.isChecked
            MapController.setDrawLocationAccuracy()
        }
        binding.setShow3dControl.setOnClickListener {
            CacheUtil.show3dControl = binding.setShow3dControl.isChecked
            MapController.show3DControl()

            if (binding.setShow3dControl.isChecked) {
                MobclickAgent.onEvent(context, "setting3dbtnon")
            }else{
                MobclickAgent.onEvent(context, "setting3dbtnoff")
            }
        }
        binding.clearCache.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                    .setTitle("温馨提示")
                    .setMessage("确定要清除APP缓存吗？")
                    .setNegativeButton("取消") { di, i ->
                    }
                    .setPositiveButton("确定清除") { dd, i ->
                        CacheDataManager.clearAllCache(requireActivity() as AppCompatActivity)
                        // Re-reads the size after clearAllCache so the label shows what remains
                        // rather than the total from before the clear.
                        binding.cacheSize.text = CacheDataManager.getTotalCacheSize(requireContext())
                        dd.dismiss()
                        ToastUtils.showShort("缓存清除成功!")
                        MobclickAgent.onEvent(context, "settingcleancache")
                    }
                    .show()
        }
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
    }
    companion object {
        const val TAG = "SETTING_MAP"
    }
}
