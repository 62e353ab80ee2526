/*
 * Bottom sheet for track-recording defaults: line colour, line width, minimum recording distance
 * in metres, the map-centre flag and the record-in-room flag. onViewCreated fills each control
 * from CacheUtil, then addEventListeners attaches handlers. The colour and number pickers open at
 * the cached value and, on confirm, update the tapped view and call the matching CacheUtil setter,
 * while the two switches write their checked state on click. The binding lives only from
 * onCreateView to onDestroyView.
 */
package com.welrivia.app.ui.popup

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.databinding.PopSettingTrackRecordBinding
import com.github.gzuliyujiang.colorpicker.ColorPicker
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SettingTrackRoad : BottomSheetDialogFragment() {
    private var _binding: PopSettingTrackRecordBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = PopSettingTrackRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The parent is the dialog's sheet container; STATE_EXPANDED shows every row instead of
        // the peek height.
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.trackRoadColor.background = ColorDrawable(CacheUtil.getTrackRecordLineColor())
        binding.trackRoadLineWidth.text = CacheUtil.getTrackRecordLineWidth().toString() + "像素"
        // The distance label uses the unit 米, e.g. a cached 5 shows "5米".
        binding.minRecordLength.text =
            CacheUtil.getMinTrackRecordDistance().toString() + "米"
        binding.setMapToCenter.isChecked = CacheUtil.getTrackRecordMapCenter()
        binding.isRecordInRoom.isChecked = CacheUtil.getTrackRecordInRoom()
        addEventListeners()
    }

    private fun addEventListeners() {
        // The swatch is itself the tap target and shows the chosen colour as its background.
        binding.trackRoadColor.setOnClickListener {
            val picker = ColorPicker(requireActivity())
            picker.setInitColor(CacheUtil.getTrackRecordLineColor())
            picker.setOnColorPickListener { color: Int -> // 确定
                binding.trackRoadColor.background = ColorDrawable(color)
                CacheUtil.setTrackRecordLineColor(color)
            }
            picker.setTitle("轨迹线条颜色默认选择")
            picker.show()
        }
        binding.trackRoadLineWidth.setOnClickListener {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { position: Int, number: Number ->
                picker.titleView.setText(picker.wheelView.formatItem(position))
            }
            picker.setOnNumberPickedListener { position: Int, number: Number ->
                binding.trackRoadLineWidth.text = number.toString() + "像素"
                // number.toInt() converts whichever Number the picker reports into the Int the
                // setter takes.
                CacheUtil.setTrackRecordLineWidth(number.toInt())
            }
            picker.setRange(1, 20, 1)
            picker.setFormatter { item: Any -> "$item 像素" }
            picker.setDefaultValue(CacheUtil.getTrackRecordLineWidth())
            picker.setTitle("轨迹线条宽度选择")
            picker.show()
        }
        binding.minRecordLength.setOnClickListener {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { position: Int, number: Number ->
                picker.titleView.setText(picker.wheelView.formatItem(position))
            }
            picker.setOnNumberPickedListener { position: Int, number: Number ->
                binding.minRecordLength.text = number.toString() + "米"
                CacheUtil.setMinTrackRecordDistance(number.toInt())
            }
            // 1 to 50 metres in steps of 1 gives 50 choices; the wheel starts on the cached
            // distance and its title follows the scrolled item.
            picker.setRange(1, 50, 1)
            picker.setFormatter { item: Any -> "$item 米" }
            picker.setDefaultValue(CacheUtil.getMinTrackRecordDistance())
            picker.setTitle("最小记录距离选择")
            picker.show()
        }
        // Click listeners run after the switch toggles, so isChecked is the new state, and the
        // initial assignment in onViewCreated does not fire them.
        binding.setMapToCenter.setOnClickListener {
            CacheUtil.setTrackRecordMapCenter(
                binding.setMapToCenter.isChecked
            )
        }
        binding.isRecordInRoom.setOnClickListener { CacheUtil.setTrackRecordInRoom(binding.isRecordInRoom.isChecked) }

        binding.closeBtn.setOnClickListener {
            this.dismiss()
        }
    }

    companion object {
        /**
         * Constant label for this sheet; not read inside this class.
         */
        const val TAG = "SETTING_TRACK_ROAD"
    }
}
