/*
 * Builds a bottom-sheet picker for imagery base maps, road-network overlays, custom maps,
 * historical imagery and street view, all read from CacheUtil. onViewCreated fills each section
 * once from the cache and switches its placeholder views on or off. Item clicks hand the chosen
 * bean to MapController and dismiss the sheet, but some entries must first pass login or VIP
 * checks. addListeners wires the header buttons and subscribes to two shared events: one closes
 * the sheet, and the other rereads custom, historical and street data and rebuilds or refreshes
 * those sections in place. Every view access goes through binding, so it is only valid between
 * onCreateView and onDestroyView.
 */
package com.welrivia.app.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.checkUser
import com.welrivia.app.core.ext.checkVip
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.map.HistoryMapBean
import com.welrivia.app.data.model.bean.map.MapBean
import com.welrivia.app.data.model.bean.map.UserMapBean
import com.welrivia.app.databinding.PopMapselectBinding
import com.welrivia.app.ui.adapter.MapListAdapter
import com.welrivia.app.ui.adapter.MapListHistoryAdapter
import com.welrivia.app.ui.adapter.MapListRoadAdapter
import com.welrivia.app.ui.adapter.MapListUserMapAdapter
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.umeng.analytics.MobclickAgent

/**
 * 底图选择弹窗
 */
class MapSelect : BottomSheetDialogFragment() {

    /**
     * Holds the view binding from onCreateView until onDestroyView, where it is cleared so the
     * fragment keeps no reference to destroyed views.
     */
    private var _binding: PopMapselectBinding? = null
    /**
     * Non-null accessor that throws if read while _binding is null, for example from a callback
     * that runs after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * 影像地图
     */
    private var adapter0: MapListAdapter? = null
    private var adapter1: MapListAdapter? = null
    private var adapter2: MapListAdapter? = null
    private var adapter3: MapListAdapter? = null

    /**
     * 路网地图
     */
    private var roadAdapter: MapListRoadAdapter? = null

    /**
     * 自定义地图
     */
    private var userMapAdapter: MapListUserMapAdapter? = null

    /**
     * 历史影像地图
     */
    private var historyMapAdapter: MapListHistoryAdapter? = null

    /**
     * 影像地图数据源
     */
    private var mapList: ArrayList<MapBean> = arrayListOf()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent; the dialog attaches the
        // returned root itself.
        _binding = PopMapselectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // By onStart the content view sits inside the bottom-sheet container, so its parent is the
        // view that carries the BottomSheetBehavior.
        val parent = requireView().parent as View
        val behavior = BottomSheetBehavior.from(parent)
        //强制展开，不需要滑动展开
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The sheet opens fully and dragging is disabled, so swiping cannot collapse it; it closes
        // through the close button, a selection or the close event.
        behavior.isDraggable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化各项地图
        mapList.addAll(CacheUtil.getMap(0))
        mapList.addAll(CacheUtil.getMap(1))
        mapList.addAll(CacheUtil.getMap(2))
        mapList.addAll(CacheUtil.getMap(3))
        // Cache groups 0 to 3 are appended into one imagery list, so the section is hidden only
        // when all four groups are empty; for example, sizes 0, 2, 0, 1 give three rows.
        if (mapList.size == 0) {
            // 影像地图无数据
            binding.satelliteMapView.visibility = View.GONE
        } else {
            binding.satelliteMapView.visibility = View.VISIBLE
            // 影像地图
            adapter0 = MapListAdapter(mapList)
            // A vertical list whose nested scrolling is switched off below, leaving scrolling to
            // the sheet.
            binding.satelliteRecyclerview.layoutManager =
                LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
            binding.satelliteRecyclerview.adapter = adapter0
            //禁止RecyclerView嵌套滑动
            binding.satelliteRecyclerview.isNestedScrollingEnabled = false
            // Gates each imagery item: is_login == 1 requires checkUser to return true, and
            // vip_count == 1 requires checkVip to return true. Any failed check returns early and
            // leaves the sheet open. A bean with is_login 1 and vip_count 0 and a logged-in user
            // goes straight to changeMap.
            adapter0?.setOnItemClickListener { adapter, view, position ->
                val bean = adapter.data[position] as MapBean
                if (bean.is_login == 1) {
                    // 该地图需要登录才能使用
                    val loginRet = this.checkUser()
                    if (loginRet == false) {
                        // 未登录
                        return@setOnItemClickListener
                    }
                }
                if (bean.vip_count == 1) {
                    // 该地图需要会员才能使用
                    val vipRet = this.checkVip("该地图为会员专享，请升级会员后使用！")
                    if (vipRet == false) {
                        return@setOnItemClickListener
                    }
                }
                // The map is switched before the sheet is dismissed, so the change happens even
                // though the fragment is closing.
                MapController.changeMap(bean)
                this.dismiss()
            }
        }

