/*
 * Shows the photos with geotags that are kept in CacheUtil as a list, newest first, and hands it
 * to the adapter in pages of 20 sliced from memory. The toolbar upload item opens a multi-image
 * picker. Each returned path has its EXIF data read, its GPS position converted to GCJ-02 and a
 * new record cached; the list then reloads. The manage item switches on a selection mode. Selected
 * records (manageList) can be deleted, shown or hidden in bulk, after which the whole list is
 * written back, reloaded and initImgGeographyEvent is posted. Adapter callbacks rename a record or
 * change the selection.
 */
package com.welrivia.app.ui.fragment.geography

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.hideAlertDailogSoftKeyboard
import com.welrivia.app.core.ext.init
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.initFloatBtn
import com.welrivia.app.core.ext.initFooter
import com.welrivia.app.core.ext.loadListData
import com.welrivia.app.core.ext.loadServiceInit
import com.welrivia.app.core.ext.showLoading
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.PhotoUtil
import com.welrivia.app.core.weight.recyclerview.DefineLoadMoreView
import com.welrivia.app.data.model.bean.geography.GeographyImgBean
import com.welrivia.app.databinding.AlertChangeNickNameBinding
import com.welrivia.app.databinding.FragmentImgGeographyBinding
import com.welrivia.app.ui.adapter.ImgGeographyListAdapter
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.viewmodel.state.UserCenterViewModel
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kingja.loadsir.core.LoadService
import com.yuyh.library.imgsel.ISNav
import com.yuyh.library.imgsel.common.ImageLoader
import java.io.IOException
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.ListDataUiState
import me.hgj.jetpackmvvm.demo.app.weight.recyclerview.SpaceItemDecoration
import me.hgj.jetpackmvvm.ext.nav

class ImgGeographyFragment : BaseFragment<UserCenterViewModel, FragmentImgGeographyBinding>() {

    /**
     * Empty/loading/error state holder for the swipe-refresh area; getImgList passes it to
     * loadListData, so it must be assigned in initView before the first load.
     */
    private lateinit var loadsir: LoadService<Any>
    /**
     * Paging cursors for getImgList: page is the next 20-item page to slice, size its exclusive
     * end index, and hasMore/isEmpty are recomputed after each slice for the following call.
     */
    private var isEmpty = false
    private var hasMore = true
    private var page = 0
    private var size = 0

    private var footView: DefineLoadMoreView? = null
    /**
     * imgList is the full cached list in newest-first order. manageList holds the records
     * currently selected in manage mode.
     */
    var imgList = ArrayList<GeographyImgBean>()
    var manageList = ArrayList<GeographyImgBean>()
    /**
     * Collects every slice that has been handed to the adapter, so a rename can also patch the
     * copy held here.
     */
    private var imgTempList = ArrayList<GeographyImgBean>()

    /**
     * The adapter keeps a reference to this fragment; it calls changeName and setImgListCheck on
     * it, and its isCheck/checkAll flags drive the checkbox UI.
     */
    private val groupMemberListAdapter: ImgGeographyListAdapter by lazy { ImgGeographyListAdapter(arrayListOf(), this) }
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeToolbar.toolbar.initClose("图片地理", onBack = {
            nav().navigateUp()
        })
        mDatabind.includeToolbar.toolbar.inflateMenu(R.menu.menu_im_geography)
        mDatabind.includeToolbar.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.img_upload -> {
                    chooseImg()
                }

