/*
 * Shows a full-height panel pinned to the top-left of the screen that switches between five
 * data-management child fragments through a bottom tab row. onStart sizes the window, wires the
 * tab clicks and selects a tab. It selects the collection tab by default, or the tab requested
 * through Global.switchLeftFragmentType, which it then resets to -1. Each tab handler restyles the
 * tabs, shows its fragment through switchFragment and sets the title. The panel closes when
 * hideDataManageEvent fires, and on destroy it posts dismissDataManageEvent if Global.isShareData
 * was set.
 */
package com.welrivia.app.ui.popup

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.PopMapdataBinding
import com.welrivia.app.ui.fragment.mapdata.LeftManageCollectionFragment
import com.welrivia.app.ui.fragment.mapdata.LeftManageDrawRoadFragment
import com.welrivia.app.ui.fragment.mapdata.LeftManageInterestFragment
import com.welrivia.app.ui.fragment.mapdata.LeftManageMeasureFragment
import com.welrivia.app.ui.fragment.mapdata.LeftManageTrackRecordFragment
import me.hgj.jetpackmvvm.base.appContext

class DataManage : DialogFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is cleared afterwards
     * so the destroyed view hierarchy is not kept.
     */
    private var _binding: PopMapdataBinding? = null
    /**
     * Non-null accessor; reading it outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * The five child fragments in tab order, filled by the first switchFragment call; positions in
     * this list are the indices switchFragment takes.
     */
    private val fragmentArr = arrayListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PopMapdataBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // Tells observers that the panel closed while sharing was active; the flag is then cleared
        // either way, so a later panel starts without it.
        if (Global.isShareData) {
            eventViewModel.dismissDataManageEvent.value = true
        }
        Global.isShareData = false
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        // Tapping outside the panel dismisses it; the window is pinned to the top-left and uses
        // the left-side animation.
        dialog?.setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.START or Gravity.TOP)
        window?.setWindowAnimations(R.style.LeftAnimation)

        // The first element of the returned pair is treated as height and the second as width. For
        // example, 1080 wide by 2400 high gives 1080*4/5 = 864 pixels; integer division truncates,
        // so 1081 also gives 864.
        val height = Utils.getWidthAndHeight(appContext)[0]!!
        val width = Utils.getWidthAndHeight(appContext)[1]!!

        // Panel width is 4/5 of the shorter screen side
        val params = if (height>width){
            width*4/5
        }else{
            height*4/5
        }

        // The width is the computed value and the height fills the screen.
        window?.setLayout(params, ViewGroup.LayoutParams.MATCH_PARENT)
        // Runs on every start, so the tab listeners and the hide observer are set again and the
        // collection tab is selected before any requested tab.
        addEventListener()
        initCollection()
        // A value from 0 to 4 picks the tab by the index mapping of switchFragment; any other
        // value besides -1 leaves the collection tab. The request is consumed by resetting it to
        // -1, so the next start falls back to the collection tab.
        if (Global.switchLeftFragmentType != -1) {
            when (Global.switchLeftFragmentType) {
                0 -> {
                    initCollection()
                }
                1 -> {
                    initInterest()
                }
                2 -> {
                    initMeasure()
                }
                3 -> {
                    initDrawRoad()
                }
                4 -> {
                    initTrackRoad()
                }
            }
            Global.switchLeftFragmentType = -1
        }
    }

    // 0=LeftManageCollectionFragment, 1=LeftManageInterestFragment, 2=LeftManageMeasureFragment
    // 3=LeftManageDrawRoadFragment, 4=LeftManageTrackRecordFragment(track record)
    private fun switchFragment(fragmentIndex: Int) {
        val transaction = childFragmentManager.beginTransaction()
        // First call only: builds all five fragments in one transaction, in the order that defines
        // their indices.
        if (fragmentArr.size == 0) {
            // Child fragments already in the container, such as ones the FragmentManager restored
            // after recreation, are removed so that only the instances in fragmentArr remain
            // there.
            childFragmentManager.fragments.filter { it.id == R.id.ll_main_content }.forEach { transaction.remove(it) }
            LeftManageCollectionFragment().also {
                fragmentArr.add(it)
                transaction.add(R.id.ll_main_content, it)
            }
            LeftManageInterestFragment().also {
                fragmentArr.add(it)
                transaction.add(R.id.ll_main_content, it)
            }
            LeftManageMeasureFragment().also {
                fragmentArr.add(it)
                transaction.add(R.id.ll_main_content, it)
            }
            LeftManageDrawRoadFragment().also {
                fragmentArr.add(it)
                transaction.add(R.id.ll_main_content, it)
            }
            LeftManageTrackRecordFragment().also {
                fragmentArr.add(it)
                transaction.add(R.id.ll_main_content, it)
            }
        }
        // All fragments stay added; switching hides every other one and shows the chosen one, so
        // each keeps its state. An index outside 0..4 throws IndexOutOfBoundsException.
        for (i in fragmentArr.indices) {
            if (fragmentIndex != i) {
                transaction.hide(fragmentArr[i])
            }
        }
        transaction.show(fragmentArr[fragmentIndex]).commit()
    }

    private fun initCollection() {
        initDataManageBottomTap(binding.collectionText, binding.collectionDivider)
        switchFragment(0)
        binding.title.text = "标注管理"
    }

    private fun initInterest() {
        initDataManageBottomTap(binding.interestText, binding.interestDivider)
        switchFragment(1)
        binding.title.text = "兴趣点管理"
    }

    private fun initMeasure() {
        initDataManageBottomTap(binding.measureText, binding.measureDivider)
        switchFragment(2)
        binding.title.text = "测量管理"
    }

    private fun initDrawRoad() {
        initDataManageBottomTap(binding.roadText, binding.roadDivider)
        switchFragment(3)
        binding.title.text = "路线管理"
    }

    private fun initTrackRoad() {
        initDataManageBottomTap(binding.recordText, binding.recordDivider)
        switchFragment(4)
        binding.title.text = "轨迹管理"
    }

    private fun addEventListener() {
        binding.collection.setOnClickListener {
            initCollection()
        }
        binding.interest.setOnClickListener {
            initInterest()
        }
        binding.measure.setOnClickListener {
            initMeasure()
        }

        binding.road.setOnClickListener {
            initDrawRoad()
        }

        binding.record.setOnClickListener {
            initTrackRoad()
        }
        eventViewModel.run {
            // Observed with this fragment as owner; any emission closes the panel.
            hideDataManageEvent.observeInFragment(this@DataManage) {
                dismiss()
            }
        }
    }

    /**
     * Marks the given text and divider as the selected tab. All five tabs are first reset to grey
     * text and a white divider, then the passed pair is painted blue. Given one tab's pair, only
     * that tab ends up highlighted.
     */
    fun initDataManageBottomTap(textview: TextView, dividerview: View) {
        binding.collectionText.setTextColor(Color.argb(255, 125, 125, 125))
        binding.interestText.setTextColor(Color.argb(255, 125, 125, 125))
        binding.measureText.setTextColor(Color.argb(255, 125, 125, 125))
        binding.roadText.setTextColor(Color.argb(255, 125, 125, 125))
        binding.recordText.setTextColor(Color.argb(255, 125, 125, 125))
        binding.collectionDivider.setBackgroundColor(Color.argb(255, 255, 255, 255))
        binding.interestDivider.setBackgroundColor(Color.argb(255, 255, 255, 255))
        binding.measureDivider.setBackgroundColor(Color.argb(255, 255, 255, 255))
        binding.roadDivider.setBackgroundColor(Color.argb(255, 255, 255, 255))
        binding.recordDivider.setBackgroundColor(Color.argb(255, 255, 255, 255))
        textview.setTextColor(Color.argb(255, 33, 150, 243))
        dividerview.setBackgroundColor(Color.argb(255, 33, 150, 243))
    }
}
