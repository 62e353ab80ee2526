/*
 * Runs the instant-messaging screen, which has three tabs: recent conversations, joined groups and
 * friends, all loaded through the V2TIM SDK. lazyLoadData logs in first when needed, fetching a
 * sign through RequestIMViewModel if none is cached, and initIM then loads profile, groups,
 * conversations and friends and registers SDK listeners and app-event observers. Conversation rows
 * share one list, groupConversationData: type 1 rows wrap SDK conversations, and up to two summary
 * rows (type 2 group applications, type 3 friend applications) are kept in front by
 * addNewConversation. initConversationList sums their unread counts into the first tab's badge and
 * hands the list to its adapter. Friends are held whole in firendList and shown in local pages of
 * 20.
 */
package com.welrivia.app.ui.fragment.im

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.ImController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.*
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.weight.recyclerview.DefineLoadMoreView
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.im.ImConversationBean
import com.welrivia.app.data.model.bean.im.ImGroupInfoBean
import com.welrivia.app.databinding.AlertSearchBinding
import com.welrivia.app.databinding.FragmentImBinding
import com.welrivia.app.ui.adapter.IMFriendListAdapter
import com.welrivia.app.ui.adapter.IMGroupAdapter
import com.welrivia.app.ui.adapter.IMGroupConversationAdapter
import com.welrivia.app.ui.popup.SettingIM
import com.welrivia.app.viewmodel.request.RequestIMViewModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMFriendshipListener
import com.tencent.imsdk.v2.V2TIMGroupApplication
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.ListDataUiState
import me.hgj.jetpackmvvm.demo.app.weight.recyclerview.SpaceItemDecoration
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import java.util.Timer
import java.util.TimerTask

class IMFragment : BaseFragment<BaseViewModel, FragmentImBinding>() {
    /**
     * Supplies the IM sign; its IMSignResult is observed in onViewCreated, and a successful result
     * leads to loginIM.
     */
    private val requestIMViewModel by viewModels<RequestIMViewModel>()
    /**
     * Rows for the group tab, rebuilt by getGroupList; memberFullInfo starts null and is filled in
     * later by getGroupMembersInfo, and changeGroupOpenEvent indexes into this list by position.
     */
    private var groupListData = ArrayList<ImGroupInfoBean>()
    /**
     * Backing list of the conversation tab, handed to the adapter by reference in
     * initConversationList; summary rows of type 2 and 3 occupy index 0 or 1, and conversation
     * rows of type 1 follow them.
     */
    private var groupConversationData = ArrayList<ImConversationBean>()
    private val iMGroupAdapter by lazy { IMGroupAdapter() }
    private val imFriendListAdapter by lazy { IMFriendListAdapter() }
    /**
     * Whole friend list as last returned by the SDK; getFriendListByPage slices it into pages and
     * the friend item click reads userID from it by position.
     */
    private var firendList = ArrayList<V2TIMFriendInfo>()
    private val iMGroupConversationAdapter by lazy { IMGroupConversationAdapter() }
    /**
     * Load-more footer created in initFrinedListAdapter; its callback shows the next local page.
     */
    private var footView: DefineLoadMoreView? = null
    /**
     * Assigned in initFrinedListAdapter, which initIM runs before getFriendList, so it exists by
     * the time a page is loaded into it.
     */
    private lateinit var loadsir: LoadService<Any>
    /**
     * Index of the next page to hand out; a refresh resets it to 0 and each page taken advances it
     * by one.
     */
    private var friendPage = 0
    /**
     * Set once the last slice has been handed out, after which load-more calls add no rows and
     * report the list as empty.
     */
    private var friendListIsEnd = false
    /**
     * True from onResume until onDestroy; getFriendListByPage returns at once while it is false,
     * so friend callbacks before the first resume do not touch the views.
     */
    private var isInPage = false
    /**
     * Held so addFriendListenr can remove the previous listener before adding a new one, and so
     * onDestroy can remove it; the group and conversation listener fields below are kept the same
     * way.
     */
    private var friendListener: V2TIMFriendshipListener? = null
    private var groupListener: V2TIMGroupListener? = null
    private var conversationListener: V2TIMConversationListener? = null

