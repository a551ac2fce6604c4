package com.elvolor.photo

import com.elvolor.photo.data.Repository
import com.elvolor.photo.data.local.db.AppDatabase
import com.elvolor.photo.data.remote.ApiServiceFactory
import com.elvolor.photo.ui.wangzhuan.component.SignInStatus
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 4: Repository's local jobs and their rules. */
@RunWith(RobolectricTestRunner::class)
class DataTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var app: App

    @Before fun setUp() { app = TestHost.start() }

    private fun addPhoto(name: String) =
        runBlocking { Repository.uploadPhotoFile(TestHost.png(tmp.root, name), name, "female", "ASIAN", 25).first() }

    @Test
    fun photosAreStoredAndPrunedToTheLastThreeUnlessAResultPointsAtOne() = runBlocking {
        assertTrue(addPhoto("kept.png"))
        val kept = Repository.queryPhotoWraps().first().single { it.photo.ossObjectName == "kept.png" }
        assertArrayEquals(File(tmp.root, "kept.png").readBytes(), kept.photoOrigin.readBytes())
        val result = Repository.saveStyleResult(kept, "101", "1720524093801", "${ApiServiceFactory.backendUrl}static/r.png", true).first()
        assertTrue(result.length() > 0)
        listOf("a.png", "b.png", "c.png", "d.png").forEach { addPhoto(it) }
        val left = AppDatabase.getInstance(app).photoDao().getAllPhotos().map { it.ossObjectName }
        assertEquals(listOf("kept.png", "b.png", "c.png", "d.png"), left)
    }

    @Test
    fun signInTableIsSeededAndTodayCountsOnce() = runBlocking {
        val week = withTimeout(5_000) { Repository.getAllRecords().first { it.size == 7 } }
        assertEquals(SignInStatus.AVAILABLE, week[0].status)
        Repository.signInToday()
        Repository.signInToday()
        assertEquals(true, Repository.isSignedTodayFlow().first())
        assertEquals(listOf(SignInStatus.SIGNED) + List(6) { SignInStatus.NOT_YET }, Repository.getAllRecords().first().map { it.status })
        assertEquals(1, Repository.getTasks().first().single { it.taskName == "sign_in" }.completeTimes)
    }

    @Test
    fun goldIsSpentOnlyWhenEnoughIsHeld() = runBlocking {
        Repository.addGold(100)
        Repository.minusGold(30)
        Repository.minusGold(500)
        assertEquals(70L, Repository.getGoldFlow().first())
    }
}
