/*
 * Drives parts of the home map screen: an elevation line chart drawn from a list of points, a
 * map-discovery panel kept in step with Global.openDiscoveryData, a category picker, and the
 * preparation of a new discovery from a snapshot of the map. setElevationGraph sets up the chart,
 * axes and limit lines, then passes the points to setData, which either updates the chart's first
 * dataset or builds a new one. onResume reposts the handler task, resumes sharing when the global
 * flags are set, and shows, refreshes or hides the panel to match the global item.
 * setDiscoveryData writes that global item and hideDiscoveryView clears it. addDiscovery converts
 * the map center to WGS84 when needed before asking the view model for an address.
 */
package com.welrivia.app.ui.fragment.home

import android.graphics.Color
import android.os.Handler
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.discovery.DiscoveryListBean
import com.welrivia.app.data.model.bean.map.ElevationPointsBean
import com.welrivia.app.data.model.response.DiscoveryTypeResponse
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.components.MyMarkerView
import com.welrivia.app.viewmodel.state.HomeViewModel
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.LimitLine.LimitLabelPosition
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.LineDataSet.Mode
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gyf.immersionbar.ImmersionBar
import me.hgj.jetpackmvvm.base.appContext
import org.osmdroid.util.GeoPoint
import androidx.appcompat.content.res.AppCompatResources

