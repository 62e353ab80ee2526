/*
 * Shows a bottom sheet for choosing map overlays, filled from values held in CacheUtil. The
 * overlay groups go into an expandable list with every group opened. The explore overlay section
 * appears only when cached explore data has entries. A latitude/longitude grid switch writes its
 * flipped state back to the cache and publishes it on eventViewModel. The view binding is valid
 * only between onCreateView and onDestroyView.
 */
package com.welrivia.app.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.databinding.PopOverlaySelectBinding
import com.welrivia.app.ui.adapter.ExploreOverlyAdapter
import com.welrivia.app.ui.adapter.OverlayListAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WmsOverlayLayer : BottomSheetDialogFragment() {
    private var _binding: PopOverlaySelectBinding? = null
    /**
     * Non-null access to the binding; it throws if used before onCreateView or after onDestroyView
     * has cleared the backing field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PopOverlaySelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view hierarchy; any
        // later use of binding throws.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The sheet container is the parent of this fragment's root view. Forcing the expanded
        // state here opens the sheet at full height rather than its collapsed peek height.
        val bottomSheetBehavior = BottomSheetBehavior.from(requireView().parent as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        val overlayData = CacheUtil.getOverlayData()
        if(overlayData.isNotEmpty()){
            // 设置数据
            val adapter = OverlayListAdapter(overlayData)
            binding.overlayLayerList.setAdapter(adapter)
            // 遍历默认展开
            for (i in 0 until overlayData.size) binding.overlayLayerList.expandGroup(i)
            // 设置不显示组指标
            binding.overlayLayerList.setGroupIndicator(null)
        }

        //设置经纬度格网开关状态
        binding.latLngSwitch.isChecked = CacheUtil.getShowLatLngGrid()
        binding.latLngSwitch.setOnClickListener {
            // Flips the cached flag instead of reading the switch's isChecked, so the cache stays
            // the single source. The event then carries the value read back after the write.
            CacheUtil.setShowLatLngGrid(!CacheUtil.getShowLatLngGrid())
            eventViewModel.showLatLingGridEvent.value = CacheUtil.getShowLatLngGrid()
        }

        binding.exploreStatusImg.setOnClickListener{
            //当按钮和recyclerview不可见时，即想要把它点亮
            if(binding.exploreOverlyRecyclerview.visibility != View.VISIBLE){
                binding.exploreOverlyRecyclerview.visibility = View.VISIBLE
                binding.exploreStatusImg.setImageResource(R.drawable.ic_down)
            }else{//按钮是亮的，想要变暗
                binding.exploreOverlyRecyclerview.visibility = View.GONE
                binding.exploreStatusImg.setImageResource(R.drawable.ic_right)
            }
        }

        //多样规划解析图
        val exploreOverlyData = CacheUtil.getExploreOverly()
        // A null result or an empty explore list hides the whole exploreOverly section. The
        // RecyclerView gets its layout manager and adapter only on this branch.
        if(exploreOverlyData != null && exploreOverlyData.explore.size != 0){
            val adapter = ExploreOverlyAdapter(exploreOverlyData.explore)
            binding.exploreOverly.visibility = View.VISIBLE
            val linearLayoutManager = LinearLayoutManager(context)
            //设置RecyclerView的布局管理器,为垂直布局
            linearLayoutManager.orientation = RecyclerView.VERTICAL

            binding.exploreOverlyRecyclerview.layoutManager = linearLayoutManager
            binding.exploreOverlyRecyclerview.adapter = adapter
        }else{
            binding.exploreOverly.visibility = View.GONE
        }


    }
}
