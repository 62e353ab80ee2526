/*
 * A bottom-sheet settings panel whose switches mirror map preferences kept in CacheUtil.
 * onViewCreated loads every switch and the text-size label from the cache, then addEventListeners
 * wires the handlers. Most switch handlers follow one order: write the new state to the cache,
 * apply it through MapController, then log a Umeng analytics event named after the new state. The
 * tile size is chosen in a single-choice dialog, and the map and other settings each open their
 * own child dialog.
 */
package com.welrivia.app.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.databinding.PopSettingBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.umeng.analytics.MobclickAgent

class Setting : BottomSheetDialogFragment() {

    private var _binding: PopSettingBinding? = null
    /**
     * Non-null only while the view exists; onDestroyView sets _binding back to null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PopSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The parent of the inflated view is the bottom-sheet container. Forcing STATE_EXPANDED
        // makes the sheet open at full height, not at its collapsed peek height.
        val parent: View = (requireView().parent as View)
        val behavior: BottomSheetBehavior<View> =
            BottomSheetBehavior.from<View>(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.openRotateBtn.isChecked = CacheUtil.getMapEnableRotate()
        binding.showCenterCrossBtn.isChecked = CacheUtil.getShowCenterCross()
        binding.setFollowLocation.isChecked = CacheUtil.getFollowLocation()
        binding.setFollowDirection.isChecked = CacheUtil.getFollowDirection()
        // Following the direction can be toggled only while following the location is on; the same
        // rule is applied again in the setFollowLocation handler.
        binding.setFollowDirection.isEnabled = CacheUtil.getFollowLocation()
        binding.setHideAllCollectionTitle.isChecked = CacheUtil.getHideAllCollectionTitle()
        binding.setOfflineBtn.isChecked = CacheUtil.getIsOffline()
        // The label gives the tile size as a percentage of 256 px, for example 384 / 256 = 1.5,
        // shown as 150%. A stored size outside these four values leaves the label with its text
        // from the layout.
        when (CacheUtil.getMapTileSize()) {
            256 -> {
                binding.mapSizeText.text = "小字体(100%)"
            }
            384 -> {
                binding.mapSizeText.text = "中字体(150%)"
            }
            512 -> {
                binding.mapSizeText.text = "大字体(200%)"
            }
            1024 -> {
                binding.mapSizeText.text = "超大字体(400%)"
            }
        }
        addEventListeners()
    }

    private fun addEventListeners() {
        binding.openRotateBtn.setOnClickListener {
            // When the click listener runs, the switch's isChecked already holds the new state, so
            // that value is what gets stored and applied.
            CacheUtil.setMapEnableRotate(binding.openRotateBtn.isChecked)
            MapController.setMapEnableRotation(binding.openRotateBtn.isChecked)
            if (binding.openRotateBtn.isChecked){
                MobclickAgent.onEvent(context,"settingrotationon")
            }else{
                MobclickAgent.onEvent(context,"settingrotationoff")
            }
        }

        binding.showCenterCrossBtn.setOnClickListener {
            CacheUtil.setShowCenterCross(binding.showCenterCrossBtn.isChecked)
            // showCenterCross takes no argument and is called only after the cache has been
            // updated.
            MapController.showCenterCross()
            if (binding.showCenterCrossBtn.isChecked){
                MobclickAgent.onEvent(context,"settingcrosson")
            }else{
                MobclickAgent.onEvent(context,"settingcrossoff")
            }
        }

        binding.setFollowLocation.setOnClickListener {
            CacheUtil.setFollowLocation(binding.setFollowLocation.isChecked)
            MapController.setFollowLocation(binding.setFollowLocation.isChecked)
            // Turning location following off also disables the direction switch, keeping the rule
            // set up in onViewCreated.
            binding.setFollowDirection.isEnabled = binding.setFollowLocation.isChecked
            if (binding.setFollowLocation.isChecked){
                MobclickAgent.onEvent(context,"settingfollowon")
            }else{
                MobclickAgent.onEvent(context,"settingfollowoff")
            }
        }

        binding.setOfflineBtn.setOnClickListener {
            CacheUtil.setIsOffline(binding.setOfflineBtn.isChecked)
            // setMapLayer is called after the offline flag is written, so the layer is chosen from
            // the new setting.
            MapController.setMapLayer()
            if (binding.setOfflineBtn.isChecked){
                MobclickAgent.onEvent(context,"settingoffline")
            }else{
                MobclickAgent.onEvent(context,"settingonline")
            }
        }

        binding.setFollowDirection.setOnClickListener {
            // This setting is only stored in the cache and logged; no MapController call is made
            // here.
            CacheUtil.setFollowDirection(binding.setFollowDirection.isChecked)
            if (binding.setFollowDirection.isChecked){
                MobclickAgent.onEvent(context,"settingdirectionon")
            }else{
                MobclickAgent.onEvent(context,"settingdirectionoff")
            }
        }

        binding.setHideAllCollectionTitle.setOnClickListener {
            CacheUtil.setHideAllCollectionTitle(binding.setHideAllCollectionTitle.isChecked)
            // The map is redrawn so that the stored title visibility takes effect at once.
            MapController.invalidateMap()
            if (binding.setHideAllCollectionTitle.isChecked){
                MobclickAgent.onEvent(context,"settinghidetitle")
            }else{
                MobclickAgent.onEvent(context,"settingshowtitle")
            }
        }

        binding.mapSetting.setOnClickListener {
            // Rapid repeated taps are ignored, so the sub-dialog is not opened several times.
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            if (!SettingMap().isAdded) {
                val popSettingMap = SettingMap()
                popSettingMap.show(childFragmentManager, "SETTING_MAP")
            }
        }

        binding.mapSizeSetting.setOnClickListener {
            val items = arrayOf("小字体(100%)", "中字体(150%)", "大字体(200%)", "超大字体(400%)")
            // The stored size selects the choice that is checked first; an unknown size leaves
            // index 0, the 256 entry.
            val mapSize = CacheUtil.getMapTileSize()
            var defIndex = 0
            when (mapSize) {
                256 -> {
                    defIndex = 0
                }
                384 -> {
                    defIndex = 1
                }
                512 -> {
                    defIndex = 2
                }
                1024 -> {
                    defIndex = 3
                }
            }
            MaterialAlertDialogBuilder(requireContext()).setTitle("地图显示比例选择")
                .setSingleChoiceItems(
                    items,
                    defIndex
                ) { dialog, which ->
                    when (which) {
                        0 -> {
                            //256
                            CacheUtil.setMapTileSize(256)
                            MapController.setTileSize()
                            binding.mapSizeText.text = "小字体(100%)"
                        }
                        1 -> {
                            //384
                            CacheUtil.setMapTileSize(384)
                            MapController.setTileSize()
                            binding.mapSizeText.text = "中字体(150%)"
                        }
                        2 -> {
                            //512
                            CacheUtil.setMapTileSize(512)
                            MapController.setTileSize()
                            binding.mapSizeText.text = "大字体(200%)"
                        }
                        3 -> {
                            //1024
                            CacheUtil.setMapTileSize(1024)
                            MapController.setTileSize()
                            binding.mapSizeText.text = "超大字体(400%)"
                        }
                    }
                    // The choice dialog closes as soon as one size is picked, so no separate
                    // confirm button is needed.
                    dialog.dismiss()
                }.show()
        }

        binding.otherSetting.setOnClickListener {
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            if (!SettingOthers().isAdded) {
                val popSettingOthers = SettingOthers()
                popSettingOthers.show(childFragmentManager, "SETTING_OTHERS")
            }
        }

        // Only this button dismisses the sheet here; every setting has already been saved when its
        // control was changed.
        binding.closeBtn.setOnClickListener { this.dismiss() }
    }
}
