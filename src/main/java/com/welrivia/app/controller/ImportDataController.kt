/*
 * Imports map data files and shared data into local storage, with one shared dialog and builder
 * showing progress. The analyze functions clear the shared conversion state, show a dialog on the
 * main thread, get a file path, run a load step that should fill convertResultData, then report an
 * error or show a confirm dialog. Confirming launches an IO coroutine kept in importJob, which the
 * import-progress dialog's cancel button can cancel. The save functions walk a folder tree
 * depth-first: they create a folder record, save each item on the main thread, then recurse into
 * child folders with the new folder id as parent. The Uri helpers turn a picked document into an
 * absolute path, and on Android Q and later they copy its content into Global.importDataDir first.
 */
package com.welrivia.app.controller

import android.app.AlertDialog
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionCircleBean
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.CollectionPointBean
import com.welrivia.app.data.model.bean.map.CollectionPolygonBean
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.data.model.bean.map.ImportExportFileBean
import com.welrivia.app.data.model.bean.map.ShareDrawRoadDataBean
import com.welrivia.app.data.model.bean.map.ShareInterestDataBean
import com.welrivia.app.data.model.bean.map.ShareMapBean
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import com.google.gson.Gson
import me.hgj.jetpackmvvm.base.appContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps all import state in singleton fields, so each new import overwrites the results, path and
 * dialog of any earlier one.
 */
object ImportDataController {
    /**
     * Rebuilt by every dialog function; it only builds the dialog that is then stored in dialog.
     */
    private var dialogBuilder: AlertDialog.Builder? = null
    /**
     * Absolute path of the file being imported; an empty value makes the analyze functions stop
     * before loading.
     */
    internal var fileUrl: String = ""
    /**
     * The one dialog on screen. showConvertSuccessDialog, showShareConvertSuccessDialog,
     * createImportProcessDialog and showImportSuccessDialog each dismiss it first if it is
     * showing, then replace it.
     */
    var dialog: AlertDialog? = null
    var currentImportIndex = 0

    /**
     * These results are filled outside this object. importShareData picks one by type:
     * convertResultData for 0 and 2, interest for 1, draw road for 3, track road for 4, map list
     * for 5. The save functions read their totals with non-null assertions, so the matching field
     * must stay set while a save runs.
     */
    var convertResultData: ConvertDataBean? = null
    var convertMapResultData: ArrayList<ShareMapBean>? = null
    var convertInterestResultData: ShareInterestDataBean? = null
    var convertTrackRoadResultData: ArrayList<TrackRecordDataBean>? = null
    var convertDrawRoadResultData: ShareDrawRoadDataBean? = null

    /**
     * 解析导入kml文件
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun analyzeUriImportKml(uri: Uri?, context: Context) {
        // Clearing state first means a result left over from an earlier file can't pass the checks
        // after the load step.
        convertResultData = null
        currentImportIndex = 0
        fileUrl = ""
        // Dialogs are touched only inside Dispatchers.Main blocks. The rest, including the file
        // copy, runs on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            analyzeUriImportKmlShowDialog(context)
        }
        if (uri == null || uri.path == null) return
        // On Q and later this copies the content into Global.importDataDir. That is why the
        // failure branches below delete fileUrl only on Q and later; before Q it is the user's own
        // file.
        fileUrl = copyUriToExternalFilesDir(uri)
        if (fileUrl == "") return
        //判断文件内容
        withContext(Dispatchers.Main) {
            // convertResultData is read right after this step. Null is reported as a format error,
            // a totalCounts of 0 as an empty file, and any other value opens the confirm dialog.
            analyzeUriImportKmlLoadData()
        }
        if (convertResultData == null) {
            dialog?.dismiss()
            ToastUtils.showShort("导入文件格式错误")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) File(fileUrl).delete()
        } else {
            if (convertResultData!!.totalCounts == 0) {
                dialog?.dismiss()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) File(fileUrl).delete()
                ToastUtils.showShort("该文件没有包含任何可用的数据！")
            } else {
                withContext(Dispatchers.Main) {
                    //展示结果弹窗
                    analyzeUriImportKmlShowSuccess(context)
                }
            }
        }
    }

    /**
     * Same flow as analyzeUriImportKml, but it starts from a path already on disk. url must be
     * non-null. No copy is made, so nothing is deleted on the failure branches.
     */
    suspend fun analyzeUrlImportKml(url: String?, context: Context) {
        convertResultData = null
        currentImportIndex = 0
        fileUrl = url!!
        withContext(Dispatchers.Main) {
            analyzeUrlImportKmlShowDialog(context)
        }
        if (fileUrl == "") return
        //判断文件内容
        withContext(Dispatchers.Main) {
            analyzeUrlImportKmlLoadData()
        }
        if (convertResultData == null) {
            dialog?.dismiss()
            ToastUtils.showShort("导入文件格式错误")
        } else {
            if (convertResultData!!.totalCounts == 0) {
                dialog?.dismiss()
                ToastUtils.showShort("该文件没有包含任何可用的数据！")
            } else {
                withContext(Dispatchers.Main) {
                    //展示结果弹窗
                    analyzeUrlImportKmlShowSuccess(context)
                }
            }
        }
    }

