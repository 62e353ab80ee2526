/*
 * Shows a bottom sheet of measurement drawing defaults: line colour, fill colour, fill opacity,
 * title text colour and size, and line width. onViewCreated first paints each swatch, label and
 * slider from CacheUtil getters, then addEventListeners wires the controls. Each picker opens at
 * the cached value and, on confirm, updates its swatch or label and writes the new value through
 * the matching CacheUtil setter. The view binding is shared by all of these and exists only
 * between onCreateView and onDestroyView.
 */
package com.welrivia.app.ui.popup

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.databinding.PopSettingMeasureBinding
import com.github.gzuliyujiang.colorpicker.ColorPicker
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SettingMeasure : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment holds no views after they
     * are destroyed; the getter below throws NullPointerException if used outside that window.
     */
    private var _binding: PopSettingMeasureBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = PopSettingMeasureBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog has placed this view inside its sheet container, so the parent is
        // the view carrying BottomSheetBehavior; forcing STATE_EXPANDED shows the whole list
        // instead of the collapsed peek height.
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lineColor.background = ColorDrawable(CacheUtil.getMeasureLineColor())
        binding.fillColor.background = ColorDrawable(CacheUtil.getMeasureFillColor())
        binding.titleColorPick.background = ColorDrawable(CacheUtil.getMeasureTitleColor())
        // Labels append the unit 像素 to the raw number, e.g. a cached width of 3 shows "3像素".
        binding.lineWidthText.text = CacheUtil.getMeasureLineWidthDpi().toString() + "像素"
        // The cached opacity is a fraction and the slider works in percent, e.g. 0.35 becomes
        // 35.0; the slider listener divides by 100 on the way back.
        binding.fillOpacity.value = (CacheUtil.getMeasureFillColorOpacity() * 100).toFloat()
        binding.titleSize.text = CacheUtil.getMeasureTitleSize().toString() + "像素"
        addEventListeners()
    }

    private fun addEventListeners() {
        binding.titleColorSet.setOnClickListener {
            val picker = ColorPicker(requireActivity())
            picker.setInitColor(CacheUtil.getMeasureTitleColor())
            picker.setOnColorPickListener { color: Int -> // 确定
                binding.titleColorPick.background = ColorDrawable(color)
                CacheUtil.setMeasureTitleColor(color)
            }
            picker.setTitle("标题字体颜色选择")
            picker.show()
        }
        binding.titleSizeSet.setOnClickListener {
            val picker = NumberPicker(requireActivity())
            // While the wheel scrolls, the title is replaced with the formatted current item, e.g.
            // "18 像素", so the value shows before confirming.
            picker.wheelLayout.setOnNumberSelectedListener { position: Int, number: Number ->
                picker.titleView.setText(picker.wheelView.formatItem(position))
            }
            // Runs only on confirm; label and cache are updated together so the sheet and the
            // stored size match.
            picker.setOnNumberPickedListener { position: Int, number: Number ->
                binding.titleSize.text = number.toString() + "像素"
                CacheUtil.setMeasureTitleSize(number as Int)
            }
            // 10 to 30 in steps of 1 gives 21 choices; setDefaultValue then places the wheel on
            // the cached size.
            picker.setRange(10, 30, 1)
            picker.setFormatter { item: Any -> "$item 像素" }
            picker.setDefaultValue(CacheUtil.getMeasureTitleSize())
            picker.setTitle("标题字体大小选择")
            picker.show()
        }
        binding.lineColorSet.setOnClickListener {
            val picker = ColorPicker(requireActivity())
            picker.setInitColor(CacheUtil.getMeasureLineColor())
            picker.setOnColorPickListener { color: Int -> // 确定
                binding.lineColor.background = ColorDrawable(color)
                CacheUtil.setMeasureLineColor(color)
            }
            picker.setTitle("线条默认颜色选择")
            picker.show()
        }
        binding.fillColorSet.setOnClickListener {
            val picker = ColorPicker(requireActivity())
            picker.setInitColor(CacheUtil.getMeasureFillColor())
            picker.setOnColorPickListener { color: Int -> // 确定
                binding.fillColor.background = ColorDrawable(color)
                CacheUtil.setMeasureFillColor(color)
            }
            picker.setTitle("填充默认颜色选择")
            picker.show()
        }
        // Fires on every change, drags included, and stores the slider value as a fraction, e.g.
        // 35 stores about 0.35. It is registered after onViewCreated set the initial value, so
        // that assignment does not write back.
        binding.fillOpacity.addOnChangeListener { slider, value, fromUser ->
            CacheUtil.setMeasureFillColorOpacity((binding.fillOpacity.value / 100).toDouble())
        }

        binding.lineWidthSet.setOnClickListener {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { position: Int, number: Number ->
                picker.titleView.setText(picker.wheelView.formatItem(position))
            }
            picker.setOnNumberPickedListener { position: Int, number: Number ->
                binding.lineWidthText.text = number.toString() + "像素"
                CacheUtil.setMeasureLineWidth(number as Int)
            }
            // Widths run 1 to 20; the wheel starts on the cached width and its title follows the
            // scrolled item as for title size.
            picker.setRange(1, 20, 1)
            picker.setFormatter { item: Any -> "$item 像素" }
            picker.setDefaultValue(CacheUtil.getMeasureLineWidthDpi())
            picker.setTitle("默认线宽选择")
            picker.show()
        }
        binding.closeBtn.setOnClickListener {
            this.dismiss()
        }
    }

    companion object {
        /**
         * Constant label for this sheet; nothing in this class reads it.
         */
        const val TAG = "SETTING_MEASURE"
    }
}
