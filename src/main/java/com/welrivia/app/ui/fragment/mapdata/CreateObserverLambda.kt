/*
 * Removes one image URI from the fragment's list, drops its matching pending upload part, removes
 * it from the uploaded list too, then pushes the list to the adapter and redraws.
 */
package com.welrivia.app.ui.fragment.mapdata

internal class CreateObserverLambda(
    val self: EditorInterestFragment,
    val imgUri: String
) : (() -> Unit) {

    // data 的 setter 在 BRVAH 中为 internal
    @Suppress("INVISIBLE_SETTER", "INVISIBLE_MEMBER")
    override fun invoke() {
        val size = self.imgArr.size
        for (index in 0 until size) {
            if (self.imgArr[index] == imgUri) {
                self.imgArr.remove(imgUri)
                // 只有本地图片才有待上传的部分，网络地址不处理
                if (!imgUri.contains("http", true)) {
                    // The part index subtracts the uploaded count, so uploaded URLs come first;
                    // index 3 with two uploaded removes part 1.
                    if (self.imgImgPart.size > 0 && self.imgImgPart.size > (index - self.uploadImgArr.size)) {
                        self.imgImgPart.removeAt(index - self.uploadImgArr.size)
                    }
                }
                // Stop here, because the loop bound was fixed before the removal and going on
                // could read past the end.
                break
            }
        }
        self.uploadImgArr.remove(imgUri)

        // 更新adapter参数
        self.interestImgListAdapter!!.data = self.imgArr
        self.interestImgListAdapter!!.notifyDataSetChanged()
    }
}
