/*
 * Shows a bottom sheet for picking a map area: a wrapping grid of hot cities and a vertical list
 * of provinces followed by seven fixed continent rows. setData builds both lists from
 * CacheUtil.areaList, fetching it first through RequestHomeViewModel when the cache is empty.
 * Tapping a hot city moves the map there, logs an analytics event and closes the sheet. Tapping a
 * list row expands it and collapses the others, then getChildAreaData shows the row's children
 * from childListData or requests them. Requested children arrive through childAreaListData and are
 * merged into childListData by updateData, which the adapter shares by reference.
 */
package com.welrivia.app.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.AreaBean
import com.welrivia.app.databinding.PopAreaSelectBinding
import com.welrivia.app.ui.adapter.AreaListAdapter
import com.welrivia.app.ui.adapter.AreaListHotCityAdapter
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.umeng.analytics.MobclickAgent
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The binding is only valid between onCreateView and onDestroyView. Both lists live for the whole
 * fragment, so children fetched once stay available for later expansions.
 */
class AreaSelect : BottomSheetDialogFragment() {
    private val requestHomeViewModel: RequestHomeViewModel by viewModels()
    private var _binding: PopAreaSelectBinding? = null
    private val binding get() = _binding!!
    /**
     * Top-level rows: the cached provinces first, then the continent rows appended in setData. Row
     * positions from adapter clicks index into this list.
     */
    private val baseListData = ArrayList<AreaBean>()
    /**
     * Every child area known so far, across all parents; the adapter is handed this same list.
     */
    private var childListData = ArrayList<AreaBean>()
    private var areaListAdapter: AreaListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PopAreaSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The fragment view's parent is the bottom sheet container, so the behaviour must be read from
     * it. Starting collapsed shows the sheet at its peek height rather than full height.
     */
    override fun onStart() {
        super.onStart()
        val parent = requireView().parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes any later access through binding throw instead of
        // touching a destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setData reads the cache with !!, so on the fetch path it depends on the cache being
        // filled by the time areaListData emits.
        if (CacheUtil.areaList == null) {
            requestHomeViewModel.getAreaList()
            requestHomeViewModel.areaListData.observe(viewLifecycleOwner) {
                setData()
            }
        } else {
            setData()
        }
        // Emissions with null data are ignored; observing with viewLifecycleOwner stops delivery
        // once the view is destroyed.
        requestHomeViewModel.childAreaListData.observe(viewLifecycleOwner) {
            val listData = it.data
            if (listData != null) {
                updateData(listData)
            }
        }
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Merges fetched children, then always refreshes. For example, fetched [C, D] not yet held are
     * appended; fetching [C, D] again skips the append and only redraws. The !! assumes setData
     * has already created the adapter.
     */
    private fun updateData(listData: ArrayList<AreaBean>) {
        if (!childListData.containsAll(listData)) {
            childListData.addAll(listData)
            areaListAdapter?.childAreaData = childListData
        }
        areaListAdapter!!.notifyDataSetChanged()
    }

    private fun setData() {
        val listData = CacheUtil.areaList!!
        val hotCityListData = listData.hotcity as ArrayList<AreaBean>
        val hotCityAdapter = AreaListHotCityAdapter(hotCityListData)
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        binding.hotCityRecyclerView.layoutManager = flexboxLayoutManager
        binding.hotCityRecyclerView.adapter = hotCityAdapter
        // Each item supplies longitude, latitude, name, zoom and coordinates to MapController; the
        // event "areaselect" carries the city name.
        hotCityAdapter.setOnItemClickListener { adapter, view, position ->
            MapController.goToTheMap(
                hotCityListData[position].lng,
                hotCityListData[position].lat,
                hotCityListData[position].name,
                hotCityListData[position].zoom,
                hotCityListData[position].coordinates
            )
            val hashMap = HashMap<String, Any>()
            hashMap["name"] = hotCityListData[position].name
            MobclickAgent.onEventObject(context, "areaselect", hashMap)
            dismiss()
        }
        // The continent rows follow the provinces, so their positions come after every province.
        baseListData.addAll(listData.provinceList)
        baseListData.add(
            AreaBean(
                "",
                1,
                0,
                0.0,
                0.0,
                "亚洲",
                0,
                "Asia",
                0,
                1,
                0
            )
        )
        baseListData.add(
            AreaBean(
                "",
                4,
                0,
                0.0,
                0.0,
                "北美洲",
                0,
                "North American",
                0,
                1,
                0
            )
        )
        baseListData.add(
            AreaBean(
                "",
                5,
                0,
                0.0,
                0.0,
                "南美洲",
                0,
                "South American",
                0,
                1,
                0
            )
        )
        baseListData.add(
            AreaBean(
                "",
                2,
                0,
                0.0,
                0.0,
                "欧洲",
                0,
                "Europe",
                0,
                1,
                0
            )
        )
        baseListData.add(
            AreaBean(
                "",
                3,
                0,
                0.0,
                0.0,
                "非洲",
                0,
                "Africa",
                0,
                1,
                0
            )
        )
        baseListData.add(
            AreaBean(
                "",
                6,
                0,
                0.0,
                0.0,
                "大洋洲",
                0,
                "Oceania",
                0,
                1,
                0
            )
        )
        baseListData.add(
            AreaBean(
                "",
                156,
                0,
                0.0,
                0.0,
                "南极洲",
                0,
                "Antarctica",
                0,
                1,
                0
            )
        )

        // Children are appended in the same continent order as the rows above, ready before any
        // row is tapped.
        childListData.addAll(listData.asia)
        childListData.addAll(listData.namerican)
        childListData.addAll(listData.samerican)
        childListData.addAll(listData.europe)
        childListData.addAll(listData.africa)
        childListData.addAll(listData.oceania)
        childListData.addAll(listData.antarctica)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.areaListRecyclerView.layoutManager = linearLayoutManager
        areaListAdapter = AreaListAdapter(baseListData, childListData, this)
        binding.areaListRecyclerView.adapter = areaListAdapter
        // Setting expended before the loop means the tapped row is excluded and stays open while
        // every other row is closed. Collapsing only redraws; expanding leaves the redraw to
        // getChildAreaData or to updateData after a fetch.
        areaListAdapter!!.setOnItemClickListener { adapter, view, position ->
            baseListData[position].expended = !baseListData[position].expended
            areaListAdapter!!.data = baseListData
            if (baseListData[position].expended) {
                // Only one area stays expanded at a time
                baseListData.forEach {
                    if (it != baseListData[position]) {
                        it.expended = false
                    }
                }
                getChildAreaData(baseListData[position].id.toString())
            } else {
                areaListAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Compares each child's parent_id as a string with areaId. The return inside the inline
     * forEach leaves the whole method at the first match, so a network request is made only when
     * no cached child belongs to that parent.
     */
    fun getChildAreaData(areaId : String) {
        childListData.forEach {
            if (it.parent_id.toString() == areaId) {
                areaListAdapter?.childAreaData = childListData
                areaListAdapter!!.notifyDataSetChanged()
                return
            }
        }
        requestHomeViewModel.getChildAreaList(areaId)
    }
}
