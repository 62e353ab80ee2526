/*
 * Counts each finished upload in the shared counter and keeps each non-empty URL. When the count
 * reaches the number of pending parts, it writes the URL list as JSON and submits the update.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.google.gson.Gson
import kotlin.jvm.internal.Ref

// 每张图片上传完成后回调，全部完成后提交更新
internal class UpdateInterestLambda(
    private val uploadIndex: Ref.IntRef,
    private val self: EditorInterestFragment
) : ((String) -> Unit) {

    override fun invoke(imgUrl: String) {
        uploadIndex.element++
        if (imgUrl != "") {
            self.uploadImgArr.add(imgUrl)
        }
        // Empty results still count, so three parts trigger the update on the third call.
        if (uploadIndex.element == self.imgImgPart.size) {
            self.editorInterestData!!.img_arr = Gson().toJson(self.uploadImgArr)
            self.requestInterestViewModel.updateInterest(self.editorInterestData!!)
        }
    }
}
