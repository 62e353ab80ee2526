/*
 * Tracks which map-data folders and collection items are checked in a management panel, across
 * three lists: local data, network data and search results. Each list keeps top-level beans plus a
 * flat child list in which folders point to their parent through parsent_id and collections point
 * to their folder through file_id. Check toggles follow these links, down to descendants or up to
 * ancestors, and then refresh the matching adapter. Before an action, the deal methods copy
 * checked beans into checkFileData and checkCollectionData and drop entries already covered by a
 * checked folder. The builders then rebuild nested trees from the remaining folders.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.hideAlertDailogSoftKeyboard
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.data.model.bean.map.UploadCollectionAndFileListBean
import com.welrivia.app.databinding.AlertChangeNickNameBinding
import com.welrivia.app.databinding.FragmentLeftManageCollectionBinding
import com.welrivia.app.ui.adapter.MapDataCollectionMoreListAdapter
import com.welrivia.app.ui.adapter.MapDataSearchCollectionListAdapter
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LeftManageCollectionFragment :BaseFragment<BaseViewModel, FragmentLeftManageCollectionBinding>() {

    /**
     * Adapter for the local list; the local check methods refresh it through a non-null assertion
     * after every change.
     */
    var mapDataListAdapter:MapDataCollectionMoreListAdapter?=null
    private var netCollectionListAdapter:MapDataCollectionMoreListAdapter?=null
    private var searchCollectionListAdapter:MapDataSearchCollectionListAdapter?=null
    /**
     * The base lists hold top-level beans and the child lists hold every deeper folder and
     * collection in one flat list, so lookups scan the whole list.
     */
    private var baseListData:CopyOnWriteArrayList<MapDataListBean> = CopyOnWriteArrayList()
    private var baseNetCollectionListData:CopyOnWriteArrayList<MapDataListBean> = CopyOnWriteArrayList()
    var childListData:CopyOnWriteArrayList<MapDataListBean> = CopyOnWriteArrayList()
    private var childNetCollectionListData:CopyOnWriteArrayList<MapDataListBean> = CopyOnWriteArrayList()


    /**
     * Decides whether the upload button appears when search results enter check mode.
     */
    var isSearchLocate=false
    /**
     * Reset to 0 before the network root folders are requested.
     */
    private var netCollectionFileId:Int=0

    /**
     * These lateinit lists must be assigned before any deal or search-visibility method runs, or
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var checkFileData:CopyOnWriteArrayList<MapDataListBean>
    lateinit var checkCollectionData:CopyOnWriteArrayList<MapDataListBean>
    private lateinit var searchData:CopyOnWriteArrayList<MapDataListBean>

    /**
     * Parent id of the folder being created from the dialog, 0 meaning top level.
     */
    private var createNewFileParentId=0

    /**
     * Builds one upload bean per checked folder, each filled with its whole local subtree;
     * checkCollectionData is not read here.
     */
    private fun getUploadData():ArrayList<UploadCollectionAndFileListBean>{
        val data= ArrayList<UploadCollectionAndFileListBean>()
        checkFileData.forEach {
            val one= UploadCollectionAndFileListBean(it)
            getLocateFileAndCollection(it.id,one)
            data.add(one)
        }
        return data
    }

    /**
     * Recursion: attaches the folder's local collections, then builds a bean for each local child
     * folder, fills it the same way and appends it to file_list, so depth follows folder nesting.
     */
    private fun getLocateFileAndCollection(file_id:Int,data:UploadCollectionAndFileListBean):UploadCollectionAndFileListBean{
        data.collection=MapDataController.getLocalChildCollection(file_id)

        MapDataController.getLocalChildFile(file_id).forEach {
            val one=UploadCollectionAndFileListBean(it)
            getLocateFileAndCollection(it.id,one)
            data.file_list.add(one)
        }
        return data
    }

    /**
     * 递归组装文件夹下的采集数据及子文件夹
     */
    private fun getNetOutputChildData(file_id:Int, data: ConvertDataBean):ConvertDataBean{
        // For file_id 5, collections with file_id 5 become dataArrayList, and each folder with
        // parsent_id 5 is expanded recursively into its own ConvertDataBean named by its title.
        val collectionData=ArrayList<MapDataListBean>()
        for (i in childNetCollectionListData.indices){
            if (childNetCollectionListData[i].file_id==file_id && childNetCollectionListData[i].is_collection){
                collectionData.add(childNetCollectionListData[i])
            }
        }
        data.dataArrayList=collectionData
        // A fresh list replaces any earlier children, which is what makes the non-null assertion
        // below hold.
        data.childFoldDataArrayList= ArrayList()
        val fileData=ArrayList<MapDataListBean>()
        for (i in childNetCollectionListData.indices){
            if (childNetCollectionListData[i].parsent_id==file_id && !childNetCollectionListData[i].is_collection){
                fileData.add(childNetCollectionListData[i])
            }
        }
        fileData.forEach {
            val childData=getNetOutputChildData(it.id,ConvertDataBean(it.title))
            data.childFoldDataArrayList!!.add(childData)
        }

        return data
    }

