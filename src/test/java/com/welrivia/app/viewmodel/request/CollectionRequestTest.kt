/*
 * Runs RequestCollectionViewModel's calls against BackendServer as a signed-in user and reads each
 * result through awaitState, checking isSuccess, data and errorMsg. Folder listings take the token
 * and an optional folder id: without one they list the top level, with one that folder's
 * sub-folders (file) and items (collection). Items are created with id 0 and get their server id
 * back in the result data, which the later calls use.
 */
package com.welrivia.app.viewmodel.request

import com.google.gson.Gson
import com.welrivia.app.BackendRule
import com.welrivia.app.awaitState
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.data.model.bean.map.UploadCollectionAndFileListBean
import com.welrivia.app.signIn
import com.welrivia.stub.server.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Collections in the cloud: RequestCollectionViewModel's folder, item and upload calls against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class CollectionRequestTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    /**
     * JUnit makes a new instance for each test, so each test gets its own view model and results.
     */
    private val viewModel = RequestCollectionViewModel()

    @Test
    fun aFolderAndAnItemAreCreatedReadBackAndDeleted() {
        val token = signIn(server, "13900000201").token
        viewModel.newCollectionFile(name = "水源")
        assertTrue(awaitState(viewModel.createCollectionFileResult).isSuccess)
        viewModel.getCollectionFileResult(token)
        // single fails if the user has no folder of that title, or more than one.
        val folder = awaitState(viewModel.getCollectionFileResult).data.file.single { it.title == "水源" }

        val json = """{"feature":{"type":"Feature","geometry":{"type":"Point","coordinates":[116.3,39.9]}}}"""
        // Id 0 asks for a new item; file_id places it in the new folder.
        viewModel.changeCollectionTonet(MapDataListBean(0, "泉眼", json, file_id = folder.id, des = "常年有水"))
        val added = awaitState(viewModel.updateCollectionToNetResult)
        assertTrue(added.errorMsg, added.isSuccess)
        viewModel.getCollectionFileResult(token, folder.id)
        val inFolder = awaitState(viewModel.getCollectionFileResult).data.collection
        // added.data is the new item's id, and it must be the folder's only entry.
        assertEquals(listOf(added.data), inFolder.map { it.id })
        viewModel.getCollection(added.data)
        val item = awaitState(viewModel.collectionResult).data
        assertEquals(listOf("泉眼", json, "常年有水"), listOf(item.title, item.json, item.des))
        assertEquals(folder.id, item.file_id)

        viewModel.deleteCollection(added.data)
        assertTrue(awaitState(viewModel.deleteCollectionResult).isSuccess)
        viewModel.getCollection(added.data)
        // After deletion, reading the same id is a failure with the server's not-found message,
        // not an empty success.
        val gone = awaitState(viewModel.collectionResult)
        assertFalse(gone.isSuccess)
        assertEquals("数据不存在", gone.errorMsg)
        // The folder is deleted after its item; the top-level listing must then no longer include
        // it.
        viewModel.deleteCollectionFile(folder.id)
        assertTrue(awaitState(viewModel.deleteCollectionFileResult).isSuccess)
        viewModel.getCollectionFileResult(token)
        assertTrue(awaitState(viewModel.getCollectionFileResult).data.file.none { it.id == folder.id })
    }

    @Test
    fun aLocalFolderTreeIsUploadedWhole() {
        val token = signIn(server, "13900000202").token
        val point = """{"feature":{"type":"Feature","geometry":{"type":"Point","coordinates":[120.1,30.2]}}}"""
        viewModel.newCollectionFile(name = "云端")
        assertTrue(awaitState(viewModel.createCollectionFileResult).isSuccess)
        viewModel.getCollectionFileResult(token)
        val target = awaitState(viewModel.getCollectionFileResult).data.file.single { it.title == "云端" }
        // As LeftManageCollectionFragment sends it to the cloud folder chosen: the checked local folders with
        // their contents, then the checked marks.
        val tree = UploadCollectionAndFileListBean(MapDataListBean(5, "徒步"),
            file_list = arrayListOf(UploadCollectionAndFileListBean(MapDataListBean(6, "第一天"),
                collection = arrayListOf(MapDataListBean(9, "营地", point, file_id = 6)))))
        // The folder tree and the loose marks go as two separate JSON strings, both into
        // target.id.
        viewModel.changeToOnlineLists(target.id, Gson().toJson(listOf(tree)),
            Gson().toJson(listOf(MapDataListBean(8, "观景台", point))))
        val uploaded = awaitState(viewModel.changeCollectionAndFileToNetResult)
        assertTrue(uploaded.errorMsg, uploaded.isSuccess)

        viewModel.getCollectionFileResult(token, target.id)
        val inTarget = awaitState(viewModel.getCollectionFileResult).data
        // The loose mark lands directly in the target; the tree nests as target, hike folder, day
        // folder, mark.
        assertEquals(listOf("观景台"), inTarget.collection.map { it.title })
        val hike = inTarget.file.single()
        assertEquals("徒步", hike.title)
        viewModel.getCollectionFileResult(token, hike.id)
        val day = awaitState(viewModel.getCollectionFileResult).data.file.single()
        assertEquals("第一天", day.title)
        viewModel.getCollectionFileResult(token, day.id)
        val camp = awaitState(viewModel.getCollectionFileResult).data.collection.single()
        assertEquals(listOf("营地", point), listOf(camp.title, camp.json))
    }

    @Test
    fun withoutASessionTheListIsRefused() {
        // No signIn in this test, so the call runs without a session and is refused.
        viewModel.getAllShowCollection()
        val result = awaitState(viewModel.showCollectionResult)
        assertFalse(result.isSuccess)
        assertEquals("登录已失效，请重新登录", result.errorMsg)
    }
}