                R.id.img_manage -> {
                    // The item toggles manage mode. Entering it clears any earlier selection and
                    // unticks select-all, so nothing stays selected from a previous session;
                    // leaving it only hides the bottom action box.
                    if (groupMemberListAdapter.isCheck) {
                        groupMemberListAdapter.isCheck = false
                        mDatabind.includeToolbar.toolbar.findViewById<TextView>(R.id.img_manage).text = "管理"
                        mDatabind.manageBox.visibility = View.GONE
                    } else {
                        groupMemberListAdapter.isCheck = true
                        mDatabind.checkAll.isChecked = false
                        manageList.clear()
                        groupMemberListAdapter.checkAll = false
                        mDatabind.manageBox.visibility = View.VISIBLE
                        mDatabind.includeToolbar.toolbar.findViewById<TextView>(R.id.img_manage).text = "取消"
                    }
                    groupMemberListAdapter.notifyDataSetChanged()
                }
            }
            return@setOnMenuItemClickListener true
        }

        // Retry on the loading/error layout shows the loading view and reloads from page 0.
        loadsir = loadServiceInit(mDatabind.includeList.includeRecyclerview.swipeRefresh) {
            loadsir.showLoading()
            getImgList(true)
        }

        mDatabind.includeList.includeRecyclerview.recyclerView.init(
            LinearLayoutManager(context),
            groupMemberListAdapter
        ).addItemDecoration(SpaceItemDecoration(0, ConvertUtils.dp2px(8f)))
        // Scrolling to the footer loads the next page without a refresh, so it appends the next
        // 20-item slice.
        footView = mDatabind.includeList.includeRecyclerview.recyclerView.initFooter {
            getImgList()
        }
        mDatabind.includeList.includeRecyclerview.recyclerView.initFloatBtn(mDatabind.includeList.floatbtn)
        mDatabind.includeList.includeRecyclerview.swipeRefresh.init {
            getImgList(true)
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
     * The status bar style is applied again on every resume, for example when the image picker
     * activity returns, not only at creation.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    fun quit() {
        nav().navigateUp()
    }

    override fun createObserver() {
        // Initial load. The buttons below all work on manageList, which is filled through
        // setImgListCheck or select-all.
        getImgList(true)
        mDatabind.deleteCheckImg.setOnClickListener {
            if (manageList.size == 0) {
                ToastUtils.showLong("未选中数据")
                return@setOnClickListener
            }
            // Deletion removes the selected objects from imgList, then stores the list reversed
            // back to cache order. It leaves manage mode and reloads from page 0.
            showMessage("确定删除选中图片吗？", positiveButtonText = "确认", positiveAction = {
                imgList.removeAll(manageList)
                CacheUtil.setAllImgGeography(ArrayList(imgList.reversed()))
                groupMemberListAdapter.isCheck = false
                mDatabind.includeToolbar.toolbar.findViewById<TextView>(R.id.img_manage).text = "管理"
                mDatabind.manageBox.visibility = View.GONE
                getImgList(true)
                ToastUtils.showLong("删除成功")
                eventViewModel.initImgGeographyEvent.value = true
            }, negativeButtonText = "取消")
        }
        mDatabind.showCheckImg.setOnClickListener {
            if (manageList.size == 0) {
                ToastUtils.showLong("未选中数据")
                return@setOnClickListener
            }
            // The show and hide buttons differ only in the is_show value written. Both persist the
            // whole list in cache order, exit manage mode, reload and notify listeners through
            // initImgGeographyEvent.
            imgList.forEach {
                if (manageList.contains(it)) {
                    it.is_show = true
                }
            }
            CacheUtil.setAllImgGeography(ArrayList(imgList.reversed()))
            groupMemberListAdapter.isCheck = false
            mDatabind.includeToolbar.toolbar.findViewById<TextView>(R.id.img_manage).text = "管理"
            mDatabind.manageBox.visibility = View.GONE
            getImgList(true)
            ToastUtils.showLong("设置成功")
            eventViewModel.initImgGeographyEvent.value = true
        }
        mDatabind.hideCheckImg.setOnClickListener {
            if (manageList.size == 0) {
                ToastUtils.showLong("未选中数据")
                return@setOnClickListener
            }
            imgList.forEach {
                if (manageList.contains(it)) {
                    it.is_show = false
                }
            }
            CacheUtil.setAllImgGeography(ArrayList(imgList.reversed()))
            groupMemberListAdapter.isCheck = false
            mDatabind.includeToolbar.toolbar.findViewById<TextView>(R.id.img_manage).text = "管理"
            mDatabind.manageBox.visibility = View.GONE
            getImgList(true)
            ToastUtils.showLong("设置成功")
            eventViewModel.initImgGeographyEvent.value = true
        }
        mDatabind.checkAll.setOnClickListener {
            // Select-all copies the whole of imgList, including pages not yet loaded into the
            // adapter, so bulk actions also affect unloaded records.
            if (mDatabind.checkAll.isChecked) {
                manageList.clear()
                manageList.addAll(imgList)
                groupMemberListAdapter.checkAll = true
            } else {
                manageList.clear()
                groupMemberListAdapter.checkAll = false
            }
            groupMemberListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Slices the next page of imgList into the adapter. A refresh reloads the cache, reverses it
     * to newest first and resets the cursors to page 0.
     */
    fun getImgList(isRefresh: Boolean = false) {
        if(isRefresh){
            isEmpty = false
            hasMore = true
            imgList = CacheUtil.getImgGeography()
            imgList.reverse()
            page = 0
            size = 0
        }
        if(imgList.size ==0){
            mDatabind.noData.root.visibility = View.VISIBLE
        }else{
            mDatabind.noData.root.visibility = View.GONE
        }

        // Example with 45 cached items: page 0 gives indices 0 to 20, page 1 gives 20 to 40, page
        // 2 gives 40 to 45 because size is clamped to the list length.
        size = (page + 1) * 20
        val beginIndex = page * 20

        if (size > imgList.size) {
            size = imgList.size
        }

        val list = ArrayList<GeographyImgBean>()
        for (i in beginIndex until size) {
            list.add(imgList[i])
        }

        // hasMore still holds the value computed by the previous call. Once the last slice has
        // gone out, a further load-more call sends an empty list instead of slicing past the end.
        if (!hasMore) {
            list.clear()
        }else{
            //缓存本次数据
            imgTempList.addAll(list)
        }
        // The flags in this state describe the situation before this slice. The check just below
        // updates them for the next call, so in the 45-item example the end of the list is
        // reported on the call after page 2.
        var listData = ListDataUiState(
            isSuccess = true,
            isRefresh = isRefresh,
            isEmpty = isEmpty,
            hasMore = hasMore,
            isFirstEmpty = isRefresh && !hasMore,
            listData = list
        )
        if (size >= imgList.size) {
            isEmpty = true
            hasMore = false
        } else {
            isEmpty = false
            hasMore = true
        }
        loadListData(listData, groupMemberListAdapter, loadsir, mDatabind.includeList.includeRecyclerview.recyclerView,mDatabind.includeList.includeRecyclerview.swipeRefresh)
        // page advances even when the list is exhausted; a refresh is the only thing that resets
        // it to 0.
        page++
    }

    /**
     * 修改图片名称
     */
    fun changeName(item: GeographyImgBean) {
        // Opens a non-cancelable dialog limited to 20 characters and prefilled with the current
        // name. Confirming with a non-empty value renames the record, persists it by id, mirrors
        // the name into imgTempList and redraws.
        val alertDialogBinding: AlertChangeNickNameBinding = AlertChangeNickNameBinding.inflate(layoutInflater)

        alertDialogBinding.usernameLayout.hint = "修改名称"
        alertDialogBinding.username.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))

        alertDialogBinding.username.setText(item.name)
        context?.let {
            val alertDialog = AlertDialog.Builder(it).run {
                setTitle("输入新名称")
                setView(alertDialogBinding.root)
                setCancelable(false)
                create()
            }
            alertDialog.show()
            alertDialog.setOnDismissListener {
                // The soft keyboard is hidden whenever the dialog closes, by either button.
                activity.hideAlertDailogSoftKeyboard()
            }

            alertDialogBinding.cancelBtn.setOnClickListener {
                alertDialog.dismiss()
            }

            alertDialogBinding.confirmChangeBtn.setOnClickListener {
                // An empty field only shows a toast and keeps the dialog open.
                if (alertDialogBinding.username.text.isNullOrEmpty()) {
                    ToastUtils.showShort("请输入新名称")
                } else {
                    //更新列表
                    item.name = alertDialogBinding.username.text.toString()
                    CacheUtil.setImgGeographyById(item)
                    for (bean in imgTempList) {
                        if (bean.id == item.id) {
                            bean.name = alertDialogBinding.username.text.toString()
                            break//修改完成提前结束循环
                        }
                    }
                    groupMemberListAdapter.notifyDataSetChanged()
                    alertDialog.dismiss()
                }
            }
        }
    }

    /**
     * Called by the adapter when a row's checkbox changes. It matches by id against imgList and
     * adds or removes the matching record in manageList. Unticking any row also unticks
     * select-all.
     */
    fun setImgListCheck(id: Int, check: Boolean) {
        if (check) {
            imgList.forEach {
                if (it.id == id) {
                    manageList.add(it)
                }
            }
        } else {
            imgList.forEach {
                if (it.id == id) {
                    mDatabind.checkAll.isChecked = false
                    manageList.remove(it)
                }
            }
        }
    }

    fun chooseImg(){
        // The picker opens only when both CAMERA and READ_MEDIA_IMAGES are granted. Otherwise a
        // permission dialog asks for CAMERA, and its callback calls chooseImg again when
        // needFinish is true, which repeats this check.
        if (XXPermissions.isGranted(requireContext(), Permission.CAMERA,Permission.READ_MEDIA_IMAGES)) {
            // 打开相册
            ISNav.getInstance()
                .init(ImageLoader { context, url, imageView -> Glide.with(appContext).load(url).into(imageView) })
            // The request code 10101010 is the one onActivityResult matches to read the picked
            // paths.
            ISNav.getInstance().toListActivity(
                this,
                PhotoUtil.initConfigMultiSelectImgNoCamera(9),
                10101010
            )
        } else {
            PermissionFragment().also {
                it.setNeedPermission(Permission.CAMERA) { needFinish ->
                    // 回调处理
                    if (needFinish) {
                        chooseImg()
                    }
                }
                // 显示弹窗，防止重复添加
                if(!it.isAdded){ it.show(childFragmentManager, "PERMISSION_FRAGMENT") }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10101010 && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                // The picker returns paths under the "result" extra. Each path is parsed and
                // cached one by one, then the list reloads once and listeners are notified.
                val pathList = data.getStringArrayListExtra("result")
                pathList?.let {
                    for (path in it) {
                        getImgInfo(path)
                    }
                    getImgList(true)
                    eventViewModel.initImgGeographyEvent.value = true
                } ?: ToastUtils.showLong("选择图片失败")
            }
        }
    }

    /**
     * Builds one record from the file's EXIF tags and caches it only when all four GPS tags are
     * present. Files without them are skipped with a toast. Parse failures, including
     * NumberFormatException, and read errors are caught and only printed.
     */
    private fun getImgInfo(file: String) {
        try {
            val exifInterface = ExifInterface(file)

            // 获取拍摄时间
            val deviceDate = exifInterface.getAttribute(ExifInterface.TAG_DATETIME)

            // 获取设备品牌型号
            val deviceMake = exifInterface.getAttribute(ExifInterface.TAG_MAKE)
            val deviceModel = exifInterface.getAttribute(ExifInterface.TAG_MODEL)

            // 获取经纬度信息
            val latitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
            val longitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)
            val latitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF)
            val longitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF)
            // The name is the last path segment up to its first dot, e.g. "/DCIM/IMG_01.jpg" gives
            // "IMG_01" and "a.b.jpg" gives "a".
            var name = file.split("/")
            name = name[name.size - 1].split(".")
            val geographyImgBean = GeographyImgBean()
            geographyImgBean.name = name[0]
            geographyImgBean.url = file
            // The id comes from CacheUtil before the record is stored.
            geographyImgBean.id = CacheUtil.getImgGeographyLastId()

            if (deviceMake != null)
                geographyImgBean.device_brand = deviceMake
            if (deviceModel != null)
                geographyImgBean.device_model = deviceModel
            if (deviceDate != null)
                geographyImgBean.time = deviceDate
            // 格式化经纬度信息
            if (latitude != null && latitudeRef != null && longitude != null && longitudeRef != null) {
                val lat = convertRationalLatLonToFloat(latitude, latitudeRef)
                val lng = convertRationalLatLonToFloat(longitude, longitudeRef)

                // EXIF gives WGS-84 coordinates; GeoUtil converts them to GCJ-02 before they are
                // stored on the record.
                val gcj = GeoUtil.gps84_To_Gcj02(lat.toDouble(), lng.toDouble())

                geographyImgBean.lat = gcj.latitude
                geographyImgBean.lng = gcj.longitude
                CacheUtil.setImgGeography(geographyImgBean)
            }else{
                ToastUtils.showShort("没有地理信息的图片不会添加到页面，请上传原图。")
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IOException) {
            // Handle any errors
            e.printStackTrace()
        }
    }

    /**
     * Turns an EXIF rational triple into signed decimal degrees. Example: "31/1,14/1,3000/100"
     * gives 31 + 14/60 + 30/3600 ≈ 31.2417, and ref "S" makes it about -31.2417.
     */
    private fun convertRationalLatLonToFloat(rationalString: String, ref: String): Float {
        // Split the rational string into degrees, minutes, and seconds components
        val gpsParts = rationalString.split(",")

        // Convert the degrees to a decimal number
        val degreesParts = gpsParts[0].split("/")
        // Each part is a numerator/denominator pair divided as doubles, so a zero denominator
        // yields Infinity or NaN rather than an exception. Fewer than three comma parts throws
        // IndexOutOfBoundsException, which getImgInfo does not catch.
        val degrees = degreesParts[0].trim().toDouble() / degreesParts[1].trim().toDouble()

        // Convert the minutes to a decimal number
        val minutesParts = gpsParts[1].split("/")
        val minutes = minutesParts[0].trim().toDouble() / minutesParts[1].trim().toDouble()

        // Convert the seconds to a decimal number
        val secondsParts = gpsParts[2].split("/")
        val seconds = secondsParts[0].trim().toDouble() / secondsParts[1].trim().toDouble()

        // Calculate the decimal value of the coordinate
        var decimal = degrees + (minutes / 60) + (seconds / 3600)

        // Adjust the sign based on the hemisphere
        if (ref == "S" || ref == "W") {
            decimal *= -1
        }

        return decimal.toFloat()
    }
}
