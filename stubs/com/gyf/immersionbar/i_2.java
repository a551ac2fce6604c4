// Stand-in for ImmersionBar's bar builder under the name the app calls (com.gyf.immersionbar.i_2, absent from the served library): l0 takes a fragment, L sets the status-bar colour resource, D applies it to the dialog's window (or the activity's).
package com.gyf.immersionbar;

import android.app.Dialog;
import android.view.Window;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public final class i_2 {
    private final Fragment fragment;
    private int colorRes;

    private i_2(Fragment fragment) {
        this.fragment = fragment;
    }

    public static i_2 l0(Fragment fragment) {
        return new i_2(fragment);
    }

    public i_2 L(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public void D() {
        Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
        Window window = dialog != null ? dialog.getWindow() : fragment.requireActivity().getWindow();
        if (window != null) {
            window.setStatusBarColor(ContextCompat.getColor(fragment.requireContext(), colorRes));
        }
    }
}
