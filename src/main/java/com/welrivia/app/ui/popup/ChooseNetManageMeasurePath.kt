/*
 * Shows a dialog for browsing the cloud measure-file folder tree and picking a target folder,
 * whose id is posted to one of two events on the shared event view model. The tree is fetched once
 * through the request view model, and the list shown at each level is the child list of the tapped
 * item. Three fields move together as navigation state: backNetData is a stack of parent lists,
 * lastNetFileIdList is a stack of folder ids with 0 as the root, and netRoad is a slash-joined
 * path. Unless mIsLocate is set, items whose ids are in moveFileArr are hidden at every level.
 */
package com.welrivia.app.ui.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.welrivia.app.databinding.PopManageNetCollectionPathBinding
import com.welrivia.app.ui.adapter.MapNetDataPathAdapter
import com.welrivia.app.viewmodel.request.RequestMeasureViewModel
import me.hgj.jetpackmvvm.base.appContext

class ChooseNetManageMeasurePath(chooseFile: java.util.ArrayList<MapMeasureListBean> = java.util.ArrayList(), isLocate: Boolean = false) :
    DialogFragment() {
    // 布局
    private var _binding: PopManageNetCollectionPathBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, when _binding is non-null.
     */
    private val binding get() = _binding!!
    private var mapNetDataListAdapter: MapNetDataPathAdapter? = null
    private var netFiledId = 0
    /**
     * Starts with 0, so after returning to the top level the selected id is 0, the root.
     */
    private var lastNetFileIdList = arrayListOf(0)
    private var baseNetListData = ArrayList<MapDataFileListBean>()
    private var currentNetData = ArrayList<MapDataFileListBean>()
    private var backNetData = ArrayList<ArrayList<MapDataFileListBean>>()
    private val requestMeasureViewModel: RequestMeasureViewModel by viewModels()
    private var mchooseFile: java.util.ArrayList<MapMeasureListBean> = chooseFile
    private var mIsLocate = isLocate
    private var moveFileArr: java.util.ArrayList<Int> = java.util.ArrayList()
    private var netRoad = "云端测量"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PopManageNetCollectionPathBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        dialogWindow?.setGravity(Gravity.CENTER)
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow?.setWindowAnimations(R.style.TopAnimation)

        // The long side gets 3/5 and the short side 4/5 in either orientation. For example,
        // 2400x1080 and 1080x2400 both give a 864x1440 window.
        val width = Utils.getWidthAndHeight(appContext)[0] as Int
        val height = Utils.getWidthAndHeight(appContext)[1] as Int
        val windowHeight = if (width > height) (width * 3 / 5) else (height * 3 / 5)
        val windowWidth = if (width > height) (height * 4 / 5) else (width * 4 / 5)
        dialogWindow?.setLayout(windowWidth, windowHeight)
    }

    /**
     * 事件监听
     */
    private fun addEventListener() {
        binding.backToParent.setOnClickListener {
            // Pops one level: the previous list comes back from the stack and the id stack drops
            // its last id. For example, after one tap backNetData is [root, root] and the id stack
            // is [0, id]. After this handler runs they are [root] and [0], so netFiledId is 0.
            currentNetData = backNetData[this.backNetData.size - 1]
            lastNetFileIdList.removeAt(lastNetFileIdList.size - 1)
            netFiledId = this.lastNetFileIdList[lastNetFileIdList.size - 1]
            backNetData.removeAt(backNetData.size - 1)
            // Drops the last path segment. For example, "云端测量/A/B" becomes "云端测量/A", and the first
            // segment is always kept.
            val nameArr = netRoad.split("/")
            netRoad = ""
            for (i in nameArr.indices) {
                if (i == 0) {
                    netRoad = nameArr[i]
                } else if (i < nameArr.size - 1) {
                    netRoad += "/" + nameArr[i]
                }
            }
            getNetChild()
        }
        binding.cancelBtn.setOnClickListener { dismiss() }
        binding.chooseBtn.setOnClickListener {
            // The same selected id goes to a different event depending on the mode passed in.
            if (mIsLocate) {
                eventViewModel.chooseUploadManageMeasurePathEvent.value = netFiledId
            } else {
                eventViewModel.chooseNetManageMeasurePathEvent.value = netFiledId
            }
            dismiss()
        }
        requestMeasureViewModel.measureFileResult.observe(viewLifecycleOwner) { resultState ->
            if (resultState.isSuccess) {
                // Unchecked cast. The result is expected to be the top-level folder list.
                baseNetListData = resultState.data!! as ArrayList<MapDataFileListBean>
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                binding.mapNetDataList.layoutManager = layoutManager
                currentNetData.clear()
                baseNetListData.forEach { item ->
                    if (mIsLocate) {
                        currentNetData.add(item)
                    } else {
                        if (!moveFileArr.contains(item.id)) {
                            currentNetData.add(item)
                        }
                    }
                }
                // Pushes the root list once, so a stack size of 1 means top level and getNetChild
                // hides the back button.
                backNetData.add(currentNetData)
                mapNetDataListAdapter = MapNetDataPathAdapter(currentNetData)
                binding.mapNetDataList.adapter = mapNetDataListAdapter
                // Only the empty state is set here. The non-empty case relies on the layout's
                // initial visibility.
                if (currentNetData.isEmpty()) {
                    binding.mapNetDataPathBox.visibility = GONE
                    binding.noNetData.root.visibility = VISIBLE
                }
                // Reads currentNetData when a tap happens, so the position always refers to the
                // list the adapter currently shows.
                mapNetDataListAdapter!!.setOnItemClickListener { _, _, position ->
                    netFiledId = currentNetData[position].id
                    lastNetFileIdList.add(netFiledId)
                    netRoad += "/" + currentNetData[position].name
                    if (currentNetData[position].data != null) {
                        // The parent list is pushed in both branches, which keeps backNetData one
                        // deeper than the id stack and lets the back handler pop them together.
                        backNetData.add(currentNetData)
                        currentNetData = currentNetData[position].data!!
                    } else {
                        // 空目录：保留父级列表以便返回
                        backNetData.add(currentNetData)
                        currentNetData = ArrayList()
                    }
                    getNetChild()

                }
            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        // The constructor arguments are not kept across recreation, so the excluded ids and the
        // mode are restored from the saved state instead.
        savedInstanceState?.getIntegerArrayList("moveFileArr")?.let { moveFileArr.addAll(it) }
        savedInstanceState?.let { mIsLocate = it.getBoolean("isLocate") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putIntegerArrayList("moveFileArr", moveFileArr)
        outState.putBoolean("isLocate", mIsLocate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Converts the passed-in files to their ids. After recreation mchooseFile is the empty
        // default, so moveFileArr comes only from the saved state.
        mchooseFile.forEach { item ->
            moveFileArr.add(item.id)
        }

        super.onViewCreated(view, savedInstanceState)
        addEventListener()

        requestMeasureViewModel.getAllMeasureFile()
    }

    /**
     * 刷新当前层级的目录列表
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun getNetChild() {
        // A stack size of 1 means the top level, which has no parent to return to.
        if (this.backNetData.size == 1) {
            binding.backToParent.visibility = GONE
        } else {
            binding.backToParent.visibility = VISIBLE
        }
        // 过滤掉选中的文件
        for (i in currentNetData.size - 1 downTo 0) {
            val item = currentNetData[i]
            if (!mIsLocate) {
                if (moveFileArr.contains(item.id)) {
                    currentNetData.remove(item)
                }
            }
        }
        if (currentNetData.isEmpty()) {
            binding.mapNetDataPathBox.visibility = GONE
            binding.noNetData.root.visibility = VISIBLE
        } else {
            binding.mapNetDataPathBox.visibility = VISIBLE
            binding.noNetData.root.visibility = GONE
            // The adapter created on the first load is reused. Only its data is swapped and fully
            // redrawn.
            mapNetDataListAdapter!!.data = currentNetData
            mapNetDataListAdapter!!.notifyDataSetChanged()
        }
    }
}
