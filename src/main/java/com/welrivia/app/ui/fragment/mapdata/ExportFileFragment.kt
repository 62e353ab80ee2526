/*
 * Shows the cached list of exported files in a reversed vertical list, with an empty-state tip
 * when there are none. onViewCreated reads the list from CacheUtil and builds the adapter only
 * when it has entries. createObserver subscribes to shared eventViewModel events to share,
 * re-import or delete an entry. A confirmed delete updates the cache, removes the file on disk and
 * swaps the adapter data.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.ImportDataController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.data.model.bean.map.ImportExportFileBean
import com.welrivia.app.databinding.FragmentExportFileBinding
import com.welrivia.app.ui.adapter.ExportFileAdapter
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * 文件导出列表页面
 */
class ExportFileFragment : BaseFragment<BaseViewModel, FragmentExportFileBinding>() {

    /**
     * Loaded in onViewCreated; a null or empty list leaves only the no-data tip visible.
     */
    var exportFileList: ArrayList<ImportExportFileBean>? = null
    /**
     * Created only for a non-empty list, so the later ?. calls do nothing when no adapter exists.
     */
    var exportFileAdapter: ExportFileAdapter? = null
    var mapData: ConvertDataBean? = null
    /**
     * Holds the latest re-import coroutine; each new re-import replaces the reference.
     */
    var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Colors the status bar with colorPrimary and fits content to system windows.
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The close button navigates up the navigation stack.
        mDatabind.includeToolbar.toolbar.initClose("文件导出管理") {
            nav().navigateUp()
        }
    }

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun createObserver() {
        //导出文件分享
        eventViewModel.shareExportFileEvent.observeInFragment(
            this
        ) {
            // The event payload is passed straight to Utils.shareFile with this fragment's
            // context.
            Utils.shareFile(requireContext(), it)
        }

        eventViewModel.reImportFile1Event.observeInFragment(
            this
        ) {
            // Entries flagged is_delete are not imported and only show a toast.
            if (it.is_delete){
                ToastUtils.showShort("该文件已经被删除!")
            }else{
                // Parsing runs on Dispatchers.IO in a new scope not tied to the fragment's
                // lifecycle; only the stored job refers to it.
                job = CoroutineScope(Dispatchers.IO).launch {
                    ImportDataController.analyzeUrlImportKml(it.path, requireContext())
                }
            }
        }
        //删除文件列表
        eventViewModel.deleteExportListEvent.observeInFragment(
            this
        ) {
            // On confirm, the cache removal returns the remaining list (asserted non-null) and the
            // file at the entry's path is deleted. The tip is then toggled by the remaining count,
            // e.g. deleting the last entry leaves size 0 and shows it.
            showMessage(message = "确定删除该导出记录吗？", positiveButtonText = "确认", negativeButtonText = "取消", positiveAction = {
                it.is_delete = false
                val newItems = CacheUtil.deleteExportFileList(it)!!
                File(it.path).delete()
                exportFileAdapter?.data = newItems
                if (newItems.size > 0) {
                    exportFileAdapter?.data = newItems
                    mDatabind.noDataTips.root.visibility = View.GONE
                } else {
                    mDatabind.noDataTips.root.visibility = View.VISIBLE
                }
                exportFileAdapter?.notifyDataSetChanged()
                ToastUtils.showShort("删除成功！")
            })

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once per view creation, so the list is not refreshed while this view stays alive.
        exportFileList = CacheUtil.getExportFileList()
        exportFileList?.let {
            if (it.size > 0) {
                mDatabind.noDataTips.root.visibility = View.GONE
                // The adapter receives the same list instance as the field.
                exportFileAdapter = ExportFileAdapter(exportFileList!!, requireContext())
                // With reverseLayout, items A, B, C are drawn C at the top and A at the bottom.
                val layoutManager = LinearLayoutManager(context)
                //recyclerView反转
                layoutManager.reverseLayout = true

                layoutManager.stackFromEnd = true //列表再底部开始展示，反转后由上面开始展示；
                layoutManager.orientation = RecyclerView.VERTICAL
                mDatabind.exportFileListView.layoutManager = layoutManager
                //设置分割线
                val dividerItemDecoration = DividerItemDecoration(
                    mDatabind.exportFileListView.context,
                    layoutManager.orientation
                )
                // The divider follows the layout manager's vertical orientation.
                mDatabind.exportFileListView.addItemDecoration(dividerItemDecoration)

                exportFileAdapter?.let { mDatabind.exportFileListView.adapter = it }
            } else {
                mDatabind.noDataTips.root.visibility = View.VISIBLE
            }
        } ?: let {
            // A null list from the cache is handled the same as an empty one.
            mDatabind.noDataTips.root.visibility = View.VISIBLE
        }

    }

}
