/*
 * Back-stack listener holding a fragment manager and a compose fragment; on every back-stack
 * change it has the fragment update its state from that same manager, captured at construction.
 */
package com.elvolor.photo.ui.main.ui.faceshape;

import androidx.fragment.app.FragmentManager;

public final class FacesShapeBackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final FragmentManager fragmentManager;
    public final FacesShapeComposeFragment fragment;

    public FacesShapeBackStackListener(FragmentManager fragmentManager, FacesShapeComposeFragment fragment) {
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
    }

    @Override
    public final void onBackStackChanged() {
        fragment.updateFragmentState(fragmentManager);
    }
}
