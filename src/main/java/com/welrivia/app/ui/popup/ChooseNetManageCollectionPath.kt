/*
 * Shows a centered dialog in which the user walks down a tree of cloud folders and confirms one,
 * posting the current folder id to one of two shared events depending on the upload flag. The view
 * model request fills collectionFileResult, and its observer builds the top level, installs the
 * adapter and adds an item click handler that descends one level. The back button climbs one
 * level. Both moves keep backNetData, lastNetFileIdList and netRoad in step as parallel stacks and
 * then call getNetChild to redraw. Outside upload mode, the ids of the files being moved are
 * filtered out at every level, so none of them is offered as a destination.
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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.PopManageNetCollectionPathBinding
import com.welrivia.app.ui.adapter.MapNetDataPathAdapter
import com.welrivia.app.viewmodel.request.RequestCollectionViewModel
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Constructor arguments live only as long as this instance; after recreation the defaults apply,
 * which is why onCreate reads the move ids and the flag back from the saved Bundle.
 */
class ChooseNetManageCollectionPath(
    chooseFile: CopyOnWriteArrayList<MapDataListBean> = CopyOnWriteArrayList(),
    isLocate: Boolean = false
) : DialogFragment() {
    private var _binding: PopManageNetCollectionPathBinding? = null

    // 获取当前层级网络文件ID
    private var netFiledId = 0

    //  return所需网络文件数列
    private var lastNetFileIdList: ArrayList<Int> = arrayListOf(0)

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var mapNetDataListAdapter: MapNetDataPathAdapter? = null
    /**
     * Unfiltered top level from the last successful result, while currentNetData is the filtered
     * list bound to the adapter.
     */
    private var baseNetListData: ArrayList<MapDataFileListBean> = arrayListOf()
    private var currentNetData: ArrayList<MapDataFileListBean> = arrayListOf()

    /**
     * Stack of lists to return to. The observer pushes the top level once as a base entry and each
     * descent pushes the list being left, so at depth 1 it holds [top, top] and its size is 1
     * exactly at the top level.
     */
    private var backNetData: ArrayList<ArrayList<MapDataFileListBean>> = arrayListOf()

    private val requestCollectionViewModel: RequestCollectionViewModel by viewModels()

    /**
     * Ids of the files being moved, gathered in onViewCreated or restored from saved state.
     */
    private var moveFileArr: ArrayList<Int> = arrayListOf()

    /**
     * Slash-separated path label, grown by one name per descent and cut by one segment on back.
     */
    private var netRoad = "云端标注"

    private var mchooseFile: CopyOnWriteArrayList<MapDataListBean> = chooseFile

    // 为上传选择路径
    private var mIsLocate: Boolean = isLocate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PopManageNetCollectionPathBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        dialogWindow?.setGravity(Gravity.CENTER)
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 加载动画
        dialogWindow?.setWindowAnimations(R.style.TopAnimation)
        val w = Utils.getWidthAndHeight(appContext)[0] as Int
        val h = Utils.getWidthAndHeight(appContext)[1] as Int
        // 宽高设置
        var height: Int = h * 3 / 5
        var width: Int = w * 4 / 5
        // In landscape the sides come from the other dimension, so the dialog keeps its portrait
        // size: 1080x1920 gives 864 wide by 1152 tall, and 1920x1080 gives the same 864 by 1152.
        if (w > h) {
            height = w * 3 / 5
            width = h * 4 / 5
        }
        dialogWindow?.setLayout(width, height)
    }

    private fun addEventListener() {
        // 返回上一级网络文件引导
        binding.backToParent.setOnClickListener {
            // Pops one level by restoring the parent list and making the new last id the
            // selection. For example, after opening folder 5 from the top, the id list [0, 5]
            // becomes [0] and netFiledId returns to 0.
            currentNetData = backNetData[backNetData.size - 1]
            lastNetFileIdList.removeAt(lastNetFileIdList.size - 1)
            netFiledId = lastNetFileIdList[lastNetFileIdList.size - 1]
            backNetData.removeAt(backNetData.size - 1)
            val arr = netRoad.split('/')
            netRoad = ""
            // 删除当前目录
            for (i in arr.indices) {
                // Rebuilds the path from every segment but the last, so a label ending in /A/B
                // ends in /A afterwards.
                if (i == 0) {
                    netRoad = arr[i]
                } else if (i < arr.size - 1) {
                    netRoad = netRoad + "/" + arr[i]
                }
            }
            getNetChild()
        }
        // 取消
        binding.cancelBtn.setOnClickListener {
            this@ChooseNetManageCollectionPath.dismiss()
        }

        // 选择当前位置
        binding.chooseBtn.setOnClickListener {
            if (mIsLocate) {
                // Upload mode and move mode post the chosen id on separate events; the dialog
                // closes either way.
                eventViewModel.chooseUploadManageCollectionPathEvent.value = netFiledId
            } else {
                eventViewModel.chooseNetManageCollectionPathEvent.value = netFiledId
            }
            this@ChooseNetManageCollectionPath.dismiss()
        }

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        requestCollectionViewModel.collectionFileResult.observe(viewLifecycleOwner, Observer { resultState: UpdateUiState<ArrayList<MapDataFileListBean>> ->
            if (resultState.isSuccess) {
                baseNetListData = resultState.data!!
                // 网络地图文件列表
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                binding.mapNetDataList.layoutManager = layoutManager
                // 第一层文件
                currentNetData.clear()
                for (item in baseNetListData) {
                    // Upload mode keeps every entry, while move mode leaves out entries whose id
                    // is in moveFileArr; a null id throws here.
                    if (mIsLocate) {
                        currentNetData.add(item)
                    } else {
                        if (!moveFileArr.contains(item.id!!)) {
                            currentNetData.add(item)
                        }
                    }
                }
                // This base push is what keeps backNetData at size 1 on the top level.
                backNetData.add(currentNetData)
                mapNetDataListAdapter = MapNetDataPathAdapter(currentNetData)
                // 网络地图文件列表绑定
                binding.mapNetDataList.adapter = mapNetDataListAdapter
                // Checks the filtered list, so a root holding only files being moved shows the
                // no-data view rather than an empty list.
                if (currentNetData.isEmpty()) {
                    binding.mapNetDataPathBox.visibility = View.GONE
                    binding.noNetData.root.visibility = View.VISIBLE
                }
                // 网络地图文件点击监听
                mapNetDataListAdapter!!.setOnItemClickListener { adapter, view, position ->
                    netFiledId = currentNetData[position].id!!
                    // The clicked folder becomes the selection even when it has no children; a
                    // null data list becomes an empty level, which getNetChild shows as the
                    // no-data view.
                    lastNetFileIdList.add(netFiledId)
                    netRoad = netRoad + "/" + currentNetData[position].name
                    val child = currentNetData[position].data
                    if (child != null) {
                        backNetData.add(currentNetData)
                        currentNetData = child
                    } else {
                        backNetData.add(currentNetData)
                        currentNetData = arrayListOf()
                    }
                    getNetChild()
                }
            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }
        })
    }

    private fun getNetChild() {
        if (backNetData.size == 1) {
            binding.backToParent.visibility = View.GONE
        } else {
            binding.backToParent.visibility = View.VISIBLE
        }
        // 非上传时移除待移动的文件
        for (i: Int in currentNetData.size-1 downTo 0) {
            // Walks backward so removals do not shift the indexes still to be visited. The list is
            // the bean's own data list, so removed entries stay removed if the level is shown
            // again.
            if (!mIsLocate && moveFileArr.contains(currentNetData[i].id)) {
                currentNetData.remove(currentNetData[i])
            }
        }
        // Both branches set both views, so returning from an empty folder brings the list back.
        if (currentNetData.isEmpty()) {
            binding.mapNetDataPathBox.visibility = View.GONE
            binding.noNetData.root.visibility = View.VISIBLE
        } else {
            binding.mapNetDataPathBox.visibility = View.VISIBLE
            binding.noNetData.root.visibility = View.GONE
            // Replaces the adapter's list wholesale and redraws every row.
            mapNetDataListAdapter!!.data = currentNetData
            mapNetDataListAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        savedInstanceState?.getIntegerArrayList("moveFileArr")?.let { moveFileArr.addAll(it) }
        savedInstanceState?.let { mIsLocate = it.getBoolean("isLocate") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the move ids and the upload flag so that onCreate can restore them.
        outState.putIntegerArrayList("moveFileArr", moveFileArr)
        outState.putBoolean("isLocate", mIsLocate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ids of the files being moved are collected before the request is issued, so the
        // first result can already exclude them as destinations.
        for ( item in mchooseFile) {
            // A null id throws here.
            moveFileArr.add(item.id!!)
        }
        super.onViewCreated(view, savedInstanceState)
        addEventListener()
        // Issued after addEventListener has registered the observer that consumes the result.
        requestCollectionViewModel.getAllCollectionFile()
    }
}