    /**
     * 导入文件数据
     */
    internal suspend fun saveImportData(data: ConvertDataBean, parent_id: Int = 0, isImportFile: Boolean = true, context: Context) {
        //创建文件夹
        val parentId = MapDataController.createNewLocateFile(parent_id, data.title)
        // The 1000-item rule reads the whole conversion's totalCounts, not this folder's count. So
        // in an import of 1200 items, every nested folder is hidden, even one holding 3 items.
        if (convertResultData!!.totalCounts >= 1000)
            MapDataController.setLocateFileVisible(parentId, 0)
        val itemData = data.dataArrayList
        itemData?.forEach {
            var type = "Point"
            //按类型重新序列化数据，坐标为空时保留原数据
            when {
                // Markers are matched case-insensitively in this order, so json carrying several
                // markers takes the first matching branch. json with no marker keeps type Point
                // and is saved unchanged.
                it.json.contains("#*#GisMap_Point", true) -> {
                    type = "Point"
                    // A Gson parse error here escapes the forEach and ends the save for the
                    // remaining items and child folders.
                    val json = Gson().fromJson(it.json, CollectionPointBean::class.java)
                    if (json.feature?.geometry?.coordinates != null) {
                        it.json = Gson().toJson(json)
                    }
                }
                it.json.contains("#*#GisMap_LineString", true) -> {
                    type = "LineString"
                    val json = Gson().fromJson(it.json, CollectionLineBean::class.java)
                    if (json.feature?.geometry?.coordinates != null) {
                        it.json = Gson().toJson(json)
                    }
                }
                it.json.contains("#*#GisMap_Circle", true) -> {
                    type = "Circle"
                    val json = Gson().fromJson(it.json, CollectionCircleBean::class.java)
                    // Circles are re-serialized with no coordinate check.
                    it.json = Gson().toJson(json)
                }
                it.json.contains("#*#GisMap_Polygon", true) -> {
                    type = "Polygon"
                    val json = Gson().fromJson(it.json, CollectionPolygonBean::class.java)
                    // Only the presence of the first ring is checked before re-serializing.
                    if (json.feature?.geometry?.coordinates?.get(0) != null) {
                        it.json = Gson().toJson(json)
                    }
                }
            }
            var visible = it.is_show
            // Above the threshold each item is hidden even if its is_show asked for it to be
            // visible.
            if (convertResultData!!.totalCounts >= 1000)
                visible = 0
            // Each item switches to the main thread for its own save, while the loop itself stays
            // on the caller's dispatcher.
            withContext(Dispatchers.Main) {
                saveImportDataStep(parentId, it, visible, type, isImportFile, context)
            }
        }
        val childData = data.childFoldDataArrayList
        // Child folders are handled after this level's items, each with parentId as its parent.
        // isImportFile is passed as true whatever this call received.
        if (childData != null && childData.size != 0) {
            childData.forEach {
                saveImportData(it, parentId, true, context)
            }
        }
    }

    /**
     * 展示弹窗
     */
    internal fun showConvertDialog(context: Context) {
        // The cancel button only dismisses the dialog; it cancels no conversion work.
        dialogBuilder = AlertDialog.Builder(context).setMessage("数据正在转换中,请稍后...")
        dialogBuilder?.setCancelable(false)
        dialogBuilder?.setNegativeButton("取消") { dialog, _ ->
            dialog.dismiss()
        }
        dialog = dialogBuilder?.create()
        dialog?.show()
    }

