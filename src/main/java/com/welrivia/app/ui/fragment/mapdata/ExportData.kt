package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.util.data.ConvertDataUtil
import com.welrivia.app.databinding.AlertExportDataNameBinding

/**
 * type is handed to the converter as is. The entered name labels the exported data.
 */
suspend fun LeftManageCollectionFragment.exportData(exportDataAlert: AlertExportDataNameBinding, type: Int) {
    dealLocateCheckData {
        val bean = dealOutPutCoords(
            getLocateOutputData("""${exportDataAlert.username.text}""")
        )
        val result = ConvertDataUtil.convertDataObjToFile(bean, type)
        // An empty result string counts as a failed export.
        if(result!="") outPutSuccess(result)
        else ToastUtils.showLong("导出失败")
        dismissLoading()
    }
}
