/*
 * Edits a draw-road folder's title, parent and map visibility, working either on the local
 * database copy (type 1) or on the server copy (type 2). initView reads the "id" and "type"
 * arguments and loads the folder, directly from MapLocateDrawRoadDataController or through the
 * view model, whose result is bound in createObserver. Choosing a parent in the path popup
 * rewrites parsent_id and saveType on the held folder. save then combines type and saveType to
 * write the local record, upload the whole local subtree as JSON, or send an online update.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapLocateDrawRoadDataController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import com.welrivia.app.data.model.bean.map.UploadDrawRoadAndFileListBean
import com.welrivia.app.databinding.FragmentEditorDrawroadFileBinding
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.ChooseMapDrawRoadPath
import com.welrivia.app.viewmodel.request.RequestDrawRoadViewModel
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * 作图文件夹编辑
 */
class EditorDrawRoadFileFragment : BaseFragment<BaseViewModel, FragmentEditorDrawroadFileBinding>() {

    //作图文件夹编辑
    // type 编辑类型 ->1:本地编辑->直接在本地修改，2：在线编辑->调用网络接口进行修改
    private var editorId: Int = 0
    /**
     * Set once from the arguments; saveType starts equal to it and is later switched by the parent
     * chosen in chooseMapDataPathEvent.
     */
    private var type = 1 //修改的文件夹 1:离线作图文件夹，2：在线作图文件夹
    private var saveType = 1 //离线修改->选择上级->本地  在线修改->选择上级分2种情况->本地上级或者在线上级 ->本地修改可以不管上级
    private var editorDrawRoadFileData: MapDataDrawRoadListBean? = null //编辑的文件夹数据
    private val requestDrawRoadViewModel: RequestDrawRoadViewModel by viewModels()

