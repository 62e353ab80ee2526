/*
 * Shows a success dialog with convertResultData's element count and asks whether to import it; the
 * load step must run first, because the !! throws when the result is null.
 */
package com.welrivia.app.controller

import android.content.Context

internal fun ImportDataController.analyzeUriImportKmlShowSuccess(context: Context) {
    ImportDataController.showConvertSuccessDialog(context, "数据转换已完成!\n\n共有元素数量：${ImportDataController.convertResultData!!.totalCounts}个\n\n请确认是否导入到我的数据中?")
}
