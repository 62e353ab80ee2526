/*
 * Lists the user's map track records, merging records stored on the device with records fetched
 * from the server, and lets the user open, delete, share or upload them. lazyLoadData reads the
 * local records at once and asks for the server records only when a token is cached; the
 * list-result observer then replaces netTrackData. Each change ends in updateTrackRecordList,
 * which merges both lists, sorts them newest first and rebuilds the adapter. The isCheck flags on
 * the beans in localTrackData and netTrackData hold the manage-mode selection that the delete and
 * share buttons read. Uploading a local record sends its images to OSS first, then posts the
 * record; on success the local copy is deleted and both lists reload.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapLocateTrackRoadDataController
import com.welrivia.app.controller.MapTrackRecordController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.OssUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.TrackRecordBean
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import com.welrivia.app.databinding.AlertChangeNickNameBinding
import com.welrivia.app.databinding.FragmentLeftManageTrackrecordBinding
import com.welrivia.app.ui.adapter.MapDataTrackRecordListAdapter
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.viewmodel.request.RequestTrackRecordViewModel
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import java.io.File
import java.io.IOException
import java.nio.charset.Charset

class LeftManageTrackRecordFragment : BaseFragment<BaseViewModel, FragmentLeftManageTrackrecordBinding>() {
    /**
     * Rebuilt by every updateTrackRecordList call that has data, and null until the first one; the
     * manage button does nothing while it is null.
     */
    internal var trackRecordListAdapter: MapDataTrackRecordListAdapter? = null
    /**
     * Records stored on the device, replaced as a whole by getLocalTrackData; delete removes
     * checked entries from it in place.
     */
    internal var localTrackData = ArrayList<TrackRecordDataBean>()
    /**
     * Records from the server; each bean here has is_locate set to false, which the item click
     * uses to pick between showing a local record and flying to a server one.
     */
    internal var netTrackData = ArrayList<TrackRecordDataBean>()
    /**
     * Id of the record being uploaded; the success handler of addTrackRecordResult deletes the
     * local record with this id.
     */
    internal var currentSelectDataId = 0
    /**
     * Checked beans gathered by the share button and written as JSON into the export file; cleared
     * on each press.
     */
    private var shareTrackData = ArrayList<TrackRecordDataBean>()

    private val requestTrackRecordViewModel: RequestTrackRecordViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // In share mode the share box replaces the control button, and item clicks in the list are
        // ignored.
        if (Global.isShareData) {
            mDatabind.shareBox.visibility = View.VISIBLE
            mDatabind.controlBtn.visibility = View.GONE
        }
        MobclickAgent.onEvent(context,"datatrack")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .init()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label reflects Global.isTrackRecordStart only at the moment the view is created.
        if(Global.isTrackRecordStart){
            mDatabind.startNewRecord.text = "轨迹记录进行中..."
        }else{
            mDatabind.startNewRecord.text = "新建一条轨迹"
        }
    }

    override fun lazyLoadData() {
        // The local list is drawn at once; the server list arrives later and redraws the list
        // through the trackRecordListResult observer.
        getLocalTrackData()
        getNetTrackData()
        super.lazyLoadData()
    }


    override fun createObserver() {
        super.createObserver()
        requestTrackRecordViewModel.trackRecordListResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { results ->
                netTrackData = ArrayList()
                results.forEach(){
                    it.is_locate = false
                    netTrackData.add(it)
                }
                updateTrackRecordList()
            })
        })

        requestTrackRecordViewModel.addTrackRecordResult.observe(viewLifecycleOwner, Observer {
            // On success the local copy is removed and both lists reload, so the record now shows
            // up among the server records; on failure the local record stays and the error message
            // is shown.
            if(it.isSuccess){
                MapTrackRecordController.deleteTrackRecord(currentSelectDataId)
                this.dismissLoading()
                lazyLoadData()
            }else{
                this.dismissLoading()
                ToastUtils.showLong(it.errorMsg)
            }
        })

        mDatabind.deleteDataBtn.setOnClickListener {
            // Confirms only if at least one record in either list is checked.
            var isNull = true
            localTrackData.forEach(){
                if(it.isCheck){
                    isNull = false
                }
            }
            netTrackData.forEach(){
                if(it.isCheck){
                    isNull = false
                }
            }
            if(isNull){
                ToastUtils.showLong("未选中数据")
                return@setOnClickListener
            }
            showMessage("确定删除选中轨迹？", positiveButtonText = "确认", positiveAction = {
                val netDataList = ArrayList<Int>()
                for(i in (localTrackData.size -1) downTo  0){
                    if(localTrackData[i].isCheck){
                        MapLocateTrackRoadDataController.deleteLocateTrackRoad(localTrackData[i].id)
                        localTrackData.removeAt(i)
                    }
                }
                for(i in (netTrackData.size -1) downTo  0){
                    if(netTrackData[i].isCheck){
                        // Server ids are collected into one JSON array and sent in a single
                        // request; the list entries are removed right away without waiting for the
                        // reply.
                        netDataList.add(netTrackData[i].id)
                        netTrackData.removeAt(i)
                    }
                }
                requestTrackRecordViewModel.deleteTrackRecordListById(Gson().toJson(netDataList))
                trackRecordListAdapter!!.isManage = false
                mDatabind.manageTrack.text = "管理"
                mDatabind.deleteBox.visibility = View.GONE
                updateTrackRecordList()
            }, negativeButtonText = "取消")
        }

        mDatabind.shareDataBtn.setOnClickListener {
            showLoadingExt("数据处理中", false)
            // Local checked records come first, then server ones, in list order.
            shareTrackData.clear()
            localTrackData.forEach(){
                if(it.isCheck){
                    shareTrackData.add(it)
                }
            }
            netTrackData.forEach(){
                if(it.isCheck){
                    shareTrackData.add(it)
                }
            }
            if(shareTrackData.size == 0){
                ToastUtils.showLong("未选中数据")
                dismissLoadingExt()
                return@setOnClickListener
            }
            dismissLoadingExt()
            // Reuses the nickname dialog layout as a name input, prefilled with a default name.
            val alertBinding = AlertChangeNickNameBinding.inflate(layoutInflater)
            alertBinding.username.setText("分享轨迹数据")
            alertBinding.usernameLayout.hint = "分享轨迹数据"
            context?.let { it1 ->
                val builder = AlertDialog.Builder(it1).setTitle("输入分享数据名称")
                    .setView(alertBinding.root)
                    .setCancelable(false)
                val dialog = builder.create()
                dialog.show()
                dialog.setOnDismissListener { hideSoftKeyboard(activity) }
                alertBinding.cancelBtn.setOnClickListener {
                    dialog.dismiss()
                }
                alertBinding.confirmChangeBtn.setOnClickListener {
                    // Only an empty name is rejected; the name becomes the file name under
                    // Global.exportDataDir, so a name "a" gives exportDataDir/a.gistra.
                    if(alertBinding.username.text?.isEmpty() == true){
                        ToastUtils.showShort("数据名称不能为空!")
                    }else{
                        val shareFile = File(Global.exportDataDir + "/" + alertBinding.username.text + ".gistra")
                        try {
                            // On an IOException the dialog stays open, so the user can try another
                            // name.
                            shareFile.writeText(Gson().toJson(shareTrackData), Charset.defaultCharset())
                        } catch (e: IOException) {
                            ToastUtils.showShort("数据保存失败")
                            return@setOnClickListener
                        }
                        shareFile.mkdir()
                        // Publishes the path of the written file and closes the data panel.
                        eventViewModel.shareDataEvent.value = Global.exportDataDir + "/" + alertBinding.username.text + ".gistra"
                        eventViewModel.hideDataManageEvent.value = true
                        dialog.dismiss()
                    }
                }
            }

        }

        mDatabind.startNewRecord.setOnClickListener {
            // Opening the recording view also hides this panel.
            eventViewModel.openTrackRecordViewEvent.value = true
            eventViewModel.hideDataManageEvent.value = true
        }

        mDatabind.manageTrack.setOnClickListener {
            if(trackRecordListAdapter != null){
                // The mode is read from the button label: the manage label turns manage mode on
                // and shows the delete box, and the done label turns it off again.
                if(mDatabind.manageTrack.text.toString() == "管理"){
                    trackRecordListAdapter!!.isManage = true
                    mDatabind.manageTrack.text = "完成"
                    trackRecordListAdapter!!.notifyDataSetChanged()
                    mDatabind.deleteBox.visibility = View.VISIBLE
                    MobclickAgent.onEvent(context,"datatrackmanage")
                }else{
                    trackRecordListAdapter!!.isManage = false
                    mDatabind.manageTrack.text = "管理"
                    trackRecordListAdapter!!.notifyDataSetChanged()
                    mDatabind.deleteBox.visibility = View.GONE
                }
            }
        }

        eventViewModel.uploadTrackRecordEvent.observeInFragment(this) {
            // Uploading needs a token; without one the login dialog opens instead.
            if(CacheUtil.token == ""){
                LoginFragment().show(parentFragmentManager, "LOGIN_FRAGMENT")
                return@observeInFragment
            }
            showMessage("确定上传该轨迹到云端吗?","温馨提示","确定",{
                this.showLoading("正在保存中...")
                // Remembered so that the addTrackRecordResult success handler can delete the local
                // copy.
                currentSelectDataId = it.id
                // road_data holds a TrackRecordBean as JSON; its entries' image lists are swapped
                // for OSS URLs before the record is posted.
                val trackRecordDataBean = Gson().fromJson(it.road_data, TrackRecordBean::class.java)
                var imgCount = 0
                var hasImg = false
                // imgCount grows by each entry's image count and drops once per upload callback;
                // for entries with 2 and 1 images it reaches 3, and the third callback brings it
                // to 0, which posts the record.
                trackRecordDataBean.recordDataList!!.forEachIndexed { index, recordDataBean ->
                    //先上传图片到OSS
                    if (recordDataBean.img.size > 0) {
                        hasImg = true
                        imgCount += recordDataBean.img.size
                        val imgListCache = ArrayList<String>()
                        imgListCache.addAll(recordDataBean.img)
                        // The list is emptied first so that only URLs that come back are re-added;
                        // an image whose upload yields an empty URL is dropped.
                        recordDataBean.img.clear()
                        OssUtil.uploadImgToOss(imgListCache, "trackrecord") { ossUrl ->
                            imgCount--
                            if (ossUrl != "") {
                                recordDataBean.img.add(ossUrl)
                            }
                            if (hasImg && imgCount == 0) {
                                //所有数据已经处理完毕！
                                trackRecordDataBean.recordDataList = trackRecordDataBean.recordDataList
                                it.road_data = Gson().toJson(trackRecordDataBean)
                                requestTrackRecordViewModel.addTrackRecordToNet(it)
                            }
                        }
                    }
                    // Path for records with no images: at the last entry, with no image seen, the
                    // record is posted unchanged apart from reserialization.
                    if (index == trackRecordDataBean.recordDataList!!.size - 1 && !hasImg && imgCount == 0) {
                        //所有数据已经处理完毕！
                        trackRecordDataBean.recordDataList = trackRecordDataBean.recordDataList
                        it.road_data = Gson().toJson(trackRecordDataBean)
                        requestTrackRecordViewModel.addTrackRecordToNet(it)
                    }
                }
            },"取消")

        }
    }


    private fun getLocalTrackData() {
        // The controller's list replaces the field, and the view is redrawn right away.
        localTrackData = MapLocateTrackRoadDataController.getAllLocateTrackRoad()
        updateTrackRecordList()
    }

    private fun getNetTrackData(){
        // Without a token netTrackData keeps its previous contents.
        if(CacheUtil.token != ""){
            requestTrackRecordViewModel.getTrackRecordList()
        }
    }

    fun updateTrackRecordList() {
        // Holds the same bean objects as the two source lists, so an isCheck flag set on an item
        // is seen by the delete and share handlers.
        val tempTrackData = ArrayList<TrackRecordDataBean>()
        if (localTrackData.isNotEmpty()) {
            tempTrackData.addAll(localTrackData)
        }
        if (netTrackData.isNotEmpty()) {
            tempTrackData.addAll(netTrackData)
        }
        if (tempTrackData.isNullOrEmpty()) {
            mDatabind.trackRecordListView.visibility = View.GONE
            mDatabind.noDataTips!!.root.visibility = View.VISIBLE
        } else {
            mDatabind.trackRecordListView.visibility = View.VISIBLE
            mDatabind.noDataTips!!.root.visibility = View.GONE
            if(tempTrackData.size>1){
                // Local and server records are interleaved by add_time, newest first.
                tempTrackData.sortByDescending{
                    it.add_time
                }
            }

            // The adapter and layout manager are created anew on each call, bound to this merged
            // list.
            trackRecordListAdapter = MapDataTrackRecordListAdapter(tempTrackData)
            mDatabind.trackRecordListView.adapter = trackRecordListAdapter
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            mDatabind.trackRecordListView.layoutManager = linearLayoutManager
            trackRecordListAdapter!!.setOnItemClickListener { _, _, position ->
                if(Global.isShareData){
                    return@setOnItemClickListener
                }
                // Local records are shown on the map through the controller by id; server records
                // go out as a fly-to event. Either way the panel then closes.
                if (tempTrackData[position].is_locate) {
                    MapTrackRecordController.setLocateTrackRecordVisible(tempTrackData[position].id, 1, true,true)
                } else {
                    eventViewModel.flyToTrackRecordEvent.value = tempTrackData[position]
                }
                //关闭界面
                eventViewModel.hideDataManageEvent.value = true

            }
            trackRecordListAdapter!!.notifyDataSetChanged()
        }
    }
}
