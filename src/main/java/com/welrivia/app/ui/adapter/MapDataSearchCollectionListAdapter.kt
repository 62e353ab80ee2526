/*
 * Shows collection search results as rows and lets the user toggle each row's map visibility, its
 * selection and paging from the row itself. convert fills a row from one MapDataListBean: the
 * title, the bean's full JSON in dataText, a type icon chosen by a marker substring in item.json,
 * the eye icon from is_show and the checkbox from isChecked. Paging and the visibility of rows
 * that are not local go back to the owning LeftManageCollectionFragment. Local rows go to
 * MapDataController and MapCollectionController instead, and showing any row also posts it on
 * eventViewModel.
 */
package com.welrivia.app.ui.adapter

import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welrivia.app.R
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionPointBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.ItemMapSearchDataBinding
import com.welrivia.app.ui.fragment.mapdata.LeftManageCollectionFragment
import com.google.gson.Gson

import java.util.concurrent.CopyOnWriteArrayList

class MapDataSearchCollectionListAdapter(data: CopyOnWriteArrayList<MapDataListBean>, parentView: LeftManageCollectionFragment) : BaseBindingAdapter<MapDataListBean, ItemMapSearchDataBinding>(data) {
    /**
     * Kept so the click listeners can call back into the fragment, which is how rows reach paging
     * and remote visibility.
     */
    private val pView = parentView
    override fun convert(holder: BindingViewHolder<ItemMapSearchDataBinding>, item: MapDataListBean) {

        holder.setText(R.id.fileName, item.title)
        holder.setText(R.id.dataText, Gson().toJson(item))
        holder.setVisible(R.id.fileCount, false)
        // The footer button can appear only on the row whose id equals the last item's id, and
        // only while the fragment reports more pages. With items whose ids are 7, 8 and 9, only
        // the row with id 9 can show it. Both branches set the visibility, so a recycled view
        // never keeps an old button.
        if (item.id == this.data[this.data.size - 1].id && pView.isShowMore()) {
            holder.binding.showMore.visibility = View.VISIBLE
        } else {
            holder.binding.showMore.visibility = View.GONE
        }
        // The button is hidden before the next page is requested, so the same row cannot be tapped
        // again for that page.
        holder.binding.showMore.setOnClickListener {
            holder.binding.showMore.visibility = View.GONE
            pView.getNextSearchDataToPage()
        }
        holder.setVisible(R.id.expandMapDataBtn, false)
        holder.setVisible(R.id.editorBtn, false)
        holder.setImageResource(R.id.expandMapDataBtn, 0)
        // The type is found by a case-insensitive substring search of item.json, tested in this
        // order. For a point, the JSON is parsed so the row can use its own markerFile, with
        // Global.pointMarkerIcon used when markerFile is empty. Circle, ellipse and polygon share
        // one drawable. When no marker matches, file_img is not loaded in this bind.
        if (item.json.contains("#*#GisMap_Point", true)) {
            val bean = Gson().fromJson(item.json, CollectionPointBean::class.java)
            val imgUrl = if (bean.symbol.markerFile != "") {
                bean.symbol.markerFile
            } else {
                Global.pointMarkerIcon
            }
            Glide.with(context).load(
                imgUrl
            ).transition(DrawableTransitionOptions.withCrossFade(500)).into(
                holder.getView<ImageView>(R.id.file_img)
            )
        } else if (item.json.contains("#*#GisMap_LineString", true)) {
            Glide.with(context).load(R.drawable.ic_linestring).transition(
                DrawableTransitionOptions.withCrossFade(500)
            ).into(
                holder.getView<ImageView>(R.id.file_img)
            )
        } else if (item.json.contains("#*#GisMap_Circle", true)) {
            Glide.with(context).load(R.drawable.ic_polygon).transition(
                DrawableTransitionOptions.withCrossFade(500)
            ).into(
                holder.getView<ImageView>(R.id.file_img)
            )
        } else if (item.json.contains("#*#GisMap_Ellipse", true)) {
            Glide.with(context).load(R.drawable.ic_polygon).transition(
                DrawableTransitionOptions.withCrossFade(500)
            ).into(
                holder.getView<ImageView>(R.id.file_img)
            )
        } else if (item.json.contains("#*#GisMap_Polygon", true)) {
            Glide.with(context).load(R.drawable.ic_polygon).transition(
                DrawableTransitionOptions.withCrossFade(500)
            ).into(
                holder.getView<ImageView>(R.id.file_img)
            )
        }
        if (item.is_show == 1) {
            holder.binding.isShow.imageTintList =
                AppCompatResources.getColorStateList(context, R.color.colorPrimary)
            holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
        } else {
            holder.binding.isShow.imageTintList =
                AppCompatResources.getColorStateList(context, R.color.gray)
            holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
        }
        // The checkbox state is read from the item on every bind and written by the click listener
        // below, so it follows the item and not the recycled view.
        holder.binding.checkBtn.isChecked = item.isChecked
        holder.binding.editorBtn.visibility = View.GONE
        holder.binding.expandMapDataBtn.visibility = View.GONE
        // setGone removes the checkbox from the layout, unlike the branch that makes it visible.
        if (item.isShowChecked) {
            holder.setVisible(R.id.checkBtn, true)
        } else {
            holder.setGone(R.id.checkBtn, true)
        }
        holder.binding.checkBtn.setOnClickListener {
            item.isChecked = !item.isChecked
        }
        holder.binding.isShow.setOnClickListener {
            // Uses the same marker order as the icon choice above, with Point as the default. The
            // resulting string is passed to MapCollectionController for local rows.
            val dataType = if (item.json.contains("#*#GisMap_LineString", true)) {
                "LineString"
            } else if (item.json.contains("#*#GisMap_Circle", true)) {
                "Circle"
            } else if (item.json.contains("#*#GisMap_Ellipse", true)) {
                "Ellipse"
            } else if (item.json.contains("#*#GisMap_Polygon", true)) {
                "Polygon"
            } else {
                "Point"
            }
            // Local rows change visibility through both controllers, and other rows go through the
            // fragment with the cached token. In each case the item and this row's icon are
            // updated before that call.
            if (item.is_locate) {
                if (item.is_show == 1) {
                    item.is_show = 0
                    holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
                    holder.binding.isShow.imageTintList =
                        AppCompatResources.getColorStateList(context, R.color.gray)
                    MapDataController.setLocateCollectinVisible(item.id, 0)
                    MapCollectionController.setLocateCollectionVisible(dataType, item.id, false)
                } else {
                    item.is_show = 1
                    holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
                    holder.binding.isShow.imageTintList =
                        AppCompatResources.getColorStateList(context, R.color.colorPrimary)
                    MapDataController.setLocateCollectinVisible(item.id,1)
                    MapCollectionController.setLocateCollectionVisible(dataType, item.id, true, true)
                    // Only the show path posts the item and calls notifyDataSetChanged, which
                    // rebinds every row. Hiding updates only this row.
                    eventViewModel.setVisibleCollectionEvent.value = item
                    notifyDataSetChanged()
                }
            } else {
                if (item.is_show == 1) {
                    item.is_show = 0
                    holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
                    holder.binding.isShow.imageTintList =
                        AppCompatResources.getColorStateList(context, R.color.gray)
                    pView.setCollectionVisible(CacheUtil.getToken(), item.id, 0)
                } else {
                    item.is_show = 1
                    holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
                    holder.binding.isShow.imageTintList =
                        AppCompatResources.getColorStateList(context, R.color.colorPrimary)
                    pView.setCollectionVisible(CacheUtil.getToken(), item.id, 1)
                    eventViewModel.setVisibleCollectionEvent.value = item
                    notifyDataSetChanged()
                }
            }
        }
    }
}
