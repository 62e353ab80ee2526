/*
 * Converts map files to the app's collection objects and back. Import parses a GeoJSON, KML or KMZ
 * file into an osmdroid KmlDocument. It then walks the folders recursively into a ConvertDataBean
 * tree whose leaves are MapDataListBean entries, each holding a serialized point, line or polygon
 * bean with its coordinates shifted from WGS-84 to GCJ-02. Export rebuilds a KmlDocument from such
 * a tree and saves it as KML or GeoJSON in the export directory. The current document and the
 * running item count live in object-level fields that the private helpers read, so two calls must
 * not run at the same time.
 */
package com.welrivia.app.core.util.data

import android.graphics.Color

import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.CollectionPointBean
import com.welrivia.app.data.model.bean.map.CollectionPolygonBean
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.data.model.bean.map.ImportExportFileBean
import com.welrivia.app.data.model.bean.map.LineFeature
import com.welrivia.app.data.model.bean.map.LineGeometry
import com.welrivia.app.data.model.bean.map.LineSymbol
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.data.model.bean.map.PointFeature
import com.welrivia.app.data.model.bean.map.PointGeometry
import com.welrivia.app.data.model.bean.map.PointSymbol
import com.welrivia.app.data.model.bean.map.PolygonFeature
import com.welrivia.app.data.model.bean.map.PolygonGeometry
import com.welrivia.app.data.model.bean.map.PolygonSymbol
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.IOException

import me.hgj.jetpackmvvm.ext.util.toJson

import org.osmdroid.bonuspack.kml.ColorStyle
import org.osmdroid.bonuspack.kml.KmlDocument
import org.osmdroid.bonuspack.kml.KmlFeature
import org.osmdroid.bonuspack.kml.KmlFolder
import org.osmdroid.bonuspack.kml.KmlGeometry
import org.osmdroid.bonuspack.kml.KmlLineString
import org.osmdroid.bonuspack.kml.KmlMultiGeometry
import org.osmdroid.bonuspack.kml.KmlPlacemark
import org.osmdroid.bonuspack.kml.KmlPoint
import org.osmdroid.bonuspack.kml.KmlPolygon
import org.osmdroid.bonuspack.kml.KmlTrack
import org.osmdroid.bonuspack.kml.LineStyle
import org.osmdroid.bonuspack.kml.Style
import org.osmdroid.util.GeoPoint

/**
 * 数据文件转换工具类
 * 将外部文件中的数据转成我们自己的收藏数据对象
 */
object ConvertDataUtil {
    /**
     * Document the helpers read styles from on import and register styles in on export. Both
     * public calls replace it with a new instance first, so it only ever describes the file of the
     * latest call.
     */
    private var kmlDocument: KmlDocument? = null
    /**
     * Result of an import. This one instance is created once and returned by every successful
     * import, and processData overwrites its title and both lists each time. A result kept from an
     * earlier import therefore shows the later file's data.
     */
    private var kmlConvertData: ConvertDataBean = ConvertDataBean()

    /**
     * Number of entries produced by the current import, counting each part of a multi-geometry and
     * each extracted hole polygon separately. It is reset at the start of convertFileToDataObj and
     * copied into the result once the walk is done.
     */
    private var totalCounts: Int = 0

