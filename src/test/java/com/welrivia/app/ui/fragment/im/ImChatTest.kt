/*
 * Runs group chat from end to end under Robolectric. Each test signs a user in against the backend
 * rule's server, gets an IM signature through RequestIMViewModel, and logs into the in-process IM
 * world. It then creates groups, sends messages and checks what the adapters, map overlays and
 * screens show. The private helpers turn callback-style IM calls into plain return values: each
 * stores the callback's outcome in a local variable and polls it with waitFor. InProcessIMWorld is
 * reset around every test and the cached user is set to null before each one. Inside a test the
 * order matters: sign in, request the sign, log into IM, then make group calls.
 */
package com.welrivia.app.ui.fragment.im

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.navigation.testing.TestNavHostController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.tencent.imsdk.v2.InProcessIMWorld
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.launchScreenInAppCompat
import com.welrivia.app.signIn
import com.welrivia.app.waitFor
import com.welrivia.app.idle
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.welrivia.app.controller.ImController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.OssUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.im.ImInviteBean
import com.welrivia.app.data.model.bean.im.ImInviteItemBean
import com.welrivia.app.data.model.bean.im.ImSendLocateBean
import com.welrivia.app.data.model.response.IMSignResponse
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.adapter.ConversationAdapter
import com.welrivia.app.ui.components.ShareLocateView
import com.welrivia.app.ui.fragment.home.ImListenerAction
import com.welrivia.app.viewmodel.request.RequestIMViewModel
import com.welrivia.stub.server.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** IM chat, share data and locations in a chat through RequestIMViewModel against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class ImChatTest {
    /**
     * A new backend server is started for each test. server is a getter, so it reads the rule's
     * current server at each use instead of keeping one from construction.
     */
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    @Before
    fun setUp() {
        // Runs before every test so the IM world starts reset and no user is cached. signIn stores
        // the user that later calls such as CacheUtil.getToken read.
        InProcessIMWorld.reset()
        CacheUtil.setUser(null)
    }

    @After
    fun tearDown() {
        InProcessIMWorld.reset()
    }

    @Test
    fun signFromServerLogsInCreatesGroupAndExchangesMessages() {
        // The sign is requested as the user just signed in. Its userId has to equal that user's id
        // before it is used to log in.
        val owner = signIn(server, "13800000001")
        val sign = imSign()
        assertEquals(owner.id, sign.userId)
        // Login has to succeed before createGroup and sendGroupTextMessage, which act as this
        // logged-in user.
        imLogin(sign)

        val groupId = createGroup("野外小队")
        // The 0 is the priority argument of sendGroupTextMessage. The callback's value is the sent
        // message, which counts as the user's own (isSelf).
        val sent = await<V2TIMMessage> { V2TIMManager.getInstance().sendGroupTextMessage("集合", groupId, 0, it) }
        assertTrue(sent.isSelf)

        // Reads up to 20 messages, starting from the newest because the last-message argument is
        // null. The single text sent above must be the only one.
        val history = await<List<V2TIMMessage>> {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupId, 20, null, it)
        }
        assertEquals(listOf("集合"), history.map { it.textElem.text })

        // The chat list shows the message on the own side.
        val adapter = ConversationAdapter()
        // The history goes in before a holder is created, so position 0 exists when it is bound.
        adapter.addData(history)
        // listFor supplies a parent with a layout manager, and view type 0 is passed straight in.
        // Binding a message of the user's own fills the selfMessage view.
        val holder = adapter.onCreateViewHolder(listFor(adapter), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("集合", holder.binding.selfMessage.text.toString())
    }

    @Test
    fun invitedMemberSharesLocationAndFileInTheGroup() {
        // The member signs in, sets an avatar URL on the test server and requests its IM sign. The
        // owner signs in after that, so the later token and login belong to the owner, the last
        // user signed in.
        val member = signIn(server, "13800000002")
        runBlocking { apiService.changeAvatar(member.token, "${server.url()}img/avatar.png") }
        imSign()
        val owner = signIn(server, "13800000003")
        // The owner's map screen (ImController on its MapView, HomeFragment's iMIsLoginEvent observer), then the IM
        // login that the team screen makes.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }
            .setup().get()
        // The home binding is inflated but never set as the activity's content. ImController draws
        // shared locations onto its mapView, which the test inspects later.
        val home = FragmentHomeBinding.inflate(activity.layoutInflater)
        ImController.init(home.mapView, home)
        eventViewModel.iMIsLoginEvent.observeInActivity(activity, ImListenerAction)
        // waitFor keeps polling while takeIf returns null, so it returns only once the IM SDK
        // reports the LOGINED status.
        launchScreenInAppCompat<IMFragment>(R.id.imFragment)
        waitFor { V2TIMManager.getInstance().loginStatus.takeIf { it == V2TIMManager.V2TIM_STATUS_LOGINED } }
        val groupId = createGroup("巡山")
        // The group id goes into Global.openGroupIdList before the member's location is sent.
        Global.openGroupIdList.add(groupId)

        // The server's inviteGroupMember adds the member in the same IM world.
        val requestIMViewModel = RequestIMViewModel()
        requestIMViewModel.inviteGroupMember(
            CacheUtil.getToken(),
            Gson().toJson(ImInviteBean(groupId, arrayListOf(ImInviteItemBean(member.id.toString()))))
        )
        // waitFor returns the first non-null IMInviteResult. errorMsg becomes the assertion
        // message if the invite failed.
        val invited = waitFor { requestIMViewModel.IMInviteResult.value }
        assertTrue(invited.errorMsg, invited.isSuccess)
        // Filter ALL with next sequence 0 lists the members from the start. Ids are compared as
        // strings, and the set has to be exactly the owner and the member.
        val members = await<V2TIMGroupMemberInfoResult> {
            V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0, it)
        }
        assertEquals(setOf(owner.id.toString(), member.id.toString()), members.memberInfoList.map { it.userID }.toSet())

        // the member sends a location as the chat does (custom message of ImSendLocateBean JSON).
        val locate = ImSendLocateBean("山顶", "30.5", "104.1")
        // createCustomMessage takes data, description and extension. The data is the
        // ImSendLocateBean's Gson JSON as bytes.
        val locateMessage = V2TIMManager.getMessageManager()
            .createCustomMessage(Gson().toJson(locate).toByteArray(), "Location", "位置共享".toByteArray())
        // The message is posted as the member with no receiver and with the group id. A non-null
        // return means the world accepted it.
        assertNotNull(InProcessIMWorld.sendMessageAs(member.id.toString(), null, groupId, locateMessage))
        // singleOrNull stays null while there is no ShareLocateView or more than one. takeIf waits
        // until the one view holds exactly one mark.
        val marks = waitFor { home.mapView.overlays.filterIsInstance<ShareLocateView>().singleOrNull()?.takeIf { it.size() == 1 } }
        assertEquals(member.id.toString(), marks.getItem(0).title)
        // The mark's position comes from the bean's second and third strings, "30.5" and "104.1",
        // giving GeoPoint(30.5, 104.1) in latitude, longitude order.
        assertEquals(GeoPoint(30.5, 104.1), marks.getItem(0).point)
        // and shares a data file.
        val file = java.io.File.createTempFile("share", ".gisobj").apply { writeText("{}"); deleteOnExit() }
        // createFileMessage takes the file path and then the file name shown to readers, which the
        // file row displays below.
        val fileMessage = V2TIMManager.getMessageManager().createFileMessage(file.path, "路线数据.json")
        assertNotNull(InProcessIMWorld.sendMessageAs(member.id.toString(), null, groupId, fileMessage))

        // and the owner answers
        await<V2TIMMessage> { V2TIMManager.getInstance().sendGroupTextMessage("收到", groupId, 0, it) }

        val history = await<List<V2TIMMessage>> {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupId, 20, null, it)
        }
        val adapter = ConversationAdapter()
        adapter.addData(history)
        val parent = listFor(adapter)
        // The member's location is the only custom message in the history, so indexOfFirst finds
        // it.
        val located = history.indexOfFirst { it.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM }
        // a row that showed the owner's answer, reused for the member's location, shows only the location
        val locateRow = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, history.indexOfFirst { m -> m.isSelf }) }
        // shows walks the view's parents, so a hidden parent counts as hidden even when
        // selfMessage itself is VISIBLE.
        assertTrue(shows(locateRow.binding.selfMessage))
        adapter.onBindViewHolder(locateRow, located)
        assertTrue(!shows(locateRow.binding.selfMessage) && shows(locateRow.binding.otherAddress))
        assertEquals("山顶", locateRow.binding.otherAddress.text.toString())
        // The click has to post a bean equal to the one sent. assertEquals compares with equals,
        // not by identity.
        locateRow.binding.otherLocate.performClick()
        assertEquals(locate, eventViewModel.imLocateClickEvent.value)

        // The member's data file is the only FILE message, so its row shows the name given in
        // createFileMessage.
        val shared = history.indexOfFirst { it.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE }
        val fileRow = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, shared) }
        assertEquals("路线数据.json", fileRow.binding.otherFileName.text.toString())
        fileRow.binding.otherImportData.performClick()
        // The import click has to post this message's own fileElem to downEvent.
        assertEquals(history[shared].fileElem, eventViewModel.downEvent.value)
    }

    @Test
    fun memberListScreenShowsTheInvitedMember() {
        val member = signIn(server, "13800000004")
        // The member only requests a sign; it never logs into IM. The owner's sign is the one used
        // to log in.
        imSign()
        val owner = signIn(server, "13800000005")
        imLogin(imSign())
        val groupId = createGroup("测绘")
        val requestIMViewModel = RequestIMViewModel()
        requestIMViewModel.inviteGroupMember(
            CacheUtil.getToken(),
            Gson().toJson(ImInviteBean(groupId, arrayListOf(ImInviteItemBean(member.id.toString()))))
        )
        assertTrue(waitFor { requestIMViewModel.IMInviteResult.value }.isSuccess)

        // The group detail screen opens the member list with the group and its owner. FragmentScenario's host
        // activity needs the fragment-testing R class, which the build does not generate for test AARs, so an
        // AppCompatActivity in the app theme hosts the screen, with a TestNavHostController on the real graph.
        val navController = TestNavHostController(ApplicationProvider.getApplicationContext())
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        host.get().setTheme(R.style.AppTheme)
        val activity = host.setup().get()
        val fragment = GroupMemberListFragment()
        fragment.arguments = bundleOf("groupID" to groupId, "owner" to owner.id.toString())
        // The observer runs when the view lifecycle owner is set. Navigation.setViewNavController
        // needs requireView, which fails before then, so the graph and destination are set there.
        fragment.viewLifecycleOwnerLiveData.observeForever { viewOwner ->
            if (viewOwner != null) {
                navController.setGraph(R.navigation.main_navation)
                navController.setCurrentDestination(R.id.groupMemberListFragment)
                Navigation.setViewNavController(fragment.requireView(), navController)
            }
        }
        // commitNow adds the fragment at once, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // the owner and the invited member (the list keeps the owner at its head)
        assertTrue(waitFor { list.adapter?.itemCount?.takeIf { it >= 2 } }!! >= 2)
        // The destination is unchanged, so opening the list did not navigate away.
        assertEquals(R.id.groupMemberListFragment, navController.currentDestination?.id)
    }

    @Test
    fun chatShowsItsMessagesAgainAfterItsViewIsRecreated() {
        signIn(server, "13800000006")
        imLogin(imSign())
        val groupId = createGroup("护林")
        // Exactly one message exists before the chat opens, so the list should hold one row both
        // before and after its view is recreated.
        await<V2TIMMessage> { V2TIMManager.getInstance().sendGroupTextMessage("集合", groupId, 0, it) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }
            .setup().get()
        val chat = ConversationFragment()
        chat.arguments = bundleOf("type" to "2", "groupID" to groupId, "name" to "护林")
        val fragments = activity.supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, chat).commitNow()
        val first = chat.requireView().findViewById<RecyclerView>(R.id.group_conversation_list_recyclerview)
        assertEquals(1, waitFor { first.adapter?.itemCount?.takeIf { it > 0 } })
        // Opening the group detail and coming back destroys the chat's view and creates it again.
        fragments.beginTransaction().detach(chat).commitNow()
        fragments.beginTransaction().attach(chat).commitNow()

        val list = chat.requireView().findViewById<RecyclerView>(R.id.group_conversation_list_recyclerview)
        // A fixed idle instead of waitFor also lets a second load finish. A reload that appended
        // the history again would show 2 rows instead of 1.
        idle(1000)
        assertEquals(1, list.adapter?.itemCount)
    }

    /** A group made on the create screen with a picked avatar takes the avatar's uploaded address. */
    @Test
    fun aNewGroupTakesItsUploadedAvatar() {
        signIn(server, "13800000007")
        imLogin(imSign())
        val context = ApplicationProvider.getApplicationContext<Application>()
        // OSS is initialised on the application context before the create screen uploads the
        // avatar.
        OssUtil.initOss(context)
        // Camera and image-read permissions are granted up front, so choiceGroupAvatar finds them
        // already held.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val (fragment, _) = launchScreenInAppCompat<CreateGroupFragment>(R.id.createGroupFragment)
        // Three bytes are enough for a file path to pick; the content is not read as an image
        // here.
        val photo = File(context.cacheDir, "team.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        fragment.mDatabind.click!!.choiceGroupAvatar()
        // The picker was started for a result. receiveResult hands back RESULT_OK with the photo's
        // path in the "result" string list extra.
        val picker = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        shadowOf(fragment.requireActivity()).receiveResult(
            picker.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("result", arrayListOf(photo.absolutePath))
        )
        fragment.mDatabind.groupName.setText("巡河")
        fragment.mDatabind.click!!.createGroup()

        // The joined-group query is repeated until one group exists. firstOrNull gives null until
        // then.
        val group = waitFor { await<List<V2TIMGroupInfo>> { V2TIMManager.getGroupManager().getJoinedGroupList(it) }.firstOrNull() }
        // The faceUrl has to be an https address ending in .png, not the local file path. The URL
        // itself is the assertion message.
        assertTrue(group.faceUrl, group.faceUrl.startsWith("https://") && group.faceUrl.endsWith(".png"))
    }

    /** Whether the view and every parent up to its row are visible. */
    private fun shows(view: View) = generateSequence(view) { it.parent as? View }.all { it.visibility == View.VISIBLE }

    /** The chat list the adapter is attached to, as ConversationFragment's RecyclerView. */
    private fun listFor(adapter: ConversationAdapter): RecyclerView {
        // onCreateViewHolder needs a parent ViewGroup. A RecyclerView with a layout manager and
        // this adapter gives the row a context and layout params like a real list.
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    private fun imSign(): IMSignResponse {
        // A new view model for each call. The test fails with the state's errorMsg unless the sign
        // request succeeds.
        val requestIMViewModel = RequestIMViewModel()
        requestIMViewModel.getImUserSign()
        val state = waitFor { requestIMViewModel.IMSignResult.value }
        assertTrue(state.errorMsg, state.isSuccess)
        return state.data
    }

    private fun imLogin(sign: IMSignResponse) {
        // done stays null until a callback runs, so waitFor keeps polling. onError sets it false,
        // which fails assertTrue.
        var done: Boolean? = null
        V2TIMManager.getInstance().login(sign.userId.toString(), sign.sign, object : V2TIMCallback {
            override fun onSuccess() {
                done = true
            }

            override fun onError(code: Int, desc: String?) {
                done = false
            }
        })
        assertTrue(waitFor { done })
    }

    private fun createGroup(name: String): String = await {
        // The group is Public with the given name and a null initial member list. The callback's
        // value, the new group id, is returned.
        V2TIMManager.getGroupManager().createGroup(V2TIMGroupInfo().apply {
            groupType = "Public"
            groupName = name
        }, null, it)
    }

    /** Runs an IM call and waits for its callback's value; an error fails the test. */
    private fun <T> await(call: (V2TIMValueCallback<T>) -> Unit): T {
        // result stays null until a callback runs. getOrThrow returns the value, or throws the
        // AssertionError built in onError.
        var result: Result<T>? = null
        call(object : V2TIMValueCallback<T> {
            override fun onSuccess(value: T) {
                result = Result.success(value)
            }

            override fun onError(code: Int, desc: String?) {
                result = Result.failure(AssertionError("IM error $code: $desc"))
            }
        })
        return waitFor { result }.getOrThrow()
    }
}