    internal fun showConvertSuccessDialog(context: Context, msg: String) {
        if (dialog?.isShowing == true)
            dialog?.dismiss()
        dialogBuilder = AlertDialog.Builder(context).setMessage(msg)
        dialogBuilder?.setCancelable(false)
        dialogBuilder?.setNegativeButton("取消") { dialog, _ ->
            dialog.dismiss()
        }
        // If convertResultData is null, confirming just closes the dialog.
        dialogBuilder?.setPositiveButton("确认导入") { _, _ ->
            convertResultData?.let {
                Global.switchLeftFragmentType = 0
                // The save runs in a new IO scope kept in importJob, so the cancel button of the
                // import-progress dialog can cancel it.
                importJob = CoroutineScope(Dispatchers.IO).launch {
                    ConvertSuccessImportSaver(it, context).save()
                }
                // The file is added to the import history and the success event is set right after
                // the launch, without waiting for the save to finish.
                val fileBean = ImportExportFileBean(File(fileUrl).name, fileUrl)
                CacheUtil.setImportFileList(fileBean)
                eventViewModel.importFileSuccessEvent.value = true
            }
        }
        dialog = dialogBuilder?.create()
        dialog?.show()
    }

    /**
     * Each launch overwrites this, so a cancel reaches only the most recently started import.
     */
    private var importJob: Job? = null
    /**
     * type picks which shared result is imported, as mapped in importShareData. For example, type
     * 3 sets switchLeftFragmentType to 3 and offers preview, while type 5 sets it to -1 and has no
     * preview button.
     */
    fun showShareConvertSuccessDialog(context: Context, msg: String, type:Int=0) {
        if (dialog?.isShowing == true)
            dialog?.dismiss()
        Global.switchLeftFragmentType = type
        if (type == 5)
            Global.switchLeftFragmentType = -1
        dialogBuilder = AlertDialog.Builder(context).setMessage(msg)
        dialogBuilder?.setCancelable(false)
        dialogBuilder?.setNegativeButton("取消") { dialog, _ ->
            dialog.dismiss()
        }
        if (type != 5) {
            // Preview sets reviewShareDataEvent and closes the dialog without importing anything.
            dialogBuilder?.setNeutralButton("预览") { dialog, _ ->
                eventViewModel.reviewShareDataEvent.value = true
                dialog.dismiss()
            }
        }
        dialogBuilder?.setPositiveButton("确认导入") { _, _ ->
            importShareData(type, context)
        }
        dialog = dialogBuilder?.create()
        dialog?.show()
    }

    /**
     * Each branch launches only when its result field is non-null, so a missing result or an
     * unknown type does nothing. Types 0 and 2 share convertResultData and pass type on so the
     * callee can tell them apart.
     */
    fun importShareData(type:Int,context: Context){
        when (type) {
            0,2 -> {
                convertResultData?.let {
                    importJob = CoroutineScope(Dispatchers.IO).launch {
                        importShareDataCollection(type,it,context)
                    }
                }
            }
            1 -> {
                convertInterestResultData?.let {
                    importJob = CoroutineScope(Dispatchers.IO).launch {
                        shareInterestImportStep(it,context)
                    }
                }
            }
            3 -> {
                convertDrawRoadResultData?.let {
                    importJob = CoroutineScope(Dispatchers.IO).launch {
                        importShareDrawRoad(it,context)
                    }
                }
            }
            4 -> {
                convertTrackRoadResultData?.let {
                    importJob = CoroutineScope(Dispatchers.IO).launch {
                        shareTrackRoadImportStep(it,context)
                    }
                }
            }
            // Type 5 saves nothing here; it hands the map list to whoever observes
            // saveShareMapEvent.
            5 -> {
                if (convertMapResultData != null) {
                    eventViewModel.saveShareMapEvent.postValue(convertMapResultData)
                }
            }
        }
    }

    /**
     * Track records are flat, with no folder record. The threshold uses the size of
     * convertTrackRoadResultData, not of data, so the two must match for the rule to fit.
     */
    internal suspend fun saveShareTrackRoadImportData(data: ArrayList<TrackRecordDataBean>, context: Context) {
        data.forEach {
            var visible = it.is_show
            if (convertTrackRoadResultData!!.size >= 1000)
                visible = 0
            withContext(Dispatchers.Main) {
                ShareTrackRoadImportSaver(it, visible, context).save()
            }
        }
    }

