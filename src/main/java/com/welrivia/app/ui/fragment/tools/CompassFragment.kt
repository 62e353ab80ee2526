/*
 * Keeps a compass pointer and a direction label in step with Global.location while the screen is
 * visible. A main-looper Handler runs this class as a Runnable that posts itself again every 20
 * ms. initView creates the handler with drawing switched off, onResume starts the loop and onPause
 * stops it.
 */
package com.welrivia.app.ui.fragment.tools

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.FragmentCompassBinding
import com.welrivia.app.viewmodel.state.CompassViewModel
import com.gyf.immersionbar.ImmersionBar
import me.hgj.jetpackmvvm.ext.nav

class CompassFragment : BaseFragment<CompassViewModel, FragmentCompassBinding>(), Runnable {
    /**
     * When true, run returns at its next call without drawing or posting again.
     */
    private var mStopDrawing: Boolean = false
    private var mHandler: Handler? = null

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeToolbar.toolbar.apply {
            initClose("指南针") {
                nav().navigateUp()
            }
            mStopDrawing = true
            // The main looper makes run update the views on the UI thread.
            mHandler = Handler(Looper.getMainLooper())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Re-posts itself every 20 ms while drawing is enabled. onPause sets the flag and removes the
     * pending run, which ends the loop.
     */
    override fun run() {
        if (mStopDrawing) {
            return
        }
        //更新方向数据，每 20ms 刷新一次
        mDatabind.mDrawPointer.updateDirection(360 - Global.location.direction)
        mDatabind.tvDirName.text = Global.location.directionName
        mHandler?.postDelayed(this, 20)
    }

    override fun onResume() {
        super.onResume()
        mStopDrawing = false
        // If initView has not yet created the handler, mHandler is null and no loop starts.
        mHandler?.postDelayed(this, 20)
    }


    override fun onPause() {
        super.onPause()
        mStopDrawing = true
        // Drops any pending post of this Runnable, so the loop ends at once rather than after one
        // more frame.
        mHandler?.removeCallbacks(this)
    }
}
