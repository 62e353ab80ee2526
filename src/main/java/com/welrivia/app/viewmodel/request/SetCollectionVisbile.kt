package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.data.model.bean.map.MapDataListBean
import me.hgj.jetpackmvvm.network.BaseResponse

/*
* 设置数据集数据是否可见 (取消/展示)
* */
suspend fun requestSetCollectionVisbile( token:String, collectionId:Int, is_show: Int ) : BaseResponse<MapDataListBean> = apiService.setCollectionShow( token,collectionId, is_show )
