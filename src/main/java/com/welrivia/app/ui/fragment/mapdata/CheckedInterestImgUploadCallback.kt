package com.welrivia.app.ui.fragment.mapdata

import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

internal class CheckedInterestImgUploadCallback(
    private val uploadIndex: Ref.IntRef,
    private val fragment: LeftManageInterestFragment,
    private val uploadImg: ArrayList<String>,
    private val imgarr: ArrayList<String>,
    private val info: MapInterestListBean,
) : Function1<String, Unit> {
  override fun invoke(it: String) {
    // Runs once per finished image upload; an empty result still counts but adds no URL.
    uploadIndex.element += 1
    fragment.uploadImgSuccessCount += 1
    if (it != "") uploadImg.add(it)
    if (uploadIndex.element == imgarr.size) {
      val arrayStr = Gson().toJson(uploadImg)
      info.img_arr = arrayStr
      // The fragment-wide counter also covers other images, so only the last upload to finish
      // sends the data.
      if (fragment.uploadImgSuccessCount == fragment.uploadImgCount) {
        fragment.uploadDataToNet()
      }
    }
  }
}
