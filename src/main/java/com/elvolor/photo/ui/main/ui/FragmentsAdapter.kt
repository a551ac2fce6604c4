/*
 * Supplies ViewPager2 with a fixed list of already-built Fragment instances, one page per entry.
 * Each page is identified by its fragment's hash code rather than by its position.
 */
package com.elvolor.photo.ui.main.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentsAdapter(
    fragmentActivity: FragmentActivity, val fragments: List<Fragment>
) : FragmentStateAdapter(fragmentActivity) {
    /**
     * The id follows the fragment instance, so containsItem must use the same hashCode conversion
     * for ViewPager2 to match saved pages with current ones.
     */
    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        if (fragments.isEmpty()) return false
        for (fragment in fragments) {
            if (fragment.hashCode().toLong() == itemId) {
                return true
            }
        }
        return false
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
