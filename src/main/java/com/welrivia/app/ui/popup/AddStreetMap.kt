/*
 * A bottom-sheet form that gathers a street map's name, server address, road tile template,
 * subdomains, projection and two permission choices, checks them, and sends them to
 * RequestUserMapViewModel as an add or an edit request. Three wheel pickers write their choice
 * into display fields, and submit reads every field back from the binding. The view model's two
 * result LiveData are observed with the view's lifecycle, and on success the sheet closes and the
 * shared updateMapEvent is set to true. The mode, the map id and the picker texts go into the
 * saved-state bundle and come back in onViewCreated.
 */
package com.welrivia.app.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.StreetMapBean
import com.welrivia.app.databinding.PopEditStreetMapBinding
import com.welrivia.app.viewmodel.request.RequestUserMapViewModel
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet for adding or editing a street map. It opens in add mode and switches to edit mode
 * when setData was called before its view was created; a recreated sheet keeps its saved mode.
 */
class AddStreetMap : BottomSheetDialogFragment(){

    /**
     * viewModels() scopes this to the fragment, so it lives as long as the sheet and outlasts a
     * configuration change.
     */
    private val requestUserMapViewModel : RequestUserMapViewModel by viewModels()

    private var isAddType = true  // 添加还是编辑
    /**
     * Stays 0 in add mode; editMap sets it from mapInfo.id, and submit sends it as a string in the
     * edit request.
     */
    private var currentMapId:Int = 0
    /**
     * Kept from setData until onViewCreated reads it. It is not written to the bundle, so it is
     * null on a recreated instance and the saved-state branch runs instead.
     */
    private var currentMapInfo: StreetMapBean? = null

    //绑定视图
    private var _binding: PopEditStreetMapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with the fragment's own layoutInflater and not attached to container; the
        // bottom sheet dialog hosts the returned root.
        _binding = PopEditStreetMapBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The parent of this view is the sheet container that carries the BottomSheetBehavior;
        // from() throws if that view has no such behavior.
        val parent = requireView().parent as View
        val bottomSheetBehavior =
            BottomSheetBehavior.from(parent)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED // 全开

        // Expanded and not draggable, so the form cannot be swiped down, and closeBtn or a
        // successful submit closes it.
        bottomSheetBehavior.setDraggable(false) //设置不可滑动
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners and observers are attached before the fields are filled, in both branches
        // below.
        addListeners()
        addObservers()