        // 获取路网地图
        val roadMapList = CacheUtil.getMap(4)
        // Cache group 4 holds the road networks; when it is empty, only the no-data placeholder is
        // shown.
        if (roadMapList.size == 0) {
            // 未获取到路网地图
            binding.roadSelectMap.visibility = View.GONE
            binding.noRoadMapData.root.visibility = View.VISIBLE
        } else {
            // 路网地图
            binding.roadSelectMap.visibility = View.VISIBLE
            binding.noRoadMapData.root.visibility = View.GONE
            roadAdapter = MapListRoadAdapter(roadMapList)
            binding.roadRecyclerview.layoutManager =
                LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
            binding.roadRecyclerview.adapter = roadAdapter
            // Uses the same login-then-VIP gating as the imagery list but applies the bean through
            // changeRoad.
            roadAdapter?.setOnItemClickListener { adapter, view, position ->
                val bean = adapter.data[position] as MapBean
                if (bean.is_login == 1) {
                    // 该路网需要登录才能使用
                    val loginRet = this.checkUser()
                    if (loginRet == false) {
                        // 未登录
                        return@setOnItemClickListener
                    }
                }
                if (bean.vip_count == 1) {
                    // 该路网需要会员才能使用
                    val vipRet = this.checkVip("该路网为会员专享，请升级会员后使用！")
                    if (vipRet == false) {
                        return@setOnItemClickListener
                    }
                }
                MapController.changeRoad(bean)
                this.dismiss()
            }
        }

        // 获取地图数据
        val mapData = CacheUtil.getMapData()

        // 获取自定义地图
        val zdyMapList = mapData?.zdy
        // A null zdy list and an empty one are handled alike: showTipsUserMap(false) picks the
        // login prompt or the no-data prompt from the cached token.
        if (zdyMapList != null) {
            if (zdyMapList.isNotEmpty()) {
                // Custom-map clicks carry no login or VIP check here and pass the bean straight to
                // changeUserMap.
                userMapAdapter = MapListUserMapAdapter(zdyMapList)
                binding.userMapRecyclerview.layoutManager =
                    FlexboxLayoutManager(context).apply {
                        // The Flexbox manager lays items out in rows from the start edge and wraps
                        // them onto new lines.
                        flexDirection = FlexDirection.ROW
                        justifyContent = JustifyContent.FLEX_START
                    }
                binding.userMapRecyclerview.adapter = userMapAdapter
                userMapAdapter?.setOnItemClickListener { adapter, view, position ->
                    val bean = adapter.data[position] as UserMapBean
                    MapController.changeUserMap(bean)
                    this.dismiss()
                }
            } else {
                // 未获取到自定义地图数据
                showTipsUserMap(false)
            }
        } else {
            // 未获取到自定义地图数据
            showTipsUserMap(false)
        }

        // 获取历史影像地图
        val historyMapList = CacheUtil.getMapData()?.history
        // getMapData is called again rather than reusing mapData, so this reads whatever the cache
        // returns at this point.
        if (historyMapList != null) {
            if (historyMapList.isNotEmpty()) {
                historyMapAdapter = MapListHistoryAdapter(historyMapList)
                binding.historyMapRecyclerview.layoutManager =
                    FlexboxLayoutManager(context).apply {
                        flexDirection = FlexDirection.ROW
                        justifyContent = JustifyContent.FLEX_START
                    }
                binding.historyMapRecyclerview.adapter = historyMapAdapter
                // Every historical item requires checkVip to return true; the bean is read and the
                // history page opened only after that succeeds.
                historyMapAdapter?.setOnItemClickListener { adapter, view, position ->
                    val vipRet = this.checkVip("历史影像地图为会员专享，请升级会员后使用！")
                    if (vipRet) {
                        val bean = adapter.data[position] as HistoryMapBean
                        MapController.toHistoryPage(bean)
                        this.dismiss()
                    }
                }
            } else {
                // 未获取到历史影像地图数据
                showTipsHistory(false)
            }
        } else {
            // 未获取到历史影像地图数据
            showTipsHistory(false)
        }

