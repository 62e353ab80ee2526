package com.welrivia.app.data.model.bean.map

import com.welrivia.app.core.util.DatetimeUtil

/**
 * 导入导出类
 */
data class ImportExportFileBean  (
    var title:String = "",
    var path:String = "",
    var is_delete:Boolean = false,
    var addTime:String = DatetimeUtil.getCurrentTimes()
)
