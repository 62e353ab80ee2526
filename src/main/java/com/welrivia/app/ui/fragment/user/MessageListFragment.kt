/*
 * Shows the user's paged message list and lets the user mark one message or all messages as read.
 * The first load, the retry callback and pull-to-refresh call getMessage with true, and the
 * load-more footer calls it with false, each passing the cached token. Pages arrive through
 * feedBackListResult and are drawn by loadListData. Single and mark-all read requests report
 * through the same readMsgResult, so setAllRead is set just before each request to tell the
 * observer which one finished.
 */
package com.welrivia.app.ui.fragment.user

import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.init
import com.welrivia.app.core.ext.initFloatBtn
import com.welrivia.app.core.ext.initFooter
import com.welrivia.app.core.ext.loadListData
import com.welrivia.app.core.ext.loadServiceInit
import com.welrivia.app.core.ext.showLoading
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.weight.recyclerview.DefineLoadMoreView
import com.welrivia.app.databinding.FragmentMessageListBinding
import com.welrivia.app.ui.adapter.MessageListAdapter
import com.welrivia.app.viewmodel.request.RequestMessageListViewModel
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.weight.recyclerview.SpaceItemDecoration
import me.hgj.jetpackmvvm.ext.nav

class MessageListFragment : BaseFragment<BaseViewModel, FragmentMessageListBinding>() {



    private val messageListViewModel: RequestMessageListViewModel by viewModels()

    private val messageListAdapter by lazy { MessageListAdapter(arrayListOf()) }
    private lateinit var loadsir: LoadService<Any>
    /**
     * True only while the latest read request was the mark-all one; the readMsgResult observer
     * uses it to choose between reloading the list and reporting a single read.
     */
    private var setAllRead  = false

    private lateinit var footView: DefineLoadMoreView

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeToolbar.toolbar.run {
            initClose("我的消息") { nav().navigateUp() }
            inflateMenu(R.menu.menu_message)
            setOnMenuItemClickListener { menu->
                if (menu.itemId == R.id.message_menu) {
                    showMessage(
                            "确定设置所有消息为已读吗？", positiveButtonText = "确认",
                            positiveAction = { setAllMessageRead() }, negativeButtonText = "取消",
                    )
                }
                // Returns true for every menu item, not only message_menu, so every click counts
                // as handled.
                true
            }
        }
        // Kept as a field because the mark-all observer reuses it to show the loading state before
        // reloading.
        loadsir = mDatabind.includeList.includeRecyclerview.swipeRefresh.loadServiceInit {
            showLoading(loadsir)
            messageListViewModel.getMessage(true, CacheUtil.getToken())
        }

        mDatabind.includeList.includeRecyclerview.recyclerView.init(LinearLayoutManager(context), messageListAdapter).apply {
            addItemDecoration(SpaceItemDecoration(0, ConvertUtils.dp2px(8f)))
            footView = initFooter {
                messageListViewModel.getMessage(false, CacheUtil.getToken())
            }
            initFloatBtn(mDatabind.includeList.floatbtn)
        }

        messageListAdapter.setOnItemClickListener { _, view, position ->

            val title = messageListAdapter.data[position].title
            // create_time is multiplied by 1000L, giving a Long, before formatting, so 1700000000
            // becomes 1700000000000.
            val content = "内容：${Html.fromHtml(messageListAdapter.data[position].content)}" + "\n\n" +

                    "时间：${DatetimeUtil.formatDate(messageListAdapter.data[position].create_time * 1000L,DatetimeUtil.DATE_PATTERN_SS)}"
            showMessage(content, title)

            // Only unread items are handled. Setting is_read first means a second tap on the same
            // row sends no second request. The icon is swapped in the clicked view directly,
            // without notifying the adapter.
            if (messageListAdapter.data[position].is_read == 0) {
                messageListAdapter.data[position].is_read = 1

                setMessageRead(messageListAdapter.data[position].msg_id)
                // If the fragment has no context, the read request is still sent, but the icon is
                // not swapped.
                context?.let {
                    Glide.with(it).load(R.drawable.ic_message_has_read)
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .into(view.findViewById<ImageView>(R.id.read_img))
                }
            }

        }

        mDatabind.includeList.includeRecyclerview.swipeRefresh.init {
            messageListViewModel.getMessage(true, CacheUtil.getToken())

        }
        //消息列表事件
        MobclickAgent.onEvent(context, "messagelist")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()

    }


    override fun lazyLoadData() {
        super.lazyLoadData()
        // Loads the first page when the fragment is first shown.
        messageListViewModel.getMessage(true, CacheUtil.getToken())

    }

    override fun createObserver() {
        messageListViewModel.feedBackListResult.observe(viewLifecycleOwner) {
            loadListData(it, messageListAdapter, loadsir, mDatabind.includeList.includeRecyclerview.recyclerView, mDatabind.includeList.includeRecyclerview.swipeRefresh)
        }


        // Only successful results are acted on, so a failed read changes nothing on screen.
        messageListViewModel.readMsgResult.observe(viewLifecycleOwner){
            if(it.isSuccess){
                // After mark-all, the whole first page is reloaded so every row shows its read
                // state from the server.
                if(setAllRead){
                    showLoading(loadsir)

                    messageListViewModel.getMessage(true, CacheUtil.getToken())
                    ToastUtils.showLong("设置成功！")
                }
                // The event value is true after a single read and false after mark-all.
                eventViewModel.setMsgReadSuccessEvent.value = !setAllRead
            }
        }


    }

    /**
     * Clears the flag before the request so the shared observer treats the result as a single
     * read.
     */
    private fun setMessageRead(id: Int) {
        setAllRead = false
        messageListViewModel.readMsg(id)
    }

    fun setAllMessageRead() {
        // Must be set before readAllMsg so the observer sees it when the result arrives.
        setAllRead = true
        messageListViewModel.readAllMsg()

    }

}