    /**
     * Same folder-tree walk as saveImportData, through the interest controller. The 1000 rule uses
     * convertInterestResultData's total. There is no json rewriting or type detection.
     */
    internal suspend fun saveShareInterestImportData(data: ShareInterestDataBean, parent_id: Int = 0, context: Context) {
        //创建文件夹
        val parentId = MapLocateInterestDataController.createNewLocateInterestFile(parent_id, data.title)
        if (convertInterestResultData!!.totalCounts >= 1000)
            MapLocateInterestDataController.setLocateFileInterestVisilbe(parentId, 0)
        val itemData = data.dataArrayList
        itemData?.forEach {
            var visible = it.is_show
            if (convertInterestResultData!!.totalCounts >= 1000)
                visible = 0
            withContext(Dispatchers.Main) {
                ShareInterestImportSaver(parentId, it, visible, context).save()
            }
        }
        val childData = data.childFoldDataArrayList

        if (childData != null && childData.size != 0) {
            childData.forEach {
                saveShareInterestImportData(it, parentId,context)
            }
        }
    }

    /**
     * Same folder-tree walk through the draw road controller, with the threshold from
     * convertDrawRoadResultData's total.
     */
    internal suspend fun saveShareDrawRoadImportData(data: ShareDrawRoadDataBean, parent_id: Int = 0, context: Context) {
        //创建文件夹
        val parentId = MapLocateDrawRoadDataController.createNewLocateDrawRoadFile(parent_id, data.title)
        if (convertDrawRoadResultData!!.totalCounts >= 1000)
            MapLocateDrawRoadDataController.setLocateFileDrawRoadVisilbe(parentId, 0)
        val itemData = data.dataArrayList
        itemData?.forEach {
            var visible = it.is_show
            if (convertDrawRoadResultData!!.totalCounts >= 1000)
                visible = 0
            withContext(Dispatchers.Main) {
                saveShareDrawRoadImportDataStep(parentId, it, visible, context)
            }
        }
        val childData = data.childFoldDataArrayList
        if (childData != null && childData.size != 0) {
            childData.forEach {
                saveShareDrawRoadImportData(it, parentId,context)

            }
        }
    }

    /**
     * Measure items are typed LineString unless their json carries the polygon marker, matched
     * case-insensitively. The folder tree and the threshold from convertResultData follow
     * saveImportData.
     */
    internal suspend fun saveShareMeasureImportData(data: ConvertDataBean, parent_id: Int = 0, context: Context) {
        //创建文件夹
        val parentId = MapLocateMeasureDataController.createNewLocateMeasureFile(parent_id, data.title)
        if (convertResultData!!.totalCounts >= 1000)
            MapLocateMeasureDataController.setLocateFileMeasureVisilbe(parentId, 0)
        val itemData = data.dataArrayList
        itemData?.forEach {
            var visible = it.is_show
            if (convertResultData!!.totalCounts >= 1000)
                visible = 0
            var type = "LineString"
            if (it.json.contains("#*#GisMap_Polygon", true)) {
                type = "Polygon"
            }
            withContext(Dispatchers.Main) {
                ShareMeasureImportSaver(parentId, it, visible, type, context).save()
            }
        }
        val childData = data.childFoldDataArrayList
        if (childData != null && childData.size != 0) {
            childData.forEach {
                saveShareMeasureImportData(it, parentId, context)
            }
        }
    }

    /**
     * 导入标注点
     */
    internal suspend fun saveShareCollectionImportData(data: ConvertDataBean, parent_id: Int = 0, isImportFile: Boolean = true, context: Context) {
        //创建文件夹
        val parentId = MapDataController.createNewLocateFile(parent_id, data.title)
        // Unlike saveImportData, items keep their json as received and only their type is read
        // from the marker. The threshold is still taken from convertResultData.
        if (convertResultData!!.totalCounts >= 1000)
            MapDataController.setLocateFileVisible(parentId, 0)
        val itemData = data.dataArrayList
        itemData?.forEach {
            var type = "Point"
            when {
                it.json.contains("#*#GisMap_Point", true) -> {
                    type = "Point"
                }
                it.json.contains("#*#GisMap_LineString", true) -> {
                    type = "LineString"
                }
                it.json.contains("#*#GisMap_Circle", true) -> {
                    type = "Circle"
                }
                it.json.contains("#*#GisMap_Polygon", true) -> {
                    type = "Polygon"
                }
            }
            var visible = it.is_show
            if (convertResultData!!.totalCounts >= 1000)
                visible = 0
            println("标注标题："+it.title)
            withContext(Dispatchers.Main) {
                saveShareCollectionImportDataStep(parentId, it, visible, type, isImportFile, context)
            }
        }
        val childData = data.childFoldDataArrayList
        if (childData != null && childData.size != 0) {
            childData.forEach {
                saveShareCollectionImportData(it, parentId,true, context)
            }
        }
    }

