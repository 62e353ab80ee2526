/*
 * Edits one map-data folder's title, show-on-map flag and parent folder, loading it from local
 * storage or from the server depending on the "type" argument. initView reads the arguments and
 * starts the load; the observers fill the form from server results, and the folder-chooser event
 * rewrites the parent id and saveType. The toolbar save item calls save, which chooses a local
 * save, a full subtree upload or a server update from type and saveType. The edited id is also
 * written to the shared Global.editorFileID.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.data.model.bean.map.UploadCollectionAndFileListBean
import com.welrivia.app.databinding.FragmentEditorFileBinding
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.ChooseMapDataPath
import com.welrivia.app.viewmodel.request.RequestCollectionViewModel
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * 编辑文件信息
 * */
class EditorFileFragment : BaseFragment<BaseViewModel, FragmentEditorFileBinding>() {

    private var editorId: Int = 0 //当前正在编辑的文件id
    private var type: Int = 1 //文件来源,1:本地保存 2:网络文件
    /**
     * Starts equal to type and is changed only when a folder is picked in the chooser.
     */
    private var saveType: Int = 1 //保存类型 1:保存到本地 2：选择移动，需要同步到网络
    /**
     * Null until loading finishes; save and the chooser handler return early while it is null.
     */
    private var editorCollectionFileData: MapDataListBean? = null

    private val requestCollectionViewModel: RequestCollectionViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.includeToolbar!!.toolbar.initClose("文件夹修改") {
            nav().navigateUp()
        }

