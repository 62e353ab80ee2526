/*
 * A picker dialog for choosing a folder, either among local draw-road files or cloud files, which
 * then posts the chosen folder to eventViewModel.chooseMapDataPathEvent. The local side reloads
 * each level from MapLocateDrawRoadDataController by parent id. It tracks the current folder in
 * fileId, lastFileIdList and locateRoad. The cloud side fetches the whole tree once through
 * requestDrawRoadViewModel and walks it in memory with currentNetData, backNetData,
 * lastNetFileIdList and netRoad. The file held in Global.editorFileID is filtered out of both
 * sides. onViewCreated must create both adapters before getChild or getNetChild runs, since those
 * dereference them with !!.
 */
package com.welrivia.app.ui.popup

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapLocateDrawRoadDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataChoosePathBean
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import com.welrivia.app.databinding.PopMeasurePathBinding
import com.welrivia.app.ui.adapter.MapDrawRoadPathAdapter
import com.welrivia.app.ui.adapter.MapNetDataPathAdapter
import com.welrivia.app.viewmodel.request.RequestDrawRoadViewModel
import me.hgj.jetpackmvvm.base.appContext

class ChooseMapDrawRoadPath: DialogFragment() {
    private var _binding: PopMeasurePathBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which clears _binding.
     */
    private val binding get() = _binding!!
    private var fileId: Int = 0
    private var netFiledId: Int = 0
    /**
     * Stack of local folder ids seeded with 0 for the root; the top is always the current folder,
     * e.g. [0, 5, 9] means folder 9 inside folder 5.
     */
    private val lastFileIdList:ArrayList<Int> = arrayListOf(0)
    /**
     * Cloud counterpart of lastFileIdList, also seeded with 0 for the root.
     */
    private val lastNetFileIdList:ArrayList<Int> = arrayListOf(0)
    private var mapDataListAdapter: MapDrawRoadPathAdapter? = null
    private var mapNetDataListAdapter: MapNetDataPathAdapter? = null
    private var baseListData:ArrayList<MapDataDrawRoadListBean> = arrayListOf()
    private var baseNetListData: ArrayList<MapDataFileListBean> = arrayListOf()
    private var currentNetData: ArrayList<MapDataFileListBean> = arrayListOf()
    /**
     * History of cloud lists: the root list is pushed when the fetch succeeds, and each descent
     * pushes the list being left, so size 1 means the root is shown.
     */
    private var backNetData: ArrayList<ArrayList<MapDataFileListBean>> = arrayListOf()
    private val requestDrawRoadViewModel: RequestDrawRoadViewModel by viewModels()
    /**
     * Breadcrumb label that gains "/title" per level entered and loses its last segment on back.
     */
    private var locateRoad: String = "本地路线"
    private var netRoad: String = "云端路线"
    /**
     * Selects which side's state the back and choose buttons act on.
     */
    private var is_locate: Boolean = true
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PopMeasurePathBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        val window: Window? = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.TopAnimation)
        // The code treats index 0 as width and 1 as height; the dialog takes 4/5 of the shorter
        // side and 3/5 of the longer, e.g. 1080x1920 gives 864 wide by 1152 high.
        val width: Int? = Utils.getWidthAndHeight(appContext)[0]
        val height: Int? = Utils.getWidthAndHeight(appContext)[1]
        val decorHeight = (if (width!! > height!!) width * 3 / 5 else height * 3 / 5)
        val decorWidth = (if (width > height) height * 4 / 5 else width * 4 / 5)
        window?.setLayout(decorWidth, decorHeight);
    }

    private fun addEventListener() {
        binding.backToParent.setOnClickListener {
            if(is_locate){
                // Popping the current folder leaves its parent on top, so [0, 5, 9] becomes [0, 5]
                // and fileId becomes 5.
                lastFileIdList.removeAt(lastFileIdList.size - 1)
                fileId = lastFileIdList[lastFileIdList.size - 1]
                // Rebuilds the label without its last segment: "A/B/C" keeps index 0 and 1 and
                // skips index 2, giving "A/B"; a one-segment label stays unchanged.
                val arr: List<String> = locateRoad.split("/")
                locateRoad = ""
                for ((index, dir) in arr.withIndex()){
                    if(index == 0) locateRoad = dir
                    else if(index < arr.size - 1){
                        locateRoad = "${locateRoad}/${dir}"
                    }
                }
                getChild(fileId)
            }else {
                // Restores the list saved on descent before popping it, so after one level [root,
                // root] becomes [root] with the root list shown.
                currentNetData = backNetData[backNetData.size - 1]
                lastNetFileIdList.removeAt(lastNetFileIdList.size - 1)
                netFiledId = lastNetFileIdList[lastNetFileIdList.size - 1]
                backNetData.removeAt(backNetData.size - 1)
                val arr: List<String> = netRoad.split("/")
                netRoad = ""
                for ((index, dir) in arr.withIndex()){
                    if(index == 0) netRoad = dir
                    else if(index < arr.size - 1){
                        netRoad = "${netRoad}/${dir}"
                    }
                }
                getNetChild()
            }
        }

        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
        // Emits the active side's current folder id, a locality flag and the label; at the root
        // the id is 0.
        binding.chooseBtn.setOnClickListener {
            if (is_locate)
                eventViewModel.chooseMapDataPathEvent.value = MapDataChoosePathBean(fileId, true, locateRoad)
            else eventViewModel.chooseMapDataPathEvent.value = MapDataChoosePathBean(netFiledId, false, netRoad)
            dismiss()
        }
        binding.locateFileBtn.setOnClickListener {
            binding.locateFileBtn.setTextColor(Color.parseColor("#2196F3"))
            binding.netFileBtn.setTextColor(Color.parseColor("#666666"))
            binding.locateListBox.visibility=View.VISIBLE
            binding.netListBox.visibility=View.GONE
            is_locate = true
            // The back button follows the newly shown side: local root is fileId 0.
            if(fileId == 0) binding.backToParent.visibility = View.GONE
            else binding.backToParent.visibility = View.VISIBLE
        }
        binding.netFileBtn.setOnClickListener {
            binding.netFileBtn.setTextColor(Color.parseColor("#2196F3"))
            binding.locateFileBtn.setTextColor(Color.parseColor("#666666"))
            binding.netListBox.visibility=View.VISIBLE
            binding.locateListBox.visibility=View.GONE
            is_locate = false
            // Cloud root is a history of exactly one list.
            if(backNetData.size == 1) binding.backToParent.visibility = View.GONE
            else binding.backToParent.visibility = View.VISIBLE
        }

        //注册云端路线文件数据监听
        requestDrawRoadViewModel.run {
            // On success, rebuilds the cloud root list and a fresh adapter; the same list object
            // is cleared and refilled on every emission.
            drawRoadFileResult.observe(viewLifecycleOwner, Observer { resultState ->
                when {
                    resultState.isSuccess -> {
                        baseNetListData = resultState.data!!
                        val layoutManager = LinearLayoutManager(context)
                        layoutManager.orientation=LinearLayoutManager.VERTICAL
                        binding.mapNetDataList.layoutManager=layoutManager
                        currentNetData.clear()
                        for(item in baseNetListData){
                            // Drops only a cloud file whose id equals the edited id; when the
                            // edited file is local, an equal id on the cloud side is kept.
                            if(item.id != Global.editorFileID) currentNetData.add(item)
                            else if(item.id == Global.editorFileID && Global.editorFileIsLocate) currentNetData.add(item)
                        }
                        backNetData.add(currentNetData)
                        mapNetDataListAdapter= MapNetDataPathAdapter(currentNetData)
                        binding.mapNetDataList.adapter=mapNetDataListAdapter!!
                        // Emptiness here is judged on the unfiltered server list.
                        if(baseNetListData.isEmpty()){
                            binding.mapNetDataPathBox.visibility = View.GONE
                            binding.noNetData.root.visibility = View.VISIBLE
                        }else{
                            binding.mapNetDataPathBox.visibility = View.VISIBLE
                            binding.noNetData.root.visibility = View.GONE
                        }
                        // Descending records the id, extends the label with the item's name, saves
                        // the current list, then shows the item's children or an empty list when
                        // it has none.
                        mapNetDataListAdapter!!.setOnItemClickListener { adapter, view, position ->
                            netFiledId = currentNetData[position].id
                            lastNetFileIdList.add(netFiledId)
                            netRoad = "${netRoad}/${currentNetData[position].name}"
                            backNetData.add(currentNetData)
                            if(currentNetData[position].data != null){
                                currentNetData = currentNetData[position].data!!
                            }else currentNetData = arrayListOf()
                            getNetChild()
                        }
                    }
                    else -> {
                        // On failure only a toast is shown; the lists and history stay as they
                        // were.
                        ToastUtils.showLong(resultState.errorMsg)
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置全屏
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts at the local root, which corresponds to fileId 0.
        baseListData = MapLocateDrawRoadDataController.getLocateDataArr()
        //如果有正在编辑的路线,并且为本地数据,那么将它从列表中移除
        for(item in baseListData) {
            if(item.id == Global.editorFileID && Global
                    .editorFileIsLocate) {
                baseListData.remove(item)
                break
            }
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation=LinearLayoutManager.VERTICAL
        binding.mapDataList.layoutManager=layoutManager
        mapDataListAdapter= MapDrawRoadPathAdapter(baseListData)
        binding.mapDataList.adapter=mapDataListAdapter!!
        if(baseListData.isEmpty()) {
            binding.mapDataPathBox.visibility = View.GONE
            binding.noData.root.visibility = View.VISIBLE
        }else{
            binding.mapDataPathBox.visibility = View.VISIBLE
            binding.noData.root.visibility = View.GONE
        }
        // Descending sets the current id, pushes it, appends the title and loads that folder's
        // children.
        mapDataListAdapter!!.setOnItemClickListener { adapter, view, position ->
            fileId = baseListData[position].id
            lastFileIdList.add(fileId)
            locateRoad = "${locateRoad}/${baseListData[position].title}"
            getChild(fileId)
        }
        // When a cloud file is being edited, the tab bar is hidden and only the cloud list is
        // offered.
        if(!Global.editorFileIsLocate && Global.editorFileID != 0){
            binding.pathTap.visibility = View.GONE
            binding.locateListBox.visibility=View.GONE
            binding.netListBox.visibility=View.VISIBLE
            is_locate = false
        }
        // Listeners are registered after the local adapter exists and before the cloud fetch can
        // deliver.
        addEventListener()
        //拉取云端路线文件数据
        if (CacheUtil.token != "") requestDrawRoadViewModel.getAllDrawRoadFile()
    }

    /**
     * Redraws the cloud list from currentNetData, which the caller must already have set to the
     * level to show.
     */
    private fun getNetChild(){
        if(backNetData.size == 1) binding.backToParent.visibility = View.GONE
        else binding.backToParent.visibility = View.VISIBLE
        // Removes the cloud file being edited from this level in place; break for the same
        // iteration reason as above.
        for(item in currentNetData) {
            if(item.id == Global.editorFileID && !Global.editorFileIsLocate) {
                currentNetData.remove(item)
                break
            }
        }
        // An empty level only swaps in the no-data view; the adapter keeps its previous items
        // hidden.
        if(currentNetData.isEmpty()){
            binding.mapNetDataPathBox.visibility = View.GONE
            binding.noNetData.root.visibility = View.VISIBLE
        }else{
            binding.mapNetDataPathBox.visibility = View.VISIBLE
            binding.noNetData.root.visibility = View.GONE
            mapNetDataListAdapter!!.data = currentNetData
            mapNetDataListAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Reloads children from the controller on every call; 0 is the root and hides the back button.
     */
    private fun getChild(parentId: Int = 0) {
        if(parentId == 0) binding.backToParent.visibility = View.GONE
        else binding.backToParent.visibility = View.VISIBLE
        baseListData = MapLocateDrawRoadDataController.getLocalDrawRoadChildFile(parentId)
        // Filters the locally edited file the same way onViewCreated does for the root.
        for(item in baseListData) {
            if (item.id == Global.editorFileID && Global
                            .editorFileIsLocate) {
                baseListData.remove(item)
                break
            }
        }
        // As on the cloud side, an empty level leaves the adapter's old data hidden behind the
        // no-data view.
        if(baseListData.isEmpty()){
            binding.mapDataPathBox.visibility = View.GONE
            binding.noData.root.visibility = View.VISIBLE
        }else{
            binding.mapDataPathBox.visibility = View.VISIBLE
            binding.noData.root.visibility = View.GONE
            mapDataListAdapter!!.data = baseListData
            mapDataListAdapter!!.notifyDataSetChanged()
        }
    }
}
