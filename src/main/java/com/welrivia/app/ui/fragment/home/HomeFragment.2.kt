/*
 * Drives the map home screen's first-run guide and loads each kind of map overlay data. The guide
 * chains ten pages, each pinned beside one button in the map button bar; the final page can
 * restart the sequence. Each load method follows the same order: initialise the local data
 * controller, draw locally stored items, then ask the matching request view model for the server
 * copy. The collection load is the exception: it reads local data on an IO coroutine and updates
 * the view on the main thread. The coroutine job is cancelled in onDestroyView, and the loading
 * indicator is dismissed in onDetach.
 */
package com.welrivia.app.ui.fragment.home

import android.view.View
import android.widget.TextView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.welrivia.app.R
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.controller.MapDrawRoadController
import com.welrivia.app.controller.MapInterestController
import com.welrivia.app.controller.MapLocateDrawRoadDataController
import com.welrivia.app.controller.MapLocateInterestDataController
import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.controller.MapTrackRecordController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.viewmodel.state.HomeViewModel
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>(), Runnable {

    /**
     * Holds the controller returned by show(). The close and replay listeners on every page go
     * through this field rather than the listener's own controller parameter, so it must be set
     * before any page can be clicked.
     */
    private var guideController: Controller? = null

    /**
     * The only coroutine this fragment keeps a handle to, so it is the only one cancelled when the
     * view is destroyed.
     */
    private var collectionJob: Job? = null

    /**
     * This list is replaced as a whole by showMapCollectionData on an IO thread, not changed in
     * place. The new list is assigned before the switch to the main thread, so the view update
     * that follows sees the fresh list.
     */
    internal var locateCollection: ArrayList<MapDataListBean> = arrayListOf()

    private fun showGuide() {
        // The label keys the library's shown-once record, and alwaysShow(false) lets it skip the
        // guide once that label has been shown. Each page disables dismissal by tapping anywhere,
        // so the user can only leave through btnIv, closeIv or the replay button.
        guideController = NewbieGuide.with(requireActivity())
            .setLabel("guide")
            .alwaysShow(false)
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(mDatabind.mapBtns.mapResourceBtn)
                    .setEverywhereCancelable(false)
                    .setLayoutRes(R.layout.view_guide_left, R.id.btnIv)
                    .setOnLayoutInflatedListener { view, controller ->
                        view?.findViewById<TextView>(R.id.displayTxt)?.text =
                            "点击此处可以查看和选择图源,管理自定义图源"
                        // getLocationOnScreen fills the array with the button's screen x and y,
                        // but only y is used. The guide bubble sits one pixel below the button's
                        // top edge; for example, a top of 640 puts the bubble at 641. Its x is
                        // fixed at 100 for left-side bubbles.
                        val intArray = IntArray(2)
                        mDatabind.mapBtns.mapResourceBtn.getLocationOnScreen(intArray)
                        view?.x = 100f
                        view?.y = intArray[1] + 1f
                        // closeIv removes the whole guide, not just this page, so any later pages
                        // are skipped.
                        view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                            guideController?.remove()
                        }
                    })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.layerBtn)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_left, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view?.findViewById<TextView>(R.id.displayTxt)?.text = "点击此处可以添加叠加层数据"
                    val intArray = IntArray(2)
                    mDatabind.mapBtns.layerBtn.getLocationOnScreen(intArray)
                    view?.x = 100f
                    view?.y = intArray[1] + 1f
                    view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                        guideController?.remove()
                    }
                })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.folderBtn)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_left, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view?.findViewById<TextView>(R.id.displayTxt)?.text = "点击此处可以标注，测量，兴趣点，轨迹等数据管理"
                    val intArray = IntArray(2)
                    mDatabind.mapBtns.folderBtn.getLocationOnScreen(intArray)
                    view?.x = 100f
                    view?.y = intArray[1] + 1f
                    view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                        guideController?.remove()
                    }
                })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.controllerBtns)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_left, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view?.findViewById<TextView>(R.id.displayTxt)?.text = "点击此处可以进行地图标注，测量，路线规划，轨迹记录，导航等"
                    val intArray = IntArray(2)
                    mDatabind.mapBtns.controllerBtns.getLocationOnScreen(intArray)
                    view?.x = 100f
                    // This page is offset 200 pixels below the top of the button group instead of
                    // 1. Without that extra offset the bubble would be placed at the top of the
                    // whole group instead of further down.
                    view?.y = intArray[1] + 200f
                    view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                        guideController?.remove()
                    }
                })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.luwangBtn)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_right, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view?.findViewById<TextView>(R.id.displayTxt)?.text = "点击此处显示和隐藏路网"
                    val intArray = IntArray(2)
                    mDatabind.mapBtns.luwangBtn.getLocationOnScreen(intArray)
                    // The right-side layout is shifted 100 pixels to the left instead of to the
                    // right, so the bubble sits on the opposite side from the left-side pages. The
                    // y value is worked out the same way as for the left-side pages.
                    view?.x = -100f
                    view?.y = intArray[1] + 1f
                    view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                        guideController?.remove()
                    }
                })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.threeMapBtn)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_right, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view?.findViewById<TextView>(R.id.displayTxt)?.text = "点击此处进行2D和3D地图切换"
                    val intArray = IntArray(2)
                    mDatabind.mapBtns.threeMapBtn.getLocationOnScreen(intArray)
                    view?.x = -100f
                    view?.y = intArray[1] + 1f
                    view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                        guideController?.remove()
                    }
                })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.historyBtn)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_right, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view?.findViewById<TextView>(R.id.displayTxt)?.text =
                        "点击此处可以查看历史影像地图，前提是在图源中已经添加过历史影像地图图源"
                    val intArray = IntArray(2)
                    mDatabind.mapBtns.historyBtn.getLocationOnScreen(intArray)
                    view?.x = -100f
                    view?.y = intArray[1] + 1f
                    view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                        guideController?.remove()
                    }
                })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.streetBtn)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_right, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view?.findViewById<TextView>(R.id.displayTxt)?.text =
                        "点击此处可以查看街景地图，全球街景需要添加自定义图源"
                    val intArray = IntArray(2)
                    mDatabind.mapBtns.streetBtn.getLocationOnScreen(intArray)
                    view?.x = -100f
                    view?.y = intArray[1] + 1f
                    view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                        guideController?.remove()
                    }
                })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.compassBtn)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_right, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view?.findViewById<TextView>(R.id.displayTxt)?.text =
                        "点击此处可以使用罗盘"
                    val intArray = IntArray(2)
                    mDatabind.mapBtns.compassBtn.getLocationOnScreen(intArray)
                    view?.x = -100f
                    view?.y = intArray[1] + 1f
                    view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                        guideController?.remove()
                    }
                })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.userBtn)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_bottom, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view.findViewById<View>(R.id.replayIv).setOnClickListener { v ->
                        guideController?.showPage(0)
                    }
                }).show()
    }

    /**
     * 展示地图采集数据
     */
    internal fun showMapCollectionData() {
        // The local read runs on the IO dispatcher, and only updateMapCollectionView is moved to
        // the main thread. The job is stored so onDestroyView can stop the view update from
        // running after the view has gone.
        collectionJob = CoroutineScope(Dispatchers.IO).launch {
            locateCollection = MapDataController.getAllLocateCollection()
            withContext(Dispatchers.Main) {
                updateMapCollectionView()
            }
        }
        // This call runs at once, on the calling thread, without waiting for the coroutine above.
        // The server response may therefore arrive before or after the local data is drawn.
        requestCollectionViewModel.getAllShowCollection()
    }

    /**
     * 展示影像地理信息数据
     */
    internal fun showImgGeographyData() {
        // loadImgGeographyData runs entirely on the IO dispatcher, so any view work inside it must
        // switch threads itself. The job is not stored, so onDestroyView does not cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            loadImgGeographyData()
        }
    }

    /**
     * 展示地图测量数据
     */
    internal fun showMapMeasureData() {
        // initMeasure runs before getAllLocateMeasure, so the local measurements are ready before
        // they are read and drawn. The server request is sent only after the local data has been
        // shown.
        MapLocateMeasureDataController.initMeasure()
        MapMeasureController.showLocateMeasureData(MapLocateMeasureDataController.getAllLocateMeasure())
        requestMeasureViewModel.getAllShowMeasure()
    }

    /**
     * 展示兴趣点
     */
    internal fun showMapInterest() {
        // The local interest-point store is initialised before it is read below.
        MapLocateInterestDataController.initInterest()

        /**
         * 先展示本地数据，更新UI
         */
        MapInterestController.showLocateInterestData(
            MapLocateInterestDataController
                .getAllLocateInterest()
        )

        /**
         * 后续从网络中再去更新兴趣点数据
         */
        requestInterestViewModel.getAllShowInterest()
    }

    /**
     * 展示地图画笔路线数据
     */
    internal fun showMapDrawRoad() {
        // The local drawn-route store is initialised before getAllLocateDrawRoad reads it.
        MapLocateDrawRoadDataController.initDrawRoad()
        /**
         * 先展示本地数据，更新UI
         */
        MapDrawRoadController.showLocateDrawRoadData(
            MapLocateDrawRoadDataController
                .getAllLocateDrawRoad()
        )
        /**
         * 后续从网络中再去更新画笔路线数据
         */
        requestDrawRoadViewModel.getAllShowDrawroad()
    }

    /**
     * 展示地图轨迹路线数据
     */
    internal fun showMapTrackRoad() {
        // Local track records are handled first, then the server list is requested. This follows
        // the same local-then-remote order as the other loads.
        MapTrackRecordController.dealTrackRecordLocalData()
        requestTrackRecordViewModel.getTrackRecordShowList()
    }

    override fun onDestroyView() {
        // The job is cancelled before super.onDestroyView, so a pending main-thread update cannot
        // reach the view after it is destroyed. Setting the field to null means a stale job is
        // never cancelled twice.
        collectionJob?.cancel()
        collectionJob = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // The loading indicator is dismissed before the fragment detaches, so it is not left on
        // screen once the fragment is no longer attached.
        dismissLoading()
        super.onDetach()
    }
}
