/*
 * A bottom sheet lists provinces and shows the child areas of whichever one is expanded, handing
 * the chosen download to the callback set through selectResult. Provinces come from
 * CacheUtil.areaList; if that is null, they are requested through the view model first. Child
 * areas are fetched per province on first expansion and merged into one list that is shared with
 * the adapter. selectResult must be called before the sheet is shown.
 */
package com.welrivia.app.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.AreaBean
import com.welrivia.app.data.model.bean.map.DownloadMapBean
import com.welrivia.app.databinding.PopAreaDownloadSelectBinding
import com.welrivia.app.ui.adapter.AreaListDownloadAdapter
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AreaDownloadSelect : BottomSheetDialogFragment() {
    /**
     * Set through selectResult before the sheet is shown. A sheet that the system rebuilds has
     * none, so it closes at once.
     */
    private lateinit var reCallback: (DownloadMapBean) -> Unit
    private val requestHomeViewModel: RequestHomeViewModel by viewModels()
    private val baseListData = arrayListOf<AreaBean>()
    private var childListData = arrayListOf<AreaBean>()
    private var _binding: PopAreaDownloadSelectBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var areaListAdapter: AreaListDownloadAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PopAreaDownloadSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val parent = requireView().parent as View
        val behavior = BottomSheetBehavior.from(parent)
        // 设置初始状态为折叠状态
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // 释放视图绑定引用，防止内存泄漏
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter needs the callback, so the sheet stops before any loading or observing.
        if (!::reCallback.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // setData reads the cache with !!, so when it is empty, setData waits until areaListData
        // emits.
        if (CacheUtil.areaList == null) {
            requestHomeViewModel.getAreaList()
            requestHomeViewModel.areaListData.observe(viewLifecycleOwner) {
                setData()
            }
        } else {
            setData()
        }
        // Child-area responses are merged through updateData; a response with null data is
        // ignored.
        requestHomeViewModel.childAreaListData.observe(viewLifecycleOwner) {
            it.data?.let { it1 ->
                updateData(
                    it1
                )
            }
        }

        binding.closeBtn.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Child areas whose coordinates are "[]", "" or "null" are dropped. If every kept area is
     * already in childListData, nothing is appended; an empty result counts as already contained.
     * In every case the list is redrawn.
     */
    private fun updateData(data: ArrayList<AreaBean>) {
        // Only keep areas that have coordinates
        val filterData = data.filter {
            it.coordinates != "[]" && it.coordinates != "" && it.coordinates != "null"
        }
        if (!childListData.containsAll(filterData)) {
            childListData.addAll(filterData)
            if (areaListAdapter != null) {
                areaListAdapter!!.childAreaData = childListData
            }
        }
        // This relies on setData having created the adapter, since child requests only start from
        // its item clicks.
        areaListAdapter!!.notifyDataSetChanged()
    }

    private fun setData() {
        val areaList = CacheUtil.areaList!!
        baseListData.addAll(areaList.provinceList)
        // Despite its name, this is a plain vertical list.
        val staggeredGridLayoutManager = LinearLayoutManager(context)
        staggeredGridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.areaListRecyclerView.layoutManager = staggeredGridLayoutManager
        areaListAdapter = AreaListDownloadAdapter(
            baseListData,
            childListData,
            this@AreaDownloadSelect,
            reCallback
        )
        binding.areaListRecyclerView.adapter = areaListAdapter
        // Expanding a province collapses all the others, so at most one stays open, and then loads
        // its children. Collapsing only redraws.
        areaListAdapter!!.setOnItemClickListener { adapter, view, position ->
            baseListData[position].expended = !baseListData[position].expended
            areaListAdapter!!.data = baseListData
            if (baseListData[position].expended) {
                for (areaBean in baseListData) {
                    if (areaBean != baseListData[position]) {
                        areaBean.expended = false
                    }
                }
                getChildAreaData(baseListData[position].id.toString())
            } else {
                areaListAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Parent ids are compared as strings. If any child of this province is already cached, the
     * list is redrawn from childListData. Otherwise a request is made, and its answer reaches
     * updateData through the childAreaListData observer.
     */
    fun getChildAreaData(areaId: String) {
        val filterData = childListData.filter {
            it.parent_id.toString() == areaId
        }
        if (filterData.isNotEmpty()) {
            if (areaListAdapter != null) {
                areaListAdapter!!.childAreaData = childListData
            }
            areaListAdapter!!.notifyDataSetChanged()
        } else {
            requestHomeViewModel.getChildAreaList(areaId)
        }
    }

    /**
     * Returns the same instance so it can be chained before showing the sheet.
     */
    fun selectResult(callback: (DownloadMapBean) -> Unit): AreaDownloadSelect {
        reCallback = callback
        return this
    }
}
