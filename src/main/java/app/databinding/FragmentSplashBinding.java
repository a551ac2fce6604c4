/*
 * Binds the fragment_splash layout to typed fields, including a Compose host view, a Media3
 * PlayerView, an ad container, an animation image and two loading labels. inflate builds the tree
 * without attaching through the inflater, optionally adds the root to a parent, and then calls
 * bind. bind checks six ids in a fixed order and throws a NullPointerException naming the first
 * missing one. The class holds references only and adds no behavior to the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;

public final class FragmentSplashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final FrameLayout fragmentAd;

    @NonNull
    public final ImageView ivLaunchAnimation;

    @NonNull
    public final PlayerView playerViewSplash;

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final TextView tvLoading2;

    public FragmentSplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView composeView, @NonNull FrameLayout fragmentAd,
            @NonNull ImageView ivLaunchAnimation, @NonNull PlayerView playerViewSplash,
            @NonNull TextView tvLoading, @NonNull TextView tvLoading2) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.fragmentAd = fragmentAd;
        this.ivLaunchAnimation = ivLaunchAnimation;
        this.playerViewSplash = playerViewSplash;
        this.tvLoading = tvLoading;
        this.tvLoading2 = tvLoading2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No single-argument overload exists, so callers always supply a parent, which may be null,
     * and an attach flag.
     */
    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes the inflater return the fragment's own root. With a non-null
        // parent, the root's layout_ attributes are still resolved against that parent's layout
        // params.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run in this order, so a tree missing both composeView and tv_loading
            // reports only composeView.
            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.fragment_ad;
            FrameLayout fragmentAd = ViewBindings.findChildViewById(rootView, id);
            if (fragmentAd == null) {
                break missingId;
            }

            id = R.id.iv_launch_animation;
            ImageView ivLaunchAnimation = ViewBindings.findChildViewById(rootView, id);
            if (ivLaunchAnimation == null) {
                break missingId;
            }

            // The id name playerView_splash mixes camelCase and snake_case. It must match the
            // layout exactly, or this lookup returns null.
            id = R.id.playerView_splash;
            PlayerView playerViewSplash = ViewBindings.findChildViewById(rootView, id);
            if (playerViewSplash == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.tv_loading2;
            TextView tvLoading2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading2 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. Otherwise this cast throws after all six
            // children resolved.
            return new FragmentSplashBinding((ConstraintLayout) rootView, composeView, fragmentAd,
                    ivLaunchAnimation, playerViewSplash, tvLoading, tvLoading2);
        }
        // Builds the message from the id that failed, in its package:type/entry resource name
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
