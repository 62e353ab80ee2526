/*
 * Shows a bottom sheet for the default drawing settings, reading each value from CacheUtil and
 * writing the user's choices back to it. onCreateView inflates the binding, and onViewCreated
 * fills the views from CacheUtil before wiring the listeners. Each listener opens a color, number
 * or option picker seeded from CacheUtil. When a value is picked, the listener updates both the
 * on-screen label or swatch and the matching CacheUtil field, so the sheet and the stored settings
 * stay in step. onStart expands the sheet fully each time it becomes visible.
 */
package com.welrivia.app.ui.popup

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.databinding.PopSettingDrawBinding
import com.github.gzuliyujiang.colorpicker.ColorPicker
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SettingDraw : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "SETTING_DRAW"
    }

    /**
     * Holds the view binding only while the view exists; it is null before onCreateView and after
     * onDestroyView.
     */
    private var _binding: PopSettingDrawBinding? = null
    /**
     * Non-null accessor for the binding; it throws NullPointerException if used outside the view's
     * lifetime, for example from a picker callback that fires after the sheet is destroyed.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates the layout without attaching it to the container, since the dialog places the
        // returned root view itself.
        _binding = PopSettingDrawBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The fragment's root view sits inside the bottom sheet container, whose
        // BottomSheetBehavior is switched to expanded so the whole settings list shows without
        // dragging.
        val parent = requireView().parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lineColor.background = ColorDrawable(CacheUtil.lineColor)
        binding.fillColor.background = ColorDrawable(CacheUtil.fillColor)
        binding.titleColorPick.background = ColorDrawable(CacheUtil.titleColor)
        binding.lineWidthText.text = "${CacheUtil.lineWidthDpi}像素"
        // Opacity is stored as a fraction and the slider works in percent, so a stored 0.35 is
        // shown as 35.
        binding.fillOpacity.value = (CacheUtil.fillColorOpacity * 100).toFloat()
        // Codes 1 to 4 map to above, below, left and right of the icon; any other value leaves the
        // label with the layout's text.
        when (CacheUtil.titlePosition) {
            1 -> binding.titlePosition.text = "图标上方"
            2 -> binding.titlePosition.text = "图标下方"
            3 -> binding.titlePosition.text = "图标左侧"
            4 -> binding.titlePosition.text = "图标右侧"
        }
        binding.titleSize.text = "${CacheUtil.titleSize}像素"
        binding.openDrawPointBtn.isChecked = CacheUtil.drawPoint
        // Listeners are attached only after the initial values are set, so filling the slider
        // above does not trigger a write back to CacheUtil.
        addEventListeners()
    }

    private fun addEventListeners() {
        with(binding) {
            openDrawPointBtn.setOnClickListener {
                // Flips the stored flag on every click instead of reading the switch state, so it
                // matches the switch only because onViewCreated started them equal.
                if (CacheUtil.drawPoint) {
                    CacheUtil.drawPoint = false
                } else {
                    CacheUtil.drawPoint = true
                }
            }
            titleColorSet.setOnClickListener {
                val picker = ColorPicker(requireActivity())
                // The picker opens at the current stored color; picking a color repaints the
                // swatch and saves it.
                picker.setInitColor(CacheUtil.titleColor)
                picker.setOnColorPickListener { color ->
                    titleColorPick.background = ColorDrawable(color)
                    CacheUtil.titleColor = color
                }
                picker.setTitle("标题默认颜色选择")
                picker.show()
            }
            titleSizeSet.setOnClickListener {
                val picker = NumberPicker(requireActivity())
                // While the wheel scrolls, the picker's title shows the formatted value under the
                // cursor.
                picker.wheelLayout.setOnNumberSelectedListener { index, s ->
                    picker.titleView.text = picker.wheelView.formatItem(index)
                }
                picker.setOnNumberPickedListener { position, item ->
                    titleSize.text = "${item}像素"
                    // The cast throws ClassCastException if the picked item is not an Int.
                    CacheUtil.titleSize = item as Int
                }
                // Title size is limited to 10 through 30 in steps of 1.
                picker.setRange(10, 30, 1)
                picker.setFormatter {
                    "$it 像素"
                }
                picker.setDefaultValue(CacheUtil.titleSize)
                picker.setTitle("标题字体大小选择")
                picker.show()
            }
            titlePositionSet.setOnClickListener {
                val picker = OptionPicker(requireActivity())
                val optionList = ArrayList<String>()
                optionList.add("图标上方")
                optionList.add("图标下方")
                optionList.add("图标左侧")
                optionList.add("图标右侧")
                picker.setTitle("标题位置选择")
                picker.setData(optionList)
                // Seeds the option picker from the label text, so the default only matches an
                // option when the label holds one of the four strings.
                picker.setDefaultValue(titlePosition.text)
                picker.wheelLayout.setOnOptionSelectedListener { index, item ->
                    picker.titleView.text = picker.wheelView.formatItem(index)
                }
                // The stored code is chosen by label, not by index: picking "图标左侧" at index 2
                // stores 3, and "图标右侧" at index 3 stores 4.
                picker.setOnOptionPickedListener { i, o ->
                    titlePosition.text = optionList[i]
                    when (optionList[i]) {
                        "图标上方" -> {
                            CacheUtil.titlePosition = 1
                        }
                        "图标下方" -> {
                            CacheUtil.titlePosition = 2
                        }
                        "图标右侧" -> {
                            CacheUtil.titlePosition = 4
                        }
                        "图标左侧" -> {
                            CacheUtil.titlePosition = 3
                        }
                    }
                }
                picker.show()
            }
            lineColorSet.setOnClickListener {
                val picker = ColorPicker(requireActivity())
                picker.setInitColor(CacheUtil.lineColor)
                picker.setOnColorPickListener { color ->
                    lineColor.background = ColorDrawable(color)
                    CacheUtil.lineColor = color
                }
                picker.setTitle("线条默认颜色选择")
                picker.show()
            }
            fillColorSet.setOnClickListener {
                val picker = ColorPicker(requireActivity())
                picker.setInitColor(CacheUtil.fillColor)
                picker.setOnColorPickListener { color ->
                    fillColor.background = ColorDrawable(color)
                    CacheUtil.fillColor = color
                }
                picker.setTitle("填充默认颜色选择")
                picker.show()
            }
            fillOpacity.addOnChangeListener { slider, value, fromUser ->
                CacheUtil.fillColorOpacity = (binding.fillOpacity.value / 100).toDouble()
            }
            lineWidthSet.setOnClickListener {
                val picker = NumberPicker(requireActivity())
                picker.wheelLayout.setOnNumberSelectedListener { index, s ->
                    picker.titleView.text = picker.wheelView.formatItem(index)
                }
                picker.setOnNumberPickedListener { position, item ->
                    lineWidthText.text = "${item}像素"
                    // The label and the default come from lineWidthDpi, while the pick is stored
                    // into lineWidth.
                    CacheUtil.lineWidth = item as Int
                }
                // Line width is limited to 1 through 20 in steps of 1.
                picker.setRange(1, 20, 1)
                picker.setFormatter {
                    "$it 像素"
                }
                picker.setDefaultValue(CacheUtil.lineWidthDpi)
                picker.setTitle("默认线宽选择")
                picker.show()
            }
            closeBtn.setOnClickListener {
                // Closes the sheet; every setting has already been saved as it was picked, so
                // there is nothing left to commit.
                dismiss()
            }
        }
    }

}
