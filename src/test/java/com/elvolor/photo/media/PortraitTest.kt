package com.elvolor.photo.media

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.elvolor.photo.R
import com.elvolor.photo.TestHost
import com.elvolor.photo.ui.main.ui.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PortraitTest {
    @Test
    fun catalogueShowsServerCategoriesByGender() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val app = TestHost.start()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val rv = { main.findViewById<RecyclerView>(R.id.rv_home) }
        assertTrue(TestHost.idleUntil { rv()?.adapter?.itemCount == 3 })
    }
}
