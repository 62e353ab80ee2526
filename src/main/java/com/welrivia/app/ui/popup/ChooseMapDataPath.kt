/*
 * Shows a centered dialog where the user picks a target folder, either among local map data or
 * among cloud folders, and posts the choice to `eventViewModel.chooseMapDataPathEvent`. Local
 * folders are loaded one level at a time from `MapDataController.getLocalChildFile` by parent id.
 * Cloud folders arrive as one nested tree from `requestCollectionViewModel`, and descending
 * switches to an item's `data` list. Each side keeps its own stack of ids, its own path string
 * and, for the cloud, a stack of earlier lists, which the back button pops. On both sides the item
 * matching `Global.editorFileID` is hidden, so the folder being edited cannot be picked as its own
 * target.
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
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataChoosePathBean
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.PopMapdataPathBinding
import com.welrivia.app.ui.adapter.MapDataPathAdapter
import com.welrivia.app.ui.adapter.MapNetDataPathAdapter
import com.welrivia.app.viewmodel.request.RequestCollectionViewModel
import me.hgj.jetpackmvvm.base.appContext

class ChooseMapDataPath : DialogFragment() {
    private var _binding: PopMapdataPathBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`; any access outside that window
     * throws.
     */
    private val binding get() = _binding!!

    /*地图数据相关实例*/
    private var fileId = 0 //当前的所在的父目录id
    private var mapDataListAdapter: MapDataPathAdapter? = null //列表adapter
    private var mapNetDataListAdapter: MapNetDataPathAdapter? = null //列表adapter
    /**
     * Id of the cloud folder now shown; 0 is the root.
     */
    private var netFiledId = 0 //当前的所在的父目录id

    //用于返回上一级
    private var lastFileIdList = arrayListOf(0)
    /**
     * Both id stacks start with root id 0 and end with the current folder id, so after a pop the
     * new last entry is the parent.
     */
    private var lastNetFileIdList = arrayListOf(0)
    private var baseListData = ArrayList<MapDataListBean>() //地图数据列表
    private var baseNetListData = ArrayList<MapDataFileListBean>() //云端数据列表
    private var currentNetData = ArrayList<MapDataFileListBean>() //当前云端所在位置
    /**
     * Stack of earlier cloud lists. The first entry is the root list, pushed when the request
     * succeeds, so size 1 means the view is at the cloud root.
     */
    private var backNetData = ArrayList<ArrayList<MapDataFileListBean>>()
    private val requestCollectionViewModel: RequestCollectionViewModel by viewModels()

    //当前选择的地址
    private var locateRoad = "本地标注"
    /**
     * The labels are the first path segment. Each descent appends "/name", and going back drops
     * the last segment.
     */
    private var netRoad = "云端标注"
    /**
     * Decides which tab the back and choose buttons act on.
     */
    private var is_locate = true //当前是否处于本地标注,默认是

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PopMapdataPathBinding.inflate(layoutInflater)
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
        val widthHeight = Utils.getWidthAndHeight(appContext)
        val width = widthHeight[0]!!
        val height = widthHeight[1]!!
        //高取长边的3/5，宽取短边的4/5
        val dialogHeight = if (width > height) width * 3 / 5 else height * 3 / 5
        val dialogWidth = if (width > height) height * 4 / 5 else width * 4 / 5
        window?.setLayout(dialogWidth, dialogHeight)
    }

    /**
     * 添加事件
     */
    private fun addEventListener() {
        //返回上一级
        binding.backToParent.setOnClickListener {
            //判断当前处于哪个标签页
            if (is_locate) {
                //添加地址处理
                lastFileIdList.removeAt(lastFileIdList.size - 1)
                // Pops the current id. This needs at least two entries, which holds while `fileId`
                // is not 0.
                fileId = lastFileIdList[lastFileIdList.size - 1]
                // Rebuilds the path from every segment but the last. Example: "Root/A/B" splits
                // into three parts, and the loop keeps "Root/A".
                val road = locateRoad.split("/")
                locateRoad = ""
                for (i in road.indices) {
                    if (i == 0) {
                        locateRoad = road[i]
                    } else {
                        if (i < road.size - 1) {
                            locateRoad = "$locateRoad/${road[i]}"
                        }
                    }
                }
                // Reloads the parent's children and sets the back button for the new id.
                getChild(fileId)
            } else {
                //有上一级记录时才返回
                if (backNetData.size >= 1 && lastNetFileIdList.size >= 1) {
                    // The top of `backNetData` is the parent list, pushed on descent. Trace: after
                    // load the stack is [root]. Opening A makes it [root, root] and shows A. Back
                    // restores root and pops, leaving [root], so `getNetChild` hides the button.
                    currentNetData = backNetData[backNetData.size - 1]
                    lastNetFileIdList.removeAt(lastNetFileIdList.size - 1)
                    netFiledId = lastNetFileIdList[lastNetFileIdList.size - 1]
                    backNetData.removeAt(backNetData.size - 1)
                    // Same path trimming as on the local side.
                    val road = netRoad.split("/")
                    netRoad = ""
                    for (i in road.indices) {
                        if (i == 0) {
                            netRoad = road[i]
                        } else {
                            if (i < road.size - 1) {
                                netRoad = "$netRoad/${road[i]}"
                            }
                        }
                    }
                    getNetChild()
                } else {
                    //已经是最上级
                    binding.backToParent.visibility = View.GONE
                }
            }
        }
        //取消按钮点击事件
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }

        //选择按钮事件
        binding.chooseBtn.setOnClickListener {
            if (is_locate) {
                // Sends the current folder id, the local/cloud flag and the shown path. At the
                // root the id is 0 and the path is only the root label.
                eventViewModel.chooseMapDataPathEvent.value =
                    MapDataChoosePathBean(fileId, true, locateRoad)
            } else {
                eventViewModel.chooseMapDataPathEvent.value =
                    MapDataChoosePathBean(netFiledId, false, netRoad)
            }
            dismiss()
        }
        //当选择本地标注事件
        binding.locateFileBtn.setOnClickListener {
            // Switching tabs reloads nothing, and each side keeps its own folder position.
            binding.locateFileBtn.setTextColor(Color.parseColor("#2196F3"))
            binding.netFileBtn.setTextColor(Color.parseColor("#666666"))
            binding.locateListBox.visibility = View.VISIBLE
            binding.netListBox.visibility = View.GONE
            is_locate = true
            // The local root is id 0, so the back button is hidden there.
            if (fileId == 0) {
                binding.backToParent.visibility = View.GONE
            } else {
                binding.backToParent.visibility = View.VISIBLE
            }
        }
        //当选择云端标注
        binding.netFileBtn.setOnClickListener {
            binding.netFileBtn.setTextColor(Color.parseColor("#2196F3"))
            binding.locateFileBtn.setTextColor(Color.parseColor("#666666"))
            binding.netListBox.visibility = View.VISIBLE
            binding.locateListBox.visibility = View.GONE
            is_locate = false
            // `backNetData` is empty until the cloud list loads, so in that state the button
            // shows.
            if (backNetData.size == 1) {
                binding.backToParent.visibility = View.GONE
            } else {
                binding.backToParent.visibility = View.VISIBLE
            }
        }

        /*获取云端数据*/
        requestCollectionViewModel.collectionFileResult.observe(viewLifecycleOwner) {
            //请求成功
            if (it.isSuccess) {
                // Assumes `data` is present on success and throws if it is null.
                baseNetListData = it.data!!
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                binding.mapNetDataList.layoutManager = layoutManager
                currentNetData.clear()
                for (i in baseNetListData) {
                    // The item matching `editorFileID` is kept only when the edited file is local,
                    // since the id then refers to a local item. A cloud match is dropped here.
                    if (i.id != Global.editorFileID) {
                        currentNetData.add(i)
                    } else {
                        if (i.id == Global.editorFileID && Global.editorFileIsLocate) {
                            currentNetData.add(i)
                        }
                    }
                }
                // Pushes the root list, so the stack size is 1 at the root.
                backNetData.add(currentNetData)
                mapNetDataListAdapter = MapNetDataPathAdapter(currentNetData)
                binding.mapNetDataList.adapter = mapNetDataListAdapter
                //数据处理
                if (baseNetListData.isEmpty()) {
                    binding.mapNetDataPathBox.visibility = View.GONE
                    binding.noNetData.root.visibility = View.VISIBLE
                } else {
                    binding.mapNetDataPathBox.visibility = View.VISIBLE
                    binding.noNetData.root.visibility = View.GONE
                }
                //监听子项点击事件
                mapNetDataListAdapter!!.setOnItemClickListener { _, _, position ->
                    netFiledId = currentNetData[position].id
                    // Descending records the child id and name, pushes the list being left, then
                    // shows the child's nested `data`.
                    lastNetFileIdList.add(netFiledId)
                    netRoad += "/" + currentNetData[position].name
                    backNetData.add(currentNetData)
                    // A child without nested data gets an empty list, which `getNetChild` shows as
                    // the empty state.
                    if (currentNetData[position].data != null) {
                        currentNetData = currentNetData[position].data!!
                    } else {
                        currentNetData = ArrayList()
                    }
                    getNetChild()
                }
            } else {
                // On failure only a toast appears, and the cloud list stays as it was.
                ToastUtils.showLong(it.errorMsg)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, so it is set here and not in
        // `onStart`.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /*地图数据*/
        //获取当前所有地图数据根文件
        baseListData = MapDataController.getLocalChildFile(0)
        //排除当前编辑的数据
        for (i in baseListData) {
            // Removing inside a for-each is followed at once by `break`, so the iterator never
            // advances past a changed list.
            if (i.id == Global.editorFileID && Global.editorFileIsLocate) {
                baseListData.remove(i)
                break
            }
        }
        //用列表显示数据
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.mapDataList.layoutManager = layoutManager
        // Later folder changes swap the adapter's data in `getChild` instead of creating a new
        // adapter.
        mapDataListAdapter = MapDataPathAdapter(baseListData)
        binding.mapDataList.adapter = mapDataListAdapter
        //数据处理
        if (baseListData.isEmpty()) {
            binding.mapDataPathBox.visibility = View.GONE
            binding.noData.root.visibility = View.VISIBLE
        } else {
            binding.mapDataPathBox.visibility = View.VISIBLE
            binding.noData.root.visibility = View.GONE
        }
        //监听子项点击事件
        mapDataListAdapter!!.setOnItemClickListener { _, _, position ->
            fileId = baseListData[position].id//进入下级目录
            // Pushes the child id and appends its title, so back can undo both.
            lastFileIdList.add(fileId)
            locateRoad += "/" + baseListData[position].title
            getChild(fileId)
        }
        // When a cloud file is being edited, the tab bar and local list are hidden and the dialog
        // stays on the cloud side, so the choice is always a cloud folder.
        if (!Global.editorFileIsLocate && Global.editorFileID != 0) {
            binding.pathTap.visibility = View.GONE
            binding.locateListBox.visibility = View.GONE
            binding.netListBox.visibility = View.VISIBLE
            is_locate = false
        }
        // Listeners and the cloud observer are attached after the local list is built. The
        // observer is bound to `viewLifecycleOwner`, so it stops when the view is destroyed.
        addEventListener()
        /*若已登录，获取云端文件夹*/
        if (CacheUtil.token != "") {
            //获取当前所有文件夹并处理
            requestCollectionViewModel.getAllCollectionFile()
        }
    }

    /**
     * 刷新当前云端目录的列表
     */
    private fun getNetChild() {
        // The cloud root is detected by stack depth, not by id.
        if (backNetData.size == 1) {
            binding.backToParent.visibility = View.GONE
        } else {
            binding.backToParent.visibility = View.VISIBLE
        }
        for (i in currentNetData) {
            // Deeper cloud levels drop the item matching `editorFileID` when the edited file is in
            // the cloud, which the root filter leaves to this method.
            if (i.id == Global.editorFileID && !Global.editorFileIsLocate) {
                currentNetData.remove(i)
                break
            }
        }
        //数据处理
        if (currentNetData.isEmpty()) {
            binding.mapNetDataPathBox.visibility = View.GONE
            binding.noNetData.root.visibility = View.VISIBLE
        } else {
            binding.mapNetDataPathBox.visibility = View.VISIBLE
            binding.noNetData.root.visibility = View.GONE
            // Points the adapter at the current list before the full refresh.
            mapNetDataListAdapter!!.data = currentNetData
            //重新获取完数据后刷新
            mapNetDataListAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 获取本地目录下的子项并刷新列表
     */
    private fun getChild(parentId: Int = 0) {
        // Id 0 is the local root, where there is no parent to return to.
        if (parentId == 0) {
            binding.backToParent.visibility = View.GONE
        } else {
            binding.backToParent.visibility = View.VISIBLE
        }
        //重新获取数据
        baseListData = MapDataController.getLocalChildFile(parentId)
        //排除当前编辑的数据
        for (i in baseListData) {
            // Same removal of the edited local item as at load time.
            if (i.id == Global.editorFileID && Global.editorFileIsLocate) {
                baseListData.remove(i)
                break
            }
        }
        //数据处理
        if (baseListData.isEmpty()) {
            binding.mapDataPathBox.visibility = View.GONE
            binding.noData.root.visibility = View.VISIBLE
        } else {
            binding.mapDataPathBox.visibility = View.VISIBLE
            binding.noData.root.visibility = View.GONE
            // When the folder is empty, the adapter is not updated and its box is hidden instead.
            mapDataListAdapter!!.data = baseListData
            //重新获取完数据后刷新
            mapDataListAdapter!!.notifyDataSetChanged()
        }
    }
}