        // 获取街景影像地图
        if (CacheUtil.getMapData()?.streetMap?.isNotEmpty() == true) {
            // The street section has no list, only a placeholder; a non-empty streetMap hides it,
            // and a null or empty one shows it.
            binding.noOutSideStreet.visibility = View.GONE
        } else {
            // 未获取到街景影像地图数据
            binding.noOutSideStreet.visibility = View.VISIBLE
        }

        // Listeners are attached after the sections are built, so the getMapEvent handler can find
        // any adapter created above and refresh it instead of replacing it.
        addListeners()
    }

    /**
     * 添加监听
     */
    // 适配器 data 的 setter 为 internal
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun addListeners() {

        // 关闭按钮
        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        // 自定义地图管理
        binding.userMapManageBtn.setOnClickListener {
            // A fast repeated tap is ignored so that the dialog is not opened twice.
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            val token = CacheUtil.getToken()
            // With a non-empty cached token the manage dialog opens; otherwise the login dialog
            // opens instead.
            if (token != "") {
                if (!UserMapManage().isAdded) {
                    // Shown through childFragmentManager under a fixed tag, nested in this sheet.
                    // The analytics event is recorded only on this path, not when the login dialog
                    // opens.
                    UserMapManage().show(childFragmentManager, "USER_MAP_MANAGE")
                    MobclickAgent.onEvent(context, "zdymanage")
                }
            } else {
                if (!LoginFragment().isAdded) {
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
            }
        }

        // 历史地图管理
        binding.historyMapManageBtn.setOnClickListener {
            // Same fast-click guard and token branching as the custom-map manage button.
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            val token = CacheUtil.getToken()
            if (token != "") {
                if (!HistoryMapManage().isAdded) {
                    // The history manage dialog is nested under a separate tag and records its own
                    // analytics event.
                    HistoryMapManage().show(childFragmentManager, "HISTORY_MAP_MANAGE")
                    MobclickAgent.onEvent(context, "historymanage")
                }
            } else {
                if (!LoginFragment().isAdded) {
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
            }
        }

        // 街景地图
        binding.streetMap.setOnClickListener {
            // Unlike the manage buttons, this needs no token and has no fast-click guard; it opens
            // street view, records an event tagged from=map and dismisses.
            MapController.toStreetPage()
            val map = hashMapOf<String, Any>().apply {
                put("from", "map")
            }
            MobclickAgent.onEventObject(context, "jiejing", map)
            this.dismiss()
        }

        //街景影像地图管理
        binding.streetMapManageBtn.setOnClickListener {
            // Same fast-click guard and token branching as the other manage buttons.
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            val token = CacheUtil.getToken()
            if (token != "") {
                if (!StreetMapManage().isAdded) {
                    StreetMapManage().show(childFragmentManager, "STREET_MAP_MANAGE")
                    MobclickAgent.onEvent(context, "streetmanage")
                }
            } else {
                if (!LoginFragment().isAdded) {
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
            }
        }

        // 监听关闭事件
        eventViewModel.closeMapSelectEvent.observeInFragment(this) {
            // Any emission of closeMapSelectEvent dismisses the sheet; the subscription is bound
            // to this fragment through observeInFragment.
            this.dismiss()
        }

        // 监听地图获取事件
        eventViewModel.getMapEvent.observeInFragment(this) {
            // 获取地图数据
            val mapData = CacheUtil.getMapData()
            // 获取自定义地图
            val zdyMapList = mapData?.zdy
            // Unlike the first setup, this handler also toggles the list's visibility and calls
            // showTipsUserMap(true) to hide both prompts when data is present.
            if (zdyMapList != null) {
                if (zdyMapList.size == 0) {
                    // 未获取到自定义地图数据
                    showTipsUserMap(false)
                    binding.userMapRecyclerview.visibility = View.GONE
                } else {
                    showTipsUserMap(true)
                    binding.userMapRecyclerview.visibility = View.VISIBLE
                    // An existing adapter is reused by swapping in the new list and fully
                    // refreshing it. If none exists, for example because the first load was empty,
                    // it is created and wired exactly as in onViewCreated.
                    if (userMapAdapter != null) {
                        // Assigning data relies on the suppression annotation on addListeners,
                        // because the adapter's data setter is internal.
                        userMapAdapter?.data = zdyMapList
                        userMapAdapter?.notifyDataSetChanged()
                    } else {
                        userMapAdapter = MapListUserMapAdapter(zdyMapList)
                        binding.userMapRecyclerview.layoutManager =
                            FlexboxLayoutManager(context).apply {
                                flexDirection = FlexDirection.ROW
                                justifyContent = JustifyContent.FLEX_START
                            }
                        binding.userMapRecyclerview.adapter = userMapAdapter
                        userMapAdapter?.setOnItemClickListener { adapter, view, position ->
                            val bean = adapter.data[position] as UserMapBean
                            MapController.changeUserMap(bean)
                            this.dismiss()
                        }
                    }
                }
            } else {
                // 未获取到自定义地图数据
                showTipsUserMap(false)
                binding.userMapRecyclerview.visibility = View.GONE
            }

            // 获取历史影像地图
            val historyMapList = CacheUtil.getMapData()?.history
            if (historyMapList != null) {
                // The history section follows the same rules: an empty or null list shows a prompt
                // and hides the list, and a non-empty one hides both prompts and refreshes or
                // builds the adapter.
                if (historyMapList.size == 0) {
                    // 未获取到历史影像地图数据
                    showTipsHistory(false)
                    binding.historyMapRecyclerview.visibility = View.GONE
                } else {
                    showTipsHistory(true)
                    binding.historyMapRecyclerview.visibility = View.VISIBLE
                    if (historyMapAdapter != null) {
                        // The list is replaced and then fully redrawn, because the adapter is not
                        // told which rows changed.
                        historyMapAdapter?.data = historyMapList
                        historyMapAdapter?.notifyDataSetChanged()
                    } else {
                        historyMapAdapter = MapListHistoryAdapter(historyMapList)
                        binding.historyMapRecyclerview.layoutManager =
                            FlexboxLayoutManager(context).apply {
                                flexDirection = FlexDirection.ROW
                                justifyContent = JustifyContent.FLEX_START
                            }
                        binding.historyMapRecyclerview.adapter = historyMapAdapter
                        historyMapAdapter?.setOnItemClickListener { adapter, view, position ->
                            val vipRet = this.checkVip("历史影像地图为会员专享，请升级会员后使用！")
                            if (vipRet) {
                                val bean = adapter.data[position] as HistoryMapBean
                                MapController.toHistoryPage(bean)
                                this.dismiss()
                            }
                        }
                    }
                }
            } else {
                // 未获取到历史影像地图数据
                showTipsHistory(false)
                binding.historyMapRecyclerview.visibility = View.GONE
            }

            // 获取街景影像地图
            if (CacheUtil.getMapData()?.streetMap?.isNotEmpty() == true) {
                // Street data is reread here, so the placeholder follows the latest cache after
                // each map-data event.
                binding.noOutSideStreet.visibility = View.GONE
            } else {
                // 未获取到街景影像地图数据
                binding.noOutSideStreet.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示/隐藏自定义地图提示文字
     */
    private fun showTipsUserMap(hideAll: Boolean) {
        // hideAll true hides both prompts because the section has data. With false, exactly one
        // prompt shows: the no-data prompt if the cached token is not empty, otherwise the login
        // prompt.
        if (hideAll) {
            binding.noLoginUserMap.root.visibility = View.GONE
            binding.noUserMapData.root.visibility = View.GONE
        } else {
            if (CacheUtil.getToken() != "") {
                binding.noLoginUserMap.root.visibility = View.GONE
                binding.noUserMapData.root.visibility = View.VISIBLE
            } else {
                binding.noLoginUserMap.root.visibility = View.VISIBLE
                binding.noUserMapData.root.visibility = View.GONE
            }
        }
    }

    /**
     * 显示隐藏历史影像地图提示
     */
    private fun showTipsHistory(hideAll: Boolean) {
        // Same rules for the history prompts: true hides both, and false shows either the no-data
        // view or the login view depending on the cached token.
        if (hideAll) {
            binding.noLoginHistory.root.visibility = View.GONE
            binding.noHistoryData.root.visibility = View.GONE
        } else {
            if (CacheUtil.getToken() != "") {
                binding.noLoginHistory.root.visibility = View.GONE
                binding.noHistoryData.root.visibility = View.VISIBLE
            } else {
                binding.noLoginHistory.root.visibility = View.VISIBLE
                binding.noHistoryData.root.visibility = View.GONE
            }
        }
    }

}
