/*
 * Bottom sheet form for creating a new history imagery map record or editing an existing one. A
 * caller may pass an existing record through setData before the view is created. onViewCreated
 * then wires the pickers and submit button, subscribes to the view model's add and edit results,
 * and fills the form in edit mode. On submit, the form is read, the two permission fields become
 * "1" or "0", the fields are validated, and either addHistoryMap or editHistoryMap is called. The
 * matching observer then closes the loading dialog and, on success, dismisses the sheet and posts
 * updateMapEvent.
 */
package com.welrivia.app.ui.popup

import android.app.Activity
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
import com.welrivia.app.data.model.bean.map.HistoryMapBean
import com.welrivia.app.databinding.PopEditHistoryMapBinding
import com.welrivia.app.viewmodel.request.RequestUserMapViewModel
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

//这个是GEE历史影像地图类
class AddHistoryMap : BottomSheetDialogFragment() {
    /**
     * Scoped to this fragment by viewModels(); its addHistoryMapResult and editHistoryMapResult
     * LiveData feed the observers registered in addObservers.
     */
    private val requestUserMapViewModel: RequestUserMapViewModel by viewModels()
    /**
     * Starts in add mode and is switched off only by editMap; the submit handler uses it to choose
     * between addHistoryMap and editHistoryMap.
     */
    private var isAddType = true


    //当前编辑的地图信息，为空时为添加模式
    private var currentMapInfo: HistoryMapBean? = null

    //当前更改类型的map的id
    private var currentMapId: Int = 0


