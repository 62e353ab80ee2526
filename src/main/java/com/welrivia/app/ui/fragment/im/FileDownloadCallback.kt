/*
 * Handles the end of downloading a shared data file attached to a chat message. On failure it
 * shows a toast and hides the fragment's loading indicator. On success it reads the file, stored
 * under the element's uuid in Global.downloadShareDataDir, on an IO coroutine. The file name then
 * picks one of six parsers, and each parser stores its result in a matching ImportDataController
 * field. Map sources open a ReviewShareMap sheet; otherwise the import index is reset and the
 * fragment's showImportResult runs on the main thread.
 */
package com.welrivia.app.ui.fragment.im

import android.util.Base64

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.ImportDataController
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.data.model.bean.map.ShareDrawRoadDataBean
import com.welrivia.app.data.model.bean.map.ShareInterestDataBean
import com.welrivia.app.data.model.bean.map.ShareMapBean
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import com.welrivia.app.ui.popup.ReviewShareMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMFileElem

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * fileElem identifies the downloaded file; fragment supplies the counting helpers, the loading
 * indicator and the result display.
 */
class FileDownloadCallback(private val fileElem: V2TIMFileElem, private val fragment: ConversationFragment) :
    V2TIMDownloadCallback {


    /**
     * The toast does not tell expiry apart from other errors, and code and desc are not used.
     */
    override fun onError(code: Int, desc: String?) {
        ToastUtils.showLong("文件已到期或者出现错误！")
        fragment.dismissLoadingExt()
    }

    override fun onSuccess() {
        CoroutineScope(Dispatchers.IO).launch {
            // The name is only used to choose the parser below, because the file on disk is named
            // by uuid rather than by its display name.
            val json = File(Global.downloadShareDataDir + "/" + fileElem.uuid).readText()
            try {
                // str, curType and count stay at empty, 0 and 0 unless a branch below assigns
                // them.
                var str = ""
                var curType = 0
                var count = 0
                run {
                    // Branches are tested in order and the first match wins. Each accepts either a
                    // Utils.getFileEx result or a fixed substring of the name. Annotations use
                    // type code 0.
                    if (Utils.getFileEx(fileElem.fileName).lowercase() == "gisobj" || fileElem.fileName.contains("标注数据.json")) {
                        val dataResult: ConvertDataBean = Gson().fromJson(json, ConvertDataBean::class.java)
                        // The total comes from the fragment's own counter started at 0, rather
                        // than from a list size as it does for tracks and map sources.
                        dataResult.totalCounts = fragment.getShareDataCount(dataResult, 0)
                        count = dataResult.totalCounts
                        // The title is prefixed with whatever Global.shareDataUser holds when
                        // parsing runs.
                        dataResult.title = Global.shareDataUser + "分享的标注"
                        curType = 0
                        ImportDataController.convertResultData = dataResult
                        str = "标注"
                    } else if (fileElem.fileName.contains("测量数据.json") || Utils.getFileEx(fileElem.fileName).lowercase() == "gissur") {
                        val dataResult: ConvertDataBean = Gson().fromJson(json, ConvertDataBean::class.java)
                        dataResult.totalCounts = fragment.getShareDataCount(dataResult, 0)
                        count = dataResult.totalCounts
                        dataResult.title = Global.shareDataUser + "分享的测量"
                        curType = 2
                        ImportDataController.convertResultData = dataResult
                        str = "测量"
                    } else if (fileElem.fileName.contains("路线数据.json") || Utils.getFileEx(fileElem.fileName).lowercase() == "gisroad") {
                        val dataResult: ShareDrawRoadDataBean = Gson().fromJson(json, ShareDrawRoadDataBean::class.java)
                        dataResult.totalCounts = fragment.getShareDrawRoadDataCount(dataResult, 0)
                        count = dataResult.totalCounts
                        curType = 3
                        dataResult.title = Global.shareDataUser + "分享的路线"
                        ImportDataController.convertDrawRoadResultData = dataResult
                        str = "路线"
                    } else if (fileElem.fileName.contains("兴趣点数据.json") || Utils.getFileEx(fileElem.fileName).lowercase() == "gispoi") {
                        val dataResult: ShareInterestDataBean = Gson().fromJson(json, ShareInterestDataBean::class.java)
                        dataResult.totalCounts = fragment.getShareInterestDataCount(dataResult, 0)
                        count = dataResult.totalCounts
                        curType = 1
                        dataResult.title = Global.shareDataUser + "分享的兴趣点"
                        ImportDataController.convertInterestResultData = dataResult
                        str = "兴趣点"
                    } else if (fileElem.fileName.contains("轨迹数据.json") ||
                        Utils.getFileEx(fileElem.fileName).lowercase() == "gistra"
                    ) {
                        val gson = Gson()
                        // The TypeToken keeps the element type at runtime, so Gson builds
                        // TrackRecordDataBean items instead of generic maps. The file must hold a
                        // top-level JSON array.
                        val sourceType = object : TypeToken<ArrayList<TrackRecordDataBean>>() {}.type

                        val result: java.util.ArrayList<TrackRecordDataBean> =
                            gson.fromJson(json, sourceType)
                        // The count is the array length, so a file with three records gives count
                        // 3 and type code 4.
                        count = result.size
                        curType = 4
                        ImportDataController.convertTrackRoadResultData = result
                        str = "轨迹"
                    } else if (fileElem.fileName.contains("图源数据.json") ||
                        Utils.getFileEx(fileElem.fileName).lowercase() == "gismps"
                    ) {
                        val gson = Gson()
                        val sourceType = object : TypeToken<ArrayList<ShareMapBean>>() {}.type

                        // map-source files are stored Base64-encoded
                        val data = String(Base64.decode(json, Base64.DEFAULT), Charsets.UTF_8)
                        val result: java.util.ArrayList<ShareMapBean> =
                            gson.fromJson(data, sourceType)
                        count = result.size
                        curType = 5
                        ImportDataController.convertMapResultData = result
                        str = "图源"

                        // This branch hides the loader and opens the review sheet itself, because
                        // the check after the block skips type 5.
                        fragment.dismissLoadingExt()
                        val sheet = ReviewShareMap()
                        sheet.show(fragment.childFragmentManager, "REVIEW_SHARE_MAP")
                    }
                }
                // map sources are reviewed in their own dialog instead of the import result
                if (curType != 5) {
                    fragment.dismissLoadingExt()
                    // The import starts from the first item of the newly stored result.
                    ImportDataController.currentImportIndex = 0
                    // showImportResult updates the UI, so it runs on the main thread. For example,
                    // three track records lead to showImportResult(str, 3, 4).
                    withContext(Dispatchers.Main) {
                        fragment.showImportResult(str, count, curType)
                    }
                }
            } catch (e: Exception) {
                // Any parse failure lands here, such as malformed JSON or, for map sources,
                // invalid Base64.
                fragment.dismissLoadingExt()
                ToastUtils.showShort("解析数据出错!")
            }
        }


    }

    /**
     * Download progress is not shown to the user.
     */
    override fun onProgress(currentSize: V2TIMElem.V2ProgressInfo) {
    }

}
