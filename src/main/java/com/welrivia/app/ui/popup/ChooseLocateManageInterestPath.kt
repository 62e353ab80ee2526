/*
 * Shows a centered dialog for browsing the local interest-point folder tree and picking a
 * destination folder for the entries passed in. Their ids are collected into a hidden set that is
 * filtered out of every listing, so those entries, and anything under them, cannot be opened.
 * Tapping a row pushes the current folder id onto a stack and loads that row's children through
 * getChild. The back button pops the stack. The choose button publishes the current folder id,
 * with 0 for the top level, through the shared event view model and closes the dialog.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrivia.app.R
import com.welrivia.app.controller.MapLocateInterestDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.welrivia.app.databinding.PopMapdataPathBinding
import com.welrivia.app.ui.adapter.MapInterestPathAdapter
import me.hgj.jetpackmvvm.base.appContext

class ChooseLocateManageInterestPath(chooseFile: ArrayList<MapInterestListBean> = arrayListOf()) :
    DialogFragment() {
    private var _binding: PopMapdataPathBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Id of the folder currently listed; 0 is the top level, where the back button is hidden.
     */
    private var fileId = 0
    private var mapDataListAdapter: MapInterestPathAdapter? = null
    /**
     * Stack of parent folder ids; it starts with 0 so stepping back from a first-level folder
     * returns to the top level.
     */
    private var lastFileIdList = arrayListOf(0)
    private var baseListData = arrayListOf<MapInterestListBean>()
    /**
     * Slash-separated path of titles, extended by one segment on each descent and trimmed by one
     * on each back step.
     */
    private var locateRoad = "本地兴趣点"
    private var mchooseFile: ArrayList<MapInterestListBean> = arrayListOf()
    /**
     * Ids hidden from every listing; they are saved in the instance state because a recreated
     * fragment gets the empty default argument.
     */
    private var moveFileArr = arrayListOf<Int>()

    init {
        mchooseFile = chooseFile;
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PopMapdataPathBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window: Window? = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.TopAnimation)
        // The longer screen side times 3/5 gives the height and the shorter times 4/5 the width,
        // so 1080×2400 gives 864×1440 in either orientation.
        val width = Utils.getWidthAndHeight(appContext)[0]!!
        val height = Utils.getWidthAndHeight(appContext)[1]!!
        val h = if (width > height) width * 3 / 5 else height * 3 / 5
        val w = if (width > height) height * 4 / 5 else width * 4 / 5
        window?.setLayout(w, h)
        // Listeners are attached here because the binding exists only after the view has been
        // created.
        addEventListener()
    }

    private fun addEventListener() {
        binding.backToParent.setOnClickListener {
            // Popping restores the folder that was current before the last descent.
            fileId = lastFileIdList.removeAt(lastFileIdList.size - 1)
            val locateTemp = locateRoad.split("/")
            locateRoad = ""
            // Rebuilds the path without its last segment: R/A/B splits into R, A, B; index 0 sets
            // R, index 1 appends /A and index 2 is skipped, giving R/A.
            for (i in 0 until locateTemp.size) {
                if (i == 0) {
                    locateRoad = locateTemp[i]
                } else {
                    if (i < locateTemp.size - 1) {
                        locateRoad += "/" + locateTemp[i]
                    }
                }
            }
            getChild(fileId)
        }

        binding.cancelBtn.setOnClickListener {
            this.dismiss()
        }
        binding.chooseBtn.setOnClickListener {
            // Observers receive the chosen folder id as the move target, where 0 means the top
            // level.
            eventViewModel.chooseLocateManageInterestPathEvent.value = fileId
            dismiss()
        }
        binding.locateFileBtn.setOnClickListener {
            binding.locateFileBtn.setTextColor(Color.parseColor("#2196F3"))
            binding.netFileBtn.setTextColor(Color.parseColor("#666666"))
            binding.locateListBox.visibility = View.VISIBLE
            binding.netListBox.visibility = View.GONE
            // The back button is shown only below the top level, following the same rule as
            // getChild.
            if (fileId == 0) {
                binding.backToParent.visibility = View.GONE
            } else {
                binding.backToParent.visibility = View.VISIBLE
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        // Restores the ids hidden before recreation; onViewCreated then adds the constructor ids
        // again, which only repeats matches for contains.
        savedInstanceState?.getIntegerArrayList("moveFileArr")?.let { moveFileArr.addAll(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putIntegerArrayList("moveFileArr", moveFileArr)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mchooseFile.forEach {
            moveFileArr.add(it.id)
        }
        baseListData = MapLocateInterestDataController.getLocalInterestChildFile(0)
        // Hide the entries that are being moved
        for (i in baseListData.size - 1 downTo 0) {
            if (moveFileArr.contains(baseListData[i].id)) {
                baseListData.remove(baseListData[i])
            }
        }
        val layoutManager: LinearLayoutManager
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.mapDataList.layoutManager = layoutManager
        // The adapter starts with this list; getChild later swaps a new list into it.
        mapDataListAdapter = MapInterestPathAdapter(baseListData)
        binding.mapDataList.adapter = mapDataListAdapter

        if (baseListData.isEmpty()) {
            binding.mapDataPathBox.visibility = View.GONE
            binding.noData.root.visibility = View.VISIBLE
        } else {
            binding.mapDataPathBox.visibility = View.VISIBLE
            binding.noData.root.visibility = View.GONE
        }
        // Position i indexes baseListData, which is the list the adapter holds whenever rows are
        // visible, so the tapped row and its id line up.
        mapDataListAdapter!!.setOnItemClickListener { adapter, view1, i ->
            lastFileIdList.add(fileId)
            fileId = baseListData[i].id
            locateRoad += "/" + baseListData[i].title
            getChild(fileId)
        }

        // Only the local list box is shown.
        binding.pathTap.visibility = View.GONE
        binding.locateListBox.visibility = View.VISIBLE
        binding.netListBox.visibility = View.GONE
    }

    /**
     * Loads the children of folder id, drops hidden ids and refreshes the rows; on an empty result
     * the adapter keeps its old rows, but the list box is hidden behind the no-data view.
     */
    private fun getChild(id: Int = 0) {
        if (id == 0) {
            binding.backToParent.visibility = View.GONE
        } else {
            binding.backToParent.visibility = View.VISIBLE
        }
        baseListData = MapLocateInterestDataController.getLocalInterestChildFile(id)
        // Hide the entries that are being moved
        for (i in baseListData.size - 1 downTo 0) {
            if (moveFileArr.contains(baseListData[i].id)) {
                baseListData.remove(baseListData[i])
            }
        }
        if (baseListData.isEmpty()) {
            binding.mapDataPathBox.visibility = View.GONE
            binding.noData.root.visibility = View.VISIBLE
        } else {
            binding.mapDataPathBox.visibility = View.VISIBLE
            binding.noData.root.visibility = View.GONE
            mapDataListAdapter!!.data = baseListData
            mapDataListAdapter!!.notifyDataSetChanged()
        }
    }
}
