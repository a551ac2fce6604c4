/*
 * Back-stack listener that calls the static PhotoDetailsFragment.showDetails with the fragment
 * captured at construction each time the fragment manager's back stack changes.
 */
package com.elvolor.photo.ui.details.ui;

import androidx.fragment.app.FragmentManager;

public final class PhotoDetailsBackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final PhotoDetailsFragment fragment;

    public PhotoDetailsBackStackListener(PhotoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackStackChanged() {
        PhotoDetailsFragment.showDetails(fragment);
    }
}