    /**
     * Imports the file at path url and returns the filled shared result. It returns null when the
     * suffix is not one of the four handled or when the parser reports failure.
     */
    fun convertFileToDataObj(url: String): ConvertDataBean? {
        this.kmlDocument = KmlDocument()
        totalCounts = 0

        val f = File(url)
        // The suffix is the text after the last dot, lowercased, so a name ending in .KMZ selects
        // the kmz branch. A path with no dot yields the whole path, which matches no branch and
        // leads to null.
        var testArray = url.split(".")
        var fileSuff = testArray[testArray.size - 1].lowercase()
        when (fileSuff) {
            "json" -> {
                // Plain .json files use the same GeoJSON parser as .geojson. Every branch runs
                // processData before copying the count, because the count is only final after the
                // whole tree has been walked.
                if (this.kmlDocument!!.parseGeoJSON(f)) {
                    val fileName: String = f.name
                    processData(fileName)
                    kmlConvertData.totalCounts = totalCounts
                    return kmlConvertData
                }
            }
            "kml" -> {
                // KML is parsed from the file, which also fills the document's style table that
                // getStyle reads during the walk.
                if (this.kmlDocument!!.parseKMLFile(f)) {
                    val fileName: String = f.name
                    processData(fileName)
                    kmlConvertData.totalCounts = totalCounts
                    return kmlConvertData
                }
            }
            "kmz" -> {
                // KMZ is opened as a zipped KML archive by the library and then processed the same
                // way.
                if (this.kmlDocument!!.parseKMZFile(f)) {
                    val fileName: String = f.name
                    processData(fileName)
                    kmlConvertData.totalCounts = totalCounts
                    return kmlConvertData
                }
            }
            "geojson" -> {
                // Same GeoJSON parsing and processing as the json branch.
                if (this.kmlDocument!!.parseGeoJSON(f)) {
                    val fileName: String = f.name
                    processData(fileName)
                    kmlConvertData.totalCounts = totalCounts
                    return kmlConvertData
                }
            }
        }

        // Reached for an unhandled suffix or a failed parse; the shared result keeps whatever the
        // previous import left in it.
        return null
    }

    /**
     * 解析KML文件数据成对应的展示Item数据
     */
    private fun processData(fileName: String) {
        // Top-level features of the parsed root folder. The root itself becomes the result, not a
        // child folder of it.
        val arrayData: ArrayList<KmlFeature> = this.kmlDocument!!.mKmlRoot.mItems

        // A root name that is null or empty falls back to the file name including its extension,
        // so importing roads.kml gives the title roads.kml.
        if (this.kmlDocument!!.mKmlRoot.mName != null && this.kmlDocument!!.mKmlRoot.mName != "") {
            kmlConvertData.title = this.kmlDocument!!.mKmlRoot.mName
        } else {
            kmlConvertData.title = fileName
        }

        // New lists are attached to the result before the walk, so the recursion fills them in
        // place and no entries from an earlier import remain.
        val childFoldDataArrayList = ArrayList<ConvertDataBean>()
        val dataArrayList = ArrayList<MapDataListBean>()
        kmlConvertData.childFoldDataArrayList = childFoldDataArrayList
        kmlConvertData.dataArrayList = dataArrayList
        convertItemToCollectionData(
            arrayData,
            childFoldDataArrayList,
            dataArrayList
        )
    }