    /**
     * Both grids use a flexbox layout that wraps items left to right. The tab listener shows
     * exactly one panel per tab position (0 conversations, 1 groups, 2 friends) and sets the other
     * two to GONE; a null tab or any other position changes nothing.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        mDatabind.groupListRecyclerview.init(layoutManager,iMGroupAdapter,false)

        val layoutManager2 = FlexboxLayoutManager(context)
        layoutManager2.flexDirection = FlexDirection.ROW
        layoutManager2.justifyContent = JustifyContent.FLEX_START
        mDatabind.groupConversationRecyclerview.init(layoutManager2,iMGroupConversationAdapter,false)
        // Installs the toolbar before the menu is needed, so the IM menu inflated in
        // onCreateOptionsMenu appears on it.
        setMenu()
        mDatabind.imgrouptabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if(tab!=null&&tab.position==0){
                    mDatabind.imGroupConversation.visibility = View.VISIBLE
                    mDatabind.imGroupList.visibility = View.GONE
                    mDatabind.imFriendList.visibility = View.GONE
                }else if(tab!=null&&tab.position==1){
                    mDatabind.imGroupList.visibility = View.VISIBLE
                    mDatabind.imGroupConversation.visibility = View.GONE
                    mDatabind.imFriendList.visibility = View.GONE
                }else if(tab!=null&&tab.position==2){
                    mDatabind.imGroupConversation.visibility = View.GONE
                    mDatabind.imGroupList.visibility = View.GONE
                    mDatabind.imFriendList.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }
    /**
     * Reapplies the status bar style, refreshes the total unread count and sets isInPage, which
     * enables friend paging from here on.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true).init()
        ImController.getTotalUnreadMessageCount()
        isInPage = true
    }
    fun setMenu(){
        // Without this call the fragment would not receive onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        var toolbar = mDatabind.includeToolbar.toolbar
        mActivity.setSupportActionBar(toolbar)
        // The close icon navigates up in the navigation graph.
        toolbar.initClose("") {
            nav().navigateUp()
        }

    }
    override fun lazyLoadData() {
        super.lazyLoadData()
        // Login state decides the entry path. Logged out with no cached sign fetches one, and
        // login follows in the IMSignResult observer. Logged out with a sign logs in directly.
        // Otherwise IM is set up at once.
        if(V2TIMManager.getInstance().loginStatus==V2TIMManager.V2TIM_STATUS_LOGOUT){
            if(Global.iMSign==""){
                requestIMViewModel.getImUserSign()
            }else{
                loginIM()
            }
        }else{
            initIM()
        }

    }
    /**
     * Applies the same status bar style as onResume, already at creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true).init()
    }

    /**
     * Adds the menu_im items to the toolbar installed by setMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_im, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Each menu id maps to one action; the base class result is returned for every item, including
     * those handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
       when(item.itemId){
           R.id.im_set->{
               // Shows the settings dialog under the tag SETTINGIM and records an analytics event
               // for it.
               SettingIM().show(childFragmentManager,"SETTINGIM")
               MobclickAgent.onEvent(context,"imsetting")
           }
           R.id.search_im_group->{
               searchGroup()
           }
           R.id.search_im_friend->{
               searchUser()
           }
           R.id.new_im_group->{
               nav().navigateAction(R.id.action_to_createGroupFragment)
           }
           R.id.add_kefu->{
               checkKefu()
           }
       }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Prompts for a user ID in a dialog that only the buttons can close. Empty input shows a toast
     * and keeps the dialog open; otherwise the ID goes to getUsersInfo and the dialog closes at
     * once, without waiting for the lookup result.
     */
    fun searchUser(){
        val view = AlertSearchBinding.inflate(layoutInflater)
        view.usernameLayout.hint = "请输入用户ID"
        context?.let {
            val dailog = AlertDialog.Builder(it)
                .setTitle("添加好友")
                .setView(view.root)
                .setCancelable(false)
                .create()
            dailog.show()
            // Runs on every dismissal, from either button, so the keyboard opened for the text
            // field is hidden.
            dailog.setOnDismissListener {
                activity.hideAlertDailogSoftKeyboard()
            }
            view.cancelBtn.setOnClickListener {
                dailog.dismiss()
            }
            view.confirmChangeBtn.setOnClickListener {
                if(view.username.text.isNullOrEmpty()){
                    ToastUtils.showShort("请输入用户ID")
                }else{
                    val getID = view.username.text.toString()
                    // The first user found opens the user detail screen.
                    V2TIMManager.getInstance().getUsersInfo(listOf(getID), IMFragmentSearchUserCallback(this@IMFragment))

                    dailog.dismiss()
                }
            }
        }
    }
    /**
     * Same dialog flow as searchUser, but the entered text is looked up as a group ID through the
     * group manager.
     */
    fun searchGroup(){
        val view = AlertSearchBinding.inflate(layoutInflater)
        view.usernameLayout.hint = "请输入小队ID"
        context?.let {
            val dailog = AlertDialog.Builder(it)
                .setTitle("加入小队")
                .setView(view.root)
                .setCancelable(false)
                .create()
            dailog.show()
            dailog.setOnDismissListener {
                activity.hideAlertDailogSoftKeyboard()
            }
            view.cancelBtn.setOnClickListener {
                dailog.dismiss()
            }
            view.confirmChangeBtn.setOnClickListener {
                if(view.username.text.isNullOrEmpty()){
                    ToastUtils.showShort("请输入小队ID")
                }else{
                    val getID = view.username.text.toString()
                    // The group found opens the group detail screen.
                    V2TIMManager.getGroupManager().getGroupsInfo(listOf(getID), IMFragmentSearchGroupCallback(this@IMFragment))

                    dailog.dismiss()
                }
            }
        }
    }
    /**
     * Each call registers new event observers on top of any added before; the SDK group, friend
     * and conversation listeners replace the ones added before.
     */
    fun initIM(){
        // Conversations are loaded before the listeners are added, and getConversationList itself
        // adds the application rows and the conversation listener. initFrinedListAdapter runs
        // before getFriendList so that loadsir and the footer exist when the first page is shown.
        setSelfInfo()
        getGroupList()
        getConversationList()
        addAdapterItemClick()
        addGroupListenr()
        addFriendListenr()
        initFrinedListAdapter()
        getFriendList()
        ImController.getTotalUnreadMessageCount()


    }
    /**
     * Opens the service chat if the user already belongs to any group listed in Global.imKeFuId;
     * if not, or if no groups are joined, addKeFu sends a friend request. A failed joined-group
     * query does nothing.
     */
    private fun checkKefu(){

       // Example: "10,20" splits into ["10", "20"]; a joined group with ID "20" sets isJoin, and
       // the chat is then started with the first entry, 10.
       val kefuList = Global.imKeFuId.split(",")
        // Written from inside the SDK callback, so it is a captured var rather than a local of
        // onSuccess.
        var isJoin = false
        //判断用户是否在该群
        V2TIMManager.getGroupManager().getJoinedGroupList(object :V2TIMValueCallback<MutableList<V2TIMGroupInfo>>{
            override fun onError(p0: Int, p1: String?) {
            }

            override fun onSuccess(groupList: MutableList<V2TIMGroupInfo>?) {
                if(groupList!=null&&groupList.size!=0){
                    groupList?.forEach {
                        // contains is an exact match against each id in the comma-separated
                        // list.
                        if(kefuList.contains(it.groupID)){
                            isJoin = true
                        }
                    }
                    if(isJoin){
                        // Always passes the first listed id, whichever listed group matched.
                        ImController.startSampleCustomMessageSenderActivity("1",activity as Activity, kefuList[0].toInt(),Global.iMMeeageSenderId)
                    }else{
                        addKeFu()
                    }
                }else{
                    addKeFu()
                }
            }
        })

    }
    /**
     * Returns when no id is configured; otherwise sends a friend request to the first listed id
     * with a fixed remark and reports the outcome by toast.
     */
    private fun addKeFu(){
        if(Global.imKeFuId==""){
            return
        }
        val info = V2TIMFriendAddApplication(Global.imKeFuId.split(",")[0])
        info.friendRemark = "官方客服"
        V2TIMManager.getFriendshipManager().addFriend(
            info,
            object : V2TIMValueCallback<V2TIMFriendOperationResult?> {
                override fun onSuccess(v2TIMFriendOperationResult: V2TIMFriendOperationResult?) {
                    ToastUtils.showShort("已成功添加,请点击聊天记录页面的客服按钮")
                }

                override fun onError(code: Int, desc: String) {
                    ToastUtils.showLong("添加客服失败")
                }
            })


    }
    /**
     * Keeps one type 2 summary row for group applications that are not agreed and have
     * handleStatus 0, holding their count and the first such application. SDK errors leave the
     * rows unchanged.
     */
    fun getGroupApplicationList(){

        V2TIMManager.getGroupManager().getGroupApplicationList(object :V2TIMValueCallback<V2TIMGroupApplicationResult>{
            override fun onError(p0: Int, p1: String?) {
            }

            override fun onSuccess(p0: V2TIMGroupApplicationResult?) {
                val list = p0?.groupApplicationList
                var unreadList = ArrayList<V2TIMGroupApplication>()
                if (list == null || list.isEmpty()) {

                }else{
                    for(item in list){
                        if(item.handleResult!= V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE&&item.handleStatus==0){
                            unreadList.add(item)
                        }
                    }
                }
                // Only index 0 and 1 are checked because summary rows always stay in the first two
                // positions. Example: three pending and rows [type 3, type 1] give [type 2(3),
                // type 3, type 1], since neither index holds a type 2 row and the new one goes to
                // 0.
                if(unreadList.size>0){
                    val conversationBean = ImConversationBean(groupApplicationNoreadCount = unreadList.size, groupApplicationNoreadData = unreadList[0], type = 2)
                    if(groupConversationData.size>0&&groupConversationData[0].type==2){
                        groupConversationData[0] = conversationBean
                    }else if(groupConversationData.size>1&&groupConversationData[1].type==2){
                        groupConversationData[1] = conversationBean
                    }else{
                        groupConversationData.addAll(0,listOf(conversationBean))
                    }
                    initConversationList()
                }else{
                    if(groupConversationData.size>0&&groupConversationData[0].type==2){
                        groupConversationData.removeAt(0)
                    }else if(groupConversationData.size>1&&groupConversationData[1].type==2){
                        groupConversationData.removeAt(1)

                    }


                    initConversationList()
                }
            }
        })
    }

