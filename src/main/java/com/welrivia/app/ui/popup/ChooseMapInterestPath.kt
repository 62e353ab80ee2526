/*
 * Lets the user pick a folder of interest points, from either local storage or the cloud, and
 * posts the choice on the shared event view model before closing. Local folders are loaded one
 * level at a time through MapLocateInterestDataController. The cloud tree comes whole from
 * RequestInterestViewModel, and each child level is read from an item's nested data. Each side
 * keeps a current folder id, a stack of parent ids and a slash-joined display path; the cloud side
 * also keeps a stack of previously shown lists. Item clicks push onto these and the back button
 * pops them, while the file being edited, as flagged in Global, is filtered out so it cannot be
 * picked.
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
import com.welrivia.app.controller.MapLocateInterestDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataChoosePathBean
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.welrivia.app.databinding.PopMapdataPathBinding
import com.welrivia.app.ui.adapter.MapInterestPathAdapter
import com.welrivia.app.ui.adapter.MapNetDataPathAdapter
import com.welrivia.app.viewmodel.request.RequestInterestViewModel
import me.hgj.jetpackmvvm.base.appContext

//选择兴趣点层级框
class ChooseMapInterestPath:DialogFragment() {
    /**
     * Valid only between onCreateView and onDestroyView; the binding getter throws if it is read
     * outside that window.
     */
    private var _binding:PopMapdataPathBinding?=null
    private val binding get() = _binding!!
    //本地文件id
    private var fileId:Int=0
    //云端文件id
    private var netFiledId:Int=0
    //定义存储父目录id的集合，用于父目录回溯
    private var lastFileIdList: ArrayList<Int> = arrayListOf(0)
    /**
     * Both id stacks start with 0 for the root. When going back, the current id is re-read from
     * the new last entry.
     */
    private var lastNetFileIdList: ArrayList<Int> = arrayListOf(0)
    //本地兴趣点数据
    private var baseListData: ArrayList<MapInterestListBean> =ArrayList()
    //云端兴趣点数据
    private var baseNetListData: ArrayList<MapDataFileListBean> =ArrayList()
    //当前显示的云端兴趣点数据
    private var currentNetData: ArrayList<MapDataFileListBean> =ArrayList()
    //返回显示的网络数据
    private var backNetData: ArrayList<ArrayList<MapDataFileListBean>> =ArrayList()
    private var mapDataListAdapter: MapInterestPathAdapter?=null
    /**
     * Stays null until a cloud result succeeds; getNetChild dereferences it with !!.
     */
    private var mapNetDataListAdapter: MapNetDataPathAdapter?=null
    //初始化请求api服务
    private val requestInterestViewModel : RequestInterestViewModel by viewModels()
    //兴趣点路径
    private var locateRoad:String="本地兴趣点"
    /**
     * Each opened folder adds "/name" to a path and going back drops the last segment, so the root
     * label stays as the first segment.
     */
    private var netRoad:String="云端兴趣点"
    /**
     * True while the local tab is shown; it decides which id, path and stacks the back and choose
     * buttons use.
     */
    private var is_locate:Boolean=true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        _binding = PopMapdataPathBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the dialog does not keep the destroyed view hierarchy.
        _binding=null
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        //设置弹出框位置
        window?.setGravity(Gravity.CENTER)
        //设置背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT) )
        //设置弹出框动画
        window?.setWindowAnimations(R.style.TopAnimation)
        //获取当前屏幕尺寸
        val height:Int
        val width:Int
        // Worked example: if index 0 is 2400 and index 1 is 1080, the first branch gives height
        // 2400*3/5 = 1440 and width 1080*4/5 = 864. Integer division drops any fraction.
        if (Utils.getWidthAndHeight(appContext)[0]!! >Utils.getWidthAndHeight(appContext)[1]!!){
            //横屏
            height=Utils.getWidthAndHeight(appContext)[0]!!*3/5
            width = Utils.getWidthAndHeight(appContext)[1]!!*4/5
        }else{
            //竖屏
            height=Utils.getWidthAndHeight(appContext)[1]!!*3/5
            width = Utils.getWidthAndHeight(appContext)[0]!!*4/5
        }
        // Sized in onStart because the dialog window exists by then.
        window?.setLayout(width, height)

    }
    /**
     * 添加事件监听
     */
    private fun addEventListener(){
        //兴趣点列表回退按钮
        binding.backToParent.setOnClickListener {
            // At the local root fileId is 0 and getChild hides this button, so whenever it can be
            // clicked the id stack holds a parent entry to fall back to.
            if(is_locate){
                //删除上层id
                lastFileIdList.removeAt(lastFileIdList.size-1)
                //修改父id
                fileId=lastFileIdList[lastFileIdList.size-1]
                //修改兴趣点请求路径
                var locateRoadList:List<String> =locateRoad.split("/")
                locateRoad=""
                // Rebuilds the path without its last segment: "Root/A/B" splits into three parts
                // and becomes "Root/A", while a single-segment path is left as it was.
                for(i in locateRoadList.indices){
                    if (i==0){
                        locateRoad=locateRoadList[i]
                    }else if(i<locateRoadList.size-1){
                        locateRoad+="/"+locateRoadList[i]
                    }
                }
                //判断兴趣点列表返回到第一层
                getChild(fileId)
            }else{
                // Trace after opening one cloud folder: backNetData holds the root list twice,
                // once from the result and once from the click, and the id stack is [0, id]. Going
                // back restores the root list, leaves [0] with netFiledId 0, and shrinks
                // backNetData to one entry, so getNetChild hides the button.
                if (backNetData.size>=1 &&lastNetFileIdList.size>=1){
                    //消除上一次的变化
                    currentNetData=backNetData[backNetData.size-1]
                    //删除上层id
                    lastNetFileIdList.removeAt(lastNetFileIdList.size-1)
                    //修改父id
                    netFiledId=lastNetFileIdList[lastNetFileIdList.size-1]
                    backNetData.removeAt(backNetData.size-1)
                    //修改兴趣点请求路径
                    var netRoadList:List<String> =netRoad.split("/")
                    netRoad=""
                    for(i in netRoadList.indices){
                        if (i==0){
                            netRoad=netRoadList[i]
                        }else if(i<netRoadList.size-1){
                            netRoad+="/"+netRoadList[i]
                        }
                    }
                    getNetChild()
                }else{
                    binding.backToParent.visibility = View.GONE
                }

            }
        }
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
        // The choice is the folder currently open, not a list item; at a root the id is 0 and the
        // path is the root label.
        binding.chooseBtn.setOnClickListener {
            if (is_locate){
                //发送选择兴趣点请求
                eventViewModel.chooseMapDataPathEvent.value= MapDataChoosePathBean(fileId,true,locateRoad)
            }else{
                eventViewModel.chooseMapDataPathEvent.value= MapDataChoosePathBean(netFiledId,false,netRoad)
            }

            dismiss()
        }
        binding.locateFileBtn.setOnClickListener {
            binding.locateFileBtn.setTextColor(Color.parseColor("#2196F3"))
            binding.netFileBtn.setTextColor(Color.parseColor("#666666"))
            binding.locateListBox.visibility=View.VISIBLE
            binding.netListBox.visibility=View.GONE
            // Switching tabs keeps each side's position; only the back button's visibility is
            // worked out again for the side now shown.
            is_locate=true
            //兴趣点列表回退按钮判断
            if(fileId==0){
                binding.backToParent.visibility = View.GONE
            }else{
                binding.backToParent.visibility = View.VISIBLE
            }
        }
        // A backNetData size of 1 means only the top cloud level has been recorded, so there is
        // nothing to go back to.
        binding.netFileBtn.setOnClickListener {
            binding.netFileBtn.setTextColor(Color.parseColor("#2196F3"))
            binding.locateFileBtn.setTextColor(Color.parseColor("#666666"))
            binding.netListBox.visibility=View.VISIBLE
            binding.locateListBox.visibility=View.GONE
            is_locate=false
            //兴趣点列表回退按钮判断
            if(backNetData.size==1){
                //说明只有根目录一个数据
                binding.backToParent.visibility = View.GONE
            }else{
                binding.backToParent.visibility = View.VISIBLE
            }
        }
        // Each successful result rebuilds the cloud adapter from the whole tree and records the
        // top level in backNetData; a failure only shows the error message.
        requestInterestViewModel.interestFileResult.observe(viewLifecycleOwner) { result ->
            //云端兴趣点文件夹请求结果
            if (result.isSuccess) {
                baseNetListData = result.data!!
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                binding.mapNetDataList.layoutManager = layoutManager
                currentNetData.clear()
                //剔除正在编辑的数据
                for(data in baseNetListData){
                    // An item whose id matches the edited file is kept only when the edited file
                    // is local, since the cloud item is then a different entry that shares the id.
                    if(data.id !=Global.editorFileID){
                        currentNetData.add(data)
                    }else{
                        if(data.id ==Global.editorFileID && Global.editorFileIsLocate){
                            currentNetData.add(data)
                        }
                    }
                }
                backNetData.add(currentNetData)
                mapNetDataListAdapter = MapNetDataPathAdapter(currentNetData)
                binding.mapNetDataList.adapter = mapNetDataListAdapter
                // The empty view is chosen from the unfiltered baseNetListData size, not from
                // currentNetData.
                if (baseNetListData.size == 0) {
                    binding.mapNetDataPathBox.visibility = View.GONE
                    binding.noNetData.root.visibility = View.VISIBLE
                } else {
                    binding.mapNetDataPathBox.visibility = View.VISIBLE
                    binding.noNetData.root.visibility = View.GONE
                }
                // A click pushes the item's id and name onto the cloud stacks and saves the list
                // being left on backNetData. It then shows the item's nested data, or an empty
                // list when the item has none.
                mapNetDataListAdapter!!.setOnItemClickListener { _, _, position ->
                    //保存这次路径
                    netFiledId=currentNetData[position].id
                    lastNetFileIdList.add(netFiledId)
                    //修改兴趣点请求路径
                    netRoad += "/" + currentNetData[position].name
                    //判断跳转目录是否存在子文件
                    // Pushes the level being left, so the back button can restore it later.
                    backNetData.add(currentNetData)
                    if (currentNetData[position].data!=null){
                        //存在子数据,修改这次的显示数据
                        currentNetData=currentNetData[position].data!!
                    }else{
                        //不存在子文件
                        currentNetData=ArrayList()
                    }
                    getNetChild()
                }
            }else{
                ToastUtils.showLong(result.errorMsg)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is created, so it takes effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the local root level, id 0.
        baseListData= MapLocateInterestDataController.getLocalInterestChildFile(0)
        //删除正在编辑的兴趣点选项
        for(data in baseListData){
            // Breaking right after the removal ends the loop before the iterator sees the changed
            // list, which avoids a ConcurrentModificationException.
            if(data.id ==Global.editorFileID && Global.editorFileIsLocate){
                baseListData.remove(data)
                break
            }
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.mapDataList.layoutManager=layoutManager
        mapDataListAdapter=MapInterestPathAdapter(baseListData)
        binding.mapDataList.adapter=mapDataListAdapter
        //空省略图
        if (baseListData.size==0){
            //数据量为0
            binding.mapDataPathBox.visibility=View.GONE
            binding.noData.root.visibility=View.VISIBLE
        }else{
            binding.mapDataPathBox.visibility=View.VISIBLE
            binding.noData.root.visibility=View.GONE
        }
        // Opening a local folder pushes its id and title, then getChild reloads the list for that
        // id.
        mapDataListAdapter!!.setOnItemClickListener{ _, _, position ->
            //保存这次路径
            fileId=baseListData[position].id
            lastFileIdList.add(fileId)
            //修改兴趣点请求路径
            locateRoad+="/"+baseListData[position].title
            //判断跳转目录是否存在子文件
            getChild(fileId)
        }
        //修改tap显示，正在编辑云端数据时只显示云端数据框
        if (!Global.editorFileIsLocate && Global.editorFileID!=0){
            // While a cloud file is being edited, the tab bar and local list are hidden and the
            // dialog starts in cloud mode, so only cloud folders can be picked.
            binding.pathTap.visibility=View.GONE
            binding.locateListBox.visibility=View.GONE
            binding.netListBox.visibility=View.VISIBLE
            is_locate=false
        }
        // Listeners, the result observer among them, are wired after the local list exists and
        // before the cloud request is sent.
        addEventListener()
        //登录后获取远程服务器资源
        if (CacheUtil.getToken()!=""){
            //登录后查询云端自定义兴趣点文件夹
            requestInterestViewModel.getAllInterestFile()
        }
    }

    /**
     * 状态查询并改变回退按钮
     * 切换子集
     */
    @Suppress("INVISIBLE_SETTER")
    private fun getNetChild(){
        //回退按钮是否显示
        if(backNetData.size==1){
            //说明只有根目录一个数据
            binding.backToParent.visibility = View.GONE
        }else{
            binding.backToParent.visibility = View.VISIBLE
        }
        //剔除编辑数据
        for(data in currentNetData){
            // currentNetData refers to a nested list of the tree, so removing the edited cloud
            // file here takes it out of that list itself.
            if(data.id ==Global.editorFileID && !Global.editorFileIsLocate){
                currentNetData.remove(data)
                break
            }
        }
        // When the level is empty only the views are switched; the adapter keeps its previous
        // items while it is hidden.
        if (currentNetData.size==0){

            binding.mapNetDataPathBox.visibility=View.GONE
            binding.noNetData.root.visibility=View.VISIBLE
        }else{
            binding.mapNetDataPathBox.visibility=View.VISIBLE
            binding.noNetData.root.visibility=View.GONE
            // Assigning data replaces the adapter's list, and notifyDataSetChanged redraws every
            // row because no finer change is tracked.
            mapNetDataListAdapter!!.data = currentNetData
            mapNetDataListAdapter!!.notifyDataSetChanged()
        }
    }
    /**
     * 状态查询并改变回退按钮
     * 切换子集
     */
    @Suppress("INVISIBLE_SETTER")
    private fun getChild(fileId:Int=0){
        //回退按钮是否显示
        if(fileId==0){
            binding.backToParent.visibility = View.GONE
        }else{
            binding.backToParent.visibility = View.VISIBLE
        }
        // Local levels are fetched again from the controller on each navigation, while the cloud
        // side walks the tree already in memory.
        baseListData=MapLocateInterestDataController.getLocalInterestChildFile(fileId)
        //删除正在编辑的兴趣点选项
        for(data in baseListData){
            if(data.id ==Global.editorFileID && Global.editorFileIsLocate){
                baseListData.remove(data)
                break
            }
        }
        //查询是否目录下还有文件
        if (baseListData.size==0){
            //查询发现没有子文件夹
            binding.mapDataPathBox.visibility=View.GONE
            binding.noData.root.visibility=View.VISIBLE
        }else{
            //查询发现有子文件夹
            binding.mapDataPathBox.visibility=View.VISIBLE
            binding.noData.root.visibility=View.GONE
            mapDataListAdapter!!.data = baseListData
            mapDataListAdapter!!.notifyDataSetChanged()

        }
    }

}