    inner class ProxyClick() {



        fun choosePath() {
            hideSoftKeyboard(activity)
            // The popup reports its choice through eventViewModel.chooseMapDataPathEvent, which
            // createObserver handles.
            ChooseMapDrawRoadPath().show(childFragmentManager, "CHOOSE_PATH")
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        //不用动态绑定xml  直接使用本类中的方法即可
        mDatabind.click = ProxyClick()
        mDatabind.includeToolbar!!.toolbar.initClose("文件夹修改") {
            nav().navigateUp()
        }
        mDatabind.includeToolbar!!.toolbar.inflateMenu(R.menu.menu_editor_map_data_file)
        // The handler returns true for every item, so any menu click counts as consumed even
        // though only the save item does anything.
        mDatabind.includeToolbar!!.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.save_map_data_file -> {
                    save()
                }
            }
            true
        }
        // Reset before the arguments are read, so without arguments the global stays 0 and
        // editorId keeps its default of 0.
        Global.editorFileID = 0
        arguments?.let {
            editorId = it.getInt("id")
            Global.editorFileID = editorId
            type = it.getInt("type")
            //注意 此处的type不是网络接口数据 而是本地离线与在线的类型
            if (type == 1) {
                //离线文件夹修改
                saveType = 1
                getLocateDrawRoadFile()
            } else {
                //在线文件夹修改
                //请求数据
                saveType = 2
                // The folder arrives asynchronously in getDrawRoadFileSimpleResult; until then
                // editorDrawRoadFileData is null and save does nothing.
                requestDrawRoadViewModel.getDrawRoadFileById(editorId)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        requestDrawRoadViewModel.apply {
            // Result of uploading a local folder to an online parent; on success the local copy is
            // deleted and initMapDrawRoadDataEvent is set so observers reload their data.
            changeDrawRoadAndFileToNetResult.observe(viewLifecycleOwner) {
                dismissLoading()
                if (it.isSuccess) {
                    //上传成功 本地删除
                    MapLocateDrawRoadDataController.deleteLocateDrawRoadFile(editorId)
                    eventViewModel.initMapDrawRoadDataEvent.value = true
                    ToastUtils.showLong("保存成功")
                    nav().navigateUp()
                } else {
                    ToastUtils.showLong(it.errorMsg)
                }
            }
            // Result of updating an online folder in place; nothing local is touched.
            updateDrawRoadFileResult.observe(viewLifecycleOwner) {
                dismissLoading()
                if (it.isSuccess) {
                    ToastUtils.showLong("保存成功")
                    nav().navigateUp()
                } else {
                    ToastUtils.showLong(it.errorMsg)
                }
            }
            getDrawRoadFileSimpleResult.observe(viewLifecycleOwner) {
                dismissLoading()
                if (it.isSuccess) {
                    editorDrawRoadFileData = it.data
                    editorDrawRoadFileData?.let {
                        mDatabind.editorName.setText(it.title)
                        mDatabind.edotorRoad.setText(it.save_road)
                        mDatabind.showOnMap.isChecked = (it.is_show == 1)
                    }
                } else {
                    ToastUtils.showLong(it.errorMsg)
                }

            }
        }
        // A parent choice is accepted when CacheUtil returns a non-empty token or the chosen
        // parent is local; otherwise the login dialog is shown, and the tag lookup keeps repeated
        // choices from stacking several dialogs.
        eventViewModel.chooseMapDataPathEvent.observeInFragment(this) {
            //选择的上级文件夹数据  同时也要设置此修改文件夹的新上级
            // 要注意：在线上级  本地编辑 需要把数据转换成上传格式
            // 本地上级  本地编辑 直接修改数据库表中的上级id
            //未登录时只能选择本地上级
            if (CacheUtil.getToken() != "" || it.is_locate) {
                // Ignored until the folder data has loaded; the new parent id is only stored
                // here and written out on save.
                val fileData = editorDrawRoadFileData ?: return@observeInFragment
                fileData.parsent_id = it.id
                mDatabind.edotorRoad.setText(it.road)
                saveType = if (it.is_locate) {
                    //离线上级
                    1
                } else {
                    //在线上级
                    2
                }
            } else {
                //需要登录
                if (childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null){
                    LoginFragment().show(childFragmentManager,"LOGIN_FRAGMENT")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()
    }


    private fun getLocateDrawRoadFile() {
        // If the lookup returns null, the fields stay empty and save returns early.
        editorDrawRoadFileData = MapLocateDrawRoadDataController.getLocateDrawRoadFileById(editorId)
        editorDrawRoadFileData?.let {
            mDatabind.editorName.setText(it.title)
            // The local path text is rebuilt by the controller from the folder id, whereas the
            // online case shows the server's save_road.
            mDatabind.edotorRoad.setText(MapLocateDrawRoadDataController.getLocateDrawRoadFileRoad(editorDrawRoadFileData!!.id))
            mDatabind.showOnMap.isChecked = (it.is_show == 1)
        }
    }

    /**
     *  递归获取数据库存储的文件夹 的子文件 和子文件的绘制线段
     */
    private fun getLocateFileAndDrawRoad(
        file_id: Int,
        data: UploadDrawRoadAndFileListBean
    ): UploadDrawRoadAndFileListBean {
        //获取这个文件的绘制路线
        data.drawroad = MapLocateDrawRoadDataController.getLocalChildDrawRoad(file_id)
        //获取这个文件夹下的文件列表
        val list_file = MapLocateDrawRoadDataController.getLocalDrawRoadChildFile(file_id)
        // Depth-first, with each child's bean fully filled before it is added; for a folder A
        // holding B, which holds C, the result is A with file_list [B], and B with file_list [C],
        // each carrying its own drawroad list.
        for (item in list_file) {
            val pair = UploadDrawRoadAndFileListBean(item)
            getLocateFileAndDrawRoad(item.id, pair)
            data.file_list.add(pair)
        }
        return data
    }

    private fun save() {
        // Title and is_show are written onto the held object before branching, so every save path
        // below carries the edited values.
        if (editorDrawRoadFileData == null) return
        editorDrawRoadFileData!!.title = mDatabind.editorName.text.toString()
        if (mDatabind.showOnMap.isChecked) {
            editorDrawRoadFileData!!.is_show = 1
        } else {
            editorDrawRoadFileData!!.is_show = 0
        }
        hideSoftKeyboard(activity)
        showLoadingExt("正在处理中,请稍后...")
        if (type == 1) {//修改本地的文件夹或者上传到在线
            if (saveType == 1) {//本地编辑+本地
                // The local write is synchronous, so the loading dialog is closed right away
                // rather than in an observer.
                dismissLoading()
                MapLocateDrawRoadDataController.saveUpdateLocateDrawRoadFile(editorDrawRoadFileData!!)
                ToastUtils.showLong("保存成功")
                nav().navigateUp()
            } else {
                //本地编辑+在线
                //转换本地离线图类数据+上传到在线
                val list = arrayListOf<UploadDrawRoadAndFileListBean>()
                val pair =
                    UploadDrawRoadAndFileListBean(editorDrawRoadFileData!!)
                // The whole subtree is wrapped in a one-element list and sent with parsent_id,
                // which here is the chosen online parent; the local copy is only deleted once the
                // result reports success.
                list.add(getLocateFileAndDrawRoad(editorDrawRoadFileData!!.id, pair))
                val json = Gson().toJson(list)
                requestDrawRoadViewModel.changeToOnlineLists(editorDrawRoadFileData!!.parsent_id, json)
            }
        } else if (saveType != 1) { //在线编辑->只能在线上级
            requestDrawRoadViewModel.updateDrawRoadFile(editorDrawRoadFileData!!)
        } else {
            // An online folder given a local parent is rejected: nothing is saved and the screen
            // stays open.
            dismissLoading()
            ToastUtils.showLong("在线文件夹只能选择在线上级")
        }
    }

}
