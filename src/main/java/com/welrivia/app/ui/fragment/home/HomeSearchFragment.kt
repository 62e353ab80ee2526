/*
 * Provides the search screen, which finds a place by keyword (inside China or abroad, chosen by
 * tab) or by typed latitude/longitude in degree, degree-minute or degree-minute-second form.
 * Keyword searches go to RequestHomeSearchViewModel, and the observers in createObserver fill
 * addressList and the result list. Every way of picking a place (hot item, history item, result
 * row or valid coordinate entry) ends in jumpTomapAndSetPostion, which records history, converts
 * the point, hands it to MapController and leaves the screen. The fields searchType and
 * coordinateType are set by the tab bar and the coordinate-system picker, and they steer search()
 * and the coordinate searches.
 */
package com.welrivia.app.ui.fragment.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.init
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.SettingUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.map.SearchAddressRenderBean
import com.welrivia.app.data.model.bean.map.SearchBean
import com.welrivia.app.databinding.FragmentHomeSearchBinding
import com.welrivia.app.ui.adapter.SearchAddressListAdapter
import com.welrivia.app.ui.adapter.SearcItemAdapter
import com.welrivia.app.viewmodel.request.RequestHomeSearchViewModel
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import org.osmdroid.util.GeoPoint
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 搜索Fragment.
 */
class HomeSearchFragment : BaseFragment<BaseViewModel, FragmentHomeSearchBinding>() {
  /**
   * Position of the selected tab: 0 searches inside China, 1 searches abroad, 2 shows the
   * latitude/longitude form; search() acts only on 0 and 1.
   */
  private var searchType = 0
  /**
   * Hot-search and history lists use separate adapter instances of the same type, so each can hold
   * its own data.
   */
  private val searchHotAdapter by lazy { SearcItemAdapter(arrayListOf()) }
  private val searchHistoryAdapter by lazy { SearcItemAdapter(arrayListOf()) }
  private val searchAddressResultAdapter by lazy { SearchAddressListAdapter(arrayListOf()) }
  private val searchViewModel: RequestHomeSearchViewModel by viewModels()

  /**
   * Rows of the keyword result list. One observer replaces it with the response list, and another
   * clears and refills it in place. The row click listener indexes it by position, so it must stay
   * the same list as the result adapter's data.
   */
  private var addressList = arrayListOf<SearchAddressRenderBean>()
  /**
   * Hot-search items. The hot adapter's click listener reads this list by position, so it is
   * replaced together with the adapter data in the hot-search observer.
   */
  private var list = arrayListOf<SearchBean>() //热门搜索list

