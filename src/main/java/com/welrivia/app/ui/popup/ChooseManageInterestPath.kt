/*
 * Shows a centered popup for browsing a tree of interest-point folders and picking one as a
 * destination. The folder tree comes from requestInterestViewModel, and any folder whose id
 * belongs to the passed-in items is hidden. Tapping a row descends into that folder, and the back
 * button returns to the parent. backNetData, lastNetFileIdList and netRoad are stacks that are
 * pushed and popped together, and getNetChild redraws the list after each move. The choose button
 * publishes the current folder id through eventViewModel and closes the popup.
 */
package com.welrivia.app.ui.popup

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
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.welrivia.app.databinding.PopInterestPathBinding
import com.welrivia.app.ui.adapter.MapNetDataPathAdapter
import com.welrivia.app.viewmodel.request.RequestInterestViewModel
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState

/**
 * Because chooseFile has a default, Kotlin also generates a no-argument constructor, so a fragment
 * rebuilt by the system starts with an empty list and gets its excluded ids from the saved state
 * instead.
 */
class ChooseManageInterestPath(chooseFile: ArrayList<MapInterestListBean> = arrayListOf()): DialogFragment() {
    private var _binding: PopInterestPathBinding? = null
    private val binding get() = _binding!!
    private var mapNetDataListAdapter: MapNetDataPathAdapter? = null
    /**
     * The id of the folder being viewed. It stays 0, the same value lastNetFileIdList starts with,
     * until a row is tapped.
     */
    private var netFiledId: Int = 0
    /**
     * A stack of folder ids whose top always equals netFiledId. The back handler pops it and reads
     * the new top.
     */
    private var lastNetFileIdList = arrayListOf(0)
    private var baseNetListData = ArrayList<MapDataFileListBean>()
    private var currentNetData = ArrayList<MapDataFileListBean>()
    /**
     * A stack of the lists shown at each level. Its size is 1 at the top level, and getNetChild
     * uses that to hide the back button.
     */
    private var backNetData = ArrayList<ArrayList<MapDataFileListBean>>()
    private val requestInterestViewModel: RequestInterestViewModel by viewModels()
    private var netRoad = "兴趣点"
    private var mchooseFile = chooseFile
    /**
     * Ids that never appear in any list; they are filtered both when the result arrives and on
     * every redraw.
     */
    private var moveFileArr = arrayListOf<Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding= PopInterestPathBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.TopAnimation)
        //按屏幕长短边计算弹窗尺寸
        val screenWidthPx =Utils.getWidthAndHeight(appContext)[0]!!
        val screenHeightPx =Utils.getWidthAndHeight(appContext)[1]!!
        // The long screen edge sets the height and the short edge sets the width, so orientation
        // does not matter: 1080x2400 gives a 864x1440 popup.
        val dialogHeight = if (screenWidthPx > screenHeightPx) screenWidthPx * 3 / 5 else screenHeightPx * 3 / 5
        val dialogWidth = if (screenWidthPx > screenHeightPx) screenHeightPx * 4 / 5 else screenWidthPx * 4 / 5
        window?.setLayout(dialogWidth, dialogHeight)
    }

    private fun addEventListener() {
        binding.backToParent.setOnClickListener {
            // Pops one level from all three stacks. For example, with backNetData at size 2 and
            // the ids [0, 7], this restores the parent list, leaves [0], and sets netFiledId back
            // to 0.
            currentNetData = backNetData[backNetData.size - 1]
            lastNetFileIdList.removeAt(lastNetFileIdList.size - 1)
            netFiledId =lastNetFileIdList[lastNetFileIdList.size - 1]
            backNetData.removeAt(backNetData.size - 1)
            // Rebuilds the path without its last segment: "A/B/C" splits into three parts, and the
            // last one is skipped, which gives "A/B".
            val netRoadArr = netRoad.split("/")
            netRoad = ""
            for (i in netRoadArr.indices) {
                if (i == 0) {
                    netRoad = netRoadArr[i]
                } else {
                    if (i < netRoadArr.size - 1) {
                        netRoad  = "$netRoad/${netRoadArr[i]}"
                    }
                }
            }
            getNetChild()
        }

        binding.cancelBtn.setOnClickListener {
            this.dismiss()
        }

        binding.chooseBtn.setOnClickListener {
            eventViewModel.chooseManageInterestPathEvent.value = netFiledId
            this.dismiss()
        }
        requestInterestViewModel.interestFileResult.observe (viewLifecycleOwner){ resultState: UpdateUiState<ArrayList<MapDataFileListBean>> ->
            if (resultState.isSuccess) {
                baseNetListData = resultState.data!!
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                binding.mapNetDataList.layoutManager = layoutManager
                // currentNetData is cleared and refilled in place, so the list already pushed on
                // backNetData and held by the adapter changes along with it.
                currentNetData.clear()
                baseNetListData.map { item ->
                    if (!moveFileArr.contains(item.id)){
                        currentNetData.add(item)
                    }
                }
                backNetData.add(currentNetData)
                mapNetDataListAdapter = MapNetDataPathAdapter(currentNetData)
                binding.mapNetDataList.adapter = mapNetDataListAdapter
                // This checks the unfiltered result, so a list whose items are all excluded still
                // shows the empty list box.
                if (baseNetListData.isEmpty()) {
                    binding.mapNetDataPathBox.visibility = View.GONE
                    binding.noNetData.root.visibility = View.VISIBLE
                }
                mapNetDataListAdapter!!.setOnItemClickListener{_,_,position ->
                    netFiledId = currentNetData[position].id
                    lastNetFileIdList.add(netFiledId)
                    netRoad = "$netRoad/${currentNetData[position].name}"
                    if (currentNetData[position].data!=null) {
                        backNetData.add(currentNetData)
                        // The child list is used by reference, so the in-place filtering in
                        // getNetChild also removes entries from the tree held in baseNetListData.
                        currentNetData = currentNetData[position].data!!
                    } else {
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
        // Restores the excluded ids after recreation, when mchooseFile is empty.
        savedInstanceState?.getIntegerArrayList("moveFileArr")?.let { moveFileArr.addAll(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putIntegerArrayList("moveFileArr", moveFileArr)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the request is sent, so the excluded ids are in place before any list is
        // shown.
        mchooseFile.map {
            // Ids can be added again if the view is recreated; duplicates do not change any
            // contains check.
            moveFileArr.add(it.id)
        }
        super.onViewCreated(view, savedInstanceState)
        addEventListener()
        if (CacheUtil.getToken() != "") {
            requestInterestViewModel.getAllInterestFile()
        }
    }

    private fun getNetChild() {
        if (backNetData.size == 1) {
            binding.backToParent.visibility = View.GONE
        } else {
            binding.backToParent.visibility = View.VISIBLE
        }
        // Walks backwards so that removing an entry does not shift the indices that are still to
        // be checked.
        for (i in currentNetData.indices.reversed()) {
            if (moveFileArr.contains(currentNetData[i].id)) {
                currentNetData.remove(currentNetData[i])
            }
        }
        if (currentNetData.isEmpty()) {
            binding.mapNetDataPathBox.visibility = View.GONE
            binding.noNetData.root.visibility = View.VISIBLE
        } else {
            binding.mapNetDataPathBox.visibility = View.VISIBLE
            binding.noNetData.root.visibility = View.GONE
            // The adapter is updated only when the list is not empty. In the empty case the list
            // box is hidden instead, and the adapter keeps its previous data.
            mapNetDataListAdapter!!.data = currentNetData
            mapNetDataListAdapter!!.notifyDataSetChanged()
        }
    }

}
