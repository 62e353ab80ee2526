package com.welrivia.app.viewmodel.request

import com.welrivia.app.awaitState
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.signIn
import com.welrivia.app.startBackend
import com.welrivia.stub.server.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J17 (collections in the cloud): RequestCollectionViewModel's folder and item calls against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class CollectionRequestTest {
    private lateinit var server: BackendServer
    private val viewModel = RequestCollectionViewModel()

    @Before
    fun setUp() {
        server = startBackend()
    }

    @After
    fun tearDown() {
        CacheUtil.setUser(null)
        server.stop()
    }

    @Test
    fun aFolderAndAnItemAreCreatedReadBackAndDeleted() {
        val token = signIn(server, "13900000201").token
        viewModel.newCollectionFile(name = "水源")
        assertTrue(awaitState(viewModel.createCollectionFileResult).isSuccess)
        viewModel.getCollectionFileResult(token)
        val folder = awaitState(viewModel.getCollectionFileResult).data.file.single { it.title == "水源" }

        val json = """{"feature":{"type":"Feature","geometry":{"type":"Point","coordinates":[116.3,39.9]}}}"""
        viewModel.changeCollectionTonet(MapDataListBean(0, "泉眼", json, file_id = folder.id, des = "常年有水"))
        val added = awaitState(viewModel.updateCollectionToNetResult)
        assertTrue(added.errorMsg, added.isSuccess)
        viewModel.getCollectionFileResult(token, folder.id)
        val inFolder = awaitState(viewModel.getCollectionFileResult).data.collection
        assertEquals(listOf(added.data), inFolder.map { it.id })
        viewModel.getCollection(added.data)
        val item = awaitState(viewModel.collectionResult).data
        assertEquals(listOf("泉眼", json, "常年有水"), listOf(item.title, item.json, item.des))
        assertEquals(folder.id, item.file_id)

        viewModel.deleteCollection(added.data)
        assertTrue(awaitState(viewModel.deleteCollectionResult).isSuccess)
        viewModel.getCollection(added.data)
        val gone = awaitState(viewModel.collectionResult)
        assertFalse(gone.isSuccess)
        assertEquals("数据不存在", gone.errorMsg)
        viewModel.deleteCollectionFile(folder.id)
        assertTrue(awaitState(viewModel.deleteCollectionFileResult).isSuccess)
        viewModel.getCollectionFileResult(token)
        assertTrue(awaitState(viewModel.getCollectionFileResult).data.file.none { it.id == folder.id })
    }

    @Test
    fun withoutASessionTheListIsRefused() {
        viewModel.getAllShowCollection()
        val result = awaitState(viewModel.showCollectionResult)
        assertFalse(result.isSuccess)
        assertEquals("登录已失效，请重新登录", result.errorMsg)
    }
}