    /**
     * Keeps one type 3 summary row carrying the SDK's unread count, present only while the
     * application list is non-empty and unreadCount is above 0; it is replaced, inserted or
     * removed by the same index 0/1 rule as the group row.
     */
    fun getFriendApplicationList(){
        V2TIMManager.getFriendshipManager().getFriendApplicationList(object :V2TIMValueCallback<V2TIMFriendApplicationResult>{
            override fun onError(p0: Int, p1: String?) {
            }

            override fun onSuccess(p0: V2TIMFriendApplicationResult?) {
                // Built before the check; it is stored only in the branch where the result is
                // non-null, so a stored row always carries a count.
                val conversationBean = ImConversationBean(friendApplicationNoreadCount = p0?.unreadCount, type = 3)
                if(p0!=null&&p0.friendApplicationList.size>0&&p0.unreadCount>0){
                    if(groupConversationData.size>0&&groupConversationData[0].type==3){
                        groupConversationData[0] = conversationBean
                    }else if(groupConversationData.size>1&&groupConversationData[1].type==3){
                        groupConversationData[1] = conversationBean
                    }else{
                        groupConversationData.addAll(0,listOf(conversationBean))
                    }
                    initConversationList()
                }else{
                    if(groupConversationData.size>0&&groupConversationData[0].type==3){
                        groupConversationData.removeAt(0)
                    }else if(groupConversationData.size>1&&groupConversationData[1].type==3){
                        groupConversationData.removeAt(1)
                    }


                    initConversationList()
                }
            }
        })
    }
    /**
     * Pushes the cached avatar and nickname to the IM profile. The avatar is set only when it is
     * neither null nor empty, while the nickname is always assigned, null included; the SDK result
     * is not acted on.
     */
    fun setSelfInfo(){
        val timUserFullInfo = V2TIMUserFullInfo()
        if(CacheUtil.user?.avatar!=""){
            if(CacheUtil.user?.avatar!=null){
                timUserFullInfo.faceUrl = CacheUtil.user?.avatar
            }
        }
        var nickname = CacheUtil.user?.user_nickname
        timUserFullInfo.nickname = nickname

        V2TIMManager.getInstance().setSelfInfo(timUserFullInfo, object : V2TIMCallback {
            override fun onSuccess() {

            }
            override fun onError(code: Int, desc: String) {
            }
        })
    }
    /**
     * Connects the friend list UI: the load-state retry shows loading and reloads from the SDK,
     * the footer shows the next local page, swipe refresh reloads from the SDK, and a click opens
     * the user detail screen with the clicked friend's userID.
     */
    private fun initFrinedListAdapter() {
      loadsir = mDatabind.includeFriendList.includeRecyclerview.swipeRefresh.loadServiceInit {
          loadsir.showLoading()
          getFriendList()
        }

        val recyclerView = mDatabind.includeFriendList.includeRecyclerview.recyclerView.init(LinearLayoutManager(context),imFriendListAdapter)
        recyclerView.addItemDecoration(SpaceItemDecoration(0, ConvertUtils.dp2px(8f)))
        // Load-more pages only through firendList and makes no SDK call.
        footView = recyclerView.initFooter {
            getFriendListByPage()
        }
        recyclerView.initFloatBtn(mDatabind.includeFriendList.floatbtn)
        imFriendListAdapter.setOnItemClickListener { adapter, view, position ->
            var userID = firendList[position].userID
            nav().navigateAction(R.id.action_to_imUserDetailFragment,Bundle().apply {
                this.putString("userID",userID)
            })
        }
        mDatabind.includeFriendList.includeRecyclerview.swipeRefresh.init {
            getFriendList()
        }

    }

