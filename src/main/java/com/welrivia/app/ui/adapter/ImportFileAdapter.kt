/*
 * Binds import/export file rows: the title, the formatted add time and a missing-file marker. Each
 * row also gets a popup menu whose actions are posted as events on eventViewModel for whoever
 * observes them. Existence on disk is rechecked on every bind, and the result is written back into
 * the bean's is_delete.
 */
package com.welrivia.app.ui.adapter

import android.content.Context
import android.graphics.Color.BLACK
import android.graphics.Color.GRAY
import androidx.appcompat.widget.PopupMenu

import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.model.bean.map.ImportExportFileBean
import com.welrivia.app.databinding.ItemImportFileListBinding

import java.io.File

class ImportFileAdapter(data: ArrayList<ImportExportFileBean>, ctx: Context) : BaseBindingAdapter<ImportExportFileBean, ItemImportFileListBinding>(data) {
    val needContext: Context = ctx

    override fun convert(holder: BindingViewHolder<ItemImportFileListBinding>, item: ImportExportFileBean) {
        // Each menu choice posts to a different event: share sends only the path, while delete and
        // re-import send the whole bean. Returning true marks the click as handled.
        holder.binding.ivMoreBtn.setOnClickListener { v->
            PopupMenu(needContext,v).apply {
                this.menuInflater.inflate(R.menu.menu_importexportfile_operate, this.menu)
                this.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.btn_share_file -> eventViewModel.shareImportFileEvent.value =
                            item.path
                        R.id.btn_delete_file -> eventViewModel.deleteImportListEvent.value = item
                        R.id.reImport -> eventViewModel.reImportFileEvent.value = item
                    }
                    true
                }
                this.show()
            }
        }
        holder.setText(R.id.fileName,item.title) //文件名
        holder.setText(R.id.addTimeTxt,DatetimeUtil.formatDate(item.addTime.toLong(), DatetimeUtil.DATE_PATTERN)) //创建时间
        // When the file is gone from disk, the name is greyed, the delete tip is shown and
        // is_delete is set to true. Both branches set all three, so a reused row keeps no state
        // from its previous item.
        if(!File(item.path).exists()){
            holder.setVisible(R.id.deleteTips,true)
            holder.setTextColor(R.id.fileName, GRAY)
            item.is_delete = true
        }else{
            holder.setGone(R.id.deleteTips,true)
            holder.setTextColor(R.id.fileName, BLACK)
            item.is_delete = false
        }
    }
}
