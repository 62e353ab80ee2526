/*
 * Shows a centered dialog for browsing the local measurement folder tree and choosing where the
 * passed-in entries should go. The ids of those entries are filtered out of each listing, so they
 * cannot be opened. Row taps descend into a folder and push the previous id onto a stack. The back
 * button pops that stack and trims the title path. The choose button posts the current folder id,
 * 0 for the top level, to the shared event view model and dismisses the dialog.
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
import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.welrivia.app.databinding.PopManageLoacteCollectionPathBinding
import com.welrivia.app.ui.adapter.MapMeasurePathAdapter
import me.hgj.jetpackmvvm.base.appContext

class ChooseLocateManageMeasurePath(chooseFile: ArrayList<MapMeasureListBean> = arrayListOf()) : DialogFragment() {
    private var _binding: PopManageLoacteCollectionPathBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Folder being listed; 0 is the top level and hides the back button.
     */
    private var fileId = 0
    private var mapDataListAdapter: MapMeasurePathAdapter? = null
    /**
     * Parent ids in descent order; the initial 0 lets the first back step reach the top level.
     */
    private var lastFileIdList = arrayListOf(0)
    private var baseListData = arrayListOf<MapMeasureListBean>()
    /**
     * Title path joined with slashes; it grows on each descent and loses its last segment on each
     * back step.
     */
    private var locateRoad = "本地测量"
    private var mchooseFile: ArrayList<MapMeasureListBean> = arrayListOf()
    /**
     * Survives recreation through onSaveInstanceState, since the constructor argument falls back
     * to an empty list then.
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
        _binding = PopManageLoacteCollectionPathBinding.inflate(
            layoutInflater
        )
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
        val width = Utils.getWidthAndHeight(appContext)[0]!!
        val height = Utils.getWidthAndHeight(appContext)[1]!!
        // Height is 3/5 of the longer side and width is 4/5 of the shorter, for example 2400×1080
        // gives a 864-wide, 1440-high window.
        val h = if (width > height) width * 3 / 5 else height * 3 / 5
        val w = if (width > height) height * 4 / 5 else width * 4 / 5
        window?.setLayout(w, h)
        addEventListener()
    }

    private fun addEventListener() {
        binding.backToParent.setOnClickListener {
            // The popped id is the folder that was current before the most recent descent.
            fileId = lastFileIdList.removeAt(lastFileIdList.size - 1)
            val locateTemp = locateRoad.split("/")
            locateRoad = ""
            // Keeps every segment but the last: R/A splits into R, A, giving R.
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
            // Folder id 0 sent here means the top level was chosen.
            eventViewModel.chooseLocateManageMeasurePathEvent.value = fileId
            dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        // Ids saved before recreation are restored before onViewCreated appends the constructor
        // ids.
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
        baseListData = MapLocateMeasureDataController.getLocalMeasureChildFile(0)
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
        mapDataListAdapter = MapMeasurePathAdapter(baseListData)
        binding.mapDataList.adapter = mapDataListAdapter

        if (baseListData.isEmpty()) {
            binding.mapDataPathBox.visibility = View.GONE
            binding.noData.root.visibility = View.VISIBLE
        } else {
            binding.mapDataPathBox.visibility = View.VISIBLE
            binding.noData.root.visibility = View.GONE
        }
        // Index i matches baseListData because getChild assigns that same list to the adapter
        // whenever rows are shown.
        mapDataListAdapter!!.setOnItemClickListener { adapter, view1, i ->
            lastFileIdList.add(fileId)
            fileId = baseListData[i].id
            locateRoad += "/" + baseListData[i].title
            getChild(fileId)
        }
    }

    /**
     * Fetches folder id's children, filters hidden ids and rebinds the adapter; if nothing
     * remains, only the no-data view is shown and the adapter's previous rows stay in place.
     */
    private fun getChild(id: Int = 0) {
        if (id == 0) {
            binding.backToParent.visibility = View.GONE
        } else {
            binding.backToParent.visibility = View.VISIBLE
        }
        baseListData = MapLocateMeasureDataController.getLocalMeasureChildFile(id)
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