    // This property is only valid between onCreateView and onDestroyView.
    private var _binding: PopEditHistoryMapBinding? = null
    /**
     * The non-null assertion throws if the binding is read after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent container, so the root is
        // attached later by the dialog.
        _binding = PopEditHistoryMapBinding.inflate(layoutInflater)
        return binding.root
    }

    /** ********************************BottomSheetDialogFragment相关覆写 ********************************/
    override fun onStart() {
        super.onStart()
        // The fragment's root sits inside the sheet container that owns the BottomSheetBehavior,
        // so the parent is looked up; in onStart the view is already attached, so the parent
        // exists.
        val dialog = BottomSheetBehavior.from(requireView().parent as View)
        dialog.state = BottomSheetBehavior.STATE_EXPANDED
        // Opening fully expanded and disabling drag means a swipe cannot collapse or hide the
        // sheet.
        dialog.isDraggable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and observers are set before editMap fills the form; edit mode is entered only
        // if setData ran before this point.
        addListeners()
        addObservers()
        currentMapInfo?.let { editMap(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    /** **************************************弹出框相关视图操作及监听*****************************************/
    private fun addObservers() {
        //地图添加
        requestUserMapViewModel.addHistoryMapResult.observe(viewLifecycleOwner) {
            // Both branches hide the loading dialog started on submit; only success closes the
            // sheet and sets updateMapEvent to true so that listeners elsewhere can refresh their
            // map data.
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
        //地图修改
        requestUserMapViewModel.editHistoryMapResult.observe(viewLifecycleOwner) {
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
        binding.closeBtn.setOnClickListener { dismiss() }
        binding.lvCrs.setOnClickListener {
            // A new picker and option list are built on each click, so no picker state carries
            // over between openings.
            val picker = OptionPicker(requireActivity() as Activity?)
            val data: MutableList<String> = ArrayList()
            data.add("GCJ02")
            data.add("WGS84")
            picker.setTitle("坐标类型选择")
            picker.setData(data)
            // Preselects the option equal to the text currently shown, so reopening the picker
            // starts at the last confirmed choice.
            picker.setDefaultValue(binding.crsDisplay.text)
            // While the wheel scrolls, the title shows the item under the selector; the field
            // itself changes only when the choice is confirmed below.
            picker.wheelLayout.setOnOptionSelectedListener { index, _ ->
                picker.titleView.text = picker.wheelView.formatItem(index)
            }
            picker.setOnOptionPickedListener { index, _ ->
                binding.crsDisplay.text = data[index]
            }
            picker.show()
        }
        binding.lvProjection.setOnClickListener {
            val picker = OptionPicker(requireActivity() as Activity?)
            val data: MutableList<String> = ArrayList()
            data.add("EPSG:3857")
            data.add("EPSG:4326")
            picker.setTitle("投影类型选择")
            picker.setData(data)
            picker.setDefaultValue(binding.projectionDisplay.text)
            picker.wheelLayout.setOnOptionSelectedListener { index, _ ->
                picker.titleView.text = picker.wheelView.formatItem(index)
            }
            picker.setOnOptionPickedListener { index, _ ->
                binding.projectionDisplay.text = data[index]
            }
            picker.show()
        }

        // Same picker pattern as the coordinate and projection fields, writing "允许" or "不允许" into
        // the search field.
        binding.lvSearch.setOnClickListener {
            val picker = OptionPicker(requireActivity() as Activity?)
            val data: MutableList<String> = ArrayList()
            data.add("允许")
            data.add("不允许")
            picker.setTitle("其他人能否搜索")
            picker.setData(data)
            picker.setDefaultValue(binding.tvIsSearch.text)
            picker.wheelLayout.setOnOptionSelectedListener { index, _ ->
                picker.titleView.text = picker.wheelView.formatItem(index)
            }
            picker.setOnOptionPickedListener { index, _ ->
                binding.tvIsSearch.text = data[index]
            }
            picker.show()
        }

        binding.lvEditor.setOnClickListener {
            val picker = OptionPicker(requireActivity() as Activity?)
            val data: MutableList<String> = ArrayList()
            data.add("允许")
            data.add("不允许")
            picker.setTitle("其他人能否搜索")
            picker.setData(data)
            picker.setDefaultValue(binding.tvIsEditor.text)
            picker.wheelLayout.setOnOptionSelectedListener { index, _ ->
                picker.titleView.text = picker.wheelView.formatItem(index)
            }
            picker.setOnOptionPickedListener { index, _ ->
                binding.tvIsEditor.text = data[index]
            }
            picker.show()
        }

        //最后的提交
        binding.submitBtn.setOnClickListener {
            val name = binding.tvMapName.text.toString()
            val servers = binding.urlServers.text.toString()
            val urlTemplate = binding.roadUrlTemplate.text.toString()
            val subdomains = binding.roadSubdomains.text.toString()
            val projection = binding.projectionDisplay.text.toString()
            val crs = binding.crsDisplay.text.toString()
            var tempIsSearch = binding.tvIsSearch.text.toString()
            // Converts the displayed label to the flag the request expects: "允许" gives "1", while
            // "不允许", empty or any other text gives "0".
            tempIsSearch = when (tempIsSearch) {
                "允许" -> "1"
                "不允许" -> "0"
                else -> "0"
            }
            var tempIsEditor = binding.tvIsEditor.text.toString()
            // Same label-to-flag conversion for the editor permission.
            tempIsEditor = when (tempIsEditor) {
                "允许" -> "1"
                "不允许" -> "0"
                else -> "0"
            }
            /** *****************************************然后开始数据的合格性检验**********************************************************************************/
            //不能为空值
            if ("" == name) {
                // The checks run in order and the first failure shows a toast and ends the
                // handler, so no request is sent.
                ToastUtils.showShort("地图名称不能为空")
                return@setOnClickListener
            } else if ("" == servers) {
                ToastUtils.showShort("GEE服务器地址不能为空")
                return@setOnClickListener
            } else if (!servers.contains("http", true)) {
                ToastUtils.showShort("GEE服务器地址填写错误!")
                return@setOnClickListener
            }
            //路网图片可以为空，但是不能填写错误
            if ("" != urlTemplate) {
                // The road tile template is optional, but if it is filled in, it must contain
                // "http" and all three placeholders {x}, {y} and {z}; a template containing only
                // {x} and {y} is rejected.
                if (!urlTemplate.contains("http", true) || !urlTemplate.contains("{x}") || !urlTemplate.contains(
                        "{y}"
                    ) || !urlTemplate.contains("{z}")
                ) {
                    ToastUtils.showShort("路网瓦片地址填写错误!")
                    return@setOnClickListener
                }
            }
            if (isAddType) {
                showLoadingExt("正在添加地图...")
                // The cached user supplies the owner id; if no user is cached, the safe call
                // yields null and toString sends the text "null".
                val userInfo = CacheUtil.getUser()
                requestUserMapViewModel.addHistoryMap(
                    name, servers, urlTemplate, subdomains, projection, crs, tempIsEditor,
                    userInfo?.id.toString(), tempIsSearch
                )
            } else {
                showLoadingExt("正在修改地图...")
                // The edit request identifies the map by currentMapId, which editMap copied from
                // the record, and sends no user id.
                requestUserMapViewModel.editHistoryMap(
                    currentMapId.toString(), name, servers, urlTemplate, subdomains,
                    projection, crs, tempIsEditor, tempIsSearch
                )
            }
        }
    }
    /** *******************************************地图编辑界面的回显处理*********************************************************************************/
    /**
     * 编辑地图界面的数据回显
     */
    fun setData(mapInfo: HistoryMapBean) {
        // This only stores the record; the form is filled later in onViewCreated, so this must be
        // called before the view is created to take effect.
        currentMapInfo = mapInfo
    }

    private fun editMap(mapInfo: HistoryMapBean) {
        // Switches the submit handler to the edit request.
        isAddType = false
        binding.tvMapName.setText(mapInfo.name)
        currentMapId = mapInfo.id
        binding.crsDisplay.text = mapInfo.crs
        binding.projectionDisplay.text = mapInfo.projection
        binding.urlServers.setText(mapInfo.servers)
        binding.roadUrlTemplate.setText(mapInfo.urlTemplate_road)
        binding.roadSubdomains.setText(mapInfo.subdomains_road)
        // Inverts the submit mapping: 1 shows "允许", while 0 or any other value shows "不允许", so an
        // unchanged field resubmits the same flag.
        binding.tvIsEditor.text = when (mapInfo.is_editor) {
            0 -> "不允许"
            1 -> "允许"
            else -> "不允许"
        }
        binding.tvIsSearch.text = when (mapInfo.is_search) {
            0 -> "不允许"
            1 -> "允许"
            else -> "不允许"
        }
        // Replaces the sheet title, which otherwise keeps its add-mode text.
        binding.tvTitle.text = "编辑历史影像地图"
    }
}
