/*
 * Shows a dialog for browsing a tree of cloud interest-point folders and choosing one of them, and
 * posts the chosen folder id to one of two event LiveData values. onViewCreated collects the ids
 * of the items being moved, wires the listeners, and requests the full folder list when a token is
 * stored. The result observer builds the root level and installs the adapter. Item clicks then
 * push levels onto a stack and the back button pops them. netFiledId, lastNetFileIdList, netRoad
 * and backNetData are all changed together on each step, so they stay in step, and getNetChild
 * relies on the adapter that the observer creates.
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
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.welrivia.app.databinding.PopManageNetCollectionPathBinding
import com.welrivia.app.ui.adapter.MapNetDataPathAdapter
import com.welrivia.app.viewmodel.request.RequestInterestViewModel
import me.hgj.jetpackmvvm.base.appContext

/**
 * Both constructor parameters have defaults, so the class also has a no-argument form; moveFileArr
 * and mIsLocate are written to the saved Bundle so they can be restored in onCreate.
 */
class ChooseNetManageInterestPath(chooseFile: ArrayList<MapInterestListBean> = arrayListOf(), is_locate: Boolean = false) : DialogFragment() {
    private lateinit var  mapNetDataListAdapter:MapNetDataPathAdapter
    /**
     * Id of the folder now open; 0 stands for the root, and this is the value the choose button
     * posts.
     */
    private var netFiledId = 0
    /**
     * Stack of opened folder ids with the root 0 at the bottom; for example root, then folder 5,
     * then folder 9 gives [0, 5, 9], and one back press leaves [0, 5] with netFiledId 5.
     */
    private var lastNetFileIdList = arrayListOf(0)
    private var baseNetListData= ArrayList<MapDataFileListBean>()
    private var currentNetData=ArrayList<MapDataFileListBean>()
    /**
     * Stack of the parent levels; the observer pushes the root level first, so a size of 1 means
     * the root is showing.
     */
    private val backNetData=ArrayList<ArrayList<MapDataFileListBean>>()

    private val requestInterestViewModel: RequestInterestViewModel by viewModels()


    private lateinit var mchooseFile:ArrayList<MapInterestListBean>
    /**
     * Ids hidden from every level unless mIsLocate is true.
     */
    private val moveFileArr= ArrayList<Int>()

    /**
     * Slash-separated path text that starts with a fixed root label and gains one segment per
     * folder opened.
     */
    private var netRoad:String="云端兴趣点"

    private var mIsLocate: Boolean = is_locate



    private var _binding: PopManageNetCollectionPathBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    init {
        mchooseFile=chooseFile
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding=PopManageNetCollectionPathBinding.inflate(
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
        val window = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.TopAnimation)
        val width = Utils.getWidthAndHeight(appContext)[0]!!
        val height = Utils.getWidthAndHeight(appContext)[1]!!
        // Sizes come from the screen's longer and shorter sides, so the dialog keeps its shape in
        // any orientation; for 1080 by 2340 it becomes 864 wide and 1404 high.
        val screenHeight =if (width>height) width*3/5 else height*3/5
        val screenWidth = if (width>height) height*4/5 else width*4/5
        window?.setLayout(screenWidth, screenHeight)
    }

