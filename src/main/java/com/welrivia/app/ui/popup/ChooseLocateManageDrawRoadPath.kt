/*
 * Shows a dialog for choosing a destination folder among local drawn-road folders, with the
 * entries passed in excluded from every listing. Browsing begins at root id 0. A row tap saves the
 * current id on lastFileIdList, moves into the tapped folder and extends locateRoad with its
 * title, and back reverses both. getChild fetches the children of fileId from
 * MapLocateDrawRoadDataController and drops any id found in moveFileArr. Choose publishes fileId
 * on chooseLocateManageDrawRoadPathEvent of eventViewModel and dismisses.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrivia.app.R
import com.welrivia.app.controller.MapLocateDrawRoadDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import com.welrivia.app.databinding.PopManageLoacteCollectionPathBinding
import com.welrivia.app.ui.adapter.MapDrawRoadPathAdapter
import me.hgj.jetpackmvvm.base.appContext

class ChooseLocateManageDrawRoadPath constructor(private val mchooseFile: ArrayList<MapDataDrawRoadListBean> = arrayListOf()) :
    DialogFragment() {
    /**
     * Folder whose children are shown. 0 means root, where back is hidden; it is also the value
     * sent if choose is pressed before any descent.
     */
    private var fileId = 0;
    private var mapDataListAdapter: MapDrawRoadPathAdapter? = null
    /**
     * Stack of parent ids, seeded with root id 0. A descent pushes and the back button pops the id
     * to return to.
     */
    private val lastFileIdList: MutableList<Int> = arrayListOf(0)
    private var baseListData = ArrayList<MapDataDrawRoadListBean>()
    /**
     * Path label for the current folder: this root label followed by one "/"-separated title per
     * descent.
     */
    private var locateRoad = "本地路线"
    /**
     * Excluded ids. They are kept in the saved state because a recreated fragment starts with an
     * empty constructor list.
     */
    private val moveFileArr = ArrayList<Int>()
    private var _binding: PopManageLoacteCollectionPathBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears the backing field.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PopManageLoacteCollectionPathBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val win = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        win?.setGravity(Gravity.CENTER)
        win?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        win?.setWindowAnimations(R.style.TopAnimation)
        val pointArr = Utils.getWidthAndHeight(appContext)
        var dialogHeight = 0
        var dialogWidth = 0
        // The longer side sets the height at 3/5 and the shorter side sets the width at 4/5. With
        // sides 720 and 1600, the dialog is 576 wide and 960 high.
        if (pointArr[0]!! > pointArr[1]!!) {
            dialogHeight = pointArr[0]!! * 3 / 5
            dialogWidth = pointArr[1]!! * 4 / 5
        } else {
            dialogHeight = pointArr[1]!! * 3 / 5
            dialogWidth = pointArr[0]!! * 4 / 5
        }
        win?.setLayout(dialogWidth,dialogHeight)
        // Called on each onStart; the listeners are replaced, not added.
        addEventListener()
    }

    private fun addEventListener() {
        binding.backToParent.setOnClickListener {
            // Returns to the parent's id. Because back is hidden at root, this only runs after a
            // descent has pushed one.
            fileId = lastFileIdList.removeAt(lastFileIdList.size - 1)
            // drop the last segment of the displayed path
            val locateArr = locateRoad.split("/")
            locateRoad = ""
            // Copies all but the final segment, turning "root/A/B" into "root/A".
            locateArr.indices.forEach {
                if (it == 0) {
                    locateRoad = locateArr[it]
                } else if(it < locateArr.size -1) {
                    locateRoad = locateRoad + "/" + locateArr[it]
                }
            }
            getChild(fileId)
        }
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
        binding.chooseBtn.setOnClickListener {
            // Emits the folder being viewed; rows themselves only navigate.
            eventViewModel.chooseLocateManageDrawRoadPathEvent.value = fileId
            dismiss()
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        // Brings back the ids saved in onSaveInstanceState. Constructor ids are appended again in
        // onViewCreated, and contains tolerates the repeats.
        savedInstanceState?.getIntegerArrayList("moveFileArr")?.let { moveFileArr.addAll(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putIntegerArrayList("moveFileArr", moveFileArr)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mchooseFile!!.forEach {
            moveFileArr.add(it.id)
        }
        baseListData = MapLocateDrawRoadDataController.getLocalDrawRoadChildFile(0)
        // hide the entries that are being moved
        var i = baseListData.size - 1
        while (i >= 0) {
            val tmiData = baseListData[i]
            if (moveFileArr.contains(tmiData.id)) {
                baseListData.remove(tmiData)
            }
            i--
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.mapDataList.layoutManager = linearLayoutManager
        mapDataListAdapter = MapDrawRoadPathAdapter(baseListData)
        binding.mapDataList.adapter = mapDataListAdapter
        // With nothing left at root, only the no-data view shows.
        if(baseListData.isEmpty()){
            binding.mapDataPathBox.visibility = View.GONE
            binding.noData.root.visibility = View.VISIBLE
        }else{
            binding.mapDataPathBox.visibility = View.VISIBLE
            binding.noData.root.visibility = View.GONE
        }
        // Indexes the current baseListData field, which getChild reassigns, so taps resolve
        // against the rows now displayed.
        mapDataListAdapter!!.setOnItemClickListener { adapter, view, i ->
            lastFileIdList.add(fileId)
            fileId = baseListData[i].id
            locateRoad = "${locateRoad}/${baseListData[i].title}"
            getChild(fileId)
        }
    }

    private fun getChild(fid: Int = 0) {
        // Visibility follows the field fileId.
        if(fileId == 0){
            binding.backToParent.visibility = View.GONE
        }else{
            binding.backToParent.visibility = View.VISIBLE
        }
        baseListData = MapLocateDrawRoadDataController.getLocalDrawRoadChildFile(fileId)
        var i = baseListData.size - 1
        while (i >= 0) {
            val tmiData = baseListData[i]
            if (moveFileArr.contains(tmiData.id)) {
                baseListData.remove(tmiData)
            }
            i--
        }
        // An empty folder leaves the adapter's old rows in place under the no-data view.
        if(baseListData.isEmpty()){
            binding.mapDataPathBox.visibility = View.GONE
            binding.noData.root.visibility = View.VISIBLE
        }else{
            binding.mapDataPathBox.visibility = View.VISIBLE
            binding.noData.root.visibility = View.GONE
            // Shares the list object with the click listener, so adapter positions match list
            // indices.
            mapDataListAdapter!!.data = baseListData
            mapDataListAdapter!!.notifyDataSetChanged()
        }
    }

}
