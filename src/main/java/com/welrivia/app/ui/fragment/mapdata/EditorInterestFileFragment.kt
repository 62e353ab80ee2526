/*
 * Edits a map interest folder's title, parent path and map visibility, then saves it. The `type`
 * argument picks the source of the folder: the local store through
 * MapLocateInterestDataController, or the server through RequestInterestViewModel, whose results
 * are observed in createObserver. The path chooser event sets saveType, and save() combines type
 * with saveType. A local folder saved locally is written at once. A local folder moved online
 * becomes a nested upload tree, and its local images go to OSS before the tree is posted. An
 * online folder is updated on the server. The upload counters and uploadData are shared by save,
 * the OSS callbacks and uploadDataToNet, so they are reset at each online save.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapLocateInterestDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.OssUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.welrivia.app.data.model.bean.map.UploadInterestAndFileListBean
import com.welrivia.app.databinding.FragmentEditorInterestFileBinding
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.ChooseMapInterestPath
import com.welrivia.app.viewmodel.request.RequestInterestViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class EditorInterestFileFragment : BaseFragment<BaseViewModel,FragmentEditorInterestFileBinding>() {
    private val requestInterestViewModel: RequestInterestViewModel by viewModels()
    /**
     * The folder being edited. It stays null until the local lookup or the server result arrives,
     * and save() and the path event do nothing while it is null.
     */
    private  var editorInterestFileData:MapInterestListBean? = null
    //要上传的数据 数据结构
    private lateinit var uploadData :ArrayList<UploadInterestAndFileListBean>
    //解析文件后的总数
    internal var uploadImgCount = 0
    //解析后已经上传过文件总数
    internal var uploadImgSuccessCount = 0
    /**
     * Folder id taken from the arguments. It is also used to delete the local copy after a
     * successful move online.
     */
    private var editorId = 0
    /**
     * 1 when the folder came from local storage; any other value means it was loaded from the
     * server.
     */
    private var type = 1
    /**
     * Target of the save: 1 for local, 2 for online. It starts equal to the source and only the
     * path chooser event changes it.
     */
    private var saveType = 1
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.includeToolbar.toolbar.initClose("文件夹修改"){
            nav().navigateUp()
        }
        mDatabind.includeToolbar.toolbar.inflateMenu(R.menu.menu_editor_map_data_file)//添加右侧按钮

        mDatabind.includeToolbar.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.save_map_data_file -> {
                    save()
                }
            }
            true
        }

        // Reset first so Global.editorFileID holds 0 when the fragment has no arguments; otherwise
        // it is overwritten with the edited id.
        Global.editorFileID = 0
        arguments?.let {
            editorId = it.getInt("id")
            Global.editorFileID = editorId
            type = it.getInt("type")
            if (type == 1){
                saveType = 1
                getLocateInterestFile()
            }else{
                saveType  = 2
                requestInterestViewModel.getInterestFileById(editorId)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Result of posting a local folder tree online. On success the local copy is removed and
        // initMapInterestDataEvent signals that map interest data should be reloaded.
        requestInterestViewModel.changeInterestAndFileToNetResult.observe(viewLifecycleOwner){
            dismissLoading()
            if (it.isSuccess){
                MapLocateInterestDataController.deleteLocateInterestFile(editorId)
                eventViewModel.initMapInterestDataEvent.value = true
                ToastUtils.showLong("保存成功")
                nav().navigateUp()
            }else{
                ToastUtils.showLong(it.errorMsg)
            }
        }

        // Result of updating an online folder in place; no local data is touched here.
        requestInterestViewModel.updateInterestFileResult.observe(viewLifecycleOwner){
            dismissLoading()
            if (it.isSuccess){
                ToastUtils.showLong("保存成功")
                nav().navigateUp()
            }else{
                ToastUtils.showLong(it.errorMsg)
            }
        }

        // The server copy of an online folder fills the form, with title and road read straight
        // from the bean.
        requestInterestViewModel.getInterestFileSimpleResult.observe(viewLifecycleOwner){
            dismissLoading()
            if (it.isSuccess){
                editorInterestFileData = it.data
                editorInterestFileData?.let {bean ->
                    mDatabind.editorName.setText(bean.title)
                    mDatabind.edotorRoad.setText(bean.save_road)
                    mDatabind.showOnMap.isChecked = bean.is_show == 1
                }
            }else{
                ToastUtils.showLong(it.errorMsg)
            }
        }

        // Handles the choice of a parent folder. An online target needs a non-empty token,
        // otherwise a login dialog is shown; the tag check keeps a second dialog from stacking
        // when the event repeats.
        eventViewModel.chooseMapDataPathEvent.observeInFragment(this){
            //修改存放路径 判断是否可以存放进线上 或者本地
            if (CacheUtil.token == "" && !it.is_locate){
                if (childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null){
                    LoginFragment().show(childFragmentManager,"LOGIN_FRAGMENT")
                }
                return@observeInFragment
            }else{
                editorInterestFileData ?: return@observeInFragment
                // The new parent id is stored on the bean only, and reaches storage or the server
                // when save() runs.
                editorInterestFileData!!.parsent_id = it.id
                mDatabind.edotorRoad.setText(it.road)
                saveType = if (it.is_locate){
                    1
                }else{
                    2
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()
    }
    private fun getLocateInterestFile(){
        editorInterestFileData =  MapLocateInterestDataController.getLocateInterestFileById(editorId)
        editorInterestFileData?.let {
            mDatabind.editorName.setText(it.title)
            // For a local folder, the road text comes from the controller by folder id rather than
            // from the bean.
            val road = MapLocateInterestDataController.getLocateInterestFileRoad(it.id)
            mDatabind.edotorRoad.setText(road)
            mDatabind.showOnMap.isChecked = it.is_show == 1
        }
    }
    /**
     * 通过文件夹id 获取文件夹下面的文件,以及文件下面的兴趣点，输出指定格式的bean 数据
     */
    private fun getLocateFileAndInterest(file_id:Int, data:UploadInterestAndFileListBean):UploadInterestAndFileListBean{
        // Builds the local subtree recursively: this level's interests, then one bean per child
        // folder, each filled by the same call before it is appended to file_list. A folder whose
        // child has its own child yields a tree three levels deep.
        data.interest = MapLocateInterestDataController.getLocalChildInterest(file_id)
        val childFile = MapLocateInterestDataController.getLocalInterestChildFile(file_id)
        childFile.forEach {
            val result = UploadInterestAndFileListBean(it)
            val locateChildFileAndInterest = getLocateFileAndInterest(it.id, result)
            data.file_list.add(locateChildFileAndInterest)
        }
        return data
    }

    /**
     * 遍历文件下面的兴趣点数据，上传兴趣点图片到OSS
     * 同时获取子文件，重复该步骤，等待子文件夹下面图片上传完毕
     */
    internal fun uploadInterestImg(data: ArrayList<UploadInterestAndFileListBean>){
        // Walks the tree depth first. For each interest it keeps entries containing "http" and
        // uploads the rest, adding to tree-wide totals so that the posting step runs only from a
        // callback that finds the two totals equal.
        data.forEach { it1 ->
            if (it1.interest.size != 0){
                it1.interest.forEach { info ->
                    var uploadIndex = 0
                    val toType = object : TypeToken<List<String>>(){}.type
                    var img = Gson().fromJson<ArrayList<String>>(info.img_arr, toType)
                    var noUploadImg = ArrayList<String>()
                    // Runs from the last index down to 0 so removeAt never shifts entries still to
                    // be visited. For example, [a, http-b, c] leaves img = [a, c] and noUploadImg
                    // = [http-b].
                    for (index in img.size -1 downTo  -1 + 1){
                        if (img[index].contains("http")){
                            noUploadImg.add(img[index])
                            img.removeAt(index)
                        }
                    }

                    // Adds this interest's local image count to the tree-wide total that the
                    // callback compares against.
                    uploadImgCount += img.size
                    OssUtil.uploadImgToOss(img,"interest"){
                        uploadIndex++
                        uploadImgSuccessCount++
                        if (it != ""){
                            // An empty result string is not added, so that image is left out of
                            // img_arr.
                            noUploadImg.add(it)
                        }
                        // After the last callback for this interest, img_arr is replaced with JSON
                        // of the remote URLs only.
                        if (uploadIndex == img.size){
                            info.img_arr = Gson().toJson(noUploadImg)
                            // Only when the tree-wide callback count reaches the tree-wide total
                            // is the whole structure posted.
                            if (uploadImgSuccessCount == uploadImgCount){
                                uploadDataToNet()
                            }
                        }
                    }
                }
            }
            if (it1.file_list.size != 0){
                uploadInterestImg(it1.file_list)
            }
        }
    }

    /**
     * Posts the whole upload tree as JSON under the parent chosen in the path event; the reply
     * arrives through changeInterestAndFileToNetResult.
     */
    internal fun uploadDataToNet(){
        val parentId = editorInterestFileData!!.parsent_id
        val uploadData1 = Gson().toJson(uploadData)
        requestInterestViewModel.changeToOnlineLists(parentId,uploadData1)
    }

    private fun save(){
        editorInterestFileData ?: return
        // Form values are copied onto the bean before any branch, so every save route writes the
        // edited title and visibility.
        editorInterestFileData!!.title = mDatabind.editorName.text.toString()
        if (mDatabind.showOnMap.isChecked){
            editorInterestFileData!!.is_show = 1
        }else{
            editorInterestFileData!!.is_show = 0
        }


        hideSoftKeyboard(activity)
        showLoadingExt("正在处理中,请稍后...")
        // Four cases come from type and saveType: local to local, local to online, online to
        // online, and online to local, which is refused.
        if (type == 1){
            if (saveType == 1){
                dismissLoading()
                MapLocateInterestDataController.saveUpdateLocateInterestFile(editorInterestFileData!!)
                ToastUtils.showLong("保存成功")
                nav().navigateUp()
            }else{
                // Fresh state for this save, since the OSS callbacks add to these counters.
                uploadData = arrayListOf()
                uploadImgCount = 0
                uploadImgSuccessCount = 0
                val locateFile = UploadInterestAndFileListBean(editorInterestFileData!!)
                uploadData.add(getLocateFileAndInterest(editorInterestFileData!!.id,locateFile))
                uploadInterestImg(uploadData)
                //本地上传云端 需要结构
                if (uploadImgCount == 0){
                    // With no local images, no OSS callback will post the data, so it is sent here
                    // directly.
                    uploadDataToNet()
                }
            }
        }else if (saveType != 1){
            // An online folder with an online parent is updated on the server, and the answer
            // comes back through updateInterestFileResult.
            requestInterestViewModel.updateInterestFile(editorInterestFileData!!)
        }else{
            dismissLoading()
            ToastUtils.showLong("在线文件夹只能选择在线上级")
        }
    }

    /**
     * Click handlers bound to the layout through mDatabind.click.
     */
    inner class ProxyClick{
        fun choosePath() {
            // Hides the keyboard before the path dialog opens.
            hideSoftKeyboard(activity)
            ChooseMapInterestPath().show(childFragmentManager,"CHOOSE_PATH")
        }
    }
}
