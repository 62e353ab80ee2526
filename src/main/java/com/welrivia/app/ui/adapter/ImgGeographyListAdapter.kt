/*
 * Binds each geotagged photo row and wires its buttons to three collaborators:
 * MapImgGeograpyhController adds, removes or centres the photo on the map, CacheUtil stores the
 * changed bean, and the owning ImgGeographyFragment takes selection ticks, rename requests and the
 * quit after a map jump. Checkbox visibility and ticks are set only in convert, from isCheck and
 * the fragment's manageList. Changing either of these therefore needs a rebind before the rows
 * show it.
 */
package com.welrivia.app.ui.adapter

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.draggable.library.extension.ImageViewerHelper
import com.welrivia.app.R
import com.welrivia.app.controller.MapImgGeograpyhController
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.model.bean.geography.GeographyImgBean
import com.welrivia.app.databinding.ItemImgGeographyListBinding
import com.welrivia.app.ui.fragment.geography.ImgGeographyFragment

/**
 * prew is the hosting fragment that convert reads and calls back into.
 */
class ImgGeographyListAdapter(
    data: ArrayList<GeographyImgBean>,
    private val prew: ImgGeographyFragment
) :
    BaseBindingAdapter<GeographyImgBean, ItemImgGeographyListBinding>(data) {
    /**
     * isCheck shows the row checkboxes. checkAll records the select-all state.
     */
    var isCheck = false
    /**
     * Within this adapter, checkAll is only ever cleared, by each row that is bound while isCheck
     * is false.
     */
    var checkAll = false

    @SuppressLint("WrongConstant", "CheckResult")
    override fun convert(holder: BindingViewHolder<ItemImgGeographyListBinding>, item: GeographyImgBean) {
        holder.setText(R.id.img_name,item.name)
        if (item.time!=""){
            holder.setText(R.id.img_time,"拍摄时间："+item.time)
        }else{
            holder.setText(R.id.img_time,"拍摄时间：未知")
        }
        if (item.lat==0.0||item.lng==0.0){
            holder.setText(R.id.img_latlng,"拍摄坐标：未知")
        }else{
            holder.setText(R.id.img_latlng,"拍摄坐标："+String.format("%.5f",item.lng).toDouble()+","+String.format("%.5f",item.lat).toDouble())
        }
        if (item.device_brand!=""){
            holder.setText(R.id.deviceName,"设备品牌："+item.device_brand)
        }else{
            holder.setText(R.id.deviceName,"设备品牌：未知")
        }
        if (item.device_model!=""){
            holder.setText(R.id.deviceModel,"设备型号："+item.device_model)
        }else{
            holder.setText(R.id.deviceModel,"设备型号：未知")
        }
        // This tint-and-icon pair is repeated in both click handlers below, so all three places
        // must be kept in step.
        if (item.is_show){
            holder.binding.imgShow.imageTintList = AppCompatResources.getColorStateList(context,R.color.colorPrimary)
            holder.setImageResource(R.id.img_show,R.drawable.ic_eye_show)
        }else{
            holder.binding.imgShow.imageTintList = AppCompatResources.getColorStateList(context,R.color.gray)
            holder.setImageResource(R.id.img_show,R.drawable.ic_eye_not_show)
        }
        isCheck.let {
            if (it) {
                holder.binding.checkImg.visibility = View.VISIBLE
                // The checkbox shows whether the fragment has the item selected. Individual ticks
                // are reported to the fragment through setImgListCheck.
                holder.binding.checkImg.isChecked = prew.manageList.contains(item)
            } else {
                checkAll = false
                holder.binding.checkImg.visibility = View.GONE
            }
        }
        Glide.with(context).load(item.url).transition(DrawableTransitionOptions.withCrossFade(500)).into(
            holder.getView<ImageView>(R.id.face_url)
        )
        // The click has already toggled the box, so isChecked is the new state.
        holder.binding.checkImg.setOnClickListener {
            if (holder.binding.checkImg.isChecked){
                prew.setImgListCheck(item.id,true)
            }else{
                prew.setImgListCheck(item.id,false)
            }
        }
        // Flips is_show, then updates the icon, the map overlay and the cache in that order.
        // Listeners are reassigned on every bind, so the captured item is the one this row
        // currently shows.
        holder.binding.imgShow.setOnClickListener {
            item.is_show = !item.is_show
            if (item.is_show){
                holder.binding.imgShow.imageTintList = AppCompatResources.getColorStateList(context,R.color.colorPrimary)
                holder.setImageResource(R.id.img_show,R.drawable.ic_eye_show)
                MapImgGeograpyhController.addImgGeographyTomap(item)
            }else{
                holder.binding.imgShow.imageTintList = AppCompatResources.getColorStateList(context,R.color.gray)
                holder.setImageResource(R.id.img_show,R.drawable.ic_eye_not_show)
                MapImgGeograpyhController.removeGeography(item.id)
            }
            CacheUtil.setImgGeographyById(item)
        }
        // On confirm the photo leaves the map, then the cache, then this adapter's list, and the
        // list removal also refreshes the RecyclerView.
        holder.binding.imgDelete.setOnClickListener {
            AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("确认删除该图片吗？")
                .setCancelable(false)
                .setPositiveButton("确认") { _, _ ->
                    MapImgGeograpyhController.removeGeography(item.id)
                    CacheUtil.deleteImgGeographyById(item)
                    remove(item)
                }.setNegativeButton(R.string.cancel) { _, _ -> }
                .create().show()
        }
        // A hidden photo is first shown and saved exactly as the eye toggle does, so it is on the
        // map before goToMap is called with its lat, lng and id and the fragment quits.
        holder.binding.showImgOnMap.setOnClickListener {
            if (!item.is_show){
                item.is_show = true
                holder.binding.imgShow.imageTintList = AppCompatResources.getColorStateList(context,R.color.colorPrimary)
                holder.setImageResource(R.id.img_show,R.drawable.ic_eye_show)
                MapImgGeograpyhController.addImgGeographyTomap(item)
                CacheUtil.setImgGeographyById(item)
            }
            MapImgGeograpyhController.goToMap(item.lat,item.lng,item.id)
            prew.quit()
        }
        holder.binding.editorImg.setOnClickListener {
            prew.changeName(item)
        }
        // Opens the viewer on a one-item list at index 0.
        holder.binding.faceUrl.setOnClickListener {
            ImageViewerHelper.showImages(context, arrayListOf(item.url),0)
        }
    }

    override fun setOnItemClickListener(listener: OnItemClickListener) {
        super.setOnItemClickListener(listener)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }
}
