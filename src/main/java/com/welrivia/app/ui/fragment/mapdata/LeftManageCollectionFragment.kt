package com.welrivia.app.ui.fragment.mapdata

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.AlertSearchMapDataBinding
import com.welrivia.app.databinding.FragmentLeftManageCollectionBinding
import com.welrivia.app.ui.adapter.MapDataCollectionMoreListAdapter
import com.welrivia.app.ui.adapter.MapDataSearchCollectionListAdapter
import com.welrivia.app.viewmodel.request.RequestCollectionViewModel
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import java.util.concurrent.CopyOnWriteArrayList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LeftManageCollectionFragment : BaseFragment<BaseViewModel, FragmentLeftManageCollectionBinding>() {

    private var clickUserDataToMap = false

    private var isShowMore = false

    private var searchShow = 0
    private var searchPage = 0
    private lateinit var searchCollectionListAdapter : MapDataSearchCollectionListAdapter
    /**
     * Copy-on-write lists make each loop below iterate over a snapshot, so changing a list while
     * it is being walked does not throw ConcurrentModificationException.
     */
    private var baseListData = CopyOnWriteArrayList<MapDataListBean>()
    private var baseNetCollectionListData = CopyOnWriteArrayList<MapDataListBean>()
    var mapDataListAdapter : MapDataCollectionMoreListAdapter? = null
    private var netCollectionListAdapter : MapDataCollectionMoreListAdapter? = null
    private var createNewFileParentId = 0
    var checkFileData = CopyOnWriteArrayList<MapDataListBean>()
    var checkCollectionData = CopyOnWriteArrayList<MapDataListBean>()
    lateinit var manageData: MapDataListBean
    private var netCollectionFileId = 0
    var childListData = CopyOnWriteArrayList<MapDataListBean>()
    private var childNetCollectionListData = CopyOnWriteArrayList<MapDataListBean>()
    private var updateFileId = 0
    private var updateChildFileId = 0

    private var srcMoveHolder: RecyclerView.ViewHolder? = null
    private var targetMoveHolder: RecyclerView.ViewHolder? = null

    private var searchData = CopyOnWriteArrayList<MapDataListBean>()
    private var searchTempData = CopyOnWriteArrayList<MapDataListBean>()

    private var isUpdateCollectionChildList = false

    private var importMapDialog : AlertDialog?= null
    private var importMapLayer : AlertSearchMapDataBinding ?= null

    private val requestCollectionViewModel: RequestCollectionViewModel by viewModels()

    var isSearchLocate = true

    fun getClickUserDataToMap(): Boolean {
        return clickUserDataToMap
    }

    fun setClickUserDataToMap(clickUserDataToMap: Boolean) {
        this.clickUserDataToMap = clickUserDataToMap
    }

    fun isShowMore(): Boolean {
        return isShowMore
    }

    fun setShowMore(isShowMore: Boolean) {
        this.isShowMore = isShowMore
    }

    inner class ProxyClick


    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.click = ProxyClick()

        addEventListener()

        // Shared data hides the manage, create, search and import controls and shows the share box
        // instead.
        if (Global.isShareData()){
            mDatabind.manageCollectionFile.visibility = View.GONE
            mDatabind.createNewLocateFile.visibility = View.GONE
            mDatabind.searchCollection.visibility = View.GONE
            mDatabind.fileImport.visibility = View.GONE
            mDatabind.shareBox.visibility = View.VISIBLE
        }


        MobclickAgent.onEvent(getContext(),"datacollection")



    }

    override fun lazyLoadData() {
        getBaseNetCollectionFile()
        setData()
        super.lazyLoadData()
    }

    override fun createObserver() {
        super.createObserver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .init()
        super.onCreate(savedInstanceState)

    }

    private fun setNetCollectionFileVisible(fileId: Int,isShow : Int){
        // Same downward walk as setFileVisible, over the network collection list instead of the
        // local one.
        for (data in childNetCollectionListData){
            if ((data.is_collection()&&data.getFile_id()==fileId)||(!data.is_collection()&&data.getId()==fileId))
                data.set_show(isShow)
            if (!data.is_collection()&&data.getParsent_id()==fileId){
                setNetCollectionFileVisible(data.getId(),isShow)
            }
        }
    }

    private fun setFileVisible(fileId: Int,isShow : Int){

            // Walks the whole subtree below fileId. A folder matches by its own id, a collection
            // by the file_id it sits in, and each child folder (parent id equal to fileId)
            // recurses. For example, if folder 5 holds folder 7, which holds a collection with
            // file_id 7, then setFileVisible(5, 0) hides 5, then 7, then the collection.
            for (data in childListData){
                if ((data.is_collection()&&data.getFile_id()==fileId)||(!data.is_collection()&&data.getId()==fileId))
                    data.set_show(isShow)
                if (!data.is_collection()&&data.getParsent_id()==fileId)
                    setFileVisible(data.getId(),isShow)
            }


    }

    /**
     * Walks upward instead. The folder with this id and each of its ancestors get show set to 1,
     * stopping at parent id 0. Both the child list and the base list are searched, so the folder
     * is found in either.
     */
    fun setParentFileVisible(fileId : Int){
        // With id 0 no folder is shown and the adapter is not refreshed.
        if (fileId!=0){
            MapDataController.setLocateFileFileShowOnly(fileId)
            for (data in childListData){
                if (!data.is_collection()&&data.getId()==fileId){
                    data.set_show(1)
                    if (data.getParsent_id() != 0) {
                        setParentFileVisible(data.getParsent_id())
                    }
                }
            }

            for (data in baseListData){
                if (!data.is_collection()&&data.getId()==fileId){
                    data.set_show(1)

                    if (data.getParsent_id() != 0) {
                        setParentFileVisible(data.getParsent_id())
                    }
                }
            }

            // Runs once per level of the upward walk. mapDataListAdapter must be set before this
            // is called, or the !! throws.
            mapDataListAdapter!!.notifyDataSetChanged()


        }
    }

    fun setNetParentFileVisible(fileId : Int){
        if (fileId!=0){

            for (data in childNetCollectionListData){
                if (!data.is_collection()&&data.getId()==fileId){
                    data.set_show(1)
                    if (data.getParsent_id() != 0) {
                        setNetParentFileVisible(data.getParsent_id())
                    }                }
            }

            for (data in baseNetCollectionListData){
                if (!data.is_collection()&&data.getId()==fileId){
                    data.set_show(1)
                    if (data.getParsent_id() != 0) {
                        setNetParentFileVisible(data.getParsent_id())
                    }
                }
            }

            // netCollectionListAdapter must be set before this is called, or the !! throws; it
            // also runs once per level.
            netCollectionListAdapter!!.notifyDataSetChanged()

        }
    }

}