/*===================================================更新数据===========================================================*/

    fun dealLocateCheckData(callback:()->Unit){
        // Filtering runs on the IO dispatcher and only the callback moves to Main; when nothing is
        // checked it shows a toast, calls dismissLoading and returns without calling back.
        CoroutineScope(Dispatchers.IO).launch {
            checkFileData.clear()
            checkCollectionData.clear()
            // Checked top-level beans all go to checkFileData without looking at is_collection.
            baseListData.forEach {
                if (it.isChecked){
                    checkFileData.add(it)
                }
            }
            childListData.forEach {
                if (it.isChecked && !it.is_collection){
                    checkFileData.add(it)
                }else if (it.isChecked && it.is_collection){
                    checkCollectionData.add(it)
                }
            }
            // Collections are pruned against the full folder set before folders are pruned. If
            // folders 3 and 7 are checked, 7 sits inside 3, and a collection sits in 7, that
            // collection is removed first, and then folder 7 goes because its parent 3 is checked.
            // Reversing the order would drop 7 first and keep the collection.
            removeParentCheckChildCollectionData()
            removeParentCheckChildFileData()
            if (checkFileData.size==0 && checkCollectionData.size==0) {
                ToastUtils.showLong("未选中数据")
                dismissLoading()
                return@launch
            }
            withContext(Dispatchers.Main){
                callback()
            }
        }
    }

    /**
     * Search results yield collections only, so checkFileData stays empty.
     */
    private fun dealSearchData(){
        checkFileData.clear()
        checkCollectionData.clear()
        searchData.forEach {
            if (it.isChecked){
                checkCollectionData.add(it)
            }
        }
    }

    private fun dealNetCheckData(){
        checkFileData.clear()
        checkCollectionData.clear()
        baseNetCollectionListData.forEach {
            if (it.isChecked){
                checkFileData.add(it)
            }
        }
        childNetCollectionListData.forEach {
            if (it.isChecked && !it.is_collection){
                checkFileData.add(it)
            }else if (it.isChecked && it.is_collection){
                checkCollectionData.add(it)
            }
        }
        removeParentCheckChildCollectionData()
        removeParentCheckChildFileData()
    }
    /**
     * 移除父文件夹也被选中的文件夹
     */
    private fun removeParentCheckChildFileData(){
        // Walks backwards so removeAt(i) does not shift indices still to be visited; only the
        // direct parent is compared with the checked folders.
        for (i in (checkFileData.size-1) downTo 0){
            val currentData=checkFileData[i]
            for (j in (checkFileData.size-1) downTo 0){
                if (currentData.parsent_id==checkFileData[j].id){
                    checkFileData.removeAt(i)
                    break
                }
            }
        }
    }
    /**
     * 移除在文件夹中选中的采集数据
     */
    private fun removeParentCheckChildCollectionData(){
        // Drops a collection when the folder it sits in is itself among the checked folders.
        for (i in (checkCollectionData.size-1) downTo 0){
            val currentData=checkCollectionData[i]
            for (j in (checkFileData.size-1) downTo 0){
                if (currentData.file_id==checkFileData[j].id){
                    checkCollectionData.removeAt(i)
                    break
                }
            }
        }
    }

    /**
     * When returning while the toggle still reads 完成, check mode is left for whichever list is
     * visible.
     */
    override fun onResume() {
        super.onResume()
        if (mDatabind.manageCollectionFile.text=="完成"){
            if (mDatabind.netCollectionList.visibility==View.VISIBLE){
                setNetDataCheckVisible(false)
            }else{
                setLocateDataCheckVisible(false)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSearchDataCheckVisible(isCheck:Boolean){
        searchData.forEach {
            it.isShowChecked=isCheck
            it.isChecked=false
        }
        searchCollectionListAdapter!!.notifyDataSetChanged()
        if (!isCheck){
            mDatabind.checkBtn.visibility=View.GONE
            mDatabind.manageCollectionFile.text="管理"
            mDatabind.manageBox.visibility = View.GONE
        }else{
            mDatabind.checkBtn.visibility=View.VISIBLE
            if (isSearchLocate){
                mDatabind.uploadBtn.visibility=View.VISIBLE
            }else{
                mDatabind.uploadBtn.visibility=View.GONE
            }
            mDatabind.manageBox.visibility = View.VISIBLE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLocateDataCheckVisible(isCheck:Boolean){
        // Any exception here, including a null adapter on the asserted call, ends as a toast
        // instead of a crash.
        try {

            baseListData.forEach {
                it.isShowChecked=isCheck
                it.isChecked=false
            }
            childListData.forEach {
                it.isShowChecked=isCheck
                it.isChecked=false
            }
            mapDataListAdapter!!.notifyDataSetChanged()
            if (!isCheck){
                mDatabind.manageCollectionFile.text="管理"
                mDatabind.manageBox.visibility = View.GONE
            }else{
                mDatabind.uploadBtn.visibility=View.VISIBLE
                mDatabind.manageBox.visibility = View.VISIBLE
            }
        }catch (e:Exception){
            ToastUtils.showLong("操作失败")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNetDataCheckVisible(isCheck:Boolean){
        baseNetCollectionListData.forEach {
            it.isShowChecked=isCheck
            it.isChecked=false
        }
        childNetCollectionListData.forEach {
            it.isShowChecked=isCheck
            it.isChecked=false
        }
        // A null network adapter just skips the refresh.
        netCollectionListAdapter?.notifyDataSetChanged()
        if (!isCheck){
            mDatabind.manageCollectionFile.text="管理"
            mDatabind.manageBox.visibility = View.GONE
        }else{
            mDatabind.manageBox.visibility = View.VISIBLE
            mDatabind.uploadBtn.visibility=View.GONE
        }
    }

    /**
     * Clears the folder's check and climbs the parsent_id chain until it reaches 0. For a folder 9
     * whose parent is top-level folder 4, folder 9 is cleared, then the recursive call clears 4 in
     * baseListData; the adapter is notified at each level.
     */
    fun setParentFileUnCheck(fileId:Int){
        for (bean in baseListData){
            if (bean.id==fileId){
                bean.isChecked=false
                break
            }
        }
        for (bean in childListData){
            if (bean.id==fileId && !bean.is_collection){
                bean.isChecked=false
                if (bean.parsent_id!=0){
                    setParentFileUnCheck(bean.parsent_id)
                }
                break
            }
        }
        mapDataListAdapter!!.notifyDataSetChanged()
    }
    /**
     * Same upward clearing as setParentFileUnCheck, over the network lists.
     */
    fun setNetParentFileUnCheck(fileId:Int){
        for (bean in baseNetCollectionListData){
            if (bean.id==fileId){
                bean.isChecked=false
                break
            }
        }
        for (bean in childNetCollectionListData){
            if (bean.id==fileId && !bean.is_collection){
                bean.isChecked=false
                if (bean.parsent_id!=0){
                    setNetParentFileUnCheck(bean.parsent_id)
                }
                break
            }
        }
        netCollectionListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Sets every descendant to isCheck: child folders matched by parsent_id and collections
     * matched by file_id, recursing into each child folder. Checking folder 2 also checks a
     * collection two folders deeper.
     */
    fun setChildCheck(fileId:Int,isCheck:Boolean){
        childListData.forEach {
            if ((it.parsent_id==fileId && !it.is_collection) || (it.file_id==fileId && it.is_collection)){
                it.isChecked=isCheck
                if (!it.is_collection){
                    setChildCheck(it.id,isCheck)
                }
            }
        }
        mapDataListAdapter!!.notifyDataSetChanged()
    }
    /**
     * Same downward propagation as setChildCheck, over the network child list.
     */
    fun setNetChildCheck(fileId:Int,isCheck:Boolean){
        childNetCollectionListData.forEach {
            if ((it.parsent_id==fileId && !it.is_collection) || (it.file_id==fileId && it.is_collection)){
                it.isChecked=isCheck
                if (!it.is_collection){
                    setNetChildCheck(it.id,isCheck)
                }
            }
        }
        netCollectionListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Requests the network root folders only when a token is cached; with an empty token nothing
     * happens.
     */
    private fun getBaseNetCollectionFile(){
        if (CacheUtil.getToken()!=""){
            netCollectionFileId=0
            requestCollectionViewModel.getCollectionFileResult(CacheUtil.getToken())
        }
    }

    /**
     * Reuses the nickname dialog layout to ask for a folder name, prefilled with a default.
     * Without a context no dialog is shown; confirming hands the binding, dialog and parent_id to
     * onConfirmNetCollectionName.
     */
    private fun createNetCollectionFile(parent_id:Int=0){
        createNewFileParentId=parent_id
        val changeUserNickLay=AlertChangeNickNameBinding.inflate(layoutInflater)
        changeUserNickLay.username.setText("新建文件夹")
        changeUserNickLay.usernameLayout.hint="请输入文件夹名称"
        context?.let {
            val editNameDialog= AlertDialog.Builder(it)
                    .setTitle("输入文件夹名称")
                    .setView(changeUserNickLay.root)
                    .setCancelable(false)
                    .create()
            editNameDialog.show()
            // Hides the soft keyboard whenever the dialog closes, by cancel or by confirm.
            editNameDialog.setOnDismissListener {
                hideAlertDailogSoftKeyboard(activity)
            }
            changeUserNickLay.cancelBtn.setOnClickListener {
                editNameDialog.dismiss()
            }
            changeUserNickLay.confirmChangeBtn.setOnClickListener {
                onConfirmNetCollectionName(changeUserNickLay,this,parent_id,editNameDialog,it)
            }
        }

    }

}