    /**
     * Removing the three SDK listeners stops SDK callbacks from reaching this fragment once it is
     * destroyed; isInPage is cleared so any friend paging still underway returns early.
     */
    override fun onDestroy() {
        super.onDestroy()
        isInPage = false
        friendListener?.let { V2TIMManager.getFriendshipManager().removeFriendListener(it) }
        groupListener?.let { V2TIMManager.getInstance().removeGroupListener(it) }
        conversationListener?.let { V2TIMManager.getConversationManager().removeConversationListener(it) }
    }
    /**
     * Shows the no-friends panel and returns when firendList is empty. Otherwise a refresh
     * restarts from page 0, and the next slice goes to loadListData, which fills the adapter, load
     * state and refresh view.
     */
    private fun getFriendListByPage(isRefresh: Boolean=false){
        if(!isInPage){
            return
        }
        if(firendList.size==0){
            mDatabind.noFriendData.root.visibility = View.VISIBLE
            mDatabind.includeFriendList.root.visibility = View.GONE
            return
        }else{
            mDatabind.noFriendData.root.visibility = View.GONE
            mDatabind.includeFriendList.root.visibility = View.VISIBLE
        }
        if(isRefresh){
           friendListIsEnd = false
           friendPage = 0
        }

        // Pages of 20 taken from the locally cached friend list
        val listdata = ArrayList<V2TIMFriendInfo>()
        // Example with 45 friends: page 0 takes indices 0 until 20, page 1 takes 20 until 40, and
        // page 2 clamps endCount from 60 to 45, takes 40 until 45 and sets friendListIsEnd; a
        // fourth call adds nothing.
        var endCount = (friendPage+1)*20
        if(endCount>=firendList.size){
            endCount = firendList.size
        }
        // The two flags reach ListDataUiState crosswise: status becomes its isEmpty and the local
        // isEmpty becomes its hasMore, so a taken slice reports not empty with more to load, and a
        // call after the end reports empty with no more.
        var status = true
        var isEmpty = false
        if(!friendListIsEnd){
           if(endCount>=firendList.size){
               friendListIsEnd = true
           }
           for(i in friendPage*20 until  endCount){
                listdata.add(firendList[i])
            }
            friendPage++
            status = false
            isEmpty = true
        }else{
            status = true
            isEmpty = false
        }

        // isFirstEmpty is true only for a refresh that took no slice, which cannot happen right
        // after the reset to page 0 above.
        val listDataUiState = ListDataUiState(
            isSuccess = true,
            isRefresh = isRefresh,
            isEmpty = status,
            hasMore = isEmpty,
            isFirstEmpty = isRefresh && !isEmpty,
            listData = listdata)
        listDataUiState.loadListData(imFriendListAdapter, loadsir, mDatabind.includeFriendList.includeRecyclerview.recyclerView, mDatabind.includeFriendList.includeRecyclerview.swipeRefresh)
    }

