/*
 * Exports the checked draw-road data under the user-entered name as a file of the given type, then
 * reports the path or a failure.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.util.data.ConvertDataUtil
import com.welrivia.app.databinding.AlertExportDataNameBinding

internal suspend fun exportDrawRoadData(
    fragment: LeftManageDrawRoadFragment,
    binding: AlertExportDataNameBinding,
    type: Int
) {
    // This is called before the emptiness check below, which then reads the checked lists.
    fragment.dealLocateCheckData()
    if (fragment.checkFileData.size == 0 && fragment.checkDrawRoadData.size == 0) {
        ToastUtils.showLong("未选中数据")
        return
    }
    val data = fragment.dealOutPutCoords(
        fragment.getLocateOutputData(binding.username.text.toString())
    )
    // An empty path means the conversion failed.
    val path = ConvertDataUtil.convertDataObjToFile(data, type)
    if (path != "") fragment.outPutSuccess(path) else ToastUtils.showLong("导出失败")
    fragment.dismissLoadingExt()
}