  /**
   * Coordinate system of typed coordinates: "w", "g" or "b", set by changeCoordinate. "w" and "b"
   * are converted to GCJ-02 before jumping, and "g" is used as typed; the letter also prefixes the
   * history title.
   */
  private var coordinateType = "w"
  private var latLngType = "d"
  //初始化view
  override fun initView(savedInstanceState: Bundle?) {
    // Binds the click handler object that the layout's data-binding expressions call.
    mDatabind.click = ProxyClick()
    // The toolbar close action only navigates back, with no history or map change.
    mDatabind.includeToolbar.toolbar.initClose("") {
      nav().navigateUp()
    }

    // Each RecyclerView gets its own FlexboxLayoutManager, because one LayoutManager instance
    // cannot be attached to more than one RecyclerView; all three lay items out in wrapping rows
    // from the start edge.
    val flexboxLayoutManagerHot = FlexboxLayoutManager(context)
    flexboxLayoutManagerHot.flexDirection = FlexDirection.ROW
    flexboxLayoutManagerHot.justifyContent = JustifyContent.FLEX_START
    mDatabind.searchHotRv.init(flexboxLayoutManagerHot, searchHotAdapter, false)

    val layoutManager = FlexboxLayoutManager(context)
    layoutManager.flexDirection = FlexDirection.ROW
    layoutManager.justifyContent = JustifyContent.FLEX_START
    mDatabind.listview.init(layoutManager, searchAddressResultAdapter, true)

    val layoutManagerHistory = FlexboxLayoutManager(context)
    layoutManagerHistory.flexDirection = FlexDirection.ROW
    layoutManagerHistory.justifyContent = JustifyContent.FLEX_START
    mDatabind.searchHistoryRv.init(layoutManagerHistory, searchHistoryAdapter, false)
    // History is loaded from the cache before listeners are added, so the history list is filled
    // as soon as the view is built.
    setSearchHistory()

    addEventListeners()
  }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Sets the status bar colour and window fitting through ImmersionBar; onResume applies the
    // same settings again each time the fragment returns to the foreground.
    ImmersionBar.with(this)
      .statusBarColor(R.color.colorPrimary)
      .fitsSystemWindows(true)
      .init()
  }

  override fun onResume() {
    super.onResume()
    ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()
  }

  private fun addEventListeners() {
    // On the keyboard's search key, the handler hides the keyboard, drops focus and runs the same
    // search as the button. It returns true to consume the action, and other IME actions return
    // false and keep their default handling.
    mDatabind.searchInput.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        activity.hideSoftKeyboard()
        mDatabind.searchInput.clearFocus()
        ProxyClick().search()
        true
      } else {
        false
      }
    })
    // Hot items are read from list by position, which matches the adapter order because both are
    // set from the same response.
    searchHotAdapter.setOnItemClickListener { adapter, view, position ->
      jumpTomapAndSetPostion(
          list[position].title,
          list[position].lng,
          list[position].lat
      )
    }
    // History is re-read from the cache on each click. The position matches only while the cache
    // order equals what setSearchHistory last put into the adapter.
    searchHistoryAdapter.setOnItemClickListener { adapter, view, position ->
      val searchTemp = CacheUtil.getSearchHistory()
      jumpTomapAndSetPostion(
          searchTemp[position].title,
          searchTemp[position].lng,
          searchTemp[position].lat
      )
    }

    // The size check ignores a click whose position no longer exists after the list has been
    // cleared.
    searchAddressResultAdapter.setOnItemClickListener { adapter, view, position ->
      if (addressList.size > position)
        jumpTomapAndSetPostion(
            addressList[position].name,
            addressList[position].lng,
            addressList[position].lat
        )
    }
    //清空搜索历史
    mDatabind.searchClear.setOnClickListener {
      if (activity != null) {
        // The dialog cannot be dismissed by back or outside touch, so only its two buttons close
        // it, and it is tied to this fragment's lifecycle.
        val materialDialog = MaterialDialog(activity!!).cancelable(false).lifecycleOwner(this)
        materialDialog.title(text = "温馨提示")
        materialDialog.message(text = "确定清空吗?")
        materialDialog.negativeButton(text = "取消")
        materialDialog.positiveButton(text = "清空") { materialDialog ->
          CacheUtil.setSearchHistory(null)
          searchHistoryAdapter.data = arrayListOf()
          searchHistoryAdapter.notifyDataSetChanged()
        }
        materialDialog.getActionButton(WhichButton.POSITIVE).updateTextColor(SettingUtil.getColor(activity!!))
        materialDialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(SettingUtil.getColor(activity!!))
        materialDialog.show()
      }
    }

    mDatabind.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab?) {
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {
      }

      // A null tab leaves searchType unchanged and skips the visibility switch. Any selection
      // first clears the input and results, so a keyword typed under one tab is not searched under
      // another.
      override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
          searchType = tab.position
        }
        emptySearchList()
        val position = tab?.position
        // Tab 2 swaps the keyword box for the coordinate box, and tabs 0 and 1 show the keyword
        // box with different hints.
        if (position == 2) {
          //经纬度
          mDatabind.searchAddressBox.visibility = View.GONE
          mDatabind.searchLatlngBox.visibility = View.VISIBLE
        } else if (position == 0) {
          //国内
          mDatabind.searchAddressBox.visibility = View.VISIBLE
          mDatabind.searchLatlngBox.visibility = View.GONE
          mDatabind.searchInput.hint = "输入国内地址搜索"
        } else if (position == 1) {
          //国外
          mDatabind.searchAddressBox.visibility = View.VISIBLE
          mDatabind.searchLatlngBox.visibility = View.GONE
          mDatabind.searchInput.hint = "输入国内外地址搜索"
        }
      }
    })

    // Each coordinate form (degrees, degree-minute, degree-minute-second) has its own search
    // button wired to its own parser.
    mDatabind.includeSearchD.search.setOnClickListener {
      searchD()
    }
    mDatabind.includeSearchDm.search.setOnClickListener {
      searchDm()
    }
    mDatabind.includeSearchDms.search.setOnClickListener {
      searchDms()
    }

  }

  /**
   * Reloads the history adapter from CacheUtil; it is called at start-up and after every jump so
   * the list reflects the newest entry.
   */
  fun setSearchHistory() {
    searchHistoryAdapter.data = CacheUtil.getSearchHistory()
    searchHistoryAdapter.notifyDataSetChanged()
  }

  /**
   *创建LiveData观察者
   */
  override fun createObserver() {
    // On success addressList is replaced by the response list, which is assumed non-null, and the
    // result panel is shown; on failure the error text is toasted. The loading dialog is dismissed
    // in both cases.
    searchViewModel.searchInsideAddressListResult.observe(viewLifecycleOwner) { result ->
      if (result.isSuccess) {
        addressList = result.data!!
        searchAddressResultAdapter.data = addressList
        searchAddressResultAdapter.notifyDataSetChanged()
        mDatabind.searchResult.visibility = View.VISIBLE
        mDatabind.listview.invalidate()
      } else {
        ToastUtils.showShort(result.errorMsg)
      }
      dismissLoading()
    }
    searchViewModel.hotSearchResult.observe(viewLifecycleOwner) { resultState ->
      parseState(resultState,
          {
            // The hot list and the adapter get the same response list, which keeps click positions
            // aligned.
            list = it.search
            searchHotAdapter.data = it.search
            searchHotAdapter.notifyDataSetChanged()
          }
      )

    }
    // Each feature's lonlat is a space-separated "longitude latitude" string, so index 1 is
    // latitude and index 0 longitude; for example "116.4 39.9" becomes GeoPoint(39.9, 116.4). When
    // crs is "wgs84" the point is converted with gps84_To_Gcj02, otherwise it is kept as is, so
    // rows always hold GCJ-02-treated coordinates. Null features are skipped.
    searchViewModel.searchAddressListResult.observe(viewLifecycleOwner) { resultState ->
      parseState(resultState,
          { searchAddressListBean ->
              val features = searchAddressListBean.search
              val crs = searchAddressListBean.crs
              addressList.clear()
              val size = features.size
              for (i in 0 until size) {
                if (features[i] != null) {
                  val list: List<String> = features[i]!!.lonlat.split(" ")
                  val point = if (crs == "wgs84"){ GeoUtil.gps84_To_Gcj02(list[1].toDouble(), list[0].toDouble()) } else { GeoPoint(list[1].toDouble(), list[0].toDouble()) }
                  val lat = point.latitude
                  val lng = point.longitude
                  val searchAddressBean = SearchAddressRenderBean(features[i]!!.name, features[i]!!.address, point.latitude, point.longitude)
                  addressList.add(searchAddressBean)
                }
              }
              activity.hideSoftKeyboard()
              searchAddressResultAdapter.data = addressList
              searchAddressResultAdapter.notifyDataSetChanged()
              mDatabind.searchResult.visibility = View.VISIBLE
              mDatabind.listview.invalidate()
          },
          {
              // On failure the input and any old rows are cleared before the hint toast.
              emptySearchList()
           ToastUtils.showLong("未搜索到对应地址，请缩短关键词或者更换关键词搜索!")
          }
      )
    }
  }

  /**
   * 加载页面数据
   */
  override fun lazyLoadData() {
    // Hot searches are requested once when the page data loads, and the hotSearchResult observer
    // fills the list.
    super.lazyLoadData()
    //请求页面数据
    searchViewModel.getHotSearch()
  }

  //获取到经纬度以后，执行跳转到地图页面操作
  private fun jumpTomapAndSetPostion(title: String, lng: Double, lat: Double) {
    // History stores the coordinates as passed in (GCJ-02 treated) with latitude before longitude.
    // A history click feeds them back into this method, which is why the conversion below must be
    // applied here and not before saving.
    CacheUtil.setSearchHistory(SearchBean(title, lat, lng))
    setSearchHistory()
    emptySearchList()
    // Converts the GCJ-02 point with gcj02_To_Gps84 before handing it to the map, which takes
    // longitude first.
    val point = GeoUtil.gcj02_To_Gps84(lat, lng)

    MapController.goToTheMap(
        point.longitude,
        point.latitude,
        title
    )
    // Leaves the search screen after the map has been given its target.
    nav().navigateUp()
  }

  fun emptySearchList() {
    // The input is cleared only when it has text. The result rows are cleared and the panel hidden
    // only when the list is non-empty, so an already empty list leaves the panel's visibility as
    // it was.
    if (mDatabind.searchInput.text.length > 0) {
      mDatabind.searchInput.setText("")
    }
    if (addressList.size != 0) {
      addressList.clear()
      searchAddressResultAdapter.data = addressList
      searchAddressResultAdapter.notifyDataSetChanged()
      mDatabind.searchResult.visibility = View.GONE
    }
  }

  fun isDouble(str: String?): Boolean {
    // Matches unsigned digit strings of two or more digits with at most one dot between digits:
    // "12" and "1.5" match, while "7", "-1" and ".5" do not.
    val pattern = Pattern.compile("^[0-9]+\\.?[0-9]+$")
    val match: Matcher? = str?.let { pattern.matcher(it) }
    return match!!.matches()
  }

  private fun searchInside() {
    // Clears the rows, then requests with the raw field text, whitespace included, unlike the
    // stripped keyword search() checks and logs.
    addressList.clear()
    searchViewModel.getSearchAddressList(mDatabind.searchInput.text.toString())
  }


  fun searchD() {
    // Both degree fields must be non-empty, and each must parse as a number within longitude
    // −180..180 and latitude −85..85, or a toast is shown.
    if (!TextUtils.isEmpty(mDatabind.includeSearchD.latDegree.text.toString()) && !TextUtils.isEmpty(
            mDatabind.includeSearchD.lngDegree.text.toString()
        )
    ) {
      val lng = mDatabind.includeSearchD.lngDegree.text.toString().toDoubleOrNull() //经度
      val lat = mDatabind.includeSearchD.latDegree.text.toString().toDoubleOrNull() //纬度
      if (lng != null && lat != null && lng in -180.0..180.0 && lat >= -85 && lat <= 85) {
        var point = GeoPoint(lat, lng)
        // Converts WGS-84 or BD-09 input to GCJ-02, and "g" input is used unchanged, because
        // jumpTomapAndSetPostion expects GCJ-02 values.
        if(coordinateType == "w"){
          //wgs84
           point =GeoUtil.gps84_To_Gcj02(lat,lng)
        }else if(coordinateType == "b"){
          //bd09
           point = GeoUtil.bd09_To_Gcj02(lat, lng)
        }
        // The title is the system letter followed by the typed longitude and latitude, formatted
        // with the "0.000000" pattern, so history shows which system the numbers were typed in.
        jumpTomapAndSetPostion(
            coordinateType + Utils.format(
                lng,
                "0.000000"
            ) + "," + Utils.format(lat, "0.000000"), point!!.longitude, point!!.latitude
        )
        // The analytics event logs the typed values before conversion, with the form type "d".
        val hashMap = HashMap<String, Any>()
        hashMap["value"] = Utils.format(lng, "0.000000") + "," + Utils.format(lat, "0.000000")
        hashMap["type"] = "d"
        MobclickAgent.onEventObject(context, "searchjwd", hashMap)
      } else {
        ToastUtils.showLong("经纬度格式不正确")
      }
    } else {
      ToastUtils.showLong("经纬度不能为空！")
    }
  }

  fun searchDm() {
    // The names lngMinute and latMinute hold the latitude-minute and longitude-minute fields
    // respectively, as the trailing comments show.
    val inputValueLat = mDatabind.includeSearchDm.latDegree.text.toString() //纬度
    val inputValueLng = mDatabind.includeSearchDm.lngDegree.text.toString() //经度
    val lngMinute = mDatabind.includeSearchDm.latMinute.text.toString() //纬度分
    val latMinute = mDatabind.includeSearchDm.lngMinute.text.toString() //经度分
    // A side is rejected only when both its degree and minute fields are empty; any single empty
    // part counts as 0.
    if (inputValueLat == "" && lngMinute == "") {
      ToastUtils.showLong("经纬度格式不正确！")
      return
    }
    if (inputValueLng == "" && latMinute == "") {
      ToastUtils.showLong("经纬度格式不正确！")
      return
    }

    // A part that is not a number, such as a lone "-" or ".", gives NaN and fails the range check.
    val latDegree = if (inputValueLat == "" ) 0.0 else  inputValueLat.toDoubleOrNull() ?: Double.NaN
    val lngDegree = if (inputValueLng == "" )  0.0 else  inputValueLng.toDoubleOrNull() ?: Double.NaN
    val latMinutes = if (lngMinute == "" ) 0.0 else  lngMinute.toDoubleOrNull() ?: Double.NaN
    val lngMinutes = if (latMinute == "" ) 0.0 else  latMinute.toDoubleOrNull() ?: Double.NaN

    // Minutes are divided by 60 and added, for example 39° 54' gives 39 + 54/60 = 39.9. They are
    // always added, so −39° 30' gives −38.5.
    val lat = latDegree + latMinutes / 60
    val lng = lngDegree + lngMinutes / 60
    // Same range check as searchD; a NaN from an unparsable part fails every comparison and
    // reaches the toast.
    if (lng in -180.0..180.0 && lat >= -85 && lat <= 85) {
      var point = GeoPoint(lat, lng)
      if(coordinateType == "w"){
        //wgs84
        point =GeoUtil.gps84_To_Gcj02(lat,lng)
      }else if(coordinateType == "b"){
        //bd09
        point = GeoUtil.bd09_To_Gcj02(lat, lng)
      }
      // Same conversion, title and analytics steps as searchD, with the form type "dm".
      jumpTomapAndSetPostion(
          coordinateType + Utils.format(lng, "0.000000") + "," + Utils.format(lat, "0.000000"), point!!.longitude, point!!.latitude
      )
      val hashMap = HashMap<String, Any>()
      hashMap["value"] = Utils.format(lng, "0.000000") + "," + Utils.format(lat, "0.000000")
      hashMap["type"] = "dm"
      MobclickAgent.onEventObject(context, "searchjwd", hashMap)
    } else {
      ToastUtils.showLong("经纬度格式不正确！")
    }
  }

  fun searchDms() {
    val inputValueLat = mDatabind.includeSearchDms.latDegree.text.toString() //纬度
    val inputValueLng = mDatabind.includeSearchDms.lngDegree.text.toString() //经度
    val lngMinute = mDatabind.includeSearchDms.latMinute.text.toString() //纬度分
    val latMinute = mDatabind.includeSearchDms.lngMinute.text.toString() //经度分
    val latSecond = mDatabind.includeSearchDms.latSecond.text.toString() //纬度秒
    val lngSecond = mDatabind.includeSearchDms.lngSecond.text.toString() //经度秒
    // A side is rejected only when its degree, minute and second fields are all empty.
    if (inputValueLat == "" && lngMinute == "" && latSecond == "") {
      ToastUtils.showLong("经纬度格式不正确！")
      return
    }
    if (inputValueLng == "" && latMinute == "" && lngSecond== "") {
      ToastUtils.showLong("经纬度格式不正确！")
      return
    }

    val latDegree = if (inputValueLat == "" ) 0.0 else  inputValueLat.toDoubleOrNull() ?: Double.NaN
    val lngDegree = if (inputValueLng == "" )  0.0 else  inputValueLng.toDoubleOrNull() ?: Double.NaN
    val latMinutes = if (lngMinute == "" ) 0.0 else  lngMinute.toDoubleOrNull() ?: Double.NaN
    val lngMinutes = if (latMinute == "" ) 0.0 else  latMinute.toDoubleOrNull() ?: Double.NaN
    val latSeconds = if (latSecond == "" ) 0.0 else  latSecond.toDoubleOrNull() ?: Double.NaN
    val lngSeconds = if (lngSecond == "" ) 0.0 else  lngSecond.toDoubleOrNull() ?: Double.NaN

    // Seconds add value/3600, for example 39° 54' 36" gives 39 + 0.9 + 0.01 = 39.91.
    val lat = latDegree + latMinutes / 60 +  latSeconds / 3600
    val lng = lngDegree + lngMinutes / 60 +  lngSeconds / 3600
    if (lng in -180.0..180.0 && lat >= -85 && lat <= 85) {
      var point = GeoPoint(lat, lng)
      if(coordinateType == "w"){
        //wgs84
        point =GeoUtil.gps84_To_Gcj02(lat,lng)
      }else if(coordinateType == "b"){
        //bd09
        point = GeoUtil.bd09_To_Gcj02(lat, lng)
      }
      // Same conversion, title and analytics steps as searchD, with the form type "dms".
      jumpTomapAndSetPostion(
          coordinateType + Utils.format(lng, "0.000000") + "," + Utils.format(lat, "0.000000"), point!!.longitude, point!!.latitude
      )
      val hashMap = HashMap<String, Any>()
      hashMap["value"] = Utils.format(lng, "0.000000") + "," + Utils.format(lat, "0.000000")
      hashMap["type"] = "dms"
      MobclickAgent.onEventObject(context, "searchjwd", hashMap)
    } else {
      ToastUtils.showLong("经纬度格式不正确！")
    }
  }

  /**
   * 页面事件
   */
  inner class ProxyClick {
    //清空搜索数据
    fun searchResultClear(){
      // The input is already empty when emptySearchList runs, so that call only clears the result
      // rows and hides the panel.
      mDatabind.searchInput.setText("")
      emptySearchList()

    }
    /** 跳转到发现列表页面 */
    fun goToDiscovery() {
      // Opens the discovery list through the navigation action.
      nav().navigateAction(R.id.action_to_discoveryListFragment)
    }
    /** 获取热搜 */
    fun getHotSearch() {
      // Requests hot searches again, with the same observer updating the list.
      searchViewModel.getHotSearch()
    }

    //切换经纬度格式
    fun changeLatLngType(){
      // Picker positions 0, 1 and 2 select the degree, degree-minute and degree-minute-second
      // forms, and the wheel starts at the label currently shown. Scrolling shows the highlighted
      // item in the title. Picking shows one form and hides the other two, clearing only their
      // degree fields, so their minute and second fields keep any text.
      val picker = OptionPicker(requireActivity())
      val data: ArrayList<String> = ArrayList<String>()
      data.add("度")
      data.add("度分")
      data.add("度分秒")
      picker.setTitle("格式选择")
      picker.setData(data)
      picker.setDefaultValue(mDatabind.latLngType.text)
      picker.wheelLayout.setOnOptionSelectedListener { position, item ->
        picker.titleView.text = picker.wheelView.formatItem(position)
      }
      picker.setOnOptionPickedListener { position, item ->
        mDatabind.latLngType.text=data[position]
        if(position == 0){
          latLngType = "d"
          //为度type
          mDatabind.includeSearchD.root.visibility = View.VISIBLE
          mDatabind.includeSearchDm.root.visibility = View.GONE
          mDatabind.includeSearchDms.root.visibility = View.GONE
          mDatabind.includeSearchDm.latDegree.setText("")
          mDatabind.includeSearchDm.lngDegree.setText("")
          mDatabind.includeSearchDms.latDegree.setText("")
          mDatabind.includeSearchDms.lngDegree.setText("")
        }else if(position == 1){
          latLngType = "dm"
          //为度分type
          mDatabind.includeSearchD.root.visibility = View.GONE
          mDatabind.includeSearchDm.root.visibility = View.VISIBLE
          mDatabind.includeSearchDms.root.visibility = View.GONE
          mDatabind.includeSearchD.latDegree.setText("")
          mDatabind.includeSearchD.lngDegree.setText("")
          mDatabind.includeSearchDms.latDegree.setText("")
          mDatabind.includeSearchDms.lngDegree.setText("")
        }else if(position == 2){
          latLngType = "dms"
          //为度分秒type
          mDatabind.includeSearchD.root.visibility = View.GONE
          mDatabind.includeSearchDm.root.visibility = View.GONE
          mDatabind.includeSearchDms.root.visibility = View.VISIBLE
          mDatabind.includeSearchDm.latDegree.setText("")
          mDatabind.includeSearchDm.lngDegree.setText("")
          mDatabind.includeSearchD.latDegree.setText("")
          mDatabind.includeSearchD.lngDegree.setText("")
        }
      }
      picker.show()
    }
    //切换经纬度坐标系
    fun changeCoordinate(){
      // Picker positions 0, 1 and 2 set coordinateType to "w", "g" and "b". The label stays in
      // coordinateText and is used as the default next time.
      val picker = OptionPicker(requireActivity())
      val data: ArrayList<String> = ArrayList<String>()
      data.add("WGS84")
      data.add("GCJ02")
      data.add("BAIDU")
      picker.setTitle("坐标系选择")
      picker.setData(data)
      picker.setDefaultValue(mDatabind.coordinateText.text)
      picker.wheelLayout.setOnOptionSelectedListener { position, item ->
        picker.titleView.text = picker.wheelView.formatItem(position)
      }
      picker.setOnOptionPickedListener { position, item ->
        mDatabind.coordinateText.text = data[position]
        if(position == 0){
          coordinateType="w"
        }else if(position == 1){
          coordinateType = "g"
        }else if(position == 2){
          coordinateType = "b"
        }
      }
      picker.show()
    }
    //搜索
    fun search() {
      // Loading is shown before validation. All whitespace is removed from the keyword, and an
      // empty result dismisses loading and toasts. searchType 0 goes through searchInside and
      // hides the keyboard, while 1 calls the out-of-China request; each logs its own analytics
      // event with the keyword.
      showLoading("正在搜索中...")
      val keyword = mDatabind.searchInput.text.toString().replace("\\s".toRegex(), "")
      if (keyword.isNotEmpty()) {
        if (searchType == 0) {
          //搜索国内数据
          searchInside()
          activity.hideSoftKeyboard()
          val map = HashMap<String, Any>()
          map["value"] = keyword
          MobclickAgent.onEventObject(context, "searchinchina", map)
        } else if (searchType == 1) {
          //搜索国外数据
          searchViewModel.getOutChinaSearchAddressList(keyword)
          val map = HashMap<String, Any>()
          map["value"] = keyword
          MobclickAgent.onEventObject(context, "searchoutchina", map)
        }
      } else {
        dismissLoading()
        ToastUtils.showLong("搜索词不能为空！")
      }
    }

  }
}
