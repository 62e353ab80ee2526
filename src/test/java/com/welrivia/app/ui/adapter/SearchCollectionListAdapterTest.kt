/*
 * Builds a RecyclerView inside a bare AppCompatActivity around MapDataSearchCollectionListAdapter
 * and reads every row's name and show-more visibility after each change to the list. The local
 * rows() helper runs pending main-looper work, then measures and lays out the list at a fixed size
 * so every row has a bound holder to read. The steps must run in order: two rows, a third
 * appended, the first removed, then the parent's flag switched off, with a rebind before each
 * read.
 */
package com.welrivia.app.ui.adapter

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrivia.app.R
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.ItemMapSearchDataBinding
import com.welrivia.app.ui.fragment.mapdata.LeftManageCollectionFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Search the collections: MapDataSearchCollectionListAdapter's rows as LeftManageCollectionFragment pages
 * them in (addData of the next page) and as one leaves the list; "show more" sits on the last row only.
 */
@RunWith(RobolectricTestRunner::class)
class SearchCollectionListAdapterTest {

    @Test
    fun nextPageAddedAndARowRemovedMoveShowMoreToTheLastRow() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before create() so the row layouts inflate under the app theme rather
        // than the activity's default one.
        val activity = controller.get().apply { setTheme(R.style.AppTheme) }
        controller.create()
        // The fragment is only constructed, never added to a fragment manager; it serves as the
        // adapter's parent, whose show-more flag is turned on here and off at the end.
        val parent = LeftManageCollectionFragment().apply { setShowMore(true) }
        val adapter = MapDataSearchCollectionListAdapter(
            CopyOnWriteArrayList(listOf(MapDataListBean(1, "水库"), MapDataListBean(2, "水塔"))), parent
        )
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // cast would then fail, so the 4000-pixel height keeps all three rows on screen.
        fun rows(): List<Pair<String, Int>> {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            return (0 until adapter.itemCount).map { position ->
                @Suppress("UNCHECKED_CAST")
                val binding = (list.findViewHolderForAdapterPosition(position) as BindingViewHolder<ItemMapSearchDataBinding>).binding
                binding.fileName.text.toString() to binding.showMore.visibility
            }
        }
        assertEquals(listOf("水库" to View.GONE, "水塔" to View.VISIBLE), rows())

        adapter.addData(CopyOnWriteArrayList(listOf(MapDataListBean(3, "水井"))))
        // The explicit notify rebinds every row, so the former last row, id 2, is bound again and
        // loses its show-more.
        adapter.notifyDataSetChanged()
        assertEquals(3, adapter.itemCount)
        assertEquals(listOf(1, 2, 3), adapter.data.map { it.id })
        assertEquals(listOf("水库" to View.GONE, "水塔" to View.GONE, "水井" to View.VISIBLE), rows())

        // remove is followed by no notify of the test's own, yet the next read expects ids 2 and 3
        // with only the last showing more.
        adapter.remove(adapter.data[0])
        assertEquals(2, adapter.itemCount)
        assertEquals(listOf(2, 3), adapter.data.map { it.id })
        assertEquals(listOf("水塔" to View.GONE, "水井" to View.VISIBLE), rows())

        // With the flag off and every row rebound, no row shows more, not even the last.
        parent.setShowMore(false)
        adapter.notifyDataSetChanged()
        assertEquals(listOf("水塔" to View.GONE, "水井" to View.GONE), rows())
    }
}
