/*
 * Pages collection search results fifty at a time, shows or hides a clicked search hit on the map,
 * and builds a ConvertDataBean folder tree from the files and collections checked in checkFileData
 * and checkCollectionData for export. The export builders start at each checked item and walk up
 * to its root folder. At each folder they merge in checked siblings and clear their isChecked
 * flags, so later loop passes skip those siblings. Local folders are read through
 * MapDataController. Network folders are looked up in baseNetCollectionListData and then in
 * childNetCollectionListData.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.view.View
import com.welrivia.app.R
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.FragmentLeftManageCollectionBinding
import java.util.concurrent.CopyOnWriteArrayList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LeftManageCollectionFragment : BaseFragment<BaseViewModel,FragmentLeftManageCollectionBinding>() {
    //region 参数
    private var isShowMore = false//是否有更多数据可以展示
    /**
     * Zero-based page index; closeSearchList puts it back to 0.
     */
    private var searchPage = 0//当前搜索分页页数

    /**
     * Recomputed on each page build: 1 when any entry in searchData has is_show 1, otherwise 0.
     */
    private var searchShow = 0//搜索结果总显示隐藏显示为1
    /**
     * Set to true only when a hidden network search result is clicked.
     */
    private var clickUserDataToMap = false
    /**
     * Searched first for a network parent folder; entries with is_collection false count as
     * folders.
     */
    private var baseNetCollectionListData = CopyOnWriteArrayList<MapDataListBean>()
    /**
     * Searched only when baseNetCollectionListData has no matching folder.
     */
    private var childNetCollectionListData = CopyOnWriteArrayList<MapDataListBean>()
    var isSearchLocate = false//是否是搜本地数据
    /**
     * Must be assigned before any export builder runs, because the builders read these isChecked
     * flags and clear them.
     */
    lateinit var checkFileData:CopyOnWriteArrayList<MapDataListBean>
    lateinit var checkCollectionData:CopyOnWriteArrayList<MapDataListBean>
    /**
     * Full result set; paging and the eye icon are derived from it.
     */
    private lateinit var searchData:CopyOnWriteArrayList<MapDataListBean>//搜索理论结果数据
    /**
     * Holds only the page most recently built by dealSearchDataToPage.
     */
    private lateinit var searchTempData:CopyOnWriteArrayList<MapDataListBean>//搜索当前显示的结果数据


    //endregion

    private  fun dealSearchDataToPage():CopyOnWriteArrayList<MapDataListBean>{
        //处理隐藏显示图标
        mDatabind.searchShow.setImageResource(R.drawable.ic_eye_not_show)
        searchShow = 0
        // The loop has no break, so one shown entry anywhere in the results is enough to show the
        // open-eye icon.
        for (i2 in searchData){
            if (i2.is_show == 1){
                searchShow = 1
                mDatabind.searchShow.setImageResource(R.drawable.ic_eye_show)
            }
        }
        // Cleared first so the current page replaces the previous one instead of being appended to
        // it.
        searchTempData.clear()
        val maxPage = (searchPage + 1) * 50//每页最多50条
        // For 120 results on page 2, maxPage is 150, which is greater than 119, so page becomes
        // 120, indices 100 to 119 are copied and isShowMore is false. For exactly 50 results on
        // page 0, 50 is greater than 49, so there is no further page.
        val page = if (maxPage > searchData.size - 1){
            isShowMore = false
            searchData.size
        }else{
            isShowMore = true
            maxPage
        }
        val searchThisPageData = searchData
        val thisPageData = CopyOnWriteArrayList<MapDataListBean>()
        // If searchPage*50 is at or past the result count, the range is empty and an empty list is
        // returned.
        for (i in searchPage* 50 until page){
            thisPageData.add(searchThisPageData[i])
            searchTempData.add(searchThisPageData[i])
        }
        return thisPageData
    }

    fun closeSearchList(){
        searchPage = 0
        mDatabind.searchDataListBox.visibility = View.GONE
        // Restores whichever list the search replaced: the local list when isSearchLocate is true,
        // otherwise the network list.
        if (isSearchLocate){
            mDatabind.mapDataList.visibility = View.VISIBLE
        }else{
            mDatabind.netCollectionList.visibility = View.VISIBLE
        }
        // Compares the button label; when it reads "完成", the panel leaves manage mode and hides
        // the check button.
        if(mDatabind.manageCollectionFile.text == "完成"){
            mDatabind.manageCollectionFile.text = "管理"
            mDatabind.checkBtn.visibility = View.GONE
        }
    }

    private fun clickSearchData(position:Int){
        // The first marker found in the json wins, matched ignoring case; json with no marker
        // gives an empty type.
        val type = if (searchData[position].json.contains("#*#GisMap_Point",true)) {
            "Point"
        }else if (searchData[position].json.contains("#*#GisMap_LineString",true)){
            "LineString"
        }else if (searchData[position].json.contains("#*#GisMap_Circle",true)){
            "Circle"
        }else if (searchData[position].json.contains("#*#GisMap_Polygon",true)){
            "Polygon"
        }else{
            ""
        }
        // A hidden hit is made visible first. A local hit goes through the database and
        // MapCollectionController, and a network hit calls setCollectionVisible with the cached
        // token.
        if (searchData[position].is_show == 0){
            if (searchData[position].is_locate){
                MapDataController.setLocateCollectinVisible(searchData[position].id,1) //数据库
                MapCollectionController.setLocateCollectionVisible(type,searchData[position].id,true,true)
                eventViewModel.setVisibleCollectionEvent.value = searchData[position]
                eventViewModel.hideDataManageEvent.value = true
            }else{
                clickUserDataToMap = true
                setCollectionVisible(CacheUtil.getToken(),searchData[position].id,1)
                eventViewModel.setVisibleCollectionEvent.value = searchData[position]
            }
        }else{
            // An already visible hit only hides the manage panel.
            eventViewModel.hideDataManageEvent.value = true
        }
        // Runs in every branch, after any visibility change has been requested.
        MapCollectionController.goToMap(type, searchData[position].is_locate,searchData[position].id)
    }

    //region 输出文件使用的方法
    fun getShareDataCount(data:ConvertDataBean,count:Int = 0):Int{
        // The running total is passed down the recursion. A node with 2 items and one child folder
        // with 3 items gives 5.
        var result = count
        if (data.dataArrayList != null) result += data.dataArrayList!!.size
        if (data.childFoldDataArrayList != null){
            for (i in data.childFoldDataArrayList!!){
                result = getShareDataCount(i,result)
            }
        }
        return result
    }

    fun getLocateOutputData(title:String):ConvertDataBean{
        val outputData = ConvertDataBean(title)
        val fileChildList = arrayListOf<ConvertDataBean>()
        //文件
        for (i in checkFileData.size-1 downTo 0){
            if(checkFileData[i].isChecked) {
                val fileData = ConvertDataBean(checkFileData[i].title)
                // Brings in every collection and subfolder under the file, whether or not they are
                // checked.
                val localData = getLocateOutputChildData(checkFileData[i].id,fileData)
                //处理父机构
                if (checkFileData[i].parsent_id != 0){
                    fileChildList.add(getOutPutDataParentFile(checkFileData[i].id,checkFileData[i].parsent_id,localData))
                }else{
                    fileChildList.add(localData)
                }
            }
        }
        //图层
        for (i in checkCollectionData.size-1 downTo 0){
            if(checkCollectionData[i].isChecked){
                // With is_collection true, the innermost folder node holds only collections and
                // gets no child folder.
                fileChildList.add(getOutPutDataCollectionParentFile(checkCollectionData[i].file_id,
                    ConvertDataBean(),
                    true)
                )
            }
        }
        outputData.childFoldDataArrayList = fileChildList
        return outputData
    }

    //本地包含图层的父级文件获取
    private fun getOutPutDataParentFile(file_id:Int,parsentId:Int,data:ConvertDataBean):ConvertDataBean{
        // The !! throws if no local folder exists for parsentId.
        val parentFile = MapDataController.getLocateCollectionFileById(parsentId)!!
        val parentRes = ConvertDataBean(parentFile.title)
        // The parent node starts with the branch already built; checked siblings are appended
        // after it.
        parentRes.childFoldDataArrayList = arrayListOf(data)
        parentRes.dataArrayList = arrayListOf()
        //找同辈的文件
        for (i in checkFileData.size-1 downTo 0){
            if (checkFileData[i].id!=file_id&&checkFileData[i].parsent_id == parsentId&&checkFileData[i].isChecked){
                parentRes.childFoldDataArrayList!!.add(getLocateOutputChildData(checkFileData[i].id,ConvertDataBean(checkFileData[i].title)))
                // Clearing the flag stops the outer loop in getLocateOutputData from emitting this
                // sibling a second time.
                checkFileData[i].isChecked = false
            }
        }
        //找同辈的图层
        for (i in checkCollectionData.size-1 downTo 0){
            if (checkCollectionData[i].id!=file_id&&checkCollectionData[i].file_id == parentFile.id&&checkCollectionData[i].isChecked){
                parentRes.dataArrayList!!.add(checkCollectionData[i])
                checkCollectionData[i].isChecked = false
            }
        }
        // Passing parentFile.id as file_id keeps the folder just wrapped from being re-added as
        // its own sibling at the next level up.
        return if (parentFile.parsent_id!=0){
            getOutPutDataParentFile(parentFile.id,parentFile.parsent_id,parentRes)
        }else{
            parentRes
        }
    }

    //本地图层查看父级的方法
    private fun getOutPutDataCollectionParentFile(parsent_id:Int,data: ConvertDataBean,is_collection:Boolean = false):ConvertDataBean{
        // The !! throws if no local folder exists for parsent_id.
        val parentFile = MapDataController.getLocateCollectionFileById(parsent_id)!!
        val parentRes = ConvertDataBean(parentFile.title)
        parentRes.dataArrayList = arrayListOf()
        if (!is_collection) parentRes.childFoldDataArrayList = arrayListOf(data)
        //找同辈的图层
        for (i in checkCollectionData.size-1 downTo 0){
            // Collects every checked collection in this folder at once, so several checked
            // collections in one folder produce a single node.
            if ( checkCollectionData[i].file_id == parentFile.id&&checkCollectionData[i].isChecked){
                parentRes.dataArrayList!!.add(checkCollectionData[i])
                checkCollectionData[i].isChecked = false
            }
        }
        return if (parentFile.parsent_id!=0){
            // Ancestor levels pass false, so each one wraps the node below it as its child folder.
            getOutPutDataCollectionParentFile(parentFile.parsent_id,parentRes,false)
        }else{
            parentRes
        }
    }

    //本地数据输出获取子级文件的方法
    private fun getLocateOutputChildData(file_id:Int, data: ConvertDataBean):ConvertDataBean{
        //父文件中的所有图层
        data.dataArrayList = MapDataController.getLocalChildCollection(file_id)
        //父文件的子级文件
        data.childFoldDataArrayList = arrayListOf()
        // Recursion depth follows the folder nesting; isChecked is never consulted here.
        for (i in MapDataController.getLocalChildFile(file_id)){
            val child = getLocateOutputChildData(i.id, ConvertDataBean(i.title))
            data.childFoldDataArrayList!!.add(child)
        }
        return data
    }

    /**
     * Builds a flat node with no folders and adds every entry of checkCollectionData, checked or
     * not.
     */
    private fun getSearchOutputData(title: String): ConvertDataBean {
        val outputData = ConvertDataBean(title)
        outputData.dataArrayList = arrayListOf()
        for (i in checkCollectionData){
            outputData.dataArrayList!!.add(i)
        }
        return outputData
    }

    //处理网络输出内容的方法
    private fun getNetOutputData(title: String):ConvertDataBean{
        // Same shape as getLocateOutputData, but child content comes from getNetOutputChildData
        // and parents are found in the in-memory network lists.
        val outputData = ConvertDataBean(title)
        val fileChildList = arrayListOf<ConvertDataBean>()
        //文件
        for (i in checkFileData.size-1 downTo 0){
            if(checkFileData[i].isChecked) {
                val fileData = ConvertDataBean(checkFileData[i].title)
                val localData = getNetOutputChildData(checkFileData[i].id,fileData)
                //处理父机构
                if (checkFileData[i].parsent_id != 0){
                    fileChildList.add(getNetOutPutDataParentFile(checkFileData[i].id,checkFileData[i].parsent_id,localData))
                }else{
                    fileChildList.add(localData)
                }
            }
        }
        //图层
        for (i in checkCollectionData.size-1 downTo 0){
            if(checkCollectionData[i].isChecked){
                fileChildList.add(getNetOutPutDataCollectionParentFile(checkCollectionData[i].file_id,
                    ConvertDataBean(),
                    true)
                )
            }
        }
        outputData.childFoldDataArrayList = fileChildList
        return outputData
    }

    //网络包含图层的父级文件获取
    private fun getNetOutPutDataParentFile(file_id:Int, parsentId:Int, data:ConvertDataBean):ConvertDataBean{
        // If neither list holds a matching folder, the bean built from MapDataListBean(0) stays in
        // use.
        var parentFile = MapDataListBean(0)
        for (i in baseNetCollectionListData){
            if (i.id == parsentId&&!i.is_collection) {
                parentFile = i
                break
            }
        }
        // An id still at 0 means the base list had no match, so the child list is tried next.
        if (parentFile.id == 0){
            for (i in childNetCollectionListData){
                if (i.id == parsentId&&!i.is_collection){
                    parentFile = i
                    break
                }
            }
        }
        val parentRes = ConvertDataBean(parentFile.title)
        parentRes.childFoldDataArrayList = arrayListOf(data)
        parentRes.dataArrayList = arrayListOf()
        //找同辈的文件
        for (i in checkFileData.size-1 downTo 0){
            // Checked sibling files under the same parent are built and unchecked, as in the local
            // version.
            if (checkFileData[i].id!=file_id&&checkFileData[i].parsent_id == parsentId&&checkFileData[i].isChecked){
                parentRes.childFoldDataArrayList!!.add(getNetOutputChildData(checkFileData[i].id,ConvertDataBean(checkFileData[i].title)))
                checkFileData[i].isChecked = false
            }
        }
        //找同辈的图层
        for (i in checkCollectionData.size-1 downTo 0){
            if (checkCollectionData[i].id!=file_id&&checkCollectionData[i].file_id == parentFile.id&&checkCollectionData[i].isChecked){
                parentRes.dataArrayList!!.add(checkCollectionData[i])
                checkCollectionData[i].isChecked = false
            }
        }
        // Recurses up the network folders until a folder with parsent_id 0 is reached.
        return if (parentFile.parsent_id!=0){
            getNetOutPutDataParentFile(parentFile.id, parentFile.parsent_id,parentRes)
        }else{
            parentRes
        }
    }

    //网络图层查看父级的方法
    private fun getNetOutPutDataCollectionParentFile(parsent_id:Int, data: ConvertDataBean, is_collection:Boolean = false):ConvertDataBean{
        // Uses the same two-list lookup as getNetOutPutDataParentFile, with the same fallback to
        // id 0.
        var parentFile = MapDataListBean(0)
        for (i in baseNetCollectionListData){
            if (i.id == parsent_id&&!i.is_collection){
                parentFile = i;break
            }
        }
        if (parentFile.id == 0){
            for (i in childNetCollectionListData){
                if (i.id == parsent_id&&!i.is_collection){
                    parentFile = i;break
                }
            }
        }
        val parentRes = ConvertDataBean(parentFile.title)
        parentRes.dataArrayList = arrayListOf()
        if (!is_collection) parentRes.childFoldDataArrayList = arrayListOf(data)
        //找同辈的图层
        for (i in checkCollectionData.size-1 downTo 0){
            // Gathers and unchecks every checked collection in this folder, so the collection loop
            // in getNetOutputData does not emit them again.
            if ( checkCollectionData[i].file_id == parentFile.id&&checkCollectionData[i].isChecked){
                parentRes.dataArrayList!!.add(checkCollectionData[i])
                checkCollectionData[i].isChecked = false
            }
        }
        return if (parentFile.parsent_id!=0){
            // Ancestor levels pass false, so each one wraps the node below it as its child folder.
            getNetOutPutDataCollectionParentFile(parentFile.parsent_id,parentRes,false)
        }else{
            parentRes
        }
    }


}

//endregion
