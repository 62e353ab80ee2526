/*
 * Shows the imported map-source entries held in ImportDataController.convertMapResultData as three
 * checkable lists, lets the user pick some, and hands the picked ones back for import.
 * onViewCreated sorts each entry by its type code (0, 1 or 2) into the user-map, street or history
 * list and clears its check flag. The import button wraps every checked entry in a new
 * ShareMapBean with the same type code, replaces convertMapResultData with that selection, resets
 * currentImportIndex, closes this panel and opens the import confirmation dialog. Closing the
 * panel resets Global.shareData and raises dismissDataManageEvent.
 */
package com.welrivia.app.ui.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.ImportDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.HistoryMapBean
import com.welrivia.app.data.model.bean.map.ShareMapBean
import com.welrivia.app.data.model.bean.map.StreetMapBean
import com.welrivia.app.data.model.bean.map.UserMapBean
import com.welrivia.app.databinding.PopSharemapBinding
import com.welrivia.app.ui.adapter.ShareUserHistoryListAdapter
import com.welrivia.app.ui.adapter.ShareUserMapListAdapter
import com.welrivia.app.ui.adapter.ShareUserStreetListAdapter
import me.hgj.jetpackmvvm.base.appContext
import java.util.concurrent.CopyOnWriteArrayList

class ReviewShareMap : DialogFragment() {

    private var _binding: PopSharemapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is cleared when the view
     * is destroyed; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    /**
     * The adapters are built on these same list instances, so the import handler reads isCheck
     * from the very objects the lists display.
     */
    private val userMapData = CopyOnWriteArrayList<UserMapBean>()
    private lateinit var userMapAdapter: ShareUserMapListAdapter
    private val userHistoryData = CopyOnWriteArrayList<HistoryMapBean>()
    private lateinit var userHistoryAdapter: ShareUserHistoryListAdapter
    private val userStreetData = CopyOnWriteArrayList<StreetMapBean>()
    private lateinit var userStreetAdapter: ShareUserStreetListAdapter
    /**
     * Collects the checked entries when the import button is pressed; that list then becomes
     * ImportDataController.convertMapResultData.
     */
    private val saveShareMapData = ArrayList<ShareMapBean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PopSharemapBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The share flag is cleared when the view goes away, whichever way the dialog was closed.
        Global.shareData = false
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        val window: Window? = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.TOP or Gravity.START)
        window?.setWindowAnimations(R.style.LeftAnimation)
        val wh = Utils.getWidthAndHeight(appContext)
        // The window spans the full screen height and 4/5 of the shorter side, with integer
        // division: on a 1080x2340 screen the width is 1080 * 4 / 5 = 864 px.
        var dialogWidth = wh[0]!!
        val dialogHeight = wh[1]!!
        // Width is 4/5 of the shorter screen side
        dialogWidth = if (dialogWidth > dialogHeight) dialogHeight * 4 / 5 else dialogWidth * 4 / 5
        window?.setLayout(dialogWidth, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shareDataBtn.text = "导入"
        // An entry whose type is not 0, 1 or 2 is skipped. An entry whose payload for its own type
        // is null throws at the !! operator.
        val convertData = ImportDataController.convertMapResultData
        convertData?.forEach {
            when (it.type) {
                0 -> {
                    // Each entry is unchecked here, so nothing is selected when the panel opens.
                    it.userMap!!.isCheck = false
                    userMapData.add(it.userMap!!)
                }
                1 -> {
                    it.street!!.isCheck = false
                    userStreetData.add(it.street!!)
                }
                2 -> {
                    it.history!!.isCheck = false
                    userHistoryData.add(it.history!!)
                }
            }
        }

        // An empty category shows its placeholder view instead of an empty list.
        if (userMapData.isEmpty()) {
            binding.noUserMapData.root.visibility = View.VISIBLE
        }
        if (userStreetData.isEmpty()) {
            binding.noUserStreetData.root.visibility = View.VISIBLE
        }
        if (userHistoryData.isEmpty()) {
            binding.noUserHistoryData.root.visibility = View.VISIBLE
        }

        binding.userMapList.layoutManager =
            object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }.apply { orientation = LinearLayoutManager.VERTICAL }
        userMapAdapter = ShareUserMapListAdapter(userMapData)
        binding.userMapList.adapter = userMapAdapter

        binding.userStreetList.layoutManager =
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        userStreetAdapter = ShareUserStreetListAdapter(userStreetData)
        binding.userStreetList.adapter = userStreetAdapter

        binding.userHistoryList.layoutManager =
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        userHistoryAdapter = ShareUserHistoryListAdapter(userHistoryData)
        binding.userHistoryList.adapter = userHistoryAdapter
        binding.shareDataBtn.setOnClickListener {
            // Checked entries are wrapped again with the type codes used when the data was split
            // above (0 user map, 1 street, 2 history).
            userMapData.forEach {
                if (it.isCheck){
                    val bean = ShareMapBean(0)
                    bean.userMap = it
                    saveShareMapData.add(bean)
                }
            }
            userStreetData.forEach {
                if (it.isCheck){
                    val bean = ShareMapBean(1)
                    bean.street = it
                    saveShareMapData.add(bean)
                }
            }
            userHistoryData.forEach {
                if (it.isCheck){
                    val bean = ShareMapBean(2)
                    bean.history = it
                    saveShareMapData.add(bean)
                }
            }
            // With nothing checked the user only sees a toast ("未选中图源"), and the panel stays open.
            if (saveShareMapData.size == 0) {
                ToastUtils.showLong("未选中图源")
            } else {
                ImportDataController.convertMapResultData = saveShareMapData
                // The index is set to 0 so that the import starts at the first selected entry.
                ImportDataController.currentImportIndex = 0
                this@ReviewShareMap.dismiss()
                context?.let { it1 ->
                    ImportDataController.showShareConvertSuccessDialog(
                        it1, "共有图源数量：${saveShareMapData.size}个\n\n请确认是否导入到我的图源中?"
                        , 5
                    )
                }
            }

        }
    }

    override fun onDestroy() {
        // Both onDestroy and dismiss set this event, so observers learn the panel has closed
        // whether it was closed through dismiss or by destruction.
        eventViewModel.dismissDataManageEvent.value = true
        super.onDestroy()
    }

    override fun dismiss() {
        eventViewModel.dismissDataManageEvent.value = true
        super.dismiss()
    }
}