/**
 * The fragment is itself a Runnable, so onResume can post this instance to mHandler after
 * delayedTime.
 */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>(), Runnable {
    // 循环任务延迟时间
    private var delayedTime: Long = 0

    /**
     * Category list read by changeDiscoveryType, which dereferences it with !!, so it must be set
     * before that dialog opens.
     */
    private var discoveryTypeData: ArrayList<DiscoveryTypeResponse>? = null
    /**
     * Overwritten with the chosen category's cid when the user picks an item in
     * changeDiscoveryType.
     */
    private var discoveryType: Int = 0 // 地图发现类型，用于发布地图发现，默认为0
    /**
     * Set by addDiscovery to a PNG data URI built from the map snapshot.
     */
    private var discoveryImg: String? = null // 地图发现封面

    /**
     * Because onResume posts with a safe call, no task is posted while this is null.
     */
    private var mHandler: Handler? = null
    /**
     * Set back to false on every onResume.
     */
    private var mStopDrawing = false

    /**
     * 初始化绘制海拔走势图
     * @param elevationPoint ArrayList<ElevationPointsBean>
     */
    private fun setElevationGraph(elevationPoint: ArrayList<ElevationPointsBean>) {
        // 获取海拔值最大及最小
        var maxY = 10000.00f
        // After the loop, maxY holds the smallest y, never above 10000, and minY holds the largest
        // y, never below 0. For example, y values 100 and 250 give maxY 100 and minY 250, while an
        // empty list leaves 10000 and 0.
        var minY = 0.00f
        for (i in elevationPoint) {
            // 获取最小海拔值
            if (maxY > i.y) {
                maxY = i.y
            }
            // 获取最大海拔值
            if (minY < i.y) {
                minY = i.y
            }
        }

        with(mDatabind.chart) {
            //清空上次的数据
            clear()
            setBackgroundColor(Color.WHITE)
            // 不显示图表的说明
            description.isEnabled = false

            // 可以触摸
            setTouchEnabled(true)

            // X轴方向可移动
            setDragEnabled(true)
            // 是否可以缩放
            setScaleEnabled(true)
            setDrawGridBackground(true)

            //设置是否可以扩大和缩小
            setPinchZoom(true)

            //设置marker
            val mv: IMarker = MyMarkerView(this@HomeFragment.context, R.layout.custom_marker_view)
            (mv as MyMarkerView).chartView =
                mDatabind.chart // For bounds control
            marker = mv
        }

        val xAxis: XAxis
        val leftAxis: YAxis
        with(mDatabind.chart) {
            // 折线图 X/Y 轴
            xAxis = this.xAxis
            leftAxis = axisLeft
            axisRight.isEnabled = false

            // With that example, the axis top is 1.2 × 250 = 300 and the bottom is 100 − 0.2 × 250
            // = 50, a margin of 20% of the highest value on each side. An empty list gives a top
            // of 0 and a bottom of 10000.
            val maxA = 1.2f * minY
            leftAxis.axisMaximum = maxA

            val minA = maxY - 0.2f * minY
            leftAxis.axisMinimum = minA
        }
        //距离前面的轴刻度
        val ll1 = LimitLine(0f, "距离(米)→")
        // ll1 sits at x = 0 with no visible line, so only its label shows.
        ll1.lineWidth = 0f
        ll1.labelPosition = LimitLabelPosition.RIGHT_TOP
        ll1.textSize = 10f
        //海拔表示
        val ll2 = LimitLine(leftAxis.axisMinimum, "↑海拔(米)")
        //设置线条
        ll2.lineWidth = 0f
        // ll2 is placed at the axis minimum assigned just above, so it marks the bottom edge of
        // the plot.
        ll2.labelPosition = LimitLabelPosition.LEFT_TOP
        ll2.textSize = 10f
        //最大海拔表示
        val ll3 = LimitLine(minY, "最大海拔")
        //设置线条
        ll3.lineWidth = 2f
        // ll3 is drawn at minY, the largest elevation, and ll4 at maxY, the smallest, which
        // matches their labels.
        ll3.labelPosition = LimitLabelPosition.RIGHT_TOP
        ll3.textSize = 10f
        //最小海拔表示
        val ll4 = LimitLine(maxY, "最小海拔")
        //设置线条
        ll4.lineWidth = 2f
        ll4.labelPosition = LimitLabelPosition.RIGHT_TOP
        ll4.textSize = 10f
        //设置最大海拔和最小海拔展示在走势图之下
        leftAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)
        // Clears the axis lines from any earlier call before ll1 to ll4 are added again.
        leftAxis.removeAllLimitLines()
        xAxis.removeAllLimitLines()
        // ll1 goes on the x axis, and the other three limit lines go on the left axis.
        leftAxis.addLimitLine(ll3)
        leftAxis.addLimitLine(ll4)
        xAxis.addLimitLine(ll1)
        leftAxis.addLimitLine(ll2)

        //设置动画效果
        mDatabind.chart.animateX(100)
        val llXAxis: Legend = mDatabind.chart.legend
        //线条的类型
        llXAxis.form = Legend.LegendForm.LINE
        //设置数据
        setData(elevationPoint)
        //设置图表刷新
        mDatabind.chart.fitScreen()
        // fitScreen resets any zoom left from a previous graph before the redraw. The data was
        // already supplied by setData above.
        mDatabind.chart.invalidate()
    }

    /**
     * 设置数据
     * @param elevationPoint ArrayList<ElevationPointsBean>
     */
    private fun setData(elevationPoint: ArrayList<ElevationPointsBean>) {
        // Each point becomes an Entry with its x and y copied unchanged, in list order.
        val entries = ArrayList<Entry>()
        for (i in elevationPoint) {
            entries.add(Entry(i.x, i.y))
        }
        val set: LineDataSet
        // When the chart already has a dataset, the first one is reused, so repeated calls keep
        // the styling set at creation and only swap values. The three notify calls make the
        // dataset, the LineData and the chart recompute their bounds.
        if (mDatabind.chart.data != null && (mDatabind.chart.data as LineData).dataSetCount > 0) {
            set = (mDatabind.chart.data as LineData).getDataSetByIndex(0) as LineDataSet
            set.values = entries
            set.mode = Mode.HORIZONTAL_BEZIER
            set.notifyDataSetChanged()
            (mDatabind.chart.data as LineData).notifyDataChanged()
            mDatabind.chart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            set = LineDataSet(entries, "海拔走势图")
            // First-time path: a single styled dataset is created and attached to the chart.
            set.setDrawIcons(false)
            //设置折线的样式
            //设置折线为贝塞尔曲线
            set.mode = Mode.HORIZONTAL_BEZIER
            set.color = Color.parseColor("#17abe3")
            set.setCircleColor(Color.parseColor("#17abe3"))
            set.lineWidth = 1f
            set.circleRadius = 1f
            //数据点圆圈不绘制中心空洞
            set.setDrawCircleHole(false)
            set.formLineWidth = 1f
            set.formSize = 15f
            // A value text size of 0 keeps the numbers beside each point from showing.
            set.valueTextSize = 0f
            set.setDrawFilled(true)
            // The fill reaches down to the left axis minimum, so the shaded area ends at the
            // bottom of the plot set in setElevationGraph.
            set.fillFormatter =
                IFillFormatter { _, _ -> mDatabind.chart.axisLeft.axisMinimum }
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set) // add the data sets
            // create a data object with the data sets
            val data = LineData(dataSets)
            // 设置数据
            mDatabind.chart.data = data
        }
    }

    override fun onResume() {
        ImmersionBar.with(this).init()
        // The flag is reset before the task is posted again. Nothing is posted when mHandler is
        // null.
        mStopDrawing = false
        // 开启循环任务
        mHandler?.postDelayed(this, delayedTime)
        // 恢复位置分享
        if (Global.isShareLocation) {
            startShareLocation()
        }
        // 恢复IM位置分享
        if (Global.isSendLocate) {
            startSendImLocate()
        }
        mDatabind.mapBtns.searchBtnHome.imageTintList =
            AppCompatResources.getColorStateList(appContext, R.color.white)
        // 设置地图发现数据
        if (Global.openDiscoveryData != null && mDatabind.discoveryView.root.visibility != View.VISIBLE) {
            // 修改地图全屏模式
            MapController.mapFullScreen()
            // When data is pending but the panel is not yet shown, the fullscreen buttons are
            // hidden before the panel is filled.
            mDatabind.mapBtnsFullscreen.root.visibility = View.GONE
            mDatabind.discoveryView.root.visibility = View.VISIBLE
            setDiscoveryData(Global.openDiscoveryData!!)
        } else if (Global.openDiscoveryData != null && mDatabind.discoveryView.root.visibility == View.VISIBLE) {
            // 地图发现视图已显示时同步数据
            setDiscoveryData(Global.openDiscoveryData!!)
        } else if (mDatabind.discoveryView.root.visibility == View.VISIBLE && Global.openDiscoveryData == null) {
            // 没有地图发现数据时隐藏地图发现视图
            hideDiscoveryView()
        }

        // 数据管理分享与收藏
        if (Global.switchLeftFragmentType != -1) {
            // Any value other than -1 in Global.switchLeftFragmentType makes resume call
            // showDataManage on a new ProxyClick.
            val pc = ProxyClick()
            pc.showDataManage()
        }
        // super.onResume runs last, after all the view updates above.
        super.onResume()
    }

    /**
     * 显示地图发现view数据
     * @param data DiscoveryListBean
     */
    private fun setDiscoveryData(data: DiscoveryListBean) {
        // The item is stored globally so that a later onResume can restore or refresh the panel
        // from it.
        Global.openDiscoveryData = data
        with(mDatabind.discoveryView) {
            discoveryTitle.text = data.description
            tvTitle.text = data.description
            tvPosition.text = data.address
            tvSeeTiems.text = data.views.toString()
            tvThumbCount.text = data.up_vote.toString()
            tvCaiCount.text = data.down_vote.toString()
            // create_time is treated as seconds; multiplying by 1000L turns it into milliseconds
            // and computes the value as a Long.
            tvTime.text = DatetimeUtil.formatDate(
                data.create_time * 1000L,
                DatetimeUtil.DATE_PATTERN
            )
            // A vote of 1 turns the like button orange, -1 turns the dislike button orange, and 0
            // resets both to white. Any other value leaves the earlier colors in place.
            when (data.vote) {
                1 -> {
                    // 个人已点赞
                    llDianzan.iconTint =
                        AppCompatResources.getColorStateList(appContext, R.color.orange)
                    llDianzan.setTextColor(Color.parseColor("#efb336"))
                    llCai.iconTint =
                        AppCompatResources.getColorStateList(appContext, R.color.white)
                    llCai.setTextColor(Color.parseColor("#FFFFFFFF"))
                }

                0 -> {
                    // 未点赞也未踩
                    llDianzan.iconTint =
                        AppCompatResources.getColorStateList(appContext, R.color.white)
                    llDianzan.setTextColor(Color.parseColor("#FFFFFFFF"))
                    llCai.iconTint =
                        AppCompatResources.getColorStateList(appContext, R.color.white)
                    llCai.setTextColor(Color.parseColor("#FFFFFFFF"))
                }

                -1 -> {
                    // 个人已点踩
                    llDianzan.iconTint =
                        AppCompatResources.getColorStateList(appContext, R.color.white)
                    llDianzan.setTextColor(Color.parseColor("#FFFFFFFF"))
                    llCai.iconTint =
                        AppCompatResources.getColorStateList(appContext, R.color.orange)
                    llCai.setTextColor(Color.parseColor("#efb336"))
                }
            }
        }
    }

    private fun hideDiscoveryView() {
        // 修改地图全屏模式
        MapController.mapFullScreen()
        mDatabind.discoveryView.root.visibility = View.GONE
        // Clearing the global item keeps the next onResume from reopening the panel.
        Global.openDiscoveryData = null
    }

    /**
     * 地图发现赛道类型
     */
    private fun changeDiscoveryType() {
        // Option labels come from category_name in list order, and this throws if
        // discoveryTypeData is null.
        val select = arrayOfNulls<CharSequence>(discoveryTypeData!!.size)
        var index = 0
        for (i in 0 until discoveryTypeData!!.size) {
            select[i] = discoveryTypeData!![i].category_name
            // The entry whose name equals the current text is preselected. If none matches, index
            // 0 stays checked.
            if (mDatabind.discoveryTypeText.text == select[i]) {
                index = i
            }
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("地图发现类型选择")
            .setSingleChoiceItems(select, index) { dialog, which ->
                discoveryType = discoveryTypeData!![which].cid
                mDatabind.discoveryTypeText.text = discoveryTypeData!![which].category_name
                dialog.dismiss()
            }
            .show()
    }

    /**
     * 发布地图发现
     */
    private fun addDiscovery() {
        // An empty description stops here with only a toast, and no loading dialog is shown.
        if (mDatabind.discoveryDes.text.toString().isEmpty()) {
            ToastUtils.showLong("请输入地图发现描述")
        } else {
            showLoading("提交中...")
            // 截图
            val discoveryBitmap = Utils.createViewBitmap(mDatabind.mapView)
            if (discoveryBitmap != null) {
                discoveryImg = "data:image/png;base64," + Utils.bitmaptoString2(discoveryBitmap)
                val discoveryPoint = GeoPoint(
                    mDatabind.mapView.mapCenter.latitude,
                    mDatabind.mapView.mapCenter.longitude
                )
                // The copy defaults to the raw map center. Only a GCJ02 base map replaces it with
                // converted WGS84 coordinates.
                var discoveryPoint2 =
                    GeoPoint(discoveryPoint.latitude, discoveryPoint.longitude)
                //经纬度二次纠正
                val curBaseMap = CacheUtil.currentBaseMap
                if (curBaseMap?.crs == "GCJ02") {
                    val dis_pt2 = GeoUtil.gcj02_To_Gps84(
                        discoveryPoint.latitude, discoveryPoint.longitude
                    )
                    discoveryPoint2 = dis_pt2
                }
                // The address lookup receives longitude first, then latitude, separated by a
                // comma.
                getRequestHomeViewModel().getDiscoveryAddress(
                    "${discoveryPoint2.longitude},${discoveryPoint2.latitude}"
                )
            } else {
                // When the snapshot fails, the loading dialog opened above is closed before the
                // toast.
                super.dismissLoading()
                ToastUtils.showLong("截取地图发现封面失败，请重试")
            }
        }
    }
}