        // On a fresh open, setData has to run before this point, or the form stays empty and in add mode.
        if(currentMapInfo != null){
            editMap(currentMapInfo!!)
        }else if(savedInstanceState != null){
            // The default of true means a bundle without this key brings back add mode.
            isAddType = savedInstanceState.getBoolean("isAddType", true)
            currentMapId = savedInstanceState.getInt("currentMapId")
            savedInstanceState.getCharSequence("projection")?.let { binding.projectionDisplay.text = it }
            savedInstanceState.getCharSequence("isSearch")?.let { binding.tvIsSearch.text = it }
            savedInstanceState.getCharSequence("isEditor")?.let { binding.tvIsEditor.text = it }
            savedInstanceState.getCharSequence("title")?.let { binding.tvTitle.text = it }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isAddType", isAddType)
        outState.putInt("currentMapId", currentMapId)
        // _binding can be null here if state is saved after the view is gone; then only the mode
        // and id are stored.
        _binding?.let {
            outState.putCharSequence("projection", it.projectionDisplay.text)
            outState.putCharSequence("isSearch", it.tvIsSearch.text)
            outState.putCharSequence("isEditor", it.tvIsEditor.text)
            outState.putCharSequence("title", it.tvTitle.text)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * 添加监听器
     */
    private fun addListeners(){
        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        binding.lvProjection.setOnClickListener {
            val picker = OptionPicker(requireActivity())

            val list = arrayListOf<String>()
            list.add("EPSG:3857")
            list.add("EPSG:4326")

            picker.setTitle("投影类型选择")

            picker.setData(list) // 传集合
            // The current display text is passed as the default, so reopening shows the last
            // choice.
            picker.setDefaultValue(binding.projectionDisplay.text) // 设置默认值

            // While the wheel scrolls, the title shows the highlighted item in place of the fixed
            // title.
            picker.wheelLayout.setOnOptionSelectedListener { position, item ->
                val textView = picker.titleView
                textView.text = picker.wheelView.formatItem(position)
            }

            // list is the same collection given to setData, so position indexes it within range.
            picker.setOnOptionPickedListener { position, item ->
                binding.projectionDisplay.text = list[position]
            }

            picker.show()
        }

        binding.lvSearch.setOnClickListener {
            val picker = OptionPicker(requireActivity())

            val list = arrayListOf<String>()
            list.add("允许")
            list.add("不允许")

            picker.setTitle("其他人能否搜索")

            picker.setData(list) // 传集合
            picker.setDefaultValue(binding.tvIsSearch.text) // 设置默认值

            picker.wheelLayout.setOnOptionSelectedListener { position, item ->
                val textView = picker.titleView
                textView.text = picker.wheelView.formatItem(position)
            }

            picker.setOnOptionPickedListener { position, item ->
                binding.tvIsSearch.text = list[position]
            }

            picker.show()
        }

        binding.lvEditor.setOnClickListener {
            val picker = OptionPicker(requireActivity())

            val list = arrayListOf<String>()
            list.add("允许")
            list.add("不允许")

            picker.setTitle("其他人能否编辑")

            picker.setData(list) // 传集合
            picker.setDefaultValue(binding.tvIsEditor.text) // 设置默认值

            picker.wheelLayout.setOnOptionSelectedListener { position, item ->
                val textView = picker.titleView
                textView.text = picker.wheelView.formatItem(position)
            }

            picker.setOnOptionPickedListener { position, item ->
                binding.tvIsEditor.text = list[position]
            }

            picker.show()
        }

        binding.submitBtn.setOnClickListener {
            val name = binding.tvMapName.text.toString()
            val servers = binding.urlServers.text.toString()
            val streetTile = binding.roadUrlTemplate.text.toString()
            val streetSubdomains = binding.roadSubdomains.text.toString()
            val projection = binding.projectionDisplay.text.toString()
            val isSearch = binding.tvIsSearch.text.toString()
            // Any text other than the two options, including an empty one, gives 0. For example,
            // an untouched empty field sends 0, the same as the "not allowed" choice.
            val search = if (isSearch == "允许") 1 else if(isSearch == "不允许") 0 else 0
            val isEditor = binding.tvIsEditor.text.toString()
            val editor = if (isEditor == "允许") 1 else if(isEditor == "不允许") 0 else 0

            // The checks run in order, and the first one that fails shows a toast and returns
            // without sending anything.
            if(name == ""){
                ToastUtils.showShort("地图名称不能为空")
                return@setOnClickListener
            }

            if(servers == ""){
                ToastUtils.showShort("街景服务器地址不能为空")
                return@setOnClickListener
            }

            if(!servers.contains("http",true)){
                ToastUtils.showShort("街景服务器地址填写错误!")
                return@setOnClickListener
            }

            if(streetTile != ""){
                if(!streetTile.contains("http",true) || !streetTile.contains("{x}")
                    || !streetTile.contains("{y}") || !streetTile.contains("{z}")){
                    ToastUtils.showShort("路网瓦片地址填写错误!")
                    return@setOnClickListener
                }
            }

            // The loading dialog stays up until one of the observers below dismisses it.
            if (isAddType){
                //显示加载对话框
                showLoadingExt("正在添加街景...")

                // Add takes the cached user's id between editor and search, and getUser()!! throws
                // when no user is cached.
                requestUserMapViewModel.addStreetMap(name,servers,streetTile,streetSubdomains,
                    projection,editor,CacheUtil.getUser()!!.id,search)
            }else{
                //显示加载对话框
                showLoadingExt("正在修改地图...")

                // Edit takes the map id first and no user id, so its arguments are in a different
                // order from add.
                requestUserMapViewModel.editStreetMap((currentMapId).toString(),name,servers,streetTile,streetSubdomains,
                    projection,editor,search)
            }
        }
    }

    /**
     * Only stores the bean. A call after onViewCreated has run leaves the form unchanged until the
     * view is created again.
     */
    fun setData(mapInfo: StreetMapBean){
        currentMapInfo = mapInfo
    }

    /**
     * 转为修改模式
     */
    private fun editMap(mapInfo: StreetMapBean){
        // Switching to false makes submit send an edit request for currentMapId.
        isAddType = false
        binding.tvMapName.setText(mapInfo.name)
        currentMapId = mapInfo.id
        binding.projectionDisplay.setText(mapInfo.projection)
        binding.urlServers.setText(mapInfo.server)
        binding.roadUrlTemplate.setText(mapInfo.street)
        binding.roadSubdomains.setText(mapInfo.pic_subdomains)
        // Any is_editor value other than 1 shows "not allowed", matching how submit maps the text
        // back to 0.
        when (mapInfo.is_editor) {
            1 -> {
                binding.tvIsEditor.text = "允许"
            }
            0 -> {
                binding.tvIsEditor.text = "不允许"
            }
            else -> {
                binding.tvIsEditor.text = "不允许"
            }
        }
        // is_search follows the same rule: only 1 shows "allowed".
        when (mapInfo.is_search) {
            1 -> {
                binding.tvIsSearch.text = "允许"
            }
            0 -> {
                binding.tvIsSearch.text = "不允许"
            }
            else -> {
                binding.tvIsSearch.text = "不允许"
            }
        }
        // The title is saved in the bundle, so a recreated sheet keeps the edit title.
        binding.tvTitle.text = "编辑全球街景地图"
    }

    private fun addObservers(){
        //添加街景
        requestUserMapViewModel.addStreetMapResult.observe(viewLifecycleOwner, Observer {
            // Both branches dismiss the loading dialog first. Only success closes the sheet and
            // raises updateMapEvent, and a failure leaves the form open with its input.
            if (it.isSuccess) {
                dismissLoadingExt()
                dismiss()
                ToastUtils.showShort("地图添加成功!")
                eventViewModel.updateMapEvent.value = true
            } else {
                dismissLoadingExt()
                ToastUtils.showShort("地图添加失败!")
            }
        })

        //编辑街景
        requestUserMapViewModel.editStreetMapResult.observe(viewLifecycleOwner, Observer {
            // Same handling as the add result, with the edit messages.
            if (it.isSuccess) {
                dismissLoadingExt()
                dismiss()
                ToastUtils.showShort("地图修改成功!")
                eventViewModel.updateMapEvent.value = true
            } else {
                dismissLoadingExt()
                ToastUtils.showShort("地图修改失败!")
            }
        })
    }
}
