/*
 * Extension on HomeFragment passing its locateCollection to MapCollectionController for display.
 */
package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.MapCollectionController

//展示默认文件夹数据
fun HomeFragment.showMapCollectionLocate() {
    MapCollectionController.showLocateCollection(locateCollection)
}
