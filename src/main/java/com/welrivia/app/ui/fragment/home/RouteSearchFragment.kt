/*
 * Lets the user pick a destination by typing a keyword, tapping a saved history entry or choosing
 * their current location, and hands the chosen coordinates back to the previous screen. Each text
 * change starts an AMap Inputtips query, and its callback refills addressList, which doubles as
 * the result adapter's data. A tap on a result or history entry goes through
 * jumpToMapAndSetPosition, which saves it to history, clears the search and posts a SearchBean on
 * eventViewModel.searchRouteResultEvent before navigating up. The current-location path posts
 * directly, converting from WGS84 to GCJ-02 when the cached base map uses that system.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welrivia.app.ui.fragment.home

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.init
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.SettingUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.SearchAddressRenderBean
import com.welrivia.app.data.model.bean.map.SearchBean
import com.welrivia.app.databinding.FragmentRouteSearchBinding
import com.welrivia.app.ui.adapter.SearcItemAdapter
import com.welrivia.app.ui.adapter.SearchAddressListAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gyf.immersionbar.ImmersionBar
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import org.osmdroid.util.GeoPoint
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

class RouteSearchFragment : BaseFragment<BaseViewModel, FragmentRouteSearchBinding>(){

    /**
     * Starts empty; setSearchHistory swaps in the cached route history once the view is built.
     */
    private val searchHistoryAdapter: SearcItemAdapter by lazy {
        SearcItemAdapter(ArrayList<SearchBean>())
    }
    private val searchAddressResultAdapter: SearchAddressListAdapter by lazy {
        SearchAddressListAdapter(ArrayList<SearchAddressRenderBean>(),true)
    }

    /**
     * After searchAddres or emptySearchList, the result adapter holds this same list object, so
     * clearing it also empties what the adapter shows, and result click indices refer to it.
     */
    private var addressList = ArrayList<SearchAddressRenderBean>()


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.includeToolbar.toolbar.initClose("导航地址搜索") {
            nav().navigateUp()
        }

        // Both lists use a row flexbox starting at the left, so items wrap onto new lines instead
        // of scrolling sideways.
        FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            mDatabind.listview.init(this, searchAddressResultAdapter, true)
        }

        FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            mDatabind.searchHistoryRv.init(this, searchHistoryAdapter, false)
        }
        // History is loaded before the listeners are attached, so the index-based history click
        // reads the same cached order that is displayed.
        setSearchHistory()
        addEventListeners()
    }

    /**
     * The status bar color is set here and again in onResume, so it is applied again each time the
     * fragment comes back into view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 启动沉浸式
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    override fun onResume() {
        super.onResume()
        // 启动沉浸式
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    private   fun  addEventListeners(){
        // Re-reads the cache instead of the adapter data, which assumes the cache order has not
        // changed since setSearchHistory last ran.
        searchHistoryAdapter.setOnItemClickListener { _, _, i ->
            val list =  CacheUtil.getSearchRouteHistory()
            jumpToMapAndSetPosition(list[i].title,list[i].lng,list[i].lat)
        }
        searchAddressResultAdapter.setOnItemClickListener { _, _, i ->
            jumpToMapAndSetPosition(addressList[i].name,addressList[i].lng,addressList[i].lat)
            if (!(addressList.size == 0 || addressList.size < i)) {
                jumpToMapAndSetPosition(addressList[i].name,addressList[i].lng,addressList[i].lat)
            }
        }

        mDatabind.searchClear.setOnClickListener {
            activity?.let{
                val dialog = MaterialDialog(it)
                    .cancelable(false)
                    .lifecycleOwner(this@RouteSearchFragment)
                dialog.title(text = "温馨提示")
                dialog.message(text = "确定清空吗?")
                dialog.negativeButton(text = "取消")
                dialog.positiveButton(text = "清空") {
                    CacheUtil.setSearchHistory(null)
                    // Gives the adapter a fresh empty list instead of reloading from the cache.
                    searchHistoryAdapter.data = ArrayList<SearchBean>()
                    searchHistoryAdapter.notifyDataSetChanged()
                }
                // Both buttons take the color returned by SettingUtil.getColor.
                dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(SettingUtil.getColor(it))
                dialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(SettingUtil.getColor(it))
                dialog.show()
            }
        }

        mDatabind.searchInput.addTextChangedListener(object : TextWatcher {
             override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            // Runs after every edit, so each keystroke that leaves text starts a new network
            // query, while clearing the field hides and empties the results.
            override fun afterTextChanged(s: Editable?) {
                if (!(mDatabind.searchInput.text.toString()).isNullOrEmpty()) {
                    searchAddres()
                } else {
                    emptySearchList()
                    println("输入测试：000")
                }
            }
        })
    }

    /**
     * 跳转到地图 并 设置地图的位置
     */
    private  fun jumpToMapAndSetPosition(text: String?, longitude: Double, latitude: Double) {
         // SearchBean takes latitude before longitude, the reverse of this method's parameter
         // order.
         CacheUtil.setSearchRouteHistory(SearchBean(text.orEmpty(),latitude,longitude))
         setSearchHistory()
         emptySearchList()
         // The result is posted to the shared event view model before navigateUp, so the previous
         // screen can read it once it is shown again.
         eventViewModel.searchRouteResultEvent.value = SearchBean(text.orEmpty(), latitude, longitude)
         nav().navigateUp()
    }

    /*加载历史数据*/
     fun setSearchHistory(){
        searchHistoryAdapter.data = CacheUtil.getSearchRouteHistory()
        searchHistoryAdapter.notifyDataSetChanged()
    }

    /*清空返回结果*/
    fun emptySearchList() {
        // setText("") fires afterTextChanged with empty text, which calls this method again; on
        // that second pass the field is empty and this guard stops the repetition.
        if (mDatabind.searchInput.text.isNotEmpty()) {
            mDatabind.searchInput.setText("")
        }
        addressList.clear()
        // Assigning addressList keeps the adapter and the field pointing at one list.
        searchAddressResultAdapter.data = addressList
        searchAddressResultAdapter.notifyDataSetChanged()
        mDatabind.searchResult.visibility = View.GONE
    }


    inner class ProxyClick{
        //清空所有返回结果
        fun searchResultClear() {
            // setText("") already leads to emptySearchList through the text watcher, so the
            // explicit call runs the clearing a second time.
            mDatabind.searchInput.setText("")
            emptySearchList()
        }
        fun useCurrentLocate() {
            // Built from the global last-known fix, latitude first.
            var point=GeoPoint(Global.location.locationLat,Global.location.locationLng)
            CacheUtil.getCurrentBaseMap()?.let {
                // Only a base map whose crs is exactly "WGS84" gets the conversion; with no cached
                // map, or any other crs, the raw point is posted.
                if(it.crs=="WGS84"){
                    // 转换84坐标系
                    point= GeoUtil.gps84_To_Gcj02(point.latitude, point.longitude)
                }
            }
            eventViewModel.searchRouteResultEvent.value = SearchBean("我的位置",point.latitude,point.longitude)
            nav().navigateUp()
        }
        fun search() {
            // Hides the keyboard before querying, using the current input text.
            hideSoftKeyboard(activity)
            searchAddres()
        }
    }

    fun isDouble(str: String?): Boolean {
        // Both digit groups need at least one digit: "3.5" and "12" match, while "5", ".5" and
        // "3." do not.
        val pattern: Pattern = Pattern.compile("^[0-9]+\\.?[0-9]+$")
        val matcher: Matcher? = str?.let { pattern.matcher(it) }
        return matcher!!.matches()
    }

    fun searchAddres(){
        var keyword = mDatabind.searchInput.text.toString()
        val query = InputtipsQuery(keyword, "")
        // Each call builds its own Inputtips and listener, so every response is handled on its
        // own.
        val inputTips = Inputtips(appContext, query)

        //监听事件
        inputTips.setInputtipsListener { result, _ ->
            if (mDatabind.searchInput.text.toString().isEmpty()) return@setInputtipsListener
            // A null result only shows a toast and leaves the previous list on screen.
            if (result != null) {
                addressList.clear()
                for (i in result.indices) {
                    // Tips without a point are dropped, so positions in addressList can differ
                    // from positions in result; for example, if result[0] has no point, result[1]
                    // becomes addressList[0].
                    if (result[i].point != null) {
                        val name = result[i].name
                        val des = result[i].district
                        addressList.add(
                            SearchAddressRenderBean(
                                name,
                                des,
                                result[i].point.latitude,
                                result[i].point.longitude
                            )
                        )
                    }
                }
                searchAddressResultAdapter.data = addressList
                searchAddressResultAdapter.notifyDataSetChanged()
                // The panel is shown for any non-null result, even when filtering leaves
                // addressList empty.
                mDatabind.searchResult.visibility = View.VISIBLE
                mDatabind.listview.invalidate()
            } else {
                ToastUtils.showLong("未搜索到结果")
            }
        }
        // The request is asynchronous, and the listener above runs when the response arrives.
        inputTips.requestInputtipsAsyn()
    }
}
