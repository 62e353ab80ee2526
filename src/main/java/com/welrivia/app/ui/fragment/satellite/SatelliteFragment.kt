/*
 * Shows a bottom sheet of live location and satellite details read from the shared
 * Global.location. A main-looper Handler runs this fragment as a Runnable that redraws the views
 * and reposts itself every delayedTime ms. onResume starts that loop and onPause stops it through
 * mStopDrawing. A tab switches between the detail panel and the sky view, and the sky view is only
 * redrawn while it is visible.
 */
package com.welrivia.app.ui.fragment.satellite

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvorix.latlnglib.toLatitudeString
import com.renvorix.latlnglib.toLongitudeString
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.FragmentSatelliteBinding
import com.welrivia.app.ui.adapter.SatelliteListAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent
import java.util.concurrent.TimeUnit

class SatelliteFragment : BottomSheetDialogFragment(), Runnable {

  private var _binding: FragmentSatelliteBinding? = null
  /**
   * Non-null only between onCreateView and onDestroyView, so reading it outside that window
   * throws.
   */
  private val binding get() = _binding!!

  private var satelliteListAdapter: SatelliteListAdapter? = null
  /**
   * Checked by run before it redraws and reposts; once set, a callback that is already queued
   * still fires but does nothing.
   */
  private var mStopDrawing = false
  private var delayedTime: Long = 200
  private var mHandler: Handler? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentSatelliteBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onStart() {
    super.onStart()
    // The fragment's view sits inside the sheet container, so its parent carries the behavior;
    // forcing STATE_EXPANDED opens the sheet at full height.
    val bottomSheetBehavior = BottomSheetBehavior.from(requireView().parent as View)
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Starts from the list as it is now; updateSatelliteDetailInfo later replaces the adapter data
    // on each refresh.
    satelliteListAdapter = SatelliteListAdapter(Global.location.satelliteList)
    val layoutManager = LinearLayoutManager(context)
    layoutManager.orientation = LinearLayoutManager.VERTICAL
    binding.rvSatelliteList.layoutManager = layoutManager
    binding.rvSatelliteList.adapter = satelliteListAdapter
    binding.closeBtn.setOnClickListener { dismiss() }
    binding.tabSwitchStatus.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        // Position 0 shows the detail panel; any other position, or a null tab, shows the sky view
        // and logs the "gpssky" event.
        if (tab != null && tab.position == 0) {
          binding.lvGpsDetailInfo.visibility = View.VISIBLE
          binding.lvGpsSkyImg.visibility = View.GONE
        } else {
          binding.lvGpsDetailInfo.visibility = View.GONE
          binding.lvGpsSkyImg.visibility = View.VISIBLE
          MobclickAgent.onEvent(context, "gpssky")
        }
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {}

      override fun onTabReselected(tab: TabLayout.Tab?) {}
    })
    // API levels above 26 refresh every 200 ms; level 26 and below refresh every 1000 ms.
    delayedTime = if (Build.VERSION.SDK_INT > 26) {
      200
    } else {
      1000
    }
    // Uses the main looper so that run updates the views on the UI thread.
    mHandler = Handler(Looper.getMainLooper())
  }

  override fun run() {
    if (!mStopDrawing) {
      updateSatelliteDetailInfo()
      mHandler?.postDelayed(this, delayedTime)
    }
  }

  override fun onResume() {
    super.onResume()
    mStopDrawing = false
    // Clears the stop flag before posting, or run would return at once and the loop would never
    // start.
    mHandler?.postDelayed(this, delayedTime)
  }

  override fun onPause() {
    super.onPause()
    mStopDrawing = true
  }

  /**
   * 更新卫星详情数据
   */
  fun updateSatelliteDetailInfo() {
    val location = Global.location
    // The flag picks degree-minute-second text or six-decimal degrees; longitude is shown first,
    // then latitude.
    if (CacheUtil.JWDToDFM) {
      binding.includeSatelliteDetailStatus.tvLatLng.text =
        "${location.locationLng.toLongitudeString("CHd°m′S.ss″")},${location.locationLat.toLatitudeString("CHd°m′S.ss″")}"
    } else {
      binding.includeSatelliteDetailStatus.tvLatLng.text =
        "${Utils.format(location.locationLng, "0.000000")},${Utils.format(location.locationLat, "0.000000")}"
    }
    binding.includeSatelliteDetailStatus.tvAltitude.text =
      "${Utils.format(location.altitude, "0.00")}米"
    binding.includeSatelliteDetailStatus.tvAccuracy.text =
      "±${Utils.format(location.accuracy, "0.00")}米"
    // Treats speed as metres per second, so it is multiplied by 3600 and divided by 1000; for
    // example, 10 m/s becomes 36.00 km/h.
    binding.includeSatelliteDetailStatus.tvSpeed.text =
      "${Utils.format(location.speed * TimeUnit.HOURS.toSeconds(1) / 1000, "0.00")}km/h"
    binding.includeSatelliteDetailStatus.tvDeviceDirection.text = location.directionName
    binding.includeSatelliteDetailStatus.tvGpsTime.text =
      DatetimeUtil.formatDate(location.time, "HH:mm:ss")
    binding.includeSatelliteDetailStatus.tvSatelliteCounts.text =
      "${location.satelliteList.size}个"
    binding.includeSatelliteDetailStatus.tvSatelliteCanUseCounts.text =
      "${location.signalCount}个"
    binding.includeSatelliteDetailStatus.tvSatelliteUsingCounts.text =
      "${location.usingCount}个"
    binding.includeSatelliteDetailStatus.tvBearing.text =
      "${Utils.format(location.bearing, "0.00")}°"
    // With no satellites, only the empty card is shown and the adapter keeps its previous data.
    if (location.satelliteList.size == 0) {
      binding.cardNoSatellite.visibility = View.VISIBLE
    } else {
      satelliteListAdapter?.data = location.satelliteList
      satelliteListAdapter?.notifyDataSetChanged()
      binding.cardNoSatellite.visibility = View.GONE
    }
    // 如果 skyView 开启，且卫星不为 0，才更新卫星状态
    if (binding.skyView.visibility == View.VISIBLE && location.satelliteList.size != 0) {
      binding.skyView.setStatus(location.satelliteList)
      // Turns the sky view to match the device direction after its satellite positions are set.
      binding.skyView.onOrientationChanged(Global.location.direction)
    }
  }

}
