/*
 * Lists previously imported map files read from CacheUtil, and lets the user pick a new file with
 * the system picker or run the import of a listed file again. The toolbar menu leads to
 * openSelectedUri, which checks storage permission and then either launches a GET_CONTENT picker
 * or shows PermissionFragment and retries once permission is granted. A picked URI or a listed
 * path goes to ImportDataController on an IO coroutine, and that coroutine is kept in job. Events
 * from eventViewModel then drive the list: an import success rebuilds the adapter from the cache,
 * delete removes a cache entry and its file, share hands the item to Utils.shareFile, and reimport
 * runs the path import again.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.controller.ImportDataController
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.data.model.bean.map.ImportExportFileBean
import com.welrivia.app.databinding.FragmentImportFileBinding
import com.welrivia.app.ui.adapter.ImportFileAdapter
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import java.io.File

class ImportFileFragment : BaseFragment<BaseViewModel, FragmentImportFileBinding>() {
    
    /**
     * Holds the most recently launched import coroutine; each new import overwrites the previous
     * reference.
     */
    var job : Job? = null
    

    /**
     * Stays null until onViewCreated shows a non-empty cache list or an import-success event
     * rebuilds it, which is why the delete handler uses safe calls.
     */
    var importFileAdapter: ImportFileAdapter? = null

    /**
     * Snapshot of the cached records taken in onViewCreated; later refreshes work on local lists
     * and leave this field unchanged.
     */
    var importFileList: ArrayList<ImportExportFileBean>? = null

    var mapData: ConvertDataBean? = null

    /**
     * Sets up only the toolbar here: the title, back navigation that pops this destination, and
     * the import menu; the list is filled in onViewCreated and createObserver.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = mDatabind.includeToolbar.toolbar
        toolbar.initClose(
            "文件导入管理",
            onBack = {
                nav().navigateUp()
            }
        )
        toolbar.inflateMenu(R.menu.menu_importfile)
        // Returning true marks every menu click as consumed, including items other than
        // importFile.
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.importFile) {
                openSelectedUri()
                // Logs an analytics event against the toolbar's context each time the import item
                // is tapped.
                MobclickAgent.onEvent(toolbar.context,"importfile")
            }
            true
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
     * Applies the same status bar setup as onCreate again, so the primary colour comes back when
     * the fragment resumes after another screen.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    override fun createObserver() {
        eventViewModel.importFileSuccessEvent.observeInFragment(this
        ) {
            // Only a true value triggers a refresh; false leaves the list as it was.
            if (it) {
                val tempCacheList = CacheUtil.getImportFileList()
                if (tempCacheList != null) {
                    // A new adapter is built on each success event, so the click listener below is
                    // attached again with every rebuild.
                    importFileAdapter =
                        ImportFileAdapter(tempCacheList, requireContext())
                    val layoutManger = LinearLayoutManager(context)
                    // With reverseLayout the last entry is drawn first, so cached records [a, b,
                    // c] show as c, b, a from the top.
                    layoutManger.reverseLayout = true;
                    layoutManger.stackFromEnd=true
                    layoutManger.orientation = RecyclerView.VERTICAL
                    mDatabind.importFileListView.layoutManager = layoutManger
                    // Adds the divider only when none exists, because this handler can run many
                    // times on the same RecyclerView and onViewCreated may already have added one;
                    // without the check the dividers would stack.
                    if (mDatabind.importFileListView.itemDecorationCount == 0) mDatabind.importFileListView.addItemDecoration(
                        DividerItemDecoration(
                            mDatabind.importFileListView.context,
                            layoutManger.orientation
                        )
                    )
                    mDatabind.importFileListView.adapter = importFileAdapter
                    importFileAdapter?.notifyDataSetChanged()
                    // The adapter's data is read at click time, so position indexes its current
                    // contents; a record flagged is_delete shows a toast instead of importing.
                    importFileAdapter?.setOnItemClickListener { adapter, view, position ->
                        if ( importFileAdapter!!.data[position].is_delete) {
                            ToastUtils.showShort("该文件已经被删除!")
                        }else {
                            // The import runs in a new IO-dispatcher scope that is not bound to
                            // the fragment lifecycle, and requireContext is called from inside it.
                            job=CoroutineScope(Dispatchers.IO).launch {
                                ImportDataController.analyzeUrlImportKml(
                                    importFileAdapter!!.data[position].path,
                                    requireContext()
                                )
                            }
                        }
                    }
                }
                // Shows the empty-state tip for a null or empty cache list and hides it when at
                // least one record exists.
                if (tempCacheList != null) {
                    if (tempCacheList.size > 0) {
                        mDatabind.noDataTips.root.visibility = View.GONE
                    } else {
                        mDatabind.noDataTips.root.visibility = View.VISIBLE
                    }
                } else {
                    mDatabind.noDataTips.root.visibility = View.VISIBLE
                }
            }
        }
        // Acts only after the user confirms: it removes the cache entry, deletes the file at the
        // item's path, gives the adapter the list CacheUtil returns, and sets the empty tip from
        // that list's size.
        eventViewModel.deleteImportListEvent.observeInFragment(this
        ) { item ->
            showMessage(message = "确定删除该历史记录吗？", positiveButtonText = "确认", positiveAction = {
                item.is_delete = false
                val importFileList = CacheUtil.deleteImportFileList(item)!!
                File(item.path).delete()
                importFileAdapter?.data = importFileList
                if (importFileList.size > 0) {

                    importFileAdapter?.data = importFileList
                    mDatabind.noDataTips.root.visibility = View.GONE
                } else {
                    mDatabind.noDataTips.root.visibility = View.VISIBLE
                }
                importFileAdapter?.notifyDataSetChanged()
                ToastUtils.showShort("删除成功！")
            }, negativeButtonText = "取消")
        }
        // Forwards the emitted item unchanged to Utils.shareFile with the fragment's context.
        eventViewModel.shareImportFileEvent.observeInFragment(this, {
            Utils.shareFile(requireContext(), it)
        })

        // Does the same deleted check and IO import as a row click, but is triggered through
        // eventViewModel instead of the list's click listener.
        eventViewModel.reImportFileEvent.observeInFragment(this, { item ->
            if (item.is_delete) {
                ToastUtils.showShort("该文件已经被删除!")
            }else{
                job=CoroutineScope(Dispatchers.IO).launch {
                    ImportDataController.analyzeUrlImportKml(
                        item.path,
                        requireContext()
                    )
                }
            }

        })
    }

    /**
     * Builds the adapter and layout only when the cache holds at least one record; for a null or
     * empty list it just shows the no-data tip, and importFileAdapter stays null until a success
     * event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        importFileList = CacheUtil.getImportFileList()
        if (importFileList != null) {
            if (importFileList!!.size > 0) {
                mDatabind.noDataTips.root.visibility = View.GONE
                importFileAdapter =
                    ImportFileAdapter(importFileList!!, requireContext())
                val layoutManger = LinearLayoutManager(context)
                layoutManger.reverseLayout = true;
                layoutManger.stackFromEnd=true
                layoutManger.orientation = RecyclerView.VERTICAL
                mDatabind.importFileListView.layoutManager = layoutManger
                // Added without a count check; the import-success handler checks
                // itemDecorationCount so it does not add a second divider.
                mDatabind.importFileListView.addItemDecoration(
                    DividerItemDecoration(
                        mDatabind.importFileListView.context,
                        layoutManger.orientation
                    )
                )
                mDatabind.importFileListView.adapter = importFileAdapter
            } else {
                mDatabind.noDataTips.root.visibility = View.VISIBLE
            }
        } else {
            mDatabind.noDataTips.root.visibility = View.VISIBLE
        }
    }

    /**
     * 打开文件夹
     */
    private fun startOpenFileBrowser() {
        // Offers four directory names with the first preselected; choosing an entry only dismisses
        // the dialog.
        val items =
            arrayOf<CharSequence>("微信下载目录", "QQ下载目录", "及思地图目录", "系统下载目录")
        context?.packageName
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("请选择打开的目录")
            .setSingleChoiceItems(items, 0) { dialog, which ->
                dialog.dismiss()
            }
            .show()

    }

    /**
     * 实例化一个Activity函数,用于接受从文件管理器返回的数据
     */
    private val startActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only RESULT_OK goes on, so a cancelled picker does nothing; uri may be null if the
        // result intent has no data, and it is passed on as it is.
        if (it.resultCode == Activity.RESULT_OK) {
            val uri = it.data?.data
            job=CoroutineScope(Dispatchers.IO).launch {
                ImportDataController.analyzeUriImportKml(
                    uri,
                    requireContext()
                )
            }
        }
    }

    /**
     * When permission is granted this opens the picker; otherwise the PermissionFragment callback
     * calls this method again on true, which then passes the check, while false does nothing.
     */
    private fun openSelectedUri() {
        if (XXPermissions.isGranted(
                requireContext(),
                Permission.MANAGE_EXTERNAL_STORAGE
            )
        ) {
            val readKml = Intent(Intent.ACTION_GET_CONTENT)
            readKml.type = "*/*"
            readKml.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityResult.launch(readKml)
        } else {
            val permissionFragment = PermissionFragment()
            permissionFragment.setNeedPermission(
                Permission.MANAGE_EXTERNAL_STORAGE
            ) {
                when (it) {
                    true -> {
                        openSelectedUri()
                    }
                    false -> {

                    }
                }
            }

            // Shows the dialog in the child fragment manager under a fixed tag, and only when this
            // instance is not already added.
            if (!permissionFragment.isAdded) {
                permissionFragment.show(
                    childFragmentManager,
                    "PERMISSION_FRAGMENT"
                )
            }
        }


    }
}
