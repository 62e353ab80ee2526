/*
 * Runs once per finished image upload of one interest; the shared uploadIndex lets the last of
 * imgarr.size callbacks write the collected results into img_arr as JSON and go on.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.welrivia.app.data.model.bean.map.UploadInterestAndFileListBean
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

internal class FolderInterestImgUploadCallback(
    private val uploadIndex: Ref.IntRef,
    private val fragment: LeftManageInterestFragment,
    private val uploadImg: ArrayList<String>,
    private val imgarr: ArrayList<String>,
    private val info: MapInterestListBean,
    private val arr: UploadInterestAndFileListBean,
) : Function1<String, Unit> {
  override fun invoke(it: String) {
    uploadIndex.element += 1
    fragment.uploadImgSuccessCount += 1
    // An empty result counts toward completion but is not stored.
    if (it != "") uploadImg.add(it)
    if (uploadIndex.element == imgarr.size) {
      val arrayStr = Gson().toJson(uploadImg)
      info.img_arr = arrayStr
      fragment.uploadInterestImg(arr.file_list)
      // The network upload waits for the fragment-wide count, not just this interest's.
      if (fragment.uploadImgSuccessCount == fragment.uploadImgCount) {
        fragment.uploadDataToNet()
      }
    }
  }
}
