/*
 * Shows a panel docked at the top-left of the screen that lists the cached user, street and
 * history map sources and lets the user export the checked ones to a named share file. The three
 * lists come from one MapDataResponse read from CacheUtil when the fragment is created; each list
 * gets its own adapter in onViewCreated. Pressing the share button gathers the checked items, in
 * list order, into ShareMapBean wrappers, asks for a name in a second dialog, and writes
 * Base64-encoded JSON to Global.exportDataDir. The written path is then posted on
 * eventViewModel.shareDataEvent, and every dismissal posts dismissDataManageEvent.
 */
package com.welrivia.app.ui.popup

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.MapDataResponse
import com.welrivia.app.data.model.bean.map.HistoryMapBean
import com.welrivia.app.data.model.bean.map.ShareMapBean
import com.welrivia.app.data.model.bean.map.StreetMapBean
import com.welrivia.app.data.model.bean.map.UserMapBean
import com.welrivia.app.databinding.AlertChangeNickNameBinding
import com.welrivia.app.databinding.PopSharemapBinding
import com.welrivia.app.ui.adapter.ShareUserHistoryListAdapter
import com.welrivia.app.ui.adapter.ShareUserMapListAdapter
import com.welrivia.app.ui.adapter.ShareUserStreetListAdapter
import com.google.gson.Gson
import java.io.File
import java.nio.charset.Charset
import java.util.concurrent.CopyOnWriteArrayList
import me.hgj.jetpackmvvm.base.appContext

