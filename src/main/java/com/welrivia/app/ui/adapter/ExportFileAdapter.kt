/*
 * Lists exported files, each with an overflow menu and a marker for files no longer on disk. Every
 * bind attaches a PopupMenu whose delete, share and re-import entries pass the row's
 * ImportExportFileBean, or its path for sharing, to eventViewModel. Observers of those events do
 * the actual work. Each bind also checks the path on disk and writes the result into the bean's
 * is_delete flag, so that flag is current only for items that have been bound.
 */
package com.welrivia.app.ui.adapter

import android.content.Context
import android.graphics.Color
import androidx.appcompat.widget.PopupMenu
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.model.bean.map.ImportExportFileBean
import com.welrivia.app.databinding.ItemExportFileListBinding
import java.io.File

class ExportFileAdapter(data: ArrayList<ImportExportFileBean>, ctx: Context) :
    BaseBindingAdapter<ImportExportFileBean, ItemExportFileListBinding>(data) {

    /**
     * Serves as the PopupMenu's context, while the menu itself is anchored to the tapped button.
     */
    var needCtx: Context = ctx

    override fun convert(holder: BindingViewHolder<ItemExportFileListBinding>, item: ImportExportFileBean) {

        /**
         * 设置更多按钮的操作菜单
         */
        holder.binding.ivMoreBtn.setOnClickListener {
            val popupMenu = PopupMenu(needCtx, it)
            popupMenu.menuInflater.inflate(R.menu.menu_importexportfile_operate, popupMenu.menu);

            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    // Assigning value delivers synchronously and must happen on the main thread,
                    // which is where menu clicks arrive.
                    R.id.btn_delete_file -> {
                        //点击删除按钮
                        eventViewModel.deleteExportListEvent.value = item
                    }
                    R.id.btn_share_file -> {
                        //点击分享按钮
                        eventViewModel.shareExportFileEvent.value = item.path
                    }
                    R.id.reImport -> {
                        eventViewModel.apply {
                            reImportFile1Event.value = item

                        }
                    }
                }
                // Returning true marks the click as handled for every menu id, including any id
                // not matched above.
                true
            }
            popupMenu.show()
        }

        holder.setText(R.id.fileName, item.title)
        holder.setText(
            R.id.addTimeTxt,
            DatetimeUtil.formatDate(item.addTime.toLong(), DatetimeUtil.DATE_PATTERN)
        )
        // The existence check runs on every bind. A missing file shows deleteTips and greys the
        // name. Both branches set visibility, colour and is_delete because beans and holders are
        // reused.
        if (!File(item.path).exists()){
            holder.setVisible(R.id.deleteTips,true)
            holder.setTextColor(R.id.fileName, Color.GRAY)
            item.is_delete = true
        }else{
            holder.setGone(R.id.deleteTips,true)
            holder.setTextColor(R.id.fileName, Color.BLACK)
            item.is_delete = false
        }

    }
}
