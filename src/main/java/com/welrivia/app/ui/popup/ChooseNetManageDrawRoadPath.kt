/*
 * Shows a dialog for picking a target folder in the cloud tree of drawn-road files, and reports
 * the chosen folder id through one of two shared events. After the view is created, the ids of the
 * passed-in files are collected, the listeners are set up and the whole tree is requested. The
 * first successful result becomes the root level. Clicking an item moves down into its children,
 * pushing the level onto backNetData, the id onto lastNetFileIdList and the name onto netRoad, and
 * the back button pops all three together. Outside locate mode, the passed-in files are filtered
 * out of every level shown.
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
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import com.welrivia.app.databinding.PopManageNetCollectionPathBinding
import com.welrivia.app.ui.adapter.MapNetDataPathAdapter
import com.welrivia.app.viewmodel.request.RequestDrawRoadViewModel
import me.hgj.jetpackmvvm.base.appContext

class ChooseNetManageDrawRoadPath(chooseFile: ArrayList<MapDataDrawRoadListBean> = arrayListOf(), is_locate: Boolean = false) : DialogFragment() {
    private var _binding: PopManageNetCollectionPathBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is nulled when the view
     * is destroyed; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    //适配器
    private var mapNetDataListAdapter: MapNetDataPathAdapter? = null
    //当前层级网络文件的Id
    private var netFiledId = 0
    //梯层级结构标志
    private var lastNetFileIdList:ArrayList<Int> = arrayListOf(0)
    //基层网络数据
    private var baseNetListData = ArrayList<MapDataFileListBean>()
    //当前层级
    private var currentNetData = ArrayList<MapDataFileListBean>()
    //回退数据
    private var backNetData = ArrayList<ArrayList<MapDataFileListBean>>()
    private val requestDrawRoadViewModel  : RequestDrawRoadViewModel by viewModels()
    //移动文件id
    private var moveFileArr= ArrayList<Int>()
    //网络导航道路
    private var netRoad="云端路线"
    /**
     * Read only in onViewCreated, where its ids are copied into moveFileArr.
     */
    private var mchooseFile=chooseFile
    /**
     * Chooses which event receives the result and turns off the filtering of moved files; onCreate
     * restores it from saved state.
     */
    private var mIsLocate=is_locate

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PopManageNetCollectionPathBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.TopAnimation)
        val width = Utils.getWidthAndHeight(appContext)[0]!!
        val height = Utils.getWidthAndHeight(appContext)[1]!!
        // The longer screen side sets the height and the shorter side sets the width, so the
        // dialog keeps the same shape in either orientation; for example, 1080x1920 and 1920x1080
        // both give 864 wide by 1152 high.
        val heightFits: Int = if (width > height) width * 3 / 5 else height * 3 / 5
        val widthFits: Int = if (width > height) height * 4 / 5 else width * 4 / 5
        window?.setLayout(widthFits, heightFits)
    }

    private fun addEventListener(){
        binding.backToParent.setOnClickListener {
            // Restores the previously pushed level. After the top id is dropped, the new top
            // becomes the selected id, so at the root it falls back to the initial 0.
            currentNetData = backNetData[backNetData.size-1]
            lastNetFileIdList.removeAt(lastNetFileIdList.size-1)
            netFiledId = lastNetFileIdList[lastNetFileIdList.size-1]
            backNetData.removeAt(backNetData.size-1)
            // Rebuilds the path without its last segment; for example, "云端路线/A/B" splits into
            // three parts, keeps index 0 and index 1, and gives "云端路线/A".
            var netRoadArr=netRoad.split("/")
            netRoad=""
            netRoadArr.forEachIndexed{ i,item ->
                run {
                    if (i == 0){
                        netRoad = item
                    }else{
                        if (i<netRoadArr.size-1){
                            netRoad = "${netRoad}/${item}"
                        }
                    }
                }

            }
            // Refreshes the back-button visibility, the filtering and the list for the restored
            // level.
            getNetChild()
        }

        binding.cancelBtn.setOnClickListener{
            dismiss()
        }

        binding.chooseBtn.setOnClickListener{
            // The same netFiledId goes to one of two events; the selected id is whatever level is
            // currently open, not a clicked row.
            if(mIsLocate){
                eventViewModel.chooseUploadManageDrawRoadPathEvent.value=netFiledId
            }else{
                eventViewModel.chooseNetManageDrawRoadPathEvent.value=netFiledId
            }

            dismiss()
        }


        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed; on success
        // the loaded data replaces the root level.
        requestDrawRoadViewModel.drawRoadFileResult.observe(viewLifecycleOwner, { result ->
            if (result.isSuccess) {
                baseNetListData= result.data!!;
                //初始化网络数据
                val linearLayoutManager = LinearLayoutManager(context)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                binding.mapNetDataList.layoutManager = linearLayoutManager
                // Cleared before refilling, so a repeated result does not stack duplicates.
                currentNetData.clear()
                baseNetListData.forEach {
                    if(mIsLocate){
                        currentNetData.add(it)
                    }else{
                        if(!moveFileArr.contains(it.id)){
                            currentNetData.add(it)
                        }
                    }

                }
                // The root level sits at the bottom of backNetData. getNetChild hides the back
                // button while this is the only entry, so it is never popped.
                backNetData.add(currentNetData)
                mapNetDataListAdapter = MapNetDataPathAdapter(currentNetData)
                binding.mapNetDataList.adapter = mapNetDataListAdapter

                //添加空提示
                if (currentNetData.isEmpty()) {
                    // Hides the list and shows the empty hint when nothing is left at the root
                    // after filtering.
                    binding.mapNetDataPathBox.visibility = View.GONE
                    binding.noNetData.root.visibility = View.VISIBLE
                }


                mapNetDataListAdapter!!.setOnItemClickListener { _, _, position ->
                    netFiledId=currentNetData[position].id
                    // Keeps lastNetFileIdList one entry longer than the levels entered, with the
                    // initial 0 at its base, so the back handler can read the parent id after
                    // removing the top.
                    lastNetFileIdList.add(netFiledId)
                    netRoad="${netRoad}/${currentNetData[position].name}"
                    // Every entry pushes the current level. A leaf opens an empty list so the
                    // empty hint shows.
                    backNetData.add(currentNetData)
                    // An item with null data is treated as a leaf and opens an empty list.
                    if(currentNetData[position].data!=null){
                        currentNetData=currentNetData[position].data!!
                    }else{
                        currentNetData=ArrayList()
                    }
                    getNetChild()

                }

            }else{
                ToastUtils.showLong(result.errorMsg)
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        // Brings back the moved-file ids and the mode after recreation.
        savedInstanceState?.getIntegerArrayList("moveFileArr")?.let { moveFileArr.addAll(it) }
        savedInstanceState?.let { mIsLocate = it.getBoolean("isLocate") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putIntegerArrayList("moveFileArr", moveFileArr)
        outState.putBoolean("isLocate", mIsLocate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mchooseFile.forEach{
            // These ids decide which entries are hidden in non-locate mode.
            moveFileArr.add(it.id)
        }
        addEventListener()

        // The tree is requested only when the cached token is non-empty; otherwise the list stays
        // unloaded.
        if (CacheUtil.token!=""){
            requestDrawRoadViewModel.getAllDrawRoadFile()
        }

    }

    // the adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun getNetChild(){
        // A back stack of size one means the root is showing.
        if(backNetData.size==1){
            binding.backToParent.visibility=View.GONE
        }else{
            binding.backToParent.visibility=View.VISIBLE
        }
        //过滤，选中的文件不展示
        for (i in currentNetData.size-1 downTo  0){
            // Walks from the end, so removing an entry does not shift the indices still to be
            // visited; in locate mode nothing is removed.
            if(!mIsLocate&&moveFileArr.contains(currentNetData[i].id)){
                currentNetData.remove(currentNetData[i])
            }
        }

        if(currentNetData.isEmpty()) {
            binding.mapNetDataPathBox.visibility=View.GONE
            binding.noNetData.root.visibility=View.VISIBLE
        }else{
            binding.mapNetDataPathBox.visibility=View.VISIBLE
            binding.noNetData.root.visibility= View.GONE
            // Points the adapter at the list of the new level before redrawing; an empty level
            // leaves the old adapter data in place behind the hint.
            mapNetDataListAdapter!!.data = currentNetData
            mapNetDataListAdapter!!.notifyDataSetChanged()

        }
    }
}