class ShareMap : DialogFragment() {
    private var _binding: PopSharemapBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView has
     * cleared it.
     */
    private val binding get() = _binding!!
    private lateinit var userMapData: CopyOnWriteArrayList<UserMapBean>
    private lateinit var userStreetData: CopyOnWriteArrayList<StreetMapBean>
    private lateinit var userHistoryData: CopyOnWriteArrayList<HistoryMapBean>
    private var userMapAdapter: ShareUserMapListAdapter? = null
    private var userStreetAdapter: ShareUserStreetListAdapter? = null
    private var userHistoryAdapter: ShareUserHistoryListAdapter? = null
    /**
     * Read once, when the fragment object is constructed, so later cache changes are not seen
     * while this instance lives.
     */
    private var mapData: MapDataResponse? = CacheUtil.getMapData()
    /**
     * Rebuilt from scratch on every share click, so the items from an earlier attempt do not pile
     * up.
     */
    private var shareMapData: ArrayList<ShareMapBean> = ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PopSharemapBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Clears the shared flag whenever the view goes away, however the panel was closed.
        Global.shareData = false
    }

    override fun onStart() {
        super.onStart()
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        val dialogWindow: Window? = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        dialogWindow?.setGravity(Gravity.START or Gravity.TOP)
        dialogWindow?.setWindowAnimations(R.style.LeftAnimation)
        // Index 0 is used as the width and index 1 as the height; both are forced non-null with
        // !!.
        val w = Utils.getWidthAndHeight(appContext)[0]!!
        val h = Utils.getWidthAndHeight(appContext)[1]!!
        // The panel takes four fifths of the shorter side: in portrait, w=1080 and h=2340 give
        // 1080*4/5 = 864 px; in landscape, the same screen gives 864 again.
        val width1: Int = if (w > h) {
            h * 4 / 5
        } else {
            w * 4 / 5
        }
        dialogWindow?.setLayout(width1, height)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shareDataBtn.text = "分享"
        // Without cached data none of the three lists is assigned and no adapter is set, so the
        // panel shows empty lists.
        if (mapData != null) {
            userMapData = mapData!!.zdy
            //创建并设置Adapter
            val layoutManage = object: LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            layoutManage.orientation = LinearLayoutManager.VERTICAL
            binding.userMapList.layoutManager = layoutManage
            userMapAdapter = ShareUserMapListAdapter(userMapData)
            binding.userMapList.adapter = userMapAdapter

            userStreetData = mapData!!.streetMap
            val layoutManage2 = LinearLayoutManager(context)
            layoutManage2.orientation = LinearLayoutManager.VERTICAL
            binding.userStreetList.layoutManager = layoutManage2
            userStreetAdapter = ShareUserStreetListAdapter(userStreetData)
            binding.userStreetList.adapter = userStreetAdapter

            userHistoryData = mapData!!.history
            val layoutManage3 = LinearLayoutManager(context)
            layoutManage3.orientation = LinearLayoutManager.VERTICAL
            binding.userHistoryList.layoutManager = layoutManage3
            userHistoryAdapter = ShareUserHistoryListAdapter(userHistoryData)
            binding.userHistoryList.adapter = userHistoryAdapter
        }

        //获取选中了的图源
        binding.shareDataBtn.setOnClickListener {
            // Starts each attempt with an empty selection.
            shareMapData.clear()
            // All three lists are assigned together only inside the mapData block, so checking
            // this one tells whether the street and history lists exist as well.
            if (!::userMapData.isInitialized) {
                ToastUtils.showLong("未选中图源")
                return@setOnClickListener
            }
            //筛选图源
            for (item: UserMapBean in userMapData) {
                if(item.isCheck){
                    val shareMapBean = ShareMapBean(0)
                    shareMapBean.userMap = item
                    shareMapData.add(shareMapBean)
                }
            }
            for (item: StreetMapBean in userStreetData) {
                if(item.isCheck){
                    val shareMapBean = ShareMapBean(1)
                    shareMapBean.street = item
                    shareMapData.add(shareMapBean)
                }
            }
            for (item: HistoryMapBean in userHistoryData) {
                if(item.isCheck){
                    val shareMapBean = ShareMapBean(2)
                    shareMapBean.history = item
                    shareMapData.add(shareMapBean)
                }
            }
            // Nothing checked in any of the three lists means there is nothing to export, so only
            // a toast is shown.
            if(shareMapData.size == 0){
                ToastUtils.showLong("未选中图源")
            }else {
                //将设置的图源转为json，保存为字符串
                val chooseMapDialogBinding = AlertChangeNickNameBinding.inflate(layoutInflater)
                // Prefills the name field so that confirming at once gives a valid, non-empty file
                // name.
                chooseMapDialogBinding.username.setText("分享图源数据")
                chooseMapDialogBinding.usernameLayout.hint = "分享图源数据"
                context?.let {
                    val chooseMapDialog = AlertDialog.Builder(it)
                        .setTitle("输入分享数据名称")
                        .setView(chooseMapDialogBinding.root)
                        .setCancelable(false)
                        .create()
                    chooseMapDialog.show()
                    chooseMapDialog.setOnDismissListener {
                        hideSoftKeyboard(activity)
                    }
                    chooseMapDialogBinding.cancelBtn.setOnClickListener {
                        chooseMapDialog.dismiss()
                    }
                    chooseMapDialogBinding.confirmChangeBtn.setOnClickListener {
                        // An empty name would produce a file called just ".gismps", so it is
                        // rejected and the dialog stays open.
                        if (chooseMapDialogBinding.username.text.isNullOrEmpty()) {
                            ToastUtils.showShort("数据名称不能为空!")
                        } else {
                            // The typed text is used directly as the file name inside the export
                            // directory, with the .gismps extension added.
                            val file = File("${Global.exportDataDir}/${chooseMapDialogBinding.username.text}.gismps")
                            val json = Gson().toJson(shareMapData)
                            // The selection is turned into JSON with Gson, its bytes are
                            // Base64-encoded with the DEFAULT flag (which breaks the output into
                            // lines), and the result is written as text.
                            file.writeText(Base64.encodeToString(json.toByteArray(), Base64.DEFAULT), Charset.defaultCharset())
                            file.apply {
                                mkdir()
                            }
                            // Listeners receive the same path that was just written, built again
                            // from the export directory and the typed name.
                            eventViewModel.shareDataEvent.value = "${Global.exportDataDir}/${chooseMapDialogBinding.username.text}.gismps"
                            // Closes this panel through the dismiss override below, then closes
                            // the name dialog.
                            dismiss()
                            chooseMapDialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Posts the event also when the fragment is destroyed without an explicit dismiss, for
        // example on a back press or a tap outside.
        eventViewModel.dismissDataManageEvent.value = true
        super.onDestroy()
    }

    override fun dismiss() {
        // Posts the event before the normal dismissal, so observers are told even when the panel
        // is closed from code.
        eventViewModel.dismissDataManageEvent.value = true
        super.dismiss()
    }
}
