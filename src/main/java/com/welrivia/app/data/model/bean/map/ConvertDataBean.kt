package com.welrivia.app.data.model.bean.map

/**
 * @description:存彩纸形成的树状结构的class
 *
 */
data class ConvertDataBean(var title: String = "",	//类型名称
						   var totalCounts: Int = 0,	//每个类型fold的要素总数
						   var dataArrayList: ArrayList<MapDataListBean>? = null,	//彩纸解析出的嵌套折叠数据字段，并最终指定的类型
						   var childFoldDataArrayList: ArrayList<ConvertDataBean>? = null  //彩纸嵌套
							)
