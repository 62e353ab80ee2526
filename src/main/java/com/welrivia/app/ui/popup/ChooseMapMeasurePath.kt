/*
 * Shows a dialog where the user walks either the local measurement folder tree or the cloud
 * measurement folder tree, then posts the chosen folder to the shared event view model. Each side
 * keeps its own navigation state. The local side has a current folder id, a stack of parent ids
 * and a slash-joined path label, and each level is reloaded from MapLocateMeasureDataController.
 * The cloud side also stacks the lists it has visited, because levels come nested inside the
 * fetched result. The entry whose id matches Global.editorFileID is removed from each list shown,
 * on the side given by Global.editorFileIsLocate.
 */
package com.welrivia.app.ui.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.core.getEventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataChoosePathBean
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.welrivia.app.databinding.PopMeasurePathBinding
import com.welrivia.app.ui.adapter.MapMeasurePathAdapter
import com.welrivia.app.ui.adapter.MapNetDataPathAdapter
import com.welrivia.app.viewmodel.request.RequestMeasureViewModel
import me.hgj.jetpackmvvm.base.getAppContext

class ChooseMapMeasurePath : DialogFragment() {
    private var _binding: PopMeasurePathBinding? = null
    /**
     * Throws if read after onDestroyView has cleared the backing field, so it must only be used
     * while the view exists.
     */
    private val binding get() = this._binding!!
    /**
     * Id of the local folder being shown; 0 means the top level, where the back button is hidden.
     */
    private var fileId=0
    private var netFiledId=0
    /**
     * Stack of parent local folder ids, seeded with 0 so going back from a first-level folder
     * returns to the top level.
     */
    private val lastFileIdList= arrayListOf<Int>(0)
    /**
     * Stack of cloud ids, seeded with 0; after going back, its new top becomes netFiledId.
     */
    private val lastNetFileIdList= arrayListOf<Int>(0)
    private var baseListData: java.util.ArrayList<MapMeasureListBean> = arrayListOf()
    private var baseNetListData: java.util.ArrayList<MapDataFileListBean> = arrayListOf()
    private var currentNetData: java.util.ArrayList<MapDataFileListBean> = arrayListOf()
    /**
     * Stack of cloud lists visited; its size is 1 at the cloud top level after the first load.
     */
    private val backNetData= arrayListOf<java.util.ArrayList<MapDataFileListBean>>()
    private var mapDataListAdapter: MapMeasurePathAdapter?=null
    private var mapNetDataListAdapter: MapNetDataPathAdapter?=null
    private val requestMeasureViewModel: RequestMeasureViewModel by viewModels()
    /**
     * Both path labels start with a fixed root segment, and each step down appends "/" plus the
     * entry's title or name.
     */
    private var locateRoad="本地测量"
    private var netRoad="云端测量"
    private var is_locate=true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding= PopMeasurePathBinding.inflate(layoutInflater)
        return binding.root

    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.let { window ->

            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            window.setWindowAnimations(R.style.TopAnimation)
            // Both sizes are read from the same helper, so the result does not depend on
            // orientation. On a 1080x2340 screen the height is 2340*3/5 = 1404 and the width is
            // 1080*4/5 = 864, whichever side is the width.
            val widths=Utils.getWidthAndHeight(getAppContext())[0]!!
            val heights=Utils.getWidthAndHeight(getAppContext())[1]!!
            val height=if(widths>heights) (widths*3/5) else (heights*3/5)
            val width=if(widths>heights) (heights*4/5) else (widths*4/5)
            window.setLayout(width, height)
        }
    }
    private fun addEventListener(){
        binding.backToParent.setOnClickListener(){
            if(is_locate){
            //本地
            fileId=lastFileIdList[lastFileIdList.size-1]
                lastFileIdList.removeAt(lastFileIdList.size-1)
                val getRoad=locateRoad.split("/");
                locateRoad=""
                getRoad.forEachIndexed { index, item ->
                    if (index===0){
                        locateRoad=item
                    }else if(index <getRoad.size-1){
                        locateRoad+="/"+item
                    }
                }
            getChild(fileId)
            }else{
            //云端
                currentNetData=backNetData[backNetData.size-1]
                lastNetFileIdList.removeAt(lastNetFileIdList.size-1)
             netFiledId=lastNetFileIdList[lastNetFileIdList.size-1]
                backNetData.removeAt(backNetData.size-1)

                val getRoad=netRoad.split("/");
                netRoad=""
                getRoad.forEachIndexed { index, item ->
                    if (index===0){
                        netRoad=item
                    }else if(index <getRoad.size-1){
                        netRoad+="/"+item
                    }
                }
                getNetChild()
            }
        }
        binding.cancelBtn.setOnClickListener(){
            dismiss()
        }
        binding.chooseBtn.setOnClickListener(){
            // Posts the current folder id, which side it belongs to and the path label. With no
            // folder opened, this is id 0 with just the root label.
            if(is_locate){
            //本地
                getEventViewModel().chooseMapDataPathEvent.value=MapDataChoosePathBean(fileId,true,locateRoad)
            }else{
            //云端
                getEventViewModel().chooseMapDataPathEvent.value=MapDataChoosePathBean(netFiledId,false,netRoad)
            }
            dismiss()
        }
        binding.locateFileBtn.setOnClickListener(){
            binding.locateFileBtn.setTextColor(Color.parseColor("#2196F3"))
            binding.netFileBtn.setTextColor(Color.parseColor("#666666"))
            binding.locateListBox.visibility = View.VISIBLE
            binding.netListBox.visibility=View.GONE
            is_locate=true
            // The back button reflects the local depth, since the cloud side may have left it
            // visible.
            if(fileId==0){
                binding.backToParent.visibility=View.GONE
            }else{
                binding.backToParent.visibility=View.VISIBLE
            }
        }
        binding.netFileBtn.setOnClickListener(){
            binding.netFileBtn.setTextColor(Color.parseColor("#2196F3"))
            binding.locateFileBtn.setTextColor(Color.parseColor("#666666"))
            binding.netListBox.visibility = View.VISIBLE
            binding.locateListBox.visibility=View.GONE
            is_locate=false
                // Uses <= 1 rather than == 1, because backNetData is empty until the cloud list
                // has loaded.
                if (backNetData.size<=1){
                    binding.backToParent.visibility=View.GONE
                }else{
                    binding.backToParent.visibility=View.VISIBLE
                }

        }
        // Registered before onViewCreated fires the request, so the first cloud result is handled.
        // On failure, only a toast is shown and the cloud list stays unset.
        requestMeasureViewModel.measureFileResult.observe(viewLifecycleOwner) { resultState ->
            if (resultState.isSuccess) {
                parseNetMeasureFileListData(resultState.data!!)
            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Populates the top local level. Later levels come from getChild.
        baseListData= MapLocateMeasureDataController.locateDataArr
        // hide the file currently being edited from the choices
        for (measure in baseListData) {
            // The loop stops right after remove, because continuing to iterate a list after
            // removing from it would throw ConcurrentModificationException.
            if (measure.id==Global.editorFileID && Global.editorFileIsLocate){
                baseListData.remove(measure)
                break
            }
        }
        binding.mapDataList.layoutManager= LinearLayoutManager(getContext()).apply {
            orientation= LinearLayoutManager.VERTICAL
        }
        mapDataListAdapter= MapMeasurePathAdapter(baseListData)
        binding.mapDataList.adapter= mapDataListAdapter
        if (baseListData.isEmpty()){
            binding.mapDataPathBox.visibility=View.GONE
            binding.noData.root.visibility=View.VISIBLE
        }else{
            binding.mapDataPathBox.visibility=View.VISIBLE
            binding.noData.root.visibility=View.GONE
        }

        mapDataListAdapter!!.apply {
            setOnItemClickListener { baseQuickAdapter, view, position ->
                lastFileIdList.add(fileId)
                fileId=baseListData[position].id
                locateRoad=locateRoad+"/"+baseListData[position].title
                getChild(fileId)
            }
        }
        // When a cloud file is being edited, the tab strip is hidden and only the cloud tree is
        // offered, so the choice is always a cloud folder.
        if(!Global.editorFileIsLocate && Global.editorFileID!==0){
            binding.pathTap.visibility=View.GONE
            binding.locateListBox.visibility = View.GONE
            binding.netListBox.visibility=View.VISIBLE
            is_locate=false

        }
        addEventListener()
        // Cloud files are requested only when a token is stored. Otherwise the cloud list stays
        // unloaded.
        if(CacheUtil.token!=""){
            requestMeasureViewModel.getAllMeasureFile()
        }
    }
    /**
     * Sets up the cloud list from the fetched tree and installs the tap handler that descends into
     * nested levels.
     */
    private fun parseNetMeasureFileListData(data: ArrayList<MapDataFileListBean>) {
        baseNetListData=data
        binding.mapNetDataList.layoutManager= LinearLayoutManager(getContext()).apply {
            orientation= LinearLayoutManager.VERTICAL
        }
        currentNetData.clear()
        // Keeps every entry except the one matching editorFileID when the edited file is a cloud
        // file. An entry with that id is still kept when the edited file is local.
        baseNetListData.forEach { map ->
            if (map.id !=Global.editorFileID){
                currentNetData.add(map)
            }else{
                if (map.id == Global.editorFileID && Global.editorFileIsLocate){
                    currentNetData.add(map)
                }
            }
        }
        // Seeds the stack with the top level, so backNetData.size is 1 here and grows by one per
        // level opened.
        backNetData.add(currentNetData)
        mapNetDataListAdapter= MapNetDataPathAdapter(currentNetData)
        binding.mapNetDataList.adapter= mapNetDataListAdapter

        if (baseNetListData.isEmpty()){
            binding.mapNetDataPathBox.visibility=View.GONE
            binding.noNetData.root.visibility=View.VISIBLE
        }else{
            binding.mapNetDataPathBox.visibility=View.VISIBLE
            binding.noNetData.root.visibility=View.GONE
        }

        mapNetDataListAdapter!!.apply {
            setOnItemClickListener { baseQuickAdapter, view, position ->
                netFiledId=currentNetData[position].id
                lastNetFileIdList.add(netFiledId)
                netRoad=netRoad+"/"+currentNetData[position].name
                // Every tapped entry is pushed and opened. For a leaf, an empty list is shown,
                // which brings up the no-data view.
                backNetData.add(currentNetData)
                if (currentNetData[position].data!==null){
                    // The nested data list of the tapped entry becomes the level to show.
                    currentNetData= currentNetData[position].data!!
                }else{
                    currentNetData= arrayListOf()
                }
                getNetChild()
            }
        }

    }
    /**
     * Shows the level held in currentNetData, with the back button hidden when the stack holds
     * only the top level.
     */
    private fun getNetChild(){
        if (backNetData.size==1){
            binding.backToParent.visibility=View.GONE
        }else{
            binding.backToParent.visibility=View.VISIBLE
        }
        for (map in currentNetData) {
            // Repeats the edited-file exclusion on nested levels. As with the local list,
            // iteration stops right after the removal.
            if (map.id==Global.editorFileID && !Global.editorFileIsLocate){
                currentNetData.remove(map)
                break
            }
        }
        if (currentNetData.isEmpty()){
            binding.mapNetDataPathBox.visibility=View.GONE
            binding.noNetData.root.visibility=View.VISIBLE
        }else{
            binding.mapNetDataPathBox.visibility=View.VISIBLE
            binding.noNetData.root.visibility=View.GONE
            // The adapter is only updated when the level is non-empty. An empty level shows the
            // no-data view and leaves the old rows hidden behind it.
            mapNetDataListAdapter!!.apply {
                data = currentNetData
                notifyDataSetChanged()

            }

        }
    }
    /**
     * Reloads the local level for fileId, not for the argument passed in. The back button is
     * hidden only at the top level, id 0.
     */
    private fun getChild(index:Int=0){
        if(fileId==0){
            binding.backToParent.visibility=View.GONE
        }else{
            binding.backToParent.visibility=View.VISIBLE
        }
        // Each call replaces baseListData, so the tap handler's positions index into the level now
        // shown.
        baseListData=MapLocateMeasureDataController.getLocalMeasureChildFile(fileId)
        for (measure in baseListData) {
            if (measure.id==Global.editorFileID && Global.editorFileIsLocate){
                baseListData.remove(measure)
                break
            }
        }

        if (baseListData.isEmpty()){
            binding.mapDataPathBox.visibility=View.GONE
            binding.noData.root.visibility=View.VISIBLE
        }else{
            binding.mapDataPathBox.visibility=View.VISIBLE
            binding.noData.root.visibility=View.GONE
            // As on the cloud side, the adapter only receives non-empty levels.
            mapDataListAdapter!!.apply {
                data = baseListData
                notifyDataSetChanged()

            }

        }


    }

}
