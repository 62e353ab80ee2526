package com.welrivia.app.core.helper

import org.osmdroid.tileprovider.MapTileProviderBase
import org.osmdroid.tileprovider.cachemanager.CacheManager
import org.osmdroid.tileprovider.modules.IFilesystemCache
import org.osmdroid.tileprovider.tilesource.ITileSource

/**
 * osmdroid's CacheManager for one tile source and zoom range, writing into the given tile cache
 * (an offline archive or the map's own cache).
 */
class CacheManagerHelper : CacheManager {

    constructor(tileProvider: MapTileProviderBase, writer: IFilesystemCache, minZoom: Int, maxZoom: Int) :
            super(tileProvider, writer, minZoom, maxZoom)

    constructor(tileSource: ITileSource, writer: IFilesystemCache, minZoom: Int, maxZoom: Int) :
            super(tileSource, writer, minZoom, maxZoom)

    //下载进度回调
    interface CacheManagerCallback : CacheManager.CacheManagerCallback
}
