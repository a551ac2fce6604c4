package com.elvolor.photo.ui.main

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.elvolor.photo.R
import com.elvolor.photo.TestHost
import com.elvolor.photo.ui.main.ui.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @Test
    fun tabsShowSwitchAndComeBack() {
        val app = TestHost.start()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        TestHost.idleUntil(2000) { false }
        val pager = main.findViewById<ViewPager2>(R.id.viewPage)
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(4, tabs.tabCount)
        tabs.getTabAt(2)!!.select()
        TestHost.idleUntil(1000) { false }
        assertEquals(2, pager.currentItem)
    }
}