    private fun addEventListener(){
        binding.backToParent.setOnClickListener {
            // Restores the parent level and the parent id by popping both stacks.
            currentNetData=backNetData[backNetData.size-1]
            lastNetFileIdList.removeAt(lastNetFileIdList.size-1)
            netFiledId = lastNetFileIdList[lastNetFileIdList.size-1]
            backNetData.removeAt(backNetData.size-1)
            // Drop the last segment of the displayed path
            val netRoads=netRoad.split("/")
            netRoad=""
            // Rebuilds the path without its last segment, so "Root/A/B" becomes "Root/A".
            for (i in netRoads.indices){
                if (i==0){
                    netRoad=netRoads[i]
                }else{
                    if (i<netRoads.size-1){
                        netRoad += "/" + netRoads[i]
                    }
                }
            }
            getNetChild()

        }

        binding.cancelBtn.setOnClickListener {
            dismiss()
        }

        binding.chooseBtn.setOnClickListener {
            // Locate mode posts to the upload event, so the two callers receive their choices
            // separately.
            if (mIsLocate){
                eventViewModel.chooseUploadManageInterestPathEvent.value=netFiledId
            }else{
                eventViewModel.chooseNetManageInterestPathEvent.value=netFiledId
            }
            dismiss()
        }

        requestInterestViewModel.interestFileResult.observe(viewLifecycleOwner){ resultState->

            if (resultState.isSuccess) {
                baseNetListData = resultState.data!! as ArrayList<MapDataFileListBean>

                    val linearLayoutManager = LinearLayoutManager(context)
                    linearLayoutManager.orientation=LinearLayoutManager.VERTICAL
                    binding.mapNetDataList.layoutManager=linearLayoutManager

                // The same list object is reused and then pushed as the root level onto
                // backNetData.
                currentNetData.clear()
                for (i in baseNetListData){
                    if (mIsLocate){
                        currentNetData.add(i)
                    }else{
                        if (!moveFileArr.contains(i.id)) {
                            currentNetData.add(i)
                        }
                    }
                }
                backNetData.add(currentNetData)

                mapNetDataListAdapter=MapNetDataPathAdapter(currentNetData)
                binding.mapNetDataList.adapter=mapNetDataListAdapter
                // The empty view is shown when no folder is left once the files being moved are
                // taken out.
                if (currentNetData.isEmpty()){
                    binding.mapNetDataPathBox.visibility=View.GONE
                    binding.noNetData.root.visibility=View.VISIBLE
                }
                // Opening a folder pushes the current level before replacing it, so the back
                // button can restore it.
                mapNetDataListAdapter.setOnItemClickListener{ adapter, view, position ->
                    netFiledId=currentNetData[position].id
                    lastNetFileIdList.add(netFiledId)
                    netRoad += "/" + currentNetData[position].name

                    // A folder whose data is null opens as an empty level, which getNetChild then
                    // shows as the empty view.
                    if (currentNetData[position].data!=null){
                        backNetData.add(currentNetData)
                        currentNetData = currentNetData[position].data!!
                    }else{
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
        // Restores the excluded ids and the mode after recreation, when the constructor defaults
        // were used.
        savedInstanceState?.getIntegerArrayList("moveFileArr")?.let { moveFileArr.addAll(it) }
        savedInstanceState?.let { mIsLocate = it.getBoolean("isLocate") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putIntegerArrayList("moveFileArr", moveFileArr)
        outState.putBoolean("isLocate", mIsLocate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the excluded ids before the list is requested, so the first result is already
        // filtered.
        for (i in mchooseFile){
                moveFileArr.add(i.id)
            }
        addEventListener()
        // The request runs only when a token is stored.
        if (CacheUtil.getToken()!=""){
            requestInterestViewModel.getAllInterestFile()
        }

    }


    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun getNetChild(){
        // The back button is hidden at the root level, where there is no parent to pop.
        if (backNetData.size==1){
            binding.backToParent.visibility=View.GONE
        }else{
            binding.backToParent.visibility=View.VISIBLE
        }

        // Walks backward so that removing an entry leaves the entries still to be visited where
        // they were; the list is changed in place, so the filtered entries are also gone from the
        // tree node it came from.
        for (index in (currentNetData.size - 1) downTo 0) {
            val item = currentNetData[index]
            if (!mIsLocate){
                if (item.id in moveFileArr) {
                    currentNetData.remove(item)
                }
            }
        }
        if (currentNetData.isEmpty()){
            binding.mapNetDataPathBox.visibility=View.GONE
            binding.noNetData.root.visibility=View.VISIBLE
        }else{
            binding.mapNetDataPathBox.visibility=View.VISIBLE
            binding.noNetData.root.visibility=View.GONE
            // The adapter's data is reassigned because navigation replaces currentNetData with a
            // different list object.
            mapNetDataListAdapter.data = currentNetData
            mapNetDataListAdapter.notifyDataSetChanged()
        }
    }



}
