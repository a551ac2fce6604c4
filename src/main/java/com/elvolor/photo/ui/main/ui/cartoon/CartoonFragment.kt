/*
 * Hosts a two-page ViewPager2 with tabs, holding CarPopularFragment under the "hot" title and
 * CarAlbumFragment under "album". The titles and fragments lists are built lazily and must keep
 * matching indices, because the mediator labels each tab by its position. A tab listener applies
 * AndroidUtils.makeLinkSpannable to the selected tab's text and turns it back into plain text when
 * the tab is deselected. Child pages call setSwipeEnabled to lock the pager during
 * pull-to-refresh.
 */
package com.elvolor.photo.ui.main.ui.cartoon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.dialog.BaseFragment
import com.elvolor.photo.R
import com.elvolor.photo.utils.AndroidUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.CartoonFragmentBinding

class CartoonFragment : BaseFragment() {

    lateinit var binding: CartoonFragmentBinding

    companion object {
    }

    private val titles by lazy { createTitles() }
    private val fragments by lazy { createFragments() }

    override fun initViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        binding.viewpage.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

        }
        binding.viewpage.isUserInputEnabled = true
        // With two fragments the limit is 2, so both pages stay alive.
        binding.viewpage.offscreenPageLimit = fragments.size
        TabLayoutMediator(binding.tab, binding.viewpage) { tab, pos -> tab.text = titles[pos] }.attach()
        binding.tab.addOnTabSelectedListener(TabTextListener())
        // Tab 0 is usually already selected after attach, so select() would reach onTabReselected,
        // which does nothing; the styled text is therefore set here directly.
        binding.tab.getTabAt(0)?.let {
            it.select()
            it.text?.toString()?.let { text -> it.text = AndroidUtils.makeLinkSpannable(text) }
        }

    }

    private fun createTitles(): List<String> {
        return listOf(getString(R.string.hot),getString(R.string.album))
    }

    private fun createFragments(): List<BaseFragment> {
        return listOf(CarPopularFragment(), CarAlbumFragment())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CartoonFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * CarPopularFragment calls this when its refresh header changes state.
     */
    fun setSwipeEnabled(enable: Boolean){
        binding.viewpage.isUserInputEnabled = enable
    }


    private class TabTextListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.text?.toString()?.let { tab.text = AndroidUtils.makeLinkSpannable(it) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // The string template turns the styled text into a plain String, which drops its
            // spans.
            tab.text = "${tab.text}"
        }

        /**
         * Reselecting keeps the text the selected tab already has.
         */
        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }

}
