/*
 * Shows two expandable lists of collection folders and items: a local one read through
 * MapDataController and a network one filled from requestCollectionViewModel results. Each list
 * keeps a top-level list (the base lists) and one flat, growing list of every child loaded so far
 * (the child lists), and both go to a MapDataCollectionMoreListAdapter. Opening a folder adds its
 * children to the child list. Local children are read on an IO coroutine and applied on the main
 * thread. The move and visibility methods store which folder to update in fields, then call the
 * view model. Dragging a local row onto another changes its parent and reloads the list.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.hideAlertDailogSoftKeyboard
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.AlertChangeNickNameBinding
import com.welrivia.app.databinding.FragmentLeftManageCollectionBinding
import com.welrivia.app.ui.adapter.MapDataCollectionMoreListAdapter
import com.google.gson.Gson
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemMovementListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LeftManageCollectionFragment :
    BaseFragment<BaseViewModel, FragmentLeftManageCollectionBinding>() {

    /**
     * A var because setData swaps in a new list from MapDataController on each reload;
     * CopyOnWriteArrayList lets the IO coroutine in getChildAreaData change these lists while the
     * main thread reads them.
     */
    private var baseListData = CopyOnWriteArrayList<MapDataListBean>()
    private val baseNetCollectionListData = CopyOnWriteArrayList<MapDataListBean>()

    /**
     * The same instance is handed to the adapter, so changes here show up after a notify.
     */
    internal val childListData = CopyOnWriteArrayList<MapDataListBean>()
    private val childNetCollectionListData = CopyOnWriteArrayList<MapDataListBean>()

    /**
     * Set by moveCollectionFile and moveCollection just before the move request, together with
     * updateChildFileId and updateFileId, to record whether the moved item came from a child list.
     */
    private var isUpdateCollectionChildList = false
    /**
     * Folder id of the last network child request, set just before getCollectionFileResult is
     * called.
     */
    private var netCollectionFileId: Int = 0

    internal var mapDataListAdapter: MapDataCollectionMoreListAdapter? = null
    private var netCollectionListAdapter: MapDataCollectionMoreListAdapter? = null

    private var updateChildFileId: Int = 0
    private var updateFileId: Int = 0

    /**
     * Filled by the drag listeners in setData and read when the gesture returns to idle; both must
     * be non-null for a move to be applied.
     */
    private var srcMoveHolder: ViewHolder? = null
    private var targetMoveHolder: ViewHolder? = null

    inner class ProxyClick

    /**
     * parent_id 0 means a top-level folder, so the whole local list is reloaded; any other id
     * refreshes only that folder's children.
     */
    private fun createLocateFile(parent_id: Int = 0) {
        val changeUserNickLay = AlertChangeNickNameBinding.inflate(layoutInflater)
        changeUserNickLay.username.setText("新建文件夹")
        changeUserNickLay.usernameLayout.hint = "请输入文件夹名称"

        context?.let {
            val editNameDialog =
                AlertDialog.Builder(it)
                    .setTitle("输入文件夹名称")
                    .setView(changeUserNickLay.root)
                    .setCancelable(false)
                    .create()
            editNameDialog.show()
            editNameDialog.setOnDismissListener {
                hideAlertDailogSoftKeyboard(activity)
            }

            changeUserNickLay.cancelBtn.setOnClickListener {
                editNameDialog.dismiss()
            }

            changeUserNickLay.confirmChangeBtn.setOnClickListener {
                // Only an empty field is rejected; a name made only of spaces is accepted.
                if (changeUserNickLay.username.text?.isEmpty() == true) {
                    ToastUtils.showShort("请输入文件夹名称")
                } else {
                    MapDataController.createNewLocateFile(
                        parent_id,
                        changeUserNickLay.username.text.toString()
                    )
                    editNameDialog.dismiss()
                    ToastUtils.showLong("创建成功")
                    if (parent_id != 0)
                        getChildAreaData(parent_id, true)
                    else
                        setData()
                }
            }
        }
    }

    companion object {
        /**
         * Network version of the create-folder confirm: it checks the name and asks the view model
         * to create a folder under i, with no toast and no list refresh here.
         */
        private fun createNetCollectionFileClick(
            changeUserNickLay: AlertChangeNickNameBinding,
            fragment: LeftManageCollectionFragment,
            i: Int,
            editNameDialog: AlertDialog,
            view: View
        ) {
            if (changeUserNickLay.username.text?.isEmpty() == true) {
                ToastUtils.showShort("请输入文件夹名称")
            } else {
                fragment.requestCollectionViewModel.newCollectionFile(
                    i,
                    changeUserNickLay.username.text.toString()
                )
                editNameDialog.dismiss()
            }
        }
    }

    /**
     * Marks each bean for checking in share mode, then appends the whole batch to childListData
     * when it is not all there already. If some items are already present, the full batch is still
     * appended; if all are present, nothing is added. setData must have created the adapter first,
     * or the !! throws.
     */
    internal fun updateData(data: CopyOnWriteArrayList<MapDataListBean>) {
        data.forEach { bean ->
            if (Global.isShareData) {
                bean.showChecked = true
            }
        }
        if (!childListData.containsAll(data)) {
            childListData.addAll(data)
            mapDataListAdapter?.setChildAreaData(childListData)
        }
        mapDataListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Same as updateData, but for the network child list and its adapter.
     */
    private fun updateNetCollectionData(data: ArrayList<MapDataListBean>) {
        data.forEach { bean ->
            if (Global.isShareData) {
                bean.showChecked = true
            }
        }
        if (!childNetCollectionListData.containsAll(data)) {
            childNetCollectionListData.addAll(data)
            netCollectionListAdapter?.setChildAreaData(childNetCollectionListData)
        }
        netCollectionListAdapter!!.notifyDataSetChanged()
    }

    fun moveCollectionFile(
        targetId: Int,
        srcId: Int,
        isChild: Boolean = false,
        parentFileId: Int = 0
    ) {
        isUpdateCollectionChildList = isChild
        updateChildFileId = parentFileId
        updateFileId = srcId
        requestCollectionViewModel.moveCollectionFile(targetId, srcId)
    }

    /**
     * The parameter has the same name as the field, so this. is needed to store it.
     */
    fun moveCollection(
        targetId: Int,
        srcId: Int,
        isChild: Boolean = false,
        updateChildFileId: Int = 0
    ) {
        isUpdateCollectionChildList = isChild
        this.updateChildFileId = updateChildFileId
        updateFileId = srcId
        requestCollectionViewModel.moveCollection(targetId, srcId)
    }

    /**
     * Resets every top-level network bean to a collapsed, non-local, non-collection row and drops
     * all loaded children, so every folder must be fetched again. The first call builds the list
     * and adapter; later calls reuse the adapter and notify it.
     */
    private fun setNetCollectionData() {
        baseNetCollectionListData.forEach { bean ->
            bean.is_locate = false
            bean.is_collection = false
            if (Global.isShareData) {
                bean.showChecked = true
            }
            if (bean.expended) {
                bean.expended = false
            }
        }
        childNetCollectionListData.clear()
        if (netCollectionListAdapter != null) {
            netCollectionListAdapter!!.data == baseNetCollectionListData
            netCollectionListAdapter!!.notifyDataSetChanged()
            // In share mode the checkboxes stay shown; otherwise they are hidden.
            if (Global.isShareData) {

            } else {
                setNetDataCheckVisible(false)
            }
        } else {
            val manager = LinearLayoutManager(context)
            //垂直
            manager.orientation = LinearLayoutManager.VERTICAL
            //设置布局管理器
            mDatabind.netCollectionList.layoutManager = manager
            mDatabind.netCollectionList.setLongPressDragEnabled(true)
            netCollectionListAdapter = MapDataCollectionMoreListAdapter(
                baseNetCollectionListData,
                childNetCollectionListData,
                this
            )
            mDatabind.netCollectionList.adapter = netCollectionListAdapter
        }
    }

    internal fun setData() {
        // The old list is emptied before it is replaced, so the adapter's old copy holds nothing
        // stale before setList binds the new one.
        baseListData.clear()
        baseListData = MapDataController.getLocalChildCollectionAndFile(0)
        baseListData.forEach { bean ->
            if (Global.isShareData) {
                bean.showChecked = true
            }
            // Folders are collapsed because childListData is cleared just below and their children
            // are no longer loaded.
            if (bean.expended) {
                bean.expended = false
            }
        }
        childListData.clear()
        if (mapDataListAdapter != null) {
            mapDataListAdapter!!.data == baseListData
            mapDataListAdapter!!.setList(baseListData)
            mapDataListAdapter!!.notifyDataSetChanged()
            if (Global.isShareData) {

            } else {
                setLocateDataCheckVisible(false)
            }
        } else {
            val manager = LinearLayoutManager(context)
            //垂直
            manager.orientation = LinearLayoutManager.VERTICAL
            //设置布局管理器
            mDatabind.mapDataList.layoutManager = manager
            mDatabind.mapDataList.setLongPressDragEnabled(true)
            mDatabind.mapDataList.setOnItemStateChangedListener { myViewHolder, actionState ->
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        // 在手勢事件完全結束後調用 長按拖動後，恢復到IDLE狀態
                        if (srcMoveHolder != null && targetMoveHolder != null) {
                            // Ids are found by parsing the text of the row's dataText view as
                            // MapDataListBean JSON, so that view must hold the bean's JSON.
                            val fromId =
                                Gson().fromJson(
                                    srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                                    MapDataListBean::class.java
                                ).id
                            val toId =
                                Gson().fromJson(
                                    targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                                    MapDataListBean::class.java
                                ).id
                            // The row reported to onDragFlags (toId) gets its "parsent_id" set to
                            // the id of the row it was moved over in onItemMove (fromId). For
                            // example, dragging id 7 onto id 3 makes 7 a child of 3, and then the
                            // list is reloaded.
                            MapDataController.updateLocateFile(toId, "parsent_id", fromId)
                            setData()
                            ToastUtils.showLong("移动完成")
                            srcMoveHolder = null
                            targetMoveHolder = null
                        }
                    }

                    ItemTouchHelper.ACTION_STATE_SWIPE -> {}
                    ItemTouchHelper.ACTION_STATE_DRAG -> {}
                }
            }
            mDatabind.mapDataList.setOnItemMovementListener(object : OnItemMovementListener {
                override fun onDragFlags(
                    recyclerView: RecyclerView,
                    targetViewHolder: ViewHolder?
                ): Int {
                    // Records the row whose drag flags are asked for; returning UP allows only
                    // upward drags.
                    targetMoveHolder = null
                    if (targetViewHolder != null) {
                        targetMoveHolder = targetViewHolder
                    }
                    return ItemTouchHelper.UP
                }

                override fun onSwipeFlags(
                    recyclerView: RecyclerView,
                    targetViewHolder: ViewHolder?
                ): Int {
                    return ItemTouchHelper.UP
                }
            })

            mDatabind.mapDataList.setOnItemMoveListener(object : OnItemMoveListener {
                override fun onItemMove(
                    srcHolder: ViewHolder,
                    targetHolder: ViewHolder?
                ): Boolean {
                    // Keeps the row being moved over, not srcHolder; returning true accepts the
                    // move.
                    srcMoveHolder = null
                    if (targetHolder != null) {
                        srcMoveHolder = targetHolder
                    }
                    return true
                }

                override fun onItemDismiss(srcHolder: ViewHolder) {}
            })
            mapDataListAdapter = MapDataCollectionMoreListAdapter(
                baseListData,
                childListData,
                this
            )
            mDatabind.mapDataList.adapter = mapDataListAdapter
        }

    }

    /**
     * Without refresh, if any cached child belongs to fileId, the cache is shown again and no
     * request is sent. A child belongs when it is a non-collection whose parsent_id is fileId, or
     * a collection whose file_id is fileId. For example, fileId 5 matches a folder with parsent_id
     * 5 or a collection with file_id 5.
     */
    fun getNetCollectionChildAreaData(fileId: Int, isRefresh: Boolean = false) {
        if (!isRefresh) {
            for (bean in childNetCollectionListData) {
                if ((!bean.is_collection && bean.parsent_id == fileId) || (bean.file_id == fileId && bean.is_collection)) {
                    netCollectionListAdapter?.setChildAreaData(childNetCollectionListData)
                    netCollectionListAdapter!!.notifyDataSetChanged()
                    return
                }
            }
        } else {
            // Removes that folder's cached children in place. After a removal, i-- makes the loop
            // check again the item that moved into slot i. For [a, b, c] where a and b match, i
            // goes 0, then -1, then 0 again, so b is also removed.
            var i = 0
            while (i < childNetCollectionListData.size) {
                if ((!childNetCollectionListData[i].is_collection && childNetCollectionListData[i].parsent_id == fileId) || (childNetCollectionListData[i].file_id == fileId && childNetCollectionListData[i].is_collection)) {
                    childNetCollectionListData.removeAt(i)
                    i--
                }
                i++
            }
        }
        netCollectionFileId = fileId
        showLoading("请求数据中")
        requestCollectionViewModel.getCollectionFileResult(CacheUtil.getToken(), fileId)
    }

    /**
     * Reads on an IO coroutine; updateData runs on the main thread because it notifies the
     * adapter.
     */
    fun getChildAreaData(fileId: Int, isRefresh: Boolean = false) {
        CoroutineScope(Dispatchers.IO).launch {
            // A refresh drops the folder's loaded children so they are read again
            if (isRefresh) {
                childListData.removeAll { (!it.is_collection && it.parsent_id == fileId) || (it.file_id == fileId && it.is_collection) }
            }
            val data = MapDataController.getLocalChildCollectionAndFile(fileId)
            withContext(Dispatchers.Main) {
                updateData(data)
            }
        }
    }

    fun setCollectionVisible(token: String, collectionId: Int, is_show: Int) {
        requestCollectionViewModel.setCollectionVisbile(token, collectionId, is_show)
    }

    /**
     * Shows a loading indicator before the request; unlike setCollectionVisible, this one also
     * takes no show flag.
     */
    fun setCollectionFileVisible(token: String, collectionFileId: Int) {
        showLoadingExt("正在处理中,请稍后...", false)
        requestCollectionViewModel.setCollectionFileVisbile(token, collectionFileId)
    }
}
