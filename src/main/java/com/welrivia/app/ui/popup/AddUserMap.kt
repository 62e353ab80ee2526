/*
 * A bottom-sheet form that creates a new custom tile map or edits an existing one, and submits it
 * through RequestUserMapViewModel. The host calls setData before the view exists to switch the
 * form into edit mode; onViewCreated then wires the click handlers and LiveData observers and, in
 * edit mode, fills the fields from the stored bean. Picker dialogs write their choices into
 * display text views. On submit, that text is read back, mapped to codes, validated and sent to
 * the add or edit request. The observers close the sheet on success and raise updateMapEvent.
 */
package com.welrivia.app.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.UserMapBean
import com.welrivia.app.databinding.PopEditUserMapBinding
import com.welrivia.app.viewmodel.request.RequestUserMapViewModel
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AddUserMap : BottomSheetDialogFragment() {

    private var _binding: PopEditUserMapBinding? = null
    /**
     * Throws if read while _binding is null, so it must only be used after onCreateView has run.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so a new sheet instance gets its own request results.
     */
    private val requestUserMapViewModel: RequestUserMapViewModel by viewModels()
    /**
     * Set only by editMap and sent as the id on the edit request.
     */
    private var currentMapId: Int = 0
    private var currentMapInfo: UserMapBean? = null
    /**
     * Stays true unless editMap runs, and chooses between addUserMap and editUserMap on submit.
     */
    private var isAddType: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent, so the sheet container supplies the layout params when the
        // root view is returned.
        _binding = PopEditUserMapBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun onStart() {
        super.onStart()
        // The fragment's root is placed inside the sheet's container view, and
        // BottomSheetBehavior.from needs that container rather than the root itself.
        val parent = requireView().parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With dragging off, a swipe cannot collapse or dismiss the sheet, so it can only be
        // closed with closeBtn or after a successful submit.
        behavior.isDraggable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handlers and observers are attached before editMap runs, and editMap then overwrites the
        // default field text with the bean's values.
        addListeners()
        addObservers()
        //编辑地图进入
        currentMapInfo?.let { editMap(it) }
    }

    private fun addObservers() {
        // Both outcomes hide the loading dialog. Only a success closes the sheet and sets
        // updateMapEvent to true, so listeners elsewhere know the map list changed.
        requestUserMapViewModel.addUserMapResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                dismissLoadingExt()
                dismiss()
                ToastUtils.showShort("地图添加成功!")
                eventViewModel.updateMapEvent.value = true
            } else {
                dismissLoadingExt()
                ToastUtils.showShort("地图添加失败!")
            }
        }
        // Mirrors the add observer, but for the edit request.
        requestUserMapViewModel.editUserMapResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                dismissLoadingExt()
                dismiss()
                ToastUtils.showShort("地图修改成功!")
                eventViewModel.updateMapEvent.value = true
            } else {
                dismissLoadingExt()
                ToastUtils.showShort("地图修改失败!")
            }
        }
    }

    private fun addListeners() {
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        binding.minLevel.setOnClickListener {
            val picker = NumberPicker(requireActivity())
            // While the wheel scrolls, the title shows the formatted item under the cursor, for
            // example "5 级".
            picker.wheelLayout.setOnNumberSelectedListener { position, number ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            // On confirm, the pick is checked against the current max display. With max showing
            // 10, picking 12 only shows a toast and leaves the min unchanged. toInt throws if the
            // max display does not hold an integer.
            picker.setOnNumberPickedListener { position, item ->
                val selectedMaxValue = binding.maxLevelDisplay.text.toString().toInt()
                when {
                    item.toInt() > selectedMaxValue -> ToastUtils.showShort("最小级别不能大于最大级别")
                    else -> {
                        binding.minLevelDisplay.text = item.toString()
                    }
                }
            }
            // Both level wheels offer 0 to 29 in steps of 1.
            picker.setRange(0, 29, 1)
            picker.setFormatter { item -> "$item 级" }
            // Opens the wheel at the value currently shown.
            picker.setDefaultValue(binding.minLevelDisplay.text)
            picker.setTitle("最小级别选择")
            picker.show()
        }
        binding.maxLevel.setOnClickListener {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { position, number ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            // The mirror check: a max below the current min is rejected and the display is left as
            // it was.
            picker.setOnNumberPickedListener { position, item ->
                val selectedMinValue = binding.minLevelDisplay.text.toString().toInt()
                when {
                    item.toInt() < selectedMinValue -> ToastUtils.showShort("最大级别不能小于最小级别")
                    else -> {
                        binding.maxLevelDisplay.text = item.toString()
                    }
                }
            }
            picker.setRange(0, 29, 1)
            picker.setFormatter { item -> "$item 级" }
            picker.setDefaultValue(binding.maxLevelDisplay.text)
            picker.setTitle("最大级别选择")
            picker.show()
        }
        binding.lvCrs.setOnClickListener {
            val picker = OptionPicker(requireActivity())
            // The picked position indexes back into this same list, so the display receives the
            // exact string and not the formatted wheel text.
            val list = arrayListOf("GCJ02", "WGS84")
            picker.setTitle("坐标类型选择")
            picker.setData(list)
            picker.setDefaultValue(binding.crsDisplay.text)
            picker.wheelLayout.setOnOptionSelectedListener { position, item ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            picker.setOnOptionPickedListener { position, item ->
                binding.crsDisplay.text = list[position]
            }
            picker.show()
        }
        binding.lvProjection.setOnClickListener {
            val picker = OptionPicker(requireActivity())
            val list = arrayListOf("EPSG:3857", "EPSG:4326")
            picker.setTitle("投影类型选择")
            picker.setData(list)
            picker.setDefaultValue(binding.projectionDisplay.text)
            picker.wheelLayout.setOnOptionSelectedListener { position, item ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            picker.setOnOptionPickedListener { position, item ->
                binding.projectionDisplay.text = list[position]
            }
            picker.show()
        }
        binding.lvMapType.setOnClickListener {
            val picker = OptionPicker(requireActivity())
            // These four labels must match the strings in the submit mapping and in editMap. Any
            // other text is sent as type "0".
            val list = arrayListOf("卫星地图", "电子地图", "地形地图", "其他地图")
            picker.setTitle("地图类型选择")
            picker.setData(list)
            picker.setDefaultValue(binding.mapTypeDisplay.text)
            picker.wheelLayout.setOnOptionSelectedListener { position, item ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            picker.setOnOptionPickedListener { position, item ->
                binding.mapTypeDisplay.text = list[position]
            }
            picker.show()
        }
        binding.lvSearch.setOnClickListener {
            val picker = OptionPicker(requireActivity())
            // The labels must match the strings that submit turns into "1" and "0".
            val list = arrayListOf("允许", "不允许")
            picker.setTitle("其他人能否搜索")
            picker.setData(list)
            picker.setDefaultValue(binding.tvIsSearch.text)
            picker.wheelLayout.setOnOptionSelectedListener { position, item ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            picker.setOnOptionPickedListener { position, item ->
                binding.tvIsSearch.text = list[position]
            }
            picker.show()
        }
        // Uses the same labels and title as the search picker, but writes to tvIsEditor, which
        // submit sends as editorState.
        binding.lvEditor.setOnClickListener {
            val picker = OptionPicker(requireActivity())
            val list = arrayListOf("允许", "不允许")
            picker.setTitle("其他人能否搜索")
            picker.setData(list)
            picker.setDefaultValue(binding.tvIsEditor.text)
            picker.wheelLayout.setOnOptionSelectedListener { position, item ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            picker.setOnOptionPickedListener { position, item ->
                binding.tvIsEditor.text = list[position]
            }
            picker.show()
        }

        //提交事件
        binding.submitBtn.setOnClickListener {
            // Every value is read from the view text at click time, so whatever the pickers last
            // wrote is what gets sent.
            val mapName = binding.tvMapName.text.toString()
            val mapUrlInput = binding.urlTemplate.text.toString()
            val mapSubdomainsInput = binding.subdomains.text.toString()
            val mapRoadUrlInput = binding.roadUrlTemplate.text.toString()
            val mapRoadSub = binding.roadSubdomains.text.toString()
            val mapCrs = binding.projectionDisplay.text.toString()
            val mapProjection = binding.crsDisplay.text.toString()
            val mapMaxLevel = binding.maxLevelDisplay.text.toString()
            val mapMinLevel = binding.minLevelDisplay.text.toString()
            var mapTypeTemp = binding.mapTypeDisplay.text.toString()
            // Turns the display label into a type code, for example "电子地图" becomes "1". Blank or
            // unknown text falls back to "0".
            val mapType = when (mapTypeTemp) {
                "卫星地图" -> "0"
                "电子地图" -> "1"
                "地形地图" -> "2"
                "其他地图" -> "3"
                else -> "0"
            }
            val isCanSearch = binding.tvIsSearch.text.toString()
            // Only the exact allow label gives "1". Any other text, including empty, gives "0".
            val searchState = when (isCanSearch) {
                "允许" -> "1"
                "不允许" -> "0"
                else -> "0"
            }
            val isCanEditor = binding.tvIsEditor.text.toString()
            val editorState = when (isCanEditor) {
                "允许" -> "1"
                "不允许" -> "0"
                else -> "0"
            }
            // The checks run in order, and the first one that fails shows a toast and returns
            // before any loading dialog or request.
            if (mapName == "") {
                ToastUtils.showShort("地图名称不能为空")
                return@setOnClickListener
            }
            if (mapUrlInput == "") {
                ToastUtils.showShort("底图瓦片地址不能为空")
                return@setOnClickListener
            }
            if (!mapUrlInput.contains("http", true)) {
                ToastUtils.showShort("底图瓦片地址填写错误!")
                return@setOnClickListener
            }
            // The road-network URL is optional. The check only runs when the field is not empty.
            if (mapRoadUrlInput.toString() != "" && !mapRoadUrlInput.contains("http", true)) {
                ToastUtils.showShort("路网瓦片地址填写错误!")
                return@setOnClickListener
            }
            //执行添加地图   添加与修改API不同!
            if (isAddType) {
                showLoadingExt("正在添加地图...")
                // If no user is cached, userId is null and userId.toString() produces the text
                // "null".
                val userId = CacheUtil.getUser()?.id
                // Apart from the named from_id, the arguments are positional, so their order must
                // follow addUserMap's parameter list.
                requestUserMapViewModel.addUserMap(
                    mapName,
                    mapUrlInput.toString(),
                    mapSubdomainsInput.toString(),
                    mapRoadUrlInput.toString(),
                    mapRoadSub.toString(),
                    mapCrs,
                    mapProjection,
                    mapMaxLevel,
                    mapMinLevel,
                    editorState,
                    mapType,
                    from_id = userId.toString(),
                    searchState,
                )
            } else {  //执行编辑地图
                showLoadingExt("正在修改地图...")
                // This branch is reached only after editMap has run, and editMap also sets
                // currentMapId. Here mapType comes before editorState, the reverse of the add
                // call.
                requestUserMapViewModel.editUserMap(
                    currentMapId.toString(),
                    mapName,
                    mapUrlInput.toString(),
                    mapSubdomainsInput.toString(),
                    mapRoadUrlInput.toString(),
                    mapRoadSub.toString(),
                    mapCrs,
                    mapProjection,
                    mapMaxLevel,
                    mapMinLevel,
                    mapType,
                    editorState,
                    searchState,
                )
            }
        }
    }

    /**
     * Only stores the bean. The fields are filled later, in onViewCreated, so this must be called
     * before the sheet's view is created to take effect.
     */
    fun setData(mapInfo: UserMapBean) {
        currentMapInfo = mapInfo
    }

    /**
     * @param data 编辑地图信息
     */
    private fun editMap(data: UserMapBean) {
        // From here on, submit sends an edit instead of an add.
        isAddType = false
        binding.tvMapName.setText(data.name)
        currentMapId = data.id
        binding.maxLevelDisplay.setText(data.maxzoom.toString())
        binding.minLevelDisplay.setText(data.minzoom.toString())
        binding.crsDisplay.setText(data.crs)
        binding.projectionDisplay.setText(data.projection)
        // Reverse of the submit mapping. An unknown code shows the satellite label, which submit
        // would turn back into "0".
        binding.mapTypeDisplay.setText(
            when (data.type) {
                "0" -> "卫星地图"
                "1" -> "电子地图"
                "2" -> "地形地图"
                "3" -> "其他地图"
                else -> "卫星地图"
            }
        )
        binding.urlTemplate.setText(data.urlTemplate)
        binding.roadUrlTemplate.setText(data.urlTemplate_road)
        binding.subdomains.setText(data.subdomains)
        binding.roadSubdomains.setText(data.subdomains_road)

        // is_editor is compared as an Int. 1 shows the allow label and every other value shows the
        // deny label, so submitting unchanged sends "1" or "0".
        binding.tvIsEditor.setText(
            when (data.is_editor) {
                0 -> "不允许"
                1 -> "允许"
                else -> "不允许"
            }
        )
        binding.tvIsSearch.setText(
            when (data.is_search) {
                0 -> "不允许"
                1 -> "允许"
                else -> "不允许"
            }
        )

        // The only visible sign that the sheet is in edit mode.
        binding.tvTitle.text = "编辑自定义地图"


    }

}
