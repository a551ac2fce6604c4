/*
 * Runs Repository's network calls under Robolectric against BackendServer, with TestHost started
 * before each test. Tests that need the server to refuse a request change
 * BackendServer.signingKey. After that, whatever still succeeds must come from local data, and
 * failures must reach the error callback.
 */
package com.elvolor.photo

import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.remote.ApiServiceFactory
import com.elvolor.photo.data.remote.mode.param.QueueTypes
import com.elvolor.photo.data.remote.mode.response.RespChat
import java.net.URL
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.BackendServer

/** Issue 3: the remote jobs as Repository runs them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RemoteTest {
    @get:Rule val tmp = TemporaryFolder()

    @Before fun setUp() { TestHost.start() }

    @Test
    fun portraitCatalogueComesFromTheServerThenFromTheCache() = runBlocking {
        val fetched = Repository.getMainData().first().child_list!!.map { it.moduleId }
        assertTrue(fetched.isNotEmpty())
        // From here on the server refuses signed requests, so the same module ids can only come
        // from the cached catalogue.
        BackendServer.signingKey = "refused"
        assertEquals(fetched, Repository.getMainData().first().child_list!!.map { it.moduleId })
    }

    @Test
    fun photoUploadedThroughOssIsServedAtItsUrl() = runBlocking {
        val png = TestHost.png(tmp.root)
        // Uploads the PNG, then downloads from the returned fileUrl and compares the bytes
        // exactly.
        assertArrayEquals(png.readBytes(), URL(Repository.postPhoto(png).first().fileUrl).readBytes())
    }

    @Test
    fun crossDressTaskIsPolledToAResultMadeFromThePhoto() = runBlocking {
        val png = TestHost.png(tmp.root)
        var failed = false
        // The trailing lambda is the failure callback; it only flips failed.
        var task = Repository.crossDressCreate(png, "${ApiServiceFactory.backendUrl}static/style.png") { failed = true }.first()
        // Polls up to four more times and stops as soon as the status reads 3.
        repeat(4) { if (task.status != 3) task = Repository.crossDressQuery(QueueTypes.CROSS_DRESS, task.taskId).first() }
        val result = ImageIO.read(URL(task.urlData!!.data.resultUrl))
        // Sum of the red, green and blue channels, from 0 to 765.
        val light = { x: Int, y: Int -> result.getRGB(x, y).let { (it shr 16 and 255) + (it shr 8 and 255) + (it and 255) } }
        assertFalse(failed)
        assertEquals(64, result.width)
        assertTrue(light(32, 32) > light(2, 2) + 100) // the face is still lighter than the ground
    }

    @Test
    fun chatAnswerBecomesAUserFeature() = runBlocking {
        var feature: RespChat.UserFeature? = null
        var failed = false
        Repository.faceShapeCommand1(TestHost.png(tmp.root), { feature = it }, { failed = true })
        assertFalse(failed)
        // The feature callback receives the parsed answer. The gender must be one of the two
        // words, and faceShape must end in Face.
        assertTrue(feature!!.gender in setOf("male", "female"))
        assertTrue(feature!!.faceShape.endsWith("Face"))
    }

    @Test
    fun refusedSignatureRunsTheErrorPath() = runBlocking {
        BackendServer.signingKey = "not the app's key"
        var feature: RespChat.UserFeature? = null
        var failed = false
        // With the key mismatch, the call completes through the error callback and never delivers
        // a feature.
        Repository.faceShapeCommand1(TestHost.png(tmp.root), { feature = it }, { failed = true })
        assertTrue(failed)
        assertNull(feature)
    }
}
