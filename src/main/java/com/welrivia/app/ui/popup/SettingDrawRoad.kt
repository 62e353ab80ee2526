/*
 * Shows a bottom sheet for the default route-drawing settings: the route color, the car, bike and
 * foot route colors, and the marker title color and size, plus the line width. onViewCreated fills
 * the swatches and labels from CacheUtil, then wires one listener per setting. Each listener opens
 * a picker seeded from CacheUtil, and on a pick it updates the view and the matching CacheUtil
 * field. onStart expands the sheet, and onDestroyView releases the binding.
 */
package com.welrivia.app.ui.popup

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.databinding.PopSettingDrawRoadBinding
import com.github.gzuliyujiang.colorpicker.ColorPicker
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SettingDrawRoad : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "SETTING_DRAWROAD"
    }

    private var _binding: PopSettingDrawRoadBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; it throws
     * NullPointerException outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without a parent, because the dialog places the returned root view itself.
        _binding = PopSettingDrawRoadBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed views can be released.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Expands the enclosing bottom sheet container so the whole list is visible each time the
        // sheet starts.
        val parent = requireView().parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.drawRoadColor.background = ColorDrawable(CacheUtil.drawRoadColor)
        binding.carColor.background = ColorDrawable(CacheUtil.drawRoadCarColor)
        binding.bikeColor.background = ColorDrawable(CacheUtil.drawRoadBikeColor)
        binding.footColor.background = ColorDrawable(CacheUtil.drawRoadFootColor)
        binding.titleColorPick.background = ColorDrawable(CacheUtil.drawRoadTitleColor)
        // The width label shows drawRoadLineWidthDpi plus the unit, for example 5 becomes "5像素".
        binding.lineWidthText.text = CacheUtil.drawRoadLineWidthDpi.toString()+"像素"
        binding.titleSize.text = CacheUtil.drawRoadTitleSize.toString() +"像素"
        // Listeners are wired only after the views hold their stored values.
        addEventListeners()
    }

    private fun addEventListeners() {
        with(binding) {
            // Each color row follows the same pattern: open at the stored color, then repaint the
            // swatch and save the picked color.
            drawRoadColorSet.setOnClickListener {
                val picker = ColorPicker(requireActivity())
                picker.setInitColor(CacheUtil.drawRoadColor)
                picker.setOnColorPickListener { color ->
                    binding.drawRoadColor.background = ColorDrawable(color)
                    CacheUtil.drawRoadColor = color
                }
                picker.setTitle("手绘路线默认选择")
                picker.show()
            }
            carColorSet.setOnClickListener {
                val picker = ColorPicker(requireActivity())
                picker.setInitColor(CacheUtil.drawRoadCarColor)
                picker.setOnColorPickListener { color ->
                    binding.carColor.background = ColorDrawable(color)
                    CacheUtil.drawRoadCarColor = color
                }
                picker.setTitle("驾车路线颜色选择")
                picker.show()
            }
            bikeColorSet.setOnClickListener {
                val picker = ColorPicker(requireActivity())
                picker.setInitColor(CacheUtil.drawRoadBikeColor)
                picker.setOnColorPickListener { color ->
                    binding.bikeColor.background = ColorDrawable(color)
                    CacheUtil.drawRoadBikeColor = color
                }
                picker.setTitle("骑行路线颜色选择")
                picker.show()
            }
            footColorSet.setOnClickListener {
                val picker = ColorPicker(requireActivity())
                picker.setInitColor(CacheUtil.drawRoadFootColor)
                picker.setOnColorPickListener { color ->
                    binding.footColor.background = ColorDrawable(color)
                    CacheUtil.drawRoadFootColor = color
                }
                picker.setTitle("步行路线颜色选择")
                picker.show()
            }
            lineWidthSet.setOnClickListener {
                val picker = NumberPicker(requireActivity())
                picker.wheelLayout.setOnNumberSelectedListener { index, s ->
                    picker.titleView.text = picker.wheelView.formatItem(index)
                }
                // While the wheel scrolls, the title mirrors the formatted value under the cursor.
                picker.setOnNumberPickedListener { position, item ->
                    lineWidthText.text = "${item}像素"
                    // The label and the default come from drawRoadLineWidthDpi, but the pick is
                    // saved into drawRoadLineWidth; the cast throws if the item is not an Int.
                    CacheUtil.drawRoadLineWidth = item as Int
                }
                // Route line width is limited to 1 through 20 in steps of 1.
                picker.setRange(1, 20, 1)
                picker.setFormatter {
                    "$it 像素"
                }
                picker.setDefaultValue(CacheUtil.drawRoadLineWidthDpi)
                picker.setTitle("默认线宽选择")
                picker.show()
            }
            titleSizeSet.setOnClickListener {
                val picker = NumberPicker(requireActivity())
                picker.wheelLayout.setOnNumberSelectedListener { index, s ->
                    picker.titleView.text = picker.wheelView.formatItem(index)
                }
                picker.setOnNumberPickedListener { position, item ->
                    titleSize.text = "${item}像素"
                    CacheUtil.drawRoadTitleSize = item as Int
                }
                // Marker title size is limited to 10 through 30 in steps of 1.
                picker.setRange(10,30,1)
                picker.setFormatter {
                    "$it 像素"
                }
                // Opens at the stored title size, and the pick overwrites both the label and
                // drawRoadTitleSize.
                picker.setDefaultValue(CacheUtil.drawRoadTitleSize)
                picker.setTitle("标记字体大小选择")
                picker.show()
            }
            titleColorSet.setOnClickListener {
                val picker = ColorPicker(requireActivity())
                // Opens at the stored marker color; picking a color repaints titleColorPick and
                // saves it.
                picker.setInitColor(CacheUtil.drawRoadTitleColor)
                picker.setOnColorPickListener { color ->
                    titleColorPick.background = ColorDrawable(color)
                    CacheUtil.drawRoadTitleColor = color
                }
                picker.setTitle("标记默认颜色选择")
                picker.show()
            }
            closeBtn.setOnClickListener {
                // Closes the sheet; there is nothing to save here because each pick is stored
                // immediately.
                dismiss()
            }
        }
    }

}
