/*
 * Shows a dialog for picking a destination folder among local map-data folders, leaving out the
 * entries passed in so none of them can be picked as its own target. Browsing starts at root id 0.
 * Tapping a row pushes the current id onto lastFileIdList, makes the tapped id current and appends
 * its title to locateRoad, and the back button undoes both. getChild reloads the rows for fileId
 * through MapDataController and filters them against moveFileArr. Choose posts fileId to
 * chooseLocateManageCollectionPathEvent on eventViewModel and closes the dialog.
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
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.PopManageLoacteCollectionPathBinding
import com.welrivia.app.ui.adapter.MapDataPathAdapter
import me.hgj.jetpackmvvm.base.appContext
import java.util.concurrent.CopyOnWriteArrayList

class ChooseLocateManageCollectionPath constructor(private val mchooseFile:CopyOnWriteArrayList<MapDataListBean> = CopyOnWriteArrayList()) : DialogFragment() {
    /**
     * Id of the folder whose children are listed. 0 is the root, which hides the back button, and
     * it is what choose sends if the user never descends.
     */
    private var fileId = 0;
    private var mapDataListAdapter: MapDataPathAdapter? = null
    /**
     * Ids pushed on each descent. It is seeded with root id 0 so the list is not empty when popped
     * in the back handler.
     */
    private val lastFileIdList:MutableList<Int> = arrayListOf(0)
    private var baseListData = ArrayList<MapDataListBean>()
    /**
     * Readable path of the current folder, starting from this root label, with one segment per
     * descent joined by "/".
     */
    private var locateRoad = "本地标注"
    /**
     * Ids left out of every listing. They survive recreation through onSaveInstanceState, which
     * matters because a rebuilt fragment gets the empty default constructor list.
     */
    private val moveFileArr = ArrayList<Int>()
    private var _binding: PopManageLoacteCollectionPathBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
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
        // Height takes 3/5 of the longer screen side and width takes 4/5 of the shorter one, so
        // the shape is the same in both orientations. For sides 1080 and 2340 this gives 864 wide
        // and 1404 high.
        if (pointArr[0]!! > pointArr[1]!!) {
            dialogHeight = pointArr[0]!! * 3 / 5
            dialogWidth = pointArr[1]!! * 4 / 5
        } else {
            dialogHeight = pointArr[1]!! * 3 / 5
            dialogWidth = pointArr[0]!! * 4 / 5
        }
        win?.setLayout(dialogWidth,dialogHeight)
        // Runs on every onStart; each setOnClickListener call replaces the earlier listener rather
        // than adding another.
        addEvevtListener()
    }

    private fun addEvevtListener() {
        binding.backToParent.setOnClickListener {
            // Pops the parent's id. The button is hidden at the root, so a pop only happens after
            // at least one descent has pushed an id.
            fileId = lastFileIdList.removeAt(lastFileIdList.size - 1)
            // drop the last segment of the displayed path
            val locateArr = locateRoad.split("/")
            locateRoad = ""
            // Keeps every segment except the last, so "root/A/B" becomes "root/A", and a single
            // segment leaves just the root label.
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
            // Sends the folder currently shown, not a tapped row; tapping a row only navigates
            // into it.
            eventViewModel.chooseLocateManageCollectionPathEvent.value = fileId
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        // Restores the excluded ids saved below. onViewCreated then appends the constructor ids,
        // so repeats can occur, but contains is unaffected by them.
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
        baseListData = MapDataController.getLocalChildFile(0)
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
        mapDataListAdapter = MapDataPathAdapter(baseListData)
        binding.mapDataList.adapter = mapDataListAdapter
        // An empty root swaps the list box for the no-data view.
        if(baseListData.isEmpty()){
            binding.mapDataPathBox.visibility = View.GONE
            binding.noData.root.visibility = View.VISIBLE
        }else{
            binding.mapDataPathBox.visibility = View.VISIBLE
            binding.noData.root.visibility = View.GONE
        }
        // Reads the field baseListData, which getChild replaces, so the position is looked up in
        // the list currently shown.
        mapDataListAdapter!!.setOnItemClickListener { adapter, view, i ->
            lastFileIdList.add(fileId)
            fileId = baseListData[i].id
            locateRoad = "${locateRoad}/${baseListData[i].title}"
            getChild(fileId)
        }
    }

    private fun getChild(fid:Int = 0) {
        // Toggles back-button visibility from the field fileId.
        if(fileId == 0){
            binding.backToParent.visibility = View.GONE
        }else{
            binding.backToParent.visibility = View.VISIBLE
        }
        baseListData = MapDataController.getLocalChildFile(fileId)
        var i = baseListData.size - 1
        while (i >= 0) {
            val tmiData = baseListData[i]
            if (moveFileArr.contains(tmiData.id)) {
                baseListData.remove(tmiData)
            }
            i--
        }
        // With no selectable children, the adapter keeps its previous rows, hidden behind the
        // no-data view.
        if(baseListData.isEmpty()){
            binding.mapDataPathBox.visibility = View.GONE
            binding.noData.root.visibility = View.VISIBLE
        }else{
            binding.mapDataPathBox.visibility = View.VISIBLE
            binding.noData.root.visibility = View.GONE
            // Gives the adapter the same list object the click listener indexes, which keeps
            // adapter positions and list indices aligned.
            mapDataListAdapter!!.data = baseListData
            mapDataListAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