    /**
     * Clears the local list first; success replaces it with the SDK list and shows page 0 through
     * a refresh, while failure only shows a toast and leaves it empty.
     */
    private fun getFriendList() {
        firendList.clear()
       V2TIMManager.getFriendshipManager().getFriendList(object : V2TIMValueCallback<List<V2TIMFriendInfo>> {
            override fun onSuccess(p0: List<V2TIMFriendInfo>?) {
                firendList = p0 as ArrayList<V2TIMFriendInfo>
                getFriendListByPage(true)


            }

            override fun onError(code: Int, desc: String) {
                ToastUtils.showShort("获取好友失败")
            }
        })
    }

    /**
     * Applications refresh the type 3 summary row, deletions prune firendList and repage from the
     * start, and additions trigger a full reload.
     */
    private fun addFriendListenr(){
        friendListener?.let { V2TIMManager.getFriendshipManager().removeFriendListener(it) }
        val listener = object :V2TIMFriendshipListener(){
            override fun onFriendApplicationListAdded(applicationList: MutableList<V2TIMFriendApplication>?) {
                super.onFriendApplicationListAdded(applicationList)
                getFriendApplicationList()
            }

            override fun onFriendListDeleted(userList: MutableList<String>?) {
                super.onFriendListDeleted(userList)
                // Every user in userList is removed. Paging then restarts from page
                // 0.
                firendList.removeAll { userList?.contains(it.userID) == true }
                getFriendListByPage(true)
            }
            override fun onFriendListAdded(users: MutableList<V2TIMFriendInfo>?) {
                super.onFriendListAdded(users)
                if (users != null) {
                    // The added users are put at the front, but getFriendList then clears the list
                    // and reloads all friends from the SDK.
                    firendList.addAll(0,users)
                }
                getFriendList()
            }
        }
        friendListener = listener
        V2TIMManager.getFriendshipManager().addFriendListener(listener)
    }
    private fun addGroupListenr(){
        // Opens group detail with the event's group ID and name, but only while this fragment is
        // visible.
        eventViewModel.imGroupDetailEvent.observeInFragment(this, Observer {
            if(isVisible){
                nav().navigateAction(R.id.action_to_imGroupDetailFragment, Bundle().apply {
                    this.putString("groupID",it.groupID)
                    this.putString("name",it.groupName)
                })
            }

        })
        // The event value is a position in groupListData. Toggles open_position in the member's
        // custom info: a missing value or "false" becomes "true" and the group ID joins
        // Global.openGroupIdList; any other value becomes "false" and the ID is removed.
        eventViewModel.changeGroupOpenEvent.observeInFragment(this, Observer {

            val customInfo = groupListData[it].memberFullInfo?.customInfo?.get("open_position")?.decodeToString()
            var isOpen = "true"
            if(customInfo=="false"||customInfo==null){
                if(!Global.openGroupIdList.contains(groupListData[it].groupInfo.groupID)){
                    Global.openGroupIdList.add(groupListData[it].groupInfo.groupID)
                }
                isOpen = "true"
            }else{
                if(Global.openGroupIdList.contains(groupListData[it].groupInfo.groupID)){
                   Global.openGroupIdList.remove(groupListData[it].groupInfo.groupID)
                }
                isOpen = "false"

            }
            // Replaces the whole customInfo map with this single key before sending it; when
            // memberFullInfo is still null, the change is neither stored nor sent.
            groupListData[it].memberFullInfo?.customInfo = hashMapOf("open_position" to isOpen.toByteArray())
            groupListData[it].memberFullInfo?.let {item->
                setGroupCustomInfo(groupListData[it].groupInfo.groupID,item)
            }


        })
        // Each of these app events triggers a reload of the matching list or summary row.
        eventViewModel.imGetGroupListEvent.observeInFragment(this, Observer {
            getGroupList()
        })

        eventViewModel.groupApplicationListEvent.observeInFragment(this, Observer {
            getGroupApplicationList()
        })

        eventViewModel.friendApplicationListEvent.observeInFragment(this, Observer {
            getFriendApplicationList()
        })
        groupListener?.let { V2TIMManager.getInstance().removeGroupListener(it) }
        // Creation, own entry, leaving and dismissal reload the group list after 200 ms; leaving
        // and dismissal also refresh the group application row, join requests refresh only that
        // row, and info changes reload the list at once.
        val listener = object : V2TIMGroupListener() {
            override fun onGroupCreated(groupID: String?) {
                super.onGroupCreated(groupID)
                // The group list is reloaded 200 ms later on the main thread, posted from the
                // Timer's own thread rather than run immediately.
                val timer1 = Timer()
                val timerTask = object : TimerTask() {
                    override fun run() {
                        activity?.runOnUiThread { getGroupList() }
                        timer1.cancel()
                    }
                }
                timer1.schedule(timerTask,200)

            }

            override fun onMemberEnter(groupID: String?, memberList: MutableList<V2TIMGroupMemberInfo>?) {
                super.onMemberEnter(groupID, memberList)
                // Reacts only when the last member in the entered list is the current user,
                // matched against the cached user id as text.
                if(memberList?.get(memberList.size-1)?.userID==CacheUtil.user?.id.toString()){
                    val timer2 = Timer()
                    val timerTask2 = object : TimerTask() {
                        override fun run() {
                            activity?.runOnUiThread { getGroupList() }
                            // This timer is cancelled after its single run, as are the other
                            // timers here.
                            timer2.cancel()
                        }
                    }
                    timer2.schedule(timerTask2,200)
                }

            }
            override fun onQuitFromGroup(groupID: String?) {
                super.onQuitFromGroup(groupID)
                getGroupApplicationList()
                val timer1 = Timer()
                val timerTask = object : TimerTask() {
                    override fun run() {
                        activity?.runOnUiThread { getGroupList() }
                        timer1.cancel()
                    }
                }
                timer1.schedule(timerTask,200)
            }
            override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
                super.onGroupDismissed(groupID, opUser)
                getGroupApplicationList()
                val timer1 = Timer()
                val timerTask = object : TimerTask() {
                    override fun run() {
                        activity?.runOnUiThread { getGroupList() }
                        timer1.cancel()
                    }
                }
                timer1.schedule(timerTask,200)
            }
            override fun onReceiveJoinApplication(groupID: String?, member: V2TIMGroupMemberInfo?, opReason: String?) {
                super.onReceiveJoinApplication(groupID, member, opReason)
                getGroupApplicationList()
            }
            override fun onGroupInfoChanged(groupID: String?, changeInfos: List<V2TIMGroupChangeInfo?>?) {
                super.onGroupInfoChanged(groupID, changeInfos)
                getGroupList()
            }
        }
        groupListener = listener
        V2TIMManager.getInstance().addGroupListener(listener)
    }
    /**
     * Conversation clicks branch on the row type. Type 1 stores conversation type, ID and name in
     * Global, sets inToConversation and opens the conversation screen, passing groupID for group
     * chats and userID otherwise; type 2 opens group applications, and any other type opens friend
     * applications.
     */
    private fun addAdapterItemClick() {
        iMGroupConversationAdapter.setOnItemClickListener { adapter, view, position ->
            if(groupConversationData[position].type==1){
                if(groupConversationData[position].data?.type ==V2TIMConversation.V2TIM_GROUP) {
                    Global.conversationType =
                        groupConversationData[position].data?.type!!
                    Global.counversationsId = groupConversationData[position].data?.groupID!!
                    Global.counvesationsName = groupConversationData[position].data?.showName!!
                    Global.inToConversation = true
                    nav().navigateAction(R.id.action_to_conversationFragment, Bundle().apply {
                        this.putString("type", groupConversationData[position].data?.type.toString())
                        this.putString("groupID",groupConversationData[position].data?.groupID)
                        this.putString("name",groupConversationData[position].data?.showName)
                    })
                }else{
                    Global.conversationType =
                        groupConversationData[position].data?.type!!
                    Global.counversationsId =groupConversationData[position].data?.userID!!
                    Global.counvesationsName = groupConversationData[position].data?.showName!!
                    Global.inToConversation = true
                    nav().navigateAction(R.id.action_to_conversationFragment, Bundle().apply {
                        this.putString("type", groupConversationData[position].data?.type.toString())
                        this.putString("userID",groupConversationData[position].data?.userID)
                        this.putString("name",groupConversationData[position].data?.showName)
                    })
                }
            }else if(groupConversationData[position].type==2){
                nav().navigateAction(R.id.action_to_groupApplicationFragment)
            }else{
                nav().navigateAction(R.id.action_to_friendApplicationFragment)
            }
        }
        // Group grid clicks always open a group conversation for the clicked row, setting the same
        // Global fields as a type 1 conversation click.
        iMGroupAdapter.setOnItemClickListener { adapter, view, position ->
            Global.conversationType = V2TIMConversation.V2TIM_GROUP
            Global.counversationsId = groupListData[position].groupInfo.groupID
            Global.counvesationsName = groupListData[position].groupInfo.groupName
            Global.inToConversation = true
            nav().navigateAction(R.id.action_to_conversationFragment, Bundle().apply {
                this.putString("type", V2TIMConversation.V2TIM_GROUP.toString())
                this.putString("groupID",groupListData[position].groupInfo.groupID)
                this.putString("name",groupListData[position].groupInfo.groupName)
            })
        }



    }

    /**
     * Clears the rows and fetches the first 100 conversations from offset 0, adding each as a type
     * 1 row. It then redraws, rebuilds both summary rows and registers the conversation listener;
     * on error the redraw is skipped but the other steps still run.
     */
    private fun getConversationList() {
        groupConversationData.clear()
        iMGroupConversationAdapter.notifyDataSetChanged()
        V2TIMManager.getConversationManager().getConversationList(0, 100, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(p0: V2TIMConversationResult?) {
                val list = p0?.conversationList
                if (list != null) {
                    for (item in list){
                        val conversationBean = ImConversationBean(data = item, type = 1)
                        // Inserting at the current size appends, which keeps the SDK's order.
                        groupConversationData.addAll(groupConversationData.size,listOf(conversationBean))
                    }
                   }
                initConversationList()
                // These run after the type 1 rows exist, so the summary rows they insert at index
                // 0 end up in front of the conversations.
                getGroupApplicationList()
                getFriendApplicationList()
                // onNewConversation calls back into getConversationList, so the listener is
                // replaced on every reload rather than added again.
                addConversationListener()
            }

            override fun onError(code: Int, desc: String?) {
                getGroupApplicationList()
                getFriendApplicationList()
                addConversationListener()
            }

        })
    }

    /**
     * Clears the rows and, for each joined group, adds a row and requests the current user's
     * member info. Panel visibility is set immediately from the group count, while the adapter
     * receives the rows only when the last member request answers.
     */
    fun getGroupList(){
        groupListData.clear()
        V2TIMManager.getGroupManager().getJoinedGroupList(object : V2TIMValueCallback<List<V2TIMGroupInfo>> {
            override fun onSuccess(v2TIMGroupInfos: List<V2TIMGroupInfo>) {
                val list = (v2TIMGroupInfos as ArrayList<V2TIMGroupInfo>)
                for (i in 0 until list.size) {
                    val item = ImGroupInfoBean(memberFullInfo = null,groupInfo =  list[i],index =  i)
                    groupListData.add(item)
                    getGroupMembersInfo(list[i].groupID,i,list.size)
                }
                if (groupListData.size == 0) {
                    mDatabind.noGroupData.root.visibility = View.VISIBLE
                    mDatabind.groupListRecyclerview.visibility = View.GONE
                }else{
                    mDatabind.noGroupData.root.visibility = View.GONE
                    mDatabind.groupListRecyclerview.visibility = View.VISIBLE
                }
            }
            override fun onError(code: Int, desc: String) {
                mDatabind.noGroupData.root.visibility = View.VISIBLE
                mDatabind.groupListRecyclerview.visibility = View.GONE
                ToastUtils.showLong("获取小队列表失败")
            }
        })
    }
    /**
     * successCount is the total number of groups, so index successCount - 1 marks the request for
     * the last row.
     */
    fun getGroupMembersInfo(groupId:String,index:Int,successCount:Int) {

        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId,
            listOf(CacheUtil.user?.id.toString()),object :V2TIMValueCallback<MutableList<V2TIMGroupMemberFullInfo>>{
                override fun onError(p0: Int, p1: String?) {
                    // A failed request for the last row still hands the current rows to the
                    // adapter.
                    if(index==successCount-1){
                        iMGroupAdapter.data = groupListData
                        iMGroupAdapter.notifyDataSetChanged()
                    }
                }

                override fun onSuccess(p0: MutableList<V2TIMGroupMemberFullInfo>?) {
                    if(p0?.isNotEmpty() == true){
                        // index is used only while it still points at the same row, since
                        // groupListData is cleared and rebuilt on every getGroupList call.
                        if(index<groupListData.size&&groupListData[index].groupInfo.groupID==groupId){
                            groupListData[index].memberFullInfo = p0[0]
                        }
                        // A group whose open_position is "true" is added to Global.openGroupIdList
                        // at most once; groups with other values are not removed here.
                        var isOpen = p0[0].customInfo?.get("open_position")?.decodeToString()
                        if(isOpen=="true"&&!Global.openGroupIdList.contains(groupId)){
                          Global.openGroupIdList.add(groupId)
                        }
                        // The adapter is refreshed only from the callback for the last index,
                        // without waiting for the others. If that call returns no member, the
                        // adapter is not updated here; a failed call refreshes it from onError.
                        if(index==successCount-1){
                            if (groupListData.size == 0) {
                                mDatabind.noGroupData.root.visibility = View.VISIBLE
                                mDatabind.groupListRecyclerview.visibility = View.GONE
                            }else{
                                mDatabind.noGroupData.root.visibility = View.GONE
                                mDatabind.groupListRecyclerview.visibility = View.VISIBLE
                                iMGroupAdapter.data = groupListData
                                iMGroupAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            })
    }

    /**
     * Writes the member info back to the group; only a failure shows a toast.
     */
    private fun setGroupCustomInfo(groupId: String,info: V2TIMGroupMemberFullInfo){
        V2TIMManager.getGroupManager().setGroupMemberInfo(groupId,info,object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String) {
                ToastUtils.showLong("获取用户信息失败")
            }
        })
    }

    fun addConversationListener(){
        conversationListener?.let { V2TIMManager.getConversationManager().removeConversationListener(it) }
        val listener = object : V2TIMConversationListener() {
            // Each changed conversation with a non-null ID replaces its matching type 1 row
            // through addNewConversation, which moves it up to sit right after the summary rows; a
            // conversation with no matching row is inserted the same way. The total unread count
            // is refreshed only when a match is found, and the list is redrawn once after all
            // changes.
            override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
                super.onConversationChanged(conversationList)

                if (conversationList != null) {
                    for (i in conversationList){
                        var conversationBean = ImConversationBean(data = i,type = 1)
                        if(i.conversationID!=null){
                            var isUpdate = false
                            // The loop breaks right after removeAt, so the shifted indices are
                            // never read.
                            for(j in 0 until groupConversationData.size){
                                if(groupConversationData[j].type!=1){
                                    continue
                                }
                                if(groupConversationData[j].data?.conversationID==i.conversationID){
                                    groupConversationData.removeAt(j)
                                    addNewConversation(conversationBean)
                                    ImController.getTotalUnreadMessageCount()
                                    isUpdate = true
                                    break
                                }
                            }
                            if(!isUpdate){
                                addNewConversation(conversationBean)
                            }
                        }

                    }
                    initConversationList()
                }
            }
            // New conversations trigger a full reload rather than an in-place insert.
            override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
                super.onNewConversation(conversationList)
                getConversationList()
                ImController.getTotalUnreadMessageCount()

            }
        }
        conversationListener = listener
        V2TIMManager.getConversationManager().addConversationListener(listener)
    }
    /**
     * Inserts a type 1 row directly after any summary rows. Examples: [2, 3, 1] inserts at 2; [3,
     * 1] at 1; [2] at 1; [1, 2] at 2; [] or [1, 1] at 0.
     */
    fun addNewConversation(item:ImConversationBean){
        if(groupConversationData.size>0&&(groupConversationData[0].type==3||groupConversationData[0].type==2)){
            if(groupConversationData.size>1&&groupConversationData[1].type!=3&&groupConversationData[1].type!=2){
                groupConversationData.add(1,item)
            }else if(groupConversationData.size>1&&(groupConversationData[1].type==3||groupConversationData[1].type==2)){
                groupConversationData.add(2,item)
            }else{
                groupConversationData.add(1,item)
            }
        }else if(groupConversationData.size>1&&(groupConversationData[1].type==3||groupConversationData[1].type==2)){
            groupConversationData.add(2,item)
        }else{
            groupConversationData.add(0,item)
        }
    }
     /**
      * Sums unread counts: a type 1 row adds its conversation's unread count, type 2 adds its
      * group application count, type 3 adds its friend application count, and other types add 0.
      * Example: conversations with 2 and 5 unread plus a group row with 1 give a badge of 8.
      */
     fun initConversationList(){
         var totalUnread = 0
         for (item in groupConversationData){
             var unread = if(item.type==1){
                 item.data!!.unreadCount
             }else if(item.type==2){
                 item.groupApplicationNoreadCount!!
             }else if(item.type==3){
                 item.friendApplicationNoreadCount!!
             }else{
                 0
             }
             totalUnread += unread
         }
         try {
             // The badge is removed first and recreated only for a non-zero total, so a total of 0
             // leaves no badge.
             mDatabind.imgrouptabLayout.getTabAt(0)?.removeBadge()
             if(totalUnread!=0){
                 val badge = mDatabind.imgrouptabLayout.getTabAt(0)?.getOrCreateBadge()
                 badge?.number= totalUnread
             }
             if (groupConversationData.size == 0) {
                 mDatabind.noConversationData.root.visibility = View.VISIBLE
                 mDatabind.groupConversationRecyclerview.visibility = View.GONE
             }else{
                 mDatabind.noConversationData.root.visibility = View.GONE
                 mDatabind.groupConversationRecyclerview.visibility = View.VISIBLE
                 // The adapter gets the same list instance, so later in-place edits show on the
                 // next notify.
                 iMGroupConversationAdapter.data = groupConversationData
                 iMGroupConversationAdapter.notifyDataSetChanged()
             }
         }catch (e:Exception){

         }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle; a successful result stores the service ids and the sign in
        // Global and then logs in, while a failure does nothing.
        requestIMViewModel.IMSignResult.observe(viewLifecycleOwner){ resultData ->
            //请求成功
            if (resultData.isSuccess){
                Global.iMKeFuList = resultData.data!!.kefuids
                Global.iMSign = resultData.data!!.sign
                loginIM()
            }
        }
    }
    /**
     * Logs in with the cached user id and Global.iMSign. Success runs initIM and then posts
     * iMIsLoginEvent as true, while a failure only shows a toast.
     */
    private fun loginIM(){
        V2TIMManager.getInstance().login(CacheUtil.user?.id.toString(),
            Global.iMSign,object : V2TIMCallback {
                override fun onSuccess() {
                     initIM()
                    eventViewModel.iMIsLoginEvent.value = true

                }

                override fun onError(code: Int, desc: String) {
                    ToastUtils.showLong("登录失败")
                }

            })
    }
    override fun createObserver() {

    }

    //代理点击
    inner class ProxyClick{
    }
}
