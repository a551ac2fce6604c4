package com.elvolor.photo.ui.main.ui.faceshape

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.replaceFragment(containerId: Int, fragment: Fragment) {
    // Clear the whole back stack, then add the fragment as the only entry
    popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    // The pop and this commit are both queued and run in that order, leaving one entry named by
    // the fragment's simple class name.
    beginTransaction()
        .add(containerId, fragment)
        .addToBackStack(fragment::class.java.simpleName)
        .commit()
}

/**
 * The same replacement, called as FragmentReplacer.replaceFragment(fragmentManager, containerId, fragment).
 */
object FragmentReplacer {
    fun replaceFragment(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment) =
        fragmentManager.replaceFragment(containerId, fragment)
}