    /**
     * 创建导入进度弹窗
     */
    internal fun createImportProcessDialog(context: Context) {
        // Builds the progress dialog without showing it, so the caller must call show before
        // updateImportProcessDialog has any visible effect.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialogBuilder = AlertDialog.Builder(context).setMessage("数据正在导入中...")
        dialogBuilder?.setCancelable(false)
        // Cancelling importJob is cooperative: the running save stops at its next withContext,
        // which checks for cancellation.
        dialogBuilder?.setNegativeButton("取消") { dialog, _ ->
            importJob?.cancel()
            dialog.dismiss()
        }
        dialog = dialogBuilder?.create()
    }

    internal fun updateImportProcessDialog(msg:String) {
        // Does nothing when no dialog exists.
        dialog?.setMessage(msg)
    }

    internal fun showImportSuccessDialog(context: Context, count: Int=0) {
        if (dialog?.isShowing == true)
            dialog?.dismiss()
        // A count of 0 falls back to convertResultData's totalCounts, or 0 if it is absent. With
        // count 0 and totalCounts 1500 the message about hiding all objects is shown; with count
        // 12 only the plain completion text appears.
        val resultCount = if (count == 0){
            convertResultData?.totalCounts?:0
        } else count
        dialogBuilder = AlertDialog.Builder(context).setMessage(if (resultCount < 1000) "数据转换已完成！" else "数据转换已完成！由于导入数据过多(超过1000个)，我们将隐藏导入的所有对象。")
        dialogBuilder?.setCancelable(false)
        // Close resets switchLeftFragmentType to -1, while viewing the data leaves it as it is.
        dialogBuilder?.setNegativeButton("关闭") { dialog, _ ->
            Global.switchLeftFragmentType = -1
            dialog.dismiss()
        }
        dialogBuilder?.setPositiveButton("查看数据") { _, _ ->
            eventViewModel.openDataPageEvent.value = true
        }
        dialog = dialogBuilder?.create()
        dialog?.show()
    }

