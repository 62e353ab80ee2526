/*
 * Edits one measure folder's name, display path and show-on-map flag. The "type" argument decides
 * where the folder is loaded from: the local store through MapLocateMeasureDataController, or the
 * server through RequestMeasureViewModel. The loaded bean is kept in editorCollectionFileData, and
 * both the path-chooser event and save() change it. Picking a destination sets saveType, and
 * save() uses type and saveType together to pick a local update, a server update, or an upload of
 * a local folder tree. The result observers show a toast and navigate back on success.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.welrivia.app.data.model.bean.map.UploadMeasureAndFileListBean
import com.welrivia.app.databinding.FragmentEditorMeasureFileBinding
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.ChooseMapMeasurePath
import com.welrivia.app.viewmodel.request.RequestMeasureViewModel
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import kotlin.collections.arrayListOf
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class EditorMeasureFileFragment : BaseFragment<BaseViewModel, FragmentEditorMeasureFileBinding>() {

    /**
     * Filled by getLocateCollectionFile or the getMeasureFileSimpleResult observer and stays null
     * until then; the path event and save() both return early while it is null.
     */
    private var editorCollectionFileData: MapMeasureListBean? = null
    private val requestMeasureViewModel: RequestMeasureViewModel by viewModels()
    private var type = 1  //  1表示本地  2表示线上
    /**
     * Starts equal to type, then follows where the chosen destination lives: a local path sets 1
     * and an online path sets 2.
     */
    private var saveType = 1  //  1表示本地  2表示线上
    /**
     * Copied to Global.editorFileID, and after a successful online move it is used to delete the
     * local copy.
     */
    private var editorId = 0

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()

        mDatabind.includeToolbar.toolbar.initClose("文件夹修改") {
            nav().navigateUp()
        }

        mDatabind.includeToolbar.toolbar.inflateMenu(R.menu.menu_editor_map_data_file)
        mDatabind.includeToolbar.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.save_map_data_file)
                save()
            true
        }

        // Reset before the arguments are read, so that without arguments Global.editorFileID is 0
        // and does not keep an earlier id.
        Global.editorFileID = 0
        //获取type
        arguments?.let {
            editorId = it.getInt("id")
            Global.editorFileID = editorId
            type = it.getInt("type")
            // Any type other than 1 is treated as online.
            if (type == 1) {
                saveType = 1
                getLocateCollectionFile()
            } else {
                saveType = 2
                requestMeasureViewModel.getMeasureFileById(editorId)
            }
        }

    }

    override fun createObserver() {
        super.createObserver()
        // Result of moving a local folder online. On success the local copy under editorId is
        // deleted and initMapMeasureDataEvent is set, so its observers can reload measure data.
        requestMeasureViewModel.changeMeasureAndFileToNetResult.observe(
            viewLifecycleOwner,
            {
                if (it.isSuccess) {
                    MapLocateMeasureDataController.deleteLocateMeasureFile(editorId)
                    eventViewModel.initMapMeasureDataEvent.value = true
                    ToastUtils.showLong("保存成功")
                    nav().navigateUp()
                } else {
                    ToastUtils.showLong(it.errorMsg)
                }
            }
        )

        requestMeasureViewModel.updateMeasureFileResult.observe(
            viewLifecycleOwner,
            Observer {
                if (it.isSuccess) {
                    ToastUtils.showLong("保存成功")
                    nav().navigateUp()
                } else {
                    ToastUtils.showLong(it.errorMsg)
                }
            }
        )

        requestMeasureViewModel.getMeasureFileSimpleResult.observe(
            viewLifecycleOwner,
            Observer {
                if (it.isSuccess) {
                    editorCollectionFileData = it.data
                    if (editorCollectionFileData != null) {
                        mDatabind.editorName.setText(editorCollectionFileData!!.title)
                        mDatabind.edotorRoad.setText(editorCollectionFileData!!.save_road)
                        mDatabind.showOnMap.isChecked = editorCollectionFileData!!.is_show == 1
                    }
                } else {
                    ToastUtils.showLong(it.errorMsg)
                }
            }
        )

        // Receives the path chosen in ChooseMapMeasurePath. With an empty token, an online
        // destination opens the login dialog instead, and the tag lookup keeps it to one instance;
        // a local destination needs no login.
        eventViewModel.chooseMapDataPathEvent.observeInFragment(this, { data ->
            if (CacheUtil.getToken() == "") {
                if (!data.is_locate) {
                    if (childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null)
                        LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                    return@observeInFragment
                }
            }
            // Until the folder is loaded, the chosen path is ignored and neither the path text nor
            // saveType changes.
            editorCollectionFileData ?: return@observeInFragment
            // The chosen entry becomes the new parent, and for an online move this id is passed to
            // changeToOnlineLists.
            editorCollectionFileData!!.parsent_id = data.id
            mDatabind.edotorRoad.setText(data.road)
            if (data.is_locate)
                saveType = 1
            else
                saveType = 2
        })
    }

    inner class ProxyClick {
        fun choosePath() {
            hideSoftKeyboard(activity)
            ChooseMapMeasurePath().show(childFragmentManager, "CHOOSE_PATH")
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
     * Reads synchronously; the path text comes from a separate lookup by the folder's id, not from
     * the bean.
     */
    private fun getLocateCollectionFile() {
        editorCollectionFileData = MapLocateMeasureDataController.getLocateMeasureFileById(editorId)
        if (editorCollectionFileData != null) {
            mDatabind.editorName.setText(editorCollectionFileData!!.title)
            val road = MapLocateMeasureDataController.getLocateMeasureFileRoad(editorCollectionFileData!!.id)
            mDatabind.edotorRoad.setText(road)
            mDatabind.showOnMap.isChecked = editorCollectionFileData!!.is_show == 1
        }
    }

    /**
     * This needs editorCollectionFileData to be loaded first. Saving before the local lookup or the
     * network result has filled it does nothing.
     */
    private fun save() {
        if (editorCollectionFileData == null) return
        editorCollectionFileData!!.title = mDatabind.editorName.text.toString()
        if (mDatabind.showOnMap.isChecked)
            editorCollectionFileData!!.is_show = 1
        else
            editorCollectionFileData!!.is_show = 0
        hideSoftKeyboard(activity)

        // Example: type 1 with saveType 2 (a local folder moved to an online path) uploads a
        // nested tree, and type 2 with saveType 2 updates on the server. Type 1 with saveType 1
        // saves locally and navigates back at once, without waiting for any result.
        if (type == 1) {
            if (saveType == 1) {
                MapLocateMeasureDataController.saveUpdateLocateMeasureFile(editorCollectionFileData!!)
                ToastUtils.showLong("保存成功")
                nav().navigateUp()
            } else {
                // The tree is sent as a one-element JSON list, and the server's answer arrives
                // through changeMeasureAndFileToNetResult.
                val uploadData = UploadMeasureAndFileListBean(editorCollectionFileData!!)
                val data = getLocateFileAndCollection(editorCollectionFileData!!.id, uploadData)
                requestMeasureViewModel.changeToOnlineLists(
                    editorCollectionFileData!!.parsent_id,
                    Gson().toJson(arrayListOf(data))
                )
            }
        } else if (saveType != 1)
            requestMeasureViewModel.updateMeasureFile(editorCollectionFileData!!)
    }

    /**
     * Recursively builds the upload tree by filling and returning the passed data. Each node gets
     * the measures directly under file_id and one child node per local subfolder. Example: a
     * folder with two subfolders, each holding one subfolder, gives a root with two file_list
     * entries, each of which has one entry of its own.
     */
    private fun getLocateFileAndCollection(file_id: Int, data: UploadMeasureAndFileListBean): UploadMeasureAndFileListBean {
        data.measure = MapLocateMeasureDataController.getLocalChildMeasure(file_id)

        val filelist = MapLocateMeasureDataController.getLocalMeasureChildFile(file_id)
        for (i in filelist) {
            data.file_list.add(getLocateFileAndCollection(i.id, UploadMeasureAndFileListBean(i)))
        }
        return data
    }
}