    /**
     * 处理KMLItem列表
     * 通过递归实现处理多级目录下的数据文件
     */
    private fun convertItemToCollectionData(
        kmlItem: ArrayList<KmlFeature>,
        parentConvertData: ArrayList<ConvertDataBean>,
        parentArrayList: ArrayList<MapDataListBean>
    ) {
        // Folders become child ConvertDataBean nodes and are walked recursively. Any other feature
        // turns into zero or more MapDataListBean entries in the current folder's list, keeping
        // document order within each list.
        for (itemData in kmlItem) {
            if (itemData is KmlFolder) {
                // This local list shadows the parameter of the same name. The recursive call fills
                // it as the new folder's item list, while the parameter still holds the enclosing
                // folder's list.
                var parentArrayList = ArrayList<MapDataListBean>()
                var childFoldDataArrayList = ArrayList<ConvertDataBean>()
                var convertDataBean = ConvertDataBean()
                // A folder that is unnamed or has an empty name gets a fixed default title
                // instead.
                if (itemData.mName != null && itemData.mName != "") {
                    convertDataBean.title = itemData.mName
                } else {
                    convertDataBean.title = "新建文件夹"
                }
                convertDataBean.dataArrayList = parentArrayList
                convertDataBean.childFoldDataArrayList = childFoldDataArrayList

                // The node is added to its parent before its contents exist. This works because
                // the lists are shared by reference and filled by the recursive call that follows.
                parentConvertData.add(convertDataBean)
                convertItemToCollectionData(
                    (itemData as KmlFolder).mItems,
                    childFoldDataArrayList,
                    parentArrayList
                )
            } else {
                System.out.println("导入数据测试")
                System.out.println(itemData)

                var imageUrl: String
                // Resolves the feature's style id through the parsed document. The result can be
                // null, so every style read below uses ?. and falls back to the CacheUtil
                // defaults.
                var itemStyle = this.kmlDocument!!.getStyle(itemData.mStyle)

                // An icon href is used only when it is present, not empty and not the literal text
                // undefined. Otherwise the default marker icon is taken.
                if (itemStyle?.mIconStyle != null && itemStyle.mIconStyle.mHref != null
                    && itemStyle.mIconStyle.mHref != ""
                    && itemStyle.mIconStyle.mHref != "undefined"
                ) {
                    imageUrl = itemStyle.mIconStyle.mHref
                    // Points icon addresses at the app's web base. The maps.google.com host, over
                    // http or https, becomes the base plus /static, and the import directory
                    // prefix becomes the base.
                    imageUrl = imageUrl.replace("http://maps.google.com", "${Global.webBaseUrl}/static")
                    imageUrl = imageUrl.replace("https://maps.google.com", "${Global.webBaseUrl}/static")
                    imageUrl = imageUrl.replace("${Global.importDataDir}", "${Global.webBaseUrl}")
                } else {
                    imageUrl = Global.pointMarkerIcon
                }
                // Any address still lacking an http or https scheme, matched ignoring case, is
                // treated as relative and prefixed with the web base. This includes the default
                // marker icon if it has no scheme.
                if (!imageUrl.contains("http://", true) && !imageUrl.contains(
                        "https://",
                        true
                    )
                ) {
                    imageUrl = Global.webBaseUrl + imageUrl
                }
                if (imageUrl.isEmpty() || imageUrl == "") {
                    imageUrl = Global.pointMarkerIcon
                }

                var lineColor: String = if (itemStyle?.mLineStyle == null) {
                    // Without a line style, the cached ARGB int is printed in hex and characters 2
                    // to 7 are kept, dropping alpha. For example 0xFF3388FF prints as FF3388FF and
                    // gives #3388FF. This relies on eight hex digits, which holds when the top
                    // digit of the alpha is not zero.
                    String.format("%X", CacheUtil.lineColor).substring(2, 8)
                        .let { "#$it" }
                } else {
                    // The library's Android colour string has the form #AARRGGBB, so characters 3
                    // to 8 are the RGB part. For example #803388FF gives #3388FF and the alpha is
                    // lost.
                    itemStyle.mLineStyle.colorAsAndroidString().substring(3, 9)
                        .let { "#$it" }
                }

                var polygonFill: String = if (itemStyle?.mPolyStyle == null) {
                    // Fill colour follows the same two rules as line colour, using the polygon
                    // style or else the cached fill colour.
                    String.format("%X", CacheUtil.fillColor).substring(2, 8)
                        .let { "#$it" }
                } else {
                    itemStyle.mPolyStyle.colorAsAndroidString().substring(3, 9).let { "#$it" }
                }

                // Width comes from the KML line style truncated to an Int, so 2.5 becomes 2.
                // Without a line style the cached width is used. Point entries do not use it.
                var exportLineWidth: Int = if (itemStyle?.mLineStyle == null) {
                    CacheUtil.lineWidthDpi
                } else {
                    itemStyle.mLineStyle.mWidth.toInt()
                }

                // A missing description becomes empty text, so every entry gets a non-null des.
                var dataDes: String =
                    if (itemData.mDescription == null) "" else itemData.mDescription

                // 点数据
                if (itemData.hasGeometry(KmlPoint::class.java)) {
                    var pointData: KmlGeometry = (itemData as KmlPlacemark).mGeometry
                    var realName: String =
                        if (itemData.mName == null || itemData.mName == "") "" else itemData.mName

                    // Only the first coordinate of a point is used. A point with none is skipped
                    // by continue, adding no entry and leaving the count unchanged.
                    if (pointData.mCoordinates.size < 1) { // 坐标错误
                        continue
                    }

                    // GPS转高德
                    var gLatLng = GeoUtil.gps84_To_Gcj02(
                        pointData.mCoordinates.get(0).latitude,
                        pointData.mCoordinates.get(0).longitude
                    )

                    // Stored in GeoJSON order, longitude first, after the shift applied above.
                    var pointArray = arrayListOf<Double>(gLatLng.longitude, gLatLng.latitude)
                    var geometry = PointGeometry("Point", pointArray)
                    var feature = PointFeature("Feature", geometry)
                    var symbol =
                        PointSymbol(
                            markerFile = imageUrl
                        )

                    var collPointData = CollectionPointBean(feature, symbol)
                    // Every imported entry gets id 0. Its geometry and symbol are kept as
                    // serialized JSON text in json, which the export side parses again.
                    var convertData: MapDataListBean = MapDataListBean(
                        0,
                        title = realName,
                        json = collPointData.toJson(),
                        des = dataDes,
                    )

                    // Each increment is paired with an append, so the count equals the number of
                    // leaf entries added across all folders.
                    totalCounts += 1
                    parentArrayList.add(convertData)
                } else if (itemData.hasGeometry(KmlLineString::class.java)) {     // 表示画的线
                    var lineData: KmlGeometry = (itemData as KmlPlacemark).mGeometry
                    var realPath = ArrayList<ArrayList<Double>>()
                    var realName: String = ""

                    // 获取数据的名称
                    realName =
                        if (itemData.mName == null || itemData.mName == "") "" else itemData.mName

                    // Each vertex is shifted and stored as [longitude, latitude]. An empty
                    // coordinate list still yields an entry with an empty path, unlike the point
                    // case.
                    lineData.mCoordinates.forEach {
                        // GPS转GCJ-02坐标系
                        var itemLatLng = GeoUtil.gps84_To_Gcj02(
                            it.latitude,
                            it.longitude
                        )
                        realPath.add(arrayListOf(itemLatLng.longitude, itemLatLng.latitude))
                    }

                    // Line entries carry the width and colour worked out above; the KML line
                    // colour's alpha was already dropped.
                    var geometry = LineGeometry("LineString", realPath)
                    var feature = LineFeature("Feature", geometry)
                    var symbol =
                        LineSymbol(exportLineWidth, 1.0, lineColor)

                    var collLineData = CollectionLineBean(feature, symbol)
                    var convertData: MapDataListBean = MapDataListBean(
                        0,
                        title = realName,
                        json = collLineData.toJson(),
                        des = dataDes,
                    )

                    totalCounts += 1
                    parentArrayList.add(convertData)
                } else if (itemData.hasGeometry(KmlPolygon::class.java)) { // 表示画的多边形
                    var polygonData: KmlGeometry = (itemData as KmlPlacemark).mGeometry
                    // A polygon is stored as a list of rings. Here the vertices from mCoordinates
                    // form the single ring, and holes are not read on this path.
                    var realPath = ArrayList<ArrayList<Array<Double>>>()
                    var realName: String = ""

                    // 获取数据的名称
                    realName =
                        if (itemData.mName == null || itemData.mName == "") "" else itemData.mName

                    var polygonPath = ArrayList<Array<Double>>()

                    polygonData.mCoordinates.forEach {
                        // GPS转GCJ-02坐标系
                        var itemLatLng = GeoUtil.gps84_To_Gcj02(
                            it.latitude,
                            it.longitude
                        )
                        polygonPath.add(arrayOf(itemLatLng.longitude, itemLatLng.latitude))
                    }
                    realPath.add(polygonPath)

                    var geometry = PolygonGeometry("Polygon", realPath)
                    var feature = PolygonFeature("Feature", geometry)
                    var symbol = PolygonSymbol(
                        exportLineWidth,
                        1.0,
                        lineColor,
                        polygonFill
                    )

                    var collPolygonData = CollectionPolygonBean(feature, symbol)
                    var convertData = MapDataListBean(
                        0,
                        title = realName,
                        json = collPolygonData.toJson(),
                        des = dataDes,
                    )
                    totalCounts += 1
                    parentArrayList.add(convertData)
                } else if (itemData.hasGeometry(KmlTrack::class.java)) { // 表示画的线
                    // A track is stored as an ordinary LineString built from its coordinate list,
                    // with the same style values as a line.
                    var lineData: KmlGeometry = (itemData as KmlPlacemark).mGeometry
                    var realPath = ArrayList<ArrayList<Double>>()
                    var realName: String = ""

                    // 获取数据的名称
                    realName =
                        if (itemData.mName == null || itemData.mName == "") "" else itemData.mName

                    lineData.mCoordinates.forEach {
                        // GPS转GCJ-02坐标系
                        var itemLatLng = GeoUtil.gps84_To_Gcj02(
                            it.latitude,
                            it.longitude
                        )
                        realPath.add(arrayListOf(itemLatLng.longitude, itemLatLng.latitude))
                    }

                    var geometry = LineGeometry("LineString", realPath)
                    var feature = LineFeature("Feature", geometry)
                    var symbol =
                        LineSymbol(exportLineWidth, 1.0, lineColor)

                    var collLineData = CollectionLineBean(feature, symbol)
                    var convertData: MapDataListBean = MapDataListBean(
                        0,
                        title = realName,
                        json = collLineData.toJson(),
                        des = dataDes,
                    )

                    totalCounts += 1
                    parentArrayList.add(convertData)
                } else if (itemData.hasGeometry(KmlMultiGeometry::class.java)) { // 处理多几何体 Feature
                    // Each part becomes its own entry. All parts share the placemark's name,
                    // description and style values. Parts of any other type, such as a nested
                    // multi-geometry, match no branch and are skipped.
                    var multiPathData = (itemData as KmlPlacemark).mGeometry as KmlMultiGeometry

                    multiPathData.mItems.forEach { featureItem ->
                        var realPath = ArrayList<ArrayList<Double>>()
                        var realName: String = ""

                        when (featureItem) {
                            is KmlLineString -> {
                                realName =
                                    if (itemData.mName == null || itemData.mName == "") "" else itemData.mName

                                featureItem.mCoordinates.forEach {
                                    // GPS转GCJ-02坐标系
                                    var itemLatLng = GeoUtil.gps84_To_Gcj02(
                                        it.latitude,
                                        it.longitude
                                    )
                                    realPath.add(arrayListOf(itemLatLng.longitude, itemLatLng.latitude))
                                }

                                var geometry = LineGeometry("LineString", realPath)
                                var feature = LineFeature("Feature", geometry)
                                var symbol =
                                    LineSymbol(
                                        exportLineWidth,
                                        1.0,
                                        lineColor
                                    )

                                var collLineData = CollectionLineBean(feature, symbol)
                                var convertData: MapDataListBean = MapDataListBean(
                                    0,
                                    title = realName,
                                    json = collLineData.toJson(),
                                    des = dataDes,
                                )
                                totalCounts += 1
                                parentArrayList.add(convertData)
                            }
                            is KmlPolygon -> {
                                realName =
                                    if (itemData.mName == null || itemData.mName == "") "" else itemData.mName

                                // This ring list shadows the line path declared for the part
                                // above, since polygons need one more level of nesting.
                                var realPath = ArrayList<ArrayList<Array<Double>>>()
                                var polygonPath = ArrayList<Array<Double>>()

                                featureItem.mCoordinates.forEach {
                                    // GPS转GCJ-02坐标系
                                    var itemLatLng = GeoUtil.gps84_To_Gcj02(
                                        it.latitude,
                                        it.longitude
                                    )
                                    polygonPath.add(
                                        arrayOf(
                                            itemLatLng.longitude,
                                            itemLatLng.latitude
                                        )
                                    )
                                }
                                realPath.add(polygonPath)

                                var geometry = PolygonGeometry("Polygon", realPath)
                                var feature = PolygonFeature("Feature", geometry)
                                var symbol = PolygonSymbol(
                                    exportLineWidth,
                                    1.0,
                                    lineColor,
                                    polygonFill
                                )

                                var collPolygonData = CollectionPolygonBean(feature, symbol)
                                var convertData = MapDataListBean(
                                    0,
                                    title = realName,
                                    json = collPolygonData.toJson(),
                                    des = dataDes,
                                )
                                totalCounts += 1
                                parentArrayList.add(convertData)

                                // 处理镂空(mHoles)的坐标，单独生成一个多边形
                                if (featureItem.toJson().contains("mHoles")) {
                                    // Any failure while cutting or parsing the text is caught and
                                    // ignored, for example text without the expected brackets. The
                                    // outer polygon entry stays and no hole entry is added.
                                    try {
                                        // Takes the text after the first :[[ and before the next
                                        // ]]. For a single hole serialized as
                                        // "mHoles":[[{p1},{p2}]] that text is {p1},{p2}, and the
                                        // next line wraps it back into a JSON array.
                                        var holeData = featureItem.toJson().split(":[[")[1].split("]]")[0]
                                        holeData = "${"["}${holeData}${"]"}"

                                        val gson = Gson()
                                        // Each array element is read into a GeoPoint by field
                                        // name, giving the hole's latitude and longitude for the
                                        // shift below.
                                        val holesList: ArrayList<GeoPoint> =
                                            gson.fromJson(holeData,
                                                object : TypeToken<List<GeoPoint>>() {

                                                }.type)

                                        var realPath = ArrayList<ArrayList<Array<Double>>>()
                                        var polygonPath = ArrayList<Array<Double>>()

                                        holesList.forEach {
                                            // GPS转GCJ-02坐标系
                                            var itemLatLng = GeoUtil.gps84_To_Gcj02(
                                                it.latitude,
                                                it.longitude
                                            )
                                            polygonPath.add(
                                                arrayOf(
                                                    itemLatLng.longitude,
                                                    itemLatLng.latitude
                                                )
                                            )
                                        }
                                        realPath.add(polygonPath)

                                        var geometry = PolygonGeometry("Polygon", realPath)
                                        var feature = PolygonFeature("Feature", geometry)
                                        var symbol = PolygonSymbol(
                                            exportLineWidth,
                                            1.0,
                                            lineColor,
                                            polygonFill
                                        )

                                        var collHolesPolygonData = CollectionPolygonBean(feature, symbol)
                                        var holesConvertData = MapDataListBean(
                                            0,
                                            title = realName,
                                            json = collHolesPolygonData.toJson(),
                                            des = dataDes
                                        )

                                        // The hole entry is appended right after its outer
                                        // polygon, reuses the same style and title, and counts as
                                        // one more item.
                                        totalCounts += 1
                                        parentArrayList.add(holesConvertData)
                                    } catch (error: Exception) {

                                    }
                                }

                            }
                            is KmlPoint -> {
                                realName =
                                    if (itemData.mName == null || itemData.mName == "") "" else itemData.mName

                                // A point part without coordinates is skipped and not counted.
                                if (featureItem.mCoordinates.size < 1) {
                                    // return@forEach ends only this part's lambda, and the loop
                                    // moves on to the next part.
                                    return@forEach
                                }
                                var gLatLng = GeoUtil.gps84_To_Gcj02(
                                    featureItem.mCoordinates.get(0).latitude,
                                    featureItem.mCoordinates.get(0).longitude
                                )

                                var pointArray = arrayListOf<Double>(gLatLng.longitude, gLatLng.latitude)
                                var geometry = PointGeometry("Point", pointArray)
                                var feature = PointFeature("Feature", geometry)
                                var symbol =
                                    PointSymbol(
                                        markerFile = imageUrl
                                    )
                                var collPointData = CollectionPointBean(feature, symbol)
                                var convertData: MapDataListBean = MapDataListBean(
                                    0,
                                    title = realName,
                                    json = collPointData.toJson(),
                                    des = dataDes,
                                )
                                totalCounts += 1
                                parentArrayList.add(convertData)
                            }
                            is KmlTrack -> {
                                realName =
                                    if (itemData.mName == null || itemData.mName == "") "" else itemData.mName

                                // Track parts, like top-level tracks, are stored as LineString
                                // lines.
                                featureItem.mCoordinates.forEach {
                                    // GPS转GCJ-02坐标系
                                    var itemLatLng = GeoUtil.gps84_To_Gcj02(
                                        it.latitude,
                                        it.longitude
                                    )
                                    realPath.add(arrayListOf(itemLatLng.longitude, itemLatLng.latitude))
                                }

                                var geometry = LineGeometry("LineString", realPath)
                                var feature = LineFeature("Feature", geometry)
                                var symbol =
                                    LineSymbol(exportLineWidth, 1.0, lineColor)

                                var collLineData = CollectionLineBean(feature, symbol)
                                var convertData: MapDataListBean = MapDataListBean(
                                    0,
                                    title = realName,
                                    json = collLineData.toJson(),
                                    des = dataDes,
                                )
                                totalCounts += 1
                                parentArrayList.add(convertData)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 将我们自己的对象文件转换成文件
     * @param type 0: KML文件，1：GeoJSON文件
     */
    fun convertDataObjToFile(convertDataBean: ConvertDataBean, type: Int): String {
        // Exports a ConvertDataBean tree and returns the saved file's absolute path, or an empty
        // string. A new document is created first so styles from an earlier call are not saved
        // with this file.
        this.kmlDocument = KmlDocument()
        var rootFolder = KmlFolder()
        rootFolder.mName = convertDataBean.title
        // The bean's title names both the root folder and the file, so a title of Trip gives
        // Trip.kml or Trip.json in the export directory.
        this.kmlDocument!!.mKmlRoot = rootFolder
        var childFoldData = convertDataBean.childFoldDataArrayList
        // The whole tree is converted before saving, because both save formats write the complete
        // root folder together with the styles registered during conversion.
        convertCollectionDataToItem(rootFolder, convertDataBean.dataArrayList, childFoldData)

        // type 0 saves KML and 1 saves GeoJSON. Any other value saves nothing and the method
        // returns an empty string.
        when (type) {
            0 -> {
                var saveFile: File =
                    File("${Global.exportDataDir}/${rootFolder.mName}.kml")
                // The file enters the cached export list only after a successful save. A failed
                // save falls through to the empty-string return.
                if (this.kmlDocument!!.saveAsKML(saveFile)) {
                    CacheUtil.setExportFileList(
                        ImportExportFileBean("${rootFolder.mName}.kml", saveFile.absolutePath))
                    return saveFile.absolutePath
                }
            }

            1 -> {
                var saveFile: File =
                    File("${Global.exportDataDir}/${rootFolder.mName}.json")
                if (this.kmlDocument!!.saveAsGeoJSON(saveFile)) {
                    CacheUtil.setExportFileList(
                        ImportExportFileBean("${rootFolder.mName}.json", saveFile.absolutePath))
                    return saveFile.absolutePath
                }
            }
        }

        return ""
    }

    /**
     * 将采集的数据对象转换成可以导出的文件
     */
    private fun convertCollectionDataToItem(
        parentFolder: KmlFolder,
        dataArrayList: ArrayList<MapDataListBean>?,
        childFolderData: ArrayList<ConvertDataBean>?
    ) {
        // 创建数据
        dataArrayList?.forEach {
            // Point
            if (it.json.contains("#*#GisMap_Point")) {
                // The entry's kind is picked by marker text inside its stored JSON, checked in the
                // order point, line, polygon. Entries matching none are skipped. The JSON is read
                // back into the bean class that import serialized.
                val pointData = Gson().fromJson(it.json, CollectionPointBean::class.java)
                val kmlPointObj = KmlPoint()
                // A missing feature, geometry or coordinate list throws through !!, which aborts
                // the whole export with an exception.
                kmlPointObj.setPosition(
                    GeoPoint(
                        pointData.feature?.geometry?.coordinates!![0],
                        pointData.feature!!.geometry!!.coordinates!![1]
                    )
                )

                val kmlPlacemarkObj = KmlPlacemark()
                kmlPlacemarkObj.mGeometry = kmlPointObj

                kmlPlacemarkObj.mName = it.title
                kmlPlacemarkObj.mDescription = it.des

                var pointStyle = Style()
                // The marker file becomes the style's icon href; the two nulls pass no local
                // container file and no KMZ archive.
                pointStyle.setIcon(pointData.symbol.markerFile, null, null)

                // Each placemark registers its own new style, and the id returned by addStyle is
                // stored on it.
                kmlPlacemarkObj.mStyle = this.kmlDocument?.addStyle(pointStyle)
                // Items are added before any subfolders, so inside every exported folder the
                // placemarks come first.
                parentFolder.add(kmlPlacemarkObj)
            } else if (it.json.contains("#*#GisMap_LineString")) {        // LineString
                var lineData = Gson().fromJson(it.json, CollectionLineBean::class.java)
                val kmlLineObj = KmlLineString()
                var lineArray = ArrayList<GeoPoint>()

                // Stored coordinate pairs are copied vertex by vertex in their stored order into
                // the line.
                lineData?.feature?.geometry?.coordinates!!.forEach { coor ->
                    lineArray.add(GeoPoint(coor[0], coor[1]))
                }
                kmlLineObj.mCoordinates = lineArray

                val kmlPlacemarkObj = KmlPlacemark()
                kmlPlacemarkObj.mGeometry = kmlLineObj

                kmlPlacemarkObj.mName = it.title
                kmlPlacemarkObj.mDescription = it.des

                var lineStyleObj = Style()

                lineStyleObj.mLineStyle = LineStyle()
                lineStyleObj.mLineStyle.mWidth = lineData.symbol?.lineWidth?.toFloat()!!
                // Color.parseColor turns text such as #3388FF into the opaque int 0xFF3388FF. A
                // null colour throws through !!, and text it cannot parse throws
                // IllegalArgumentException.
                lineStyleObj.mLineStyle.mColor = lineData.symbol?.lineColor?.let { color -> Color.parseColor(color) }!!

                kmlPlacemarkObj.mStyle = this.kmlDocument?.addStyle(lineStyleObj)
                parentFolder.add(kmlPlacemarkObj)
            } else if (it.json.contains("#*#GisMap_Polygon")) { // polygon
                var polygonData = Gson().fromJson(it.json, CollectionPolygonBean::class.java)
                val kmlPolygonObj = KmlPolygon()
                var polygonArray = ArrayList<GeoPoint>()

                // 所有环的坐标依次合并成一个坐标列表
                polygonData?.feature?.geometry?.coordinates!!.forEach { aCoor ->
                    aCoor.forEach { coorData ->
                        polygonArray.add(
                            GeoPoint(
                                coorData[0],
                                coorData[1]
                            )
                        )
                    }
                }

                kmlPolygonObj.mCoordinates = polygonArray

                val kmlPlacemarkObj = KmlPlacemark()
                kmlPlacemarkObj.mGeometry = kmlPolygonObj

                kmlPlacemarkObj.mName = it.title
                kmlPlacemarkObj.mDescription = it.des

                var polygonStyleObj = Style()

                polygonStyleObj.mLineStyle = LineStyle()
                // The polygon outline takes its width and colour from the symbol in the same way
                // as a line.
                polygonStyleObj.mLineStyle.mWidth = polygonData.symbol?.lineWidth?.toFloat()!!
                polygonStyleObj.mLineStyle.mColor = polygonData.symbol?.lineColor?.let { color -> Color.parseColor(color) }!!

                polygonStyleObj.mPolyStyle = ColorStyle()
                // The fill colour is parsed the same way. Since import kept only RGB, the written
                // fill is opaque.
                polygonStyleObj.mPolyStyle.mColor = polygonData.symbol?.polygonFill?.let { color -> Color.parseColor(color) }!!

                kmlPlacemarkObj.mStyle = this.kmlDocument?.addStyle(polygonStyleObj)
                parentFolder.add(kmlPlacemarkObj)
            }
        }

        // 创建文件目录
        childFolderData?.forEach {
            // Each child bean becomes a named subfolder appended after the items. Recursion fills
            // it, mirroring the folder tree that import built.
            var newKmlFolder = KmlFolder()
            newKmlFolder.mName = it.title
            parentFolder.add(newKmlFolder)
            convertCollectionDataToItem(newKmlFolder, it.dataArrayList, it.childFoldDataArrayList)
        }
    }
}