    /**
     * Returns an empty string for a null Uri or path, or when no path could be resolved;
     * analyzeUriImportKml treats that as a stop. It resolves with appContext rather than a
     * caller's context.
     */
    private fun copyUriToExternalFilesDir(uri: Uri?): String {
        if (uri == null || uri.path == null) return ""
        return getFileAbsolutePath(appContext,uri) ?: ""
    }
    //获取Uri对应文件的绝对路径
@Throws(IOException::class)
fun getFileAbsolutePath(context: Context?, imageUri: Uri?): String? {
    // Resolution order: before Q, document Uris from the external storage, downloads and media
    // providers are mapped to paths. On Q and later every Uri is copied through uriToFileApiQ.
    // Otherwise content Uris go through the authority checks or the data column, and file Uris
    // return their path.
    if (context == null || imageUri == null) {
        return null
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && DocumentsContract.isDocumentUri(context, imageUri)) {
        if (isExternalStorageDocument(imageUri)) {
            // A document id such as "primary:Download/a.kml" splits on ":" into type "primary" and
            // a relative path. The result is the external storage root plus "/Download/a.kml".
            // Volumes other than primary fall through to the later checks.
            val docId = DocumentsContract.getDocumentId(imageUri)
            val split =
                docId.split(":".toRegex())
                    .toTypedArray()
            val type = split[0]
            if ("primary".equals(type, ignoreCase = true)) {
                return Environment.getExternalStorageDirectory()
                    .toString() + "/" + split[1]
            }
        } else if (isDownloadsDocument(imageUri)) {
            val id = DocumentsContract.getDocumentId(imageUri)
            // A downloads id that is not a number returns null instead of throwing.
            val contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return null
            )
            return getDataColumn(context, contentUri, null, null)
        } else if (isMediaDocument(imageUri)) {
            val docId = DocumentsContract.getDocumentId(imageUri)
            val split =
                docId.split(":".toRegex())
                    .toTypedArray()
            val type = split[0]
            var contentUri: Uri? = null
            // Types other than image, video and audio leave contentUri null.
            when (type) {
                "image" -> {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                "video" -> {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
                "audio" -> {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
            }
            // The part after ":" selects the row by id, so "image:42" queries the row with _id 42.
            return getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
        }
    }
    // From Q on, the returned path is always a copy in app storage, never the source location.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            return uriToFileApiQ(context, imageUri)
        } finally {

        }
    }
    if ("content".equals(imageUri.scheme, ignoreCase = true)) {
        // For this authority, the last path segment is returned as the path.
        if (isGooglePhotosUri(imageUri)) {
            return imageUri.lastPathSegment
        }
        // 此判断针对华为手机
        if (isHuaweiUri(imageUri)) {
            // A path like "/root/storage/emulated/0/a.kml" becomes "/storage/emulated/0/a.kml".
            // Paths without the "/root" prefix give null.
            val path = imageUri.path
            if (path != null && path.startsWith("/root")) {
                //把字符串 /root替换成空
                return path.replace("/root".toRegex(), "")
            }
            return null
        }
        return getDataColumn(context, imageUri, null, null)
    } else if ("file".equals(imageUri.scheme, ignoreCase = true)) {
        // File Uris already carry a usable path.
        return imageUri.path
    }
    return null
}

/**
 * Authority checks that choose the document-Uri branch in getFileAbsolutePath.
 */
private fun isExternalStorageDocument(uri: Uri): Boolean {
    return "com.android.externalstorage.documents" == uri.authority
}

private fun isDownloadsDocument(uri: Uri): Boolean {
    return "com.android.providers.downloads.documents" == uri.authority
}

private fun isMediaDocument(uri: Uri): Boolean {
    return "com.android.providers.media.documents" == uri.authority
}

private fun isGooglePhotosUri(uri: Uri): Boolean {
    return "com.google.android.apps.photos.content" == uri.authority
}

private fun isHuaweiUri(uri: Uri?): Boolean {
    return "com.huawei.hidisk.fileprovider" == uri?.authority
}

private fun getDataColumn(
    context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?
): String? {
    var cursor: Cursor? = null
    // Reads the single data column of the first row. With no cursor or no rows it returns the
    // Uri's own path instead of null. The cursor is closed in finally on every return.
    val column = MediaStore.Images.Media.DATA
    val projection = arrayOf(column)
    try {
        cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
        return if (cursor != null && cursor.moveToFirst()) {
            val index: Int = cursor.getColumnIndexOrThrow(column)
            cursor.getString(index)
        } else {
            uri!!.path
        }
    } finally {
        cursor?.close()
    }
}

/**
 * Copies the Uri's content into Global.importDataDir under a random numeric prefix and returns the
 * copy's absolute path. Schemes other than file and content, or a failed copy, give an empty
 * string.
 */
@Throws(IOException::class)
private fun uriToFileApiQ(context: Context, uri: Uri): String {
    var file: File? = null
    if ("file" == uri.scheme) {
        uri.path?.let {
            file = File(it)
        }
        FileInputStream(file).use { inputStream: InputStream ->
        val buffer = ByteArray(1024)
        // The prefix is 1000*(1+random) rounded, which lies between 1000 and 2000. For example,
        // random 0.25 gives "1250_a.kml".
        file = File(Global.importDataDir, "${(1000 * (1+Math.random())).roundToInt()}_"+file!!.name)
        FileOutputStream(file).use { outputStream: OutputStream ->
        var length: Int
        // Copies in 1 KB chunks until read returns -1 at end of stream.
        while (inputStream.read(buffer).also { length = it } != -1) {
            outputStream.write(buffer, 0, length)
        }
        }
        }
    } else if ("content" == uri.scheme) {
        // 把文件复制到沙盒目录
        val contentResolver = context.contentResolver
        val cursor = contentResolver.query(uri, null, null, null, null)
        if (cursor!!.moveToFirst()) {
            // DISPLAY_NAME gives the original file name. File(it).name drops any directory part it
            // may hold.
            val displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            try {
                val inputStream = contentResolver.openInputStream(uri)
                val fileName = displayName?.let { File(it).name }
                val destFile = File(Global.importDataDir, "${(1000 * (1+Math.random())).roundToInt()}_$fileName")
                val fos = FileOutputStream(destFile)
                try {
                    // android.os.FileUtils.copy exists from API 29 on, which fits because this
                    // function is reached only on Q and later.
                    FileUtils.copy(inputStream!!, fos)
                } finally {
                    try {
                        fos.close()
                        inputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // file is set only after the copy finishes, so an IOException leaves it null and
                // the function returns an empty string.
                file = destFile
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        cursor.close()
    }
    return file?.absolutePath ?: ""
}
}