        mDatabind.includeToolbar!!.toolbar.inflateMenu(R.menu.menu_editor_map_data_file)
        mDatabind.includeToolbar!!.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.save_map_data_file) {
                save()
            }
            true
        }

        // Reset first so that opening without arguments leaves 0 instead of an earlier id.
        Global.editorFileID = 0

        arguments?.let {
            editorId = it.getInt("id")
            Global.editorFileID = editorId
            type = it.getInt("type")
            // Type 1 loads synchronously from local storage; any other value requests the server,
            // and the result arrives in the getCollectionFileSimpleResult observer.
            if (type == 1) {
                saveType = 1
                getLocateCollectionFile()
            } else {
                saveType = 2
                requestCollectionViewModel.getCollectionFileById(editorId)
            }
        }

    }

    override fun createObserver() {
        super.createObserver()

        //更新到网络成功
        requestCollectionViewModel.changeCollectionAndFileToNetResult.observe(viewLifecycleOwner,{result ->
            dismissLoading()
            // After a successful upload the local copy is deleted, so the moved subtree no longer
            // exists in both places.
            if(result.isSuccess){
                //删除本地
                MapDataController.deleteLocateCollectionFile(editorId) {
                    dismissLoading()
                    ToastUtils.showLong("保存成功")
                    //刷新
                    eventViewModel.initMapCollectionDataEvent.value = true
                    nav().navigateUp()
                }
            }else{
                ToastUtils.showLong(result.errorMsg)
            }
        })

        // Result of a network file update sent by save when type is not 1.
        requestCollectionViewModel.updateCollectionFileResult.observe(viewLifecycleOwner, { resultState ->
            dismissLoading()
            if (resultState.isSuccess) {
                ToastUtils.showLong("保存成功")
                nav().navigateUp()
            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }
        })

        // On failure the form stays empty and editorCollectionFileData stays null, so save does
        // nothing.
        requestCollectionViewModel.getCollectionFileSimpleResult.observe(viewLifecycleOwner, { resultState ->
            dismissLoading()
            if (resultState.isSuccess) {
                editorCollectionFileData = resultState.data
                editorCollectionFileData?.apply {
                    mDatabind.editorName.setText(this.title)
                    mDatabind.edotorRoad.setText(this.save_road)
                    mDatabind.showOnMap.isChecked = this.is_show == 1
                }

            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }
        })

        // A folder choice is accepted when a token is stored or the chosen folder is local;
        // otherwise a login dialog opens, and the tag check keeps it from opening twice.
        eventViewModel.chooseMapDataPathEvent.observeInFragment(this, { data ->
            //选择了文件夹
            if (CacheUtil.getToken() != "" || data.is_locate) {
                // Ignored until the file data has loaded, because the new parent id is written
                // straight into it.
                editorCollectionFileData ?: return@observeInFragment
                editorCollectionFileData!!.parsent_id = data.id
                mDatabind.edotorRoad.setText(data.road)
                // For example, a local file (type 1) moved into a network folder gets saveType 2,
                // so save uploads its whole subtree instead of saving locally.
                if (data.is_locate) { //保存类型为保存到本地和移动到网络
                    saveType = 1
                } else {
                    saveType = 2
                }
            } else {
                if (childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null) {
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    inner class ProxyClick {

        //切换文件夹
        fun choosePath() {
            hideSoftKeyboard(activity)
            ChooseMapDataPath().show(childFragmentManager, "CHOOSE_PATH")
        }

    }

    //获取本地数据
    private fun getLocateCollectionFile() {
        // For local data the displayed road is rebuilt from the folder hierarchy by
        // getLocateFileRoad rather than read from save_road.
        editorCollectionFileData = MapDataController.getLocateCollectionFileById(editorId)
        editorCollectionFileData?.apply {
            mDatabind.editorName.setText(this.title)
            val road = MapDataController.getLocateFileRoad(this.id)
            mDatabind.edotorRoad.setText(road)
            mDatabind.showOnMap.isChecked = this.is_show == 1
        }
    }

    //通过递归获取所有子文件及子收藏点
    private fun getLocateFileAndCollection(
        file_id: Int,
        data: UploadCollectionAndFileListBean
    ): UploadCollectionAndFileListBean {
        //保存当前文件的所有点数据
        data.collection = MapDataController.getLocalChildCollection(file_id)
        // Depth-first: each child folder becomes its own bean whose file_list is filled by the
        // same call, so folder A holding B, which holds C, yields A.file_list = [B] and
        // B.file_list = [C].
        val fileList = MapDataController.getLocalChildFile(file_id)
        fileList.forEach { f ->
            data.file_list.add(getLocateFileAndCollection(f.id, UploadCollectionAndFileListBean(f)))
        }
        return data
    }

    //保存
    private fun save() {
        editorCollectionFileData ?: return
        // Form values are copied into the bean before branching, so even the refused branch leaves
        // the in-memory bean changed.
        editorCollectionFileData!!.title = mDatabind.editorName.text.toString()
        if (mDatabind.showOnMap.isChecked) {
            editorCollectionFileData!!.is_show = 1
        } else {
            editorCollectionFileData!!.is_show = 0
        }

        hideSoftKeyboard(activity)
        showLoadingExt("正在处理中,请稍后...")
        // Local file kept local: saved at once. Local file moved to a network folder: its whole
        // subtree is uploaded. Network file: updated on the server only when saveType is 2; a
        // local parent is refused.
        if (type == 1) {
            // The local save is synchronous, so loading is dismissed and the screen closed right
            // away.
            if (saveType == 1) {
                //保存地图数据
                MapDataController.saveUpdateLocateFile(editorCollectionFileData!!)
                ToastUtils.showLong("保存成功")
                dismissLoading()
                nav().navigateUp()
            } else {
                //获取当前文件的所有子文件及收藏点
                val uploadFile = UploadCollectionAndFileListBean(editorCollectionFileData!!)
                val data = getLocateFileAndCollection(editorCollectionFileData!!.id, uploadFile)
                // parsent_id holds the network folder chosen in the chooser, which becomes the
                // target of the upload.
                val newFileId = editorCollectionFileData!!.parsent_id
                // The subtree is sent as a one-element JSON array.
                val arr = Gson().toJson(arrayListOf(data))
                requestCollectionViewModel.changeToOnlineLists(newFileId, arr)
            }
        } else if (saveType != 1) {
            requestCollectionViewModel.updateCollectionFile(editorCollectionFileData!!)
        } else {
            // Reached when a network file has had a local folder chosen as its parent.
            dismissLoading()
            ToastUtils.showLong("在线文件夹只能选择在线上级")
        }
    }

}
