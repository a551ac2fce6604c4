/*
 * Binds the views of the activity_process layout to typed final fields, so callers can reach them
 * without repeated lookups. A caller either uses inflate, which builds the view tree and passes
 * its root to bind, or calls bind on a root it already has. bind looks up each required child by
 * id and throws a NullPointerException naming the first id it cannot find. An instance only holds
 * references to views; it does no work after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;
import com.elvolor.photo.view.GradientTextView;

import org.libpag.PAGView;

public final class ActivityProcessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final FrameLayout layoutAd;

    @NonNull
    public final PAGView pagProcess;

    @NonNull
    public final PAGView pagProcessBj;

    @NonNull
    public final GradientTextView tvProcess;

    @NonNull
    public final GradientTextView tvProcessSpeed;

    public ActivityProcessBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivBack,
            @NonNull FrameLayout layoutAd, @NonNull PAGView pagProcess, @NonNull PAGView pagProcessBj,
            @NonNull GradientTextView tvProcess, @NonNull GradientTextView tvProcessSpeed) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.layoutAd = layoutAd;
        this.pagProcess = pagProcess;
        this.pagProcessBj = pagProcessBj;
        this.tvProcess = tvProcess;
        this.tvProcessSpeed = tvProcessSpeed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProcessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The root therefore gets no layout params from any container and
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProcessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. The inflater uses parent only to build layout params for
        // the root, and it returns the layout root itself rather than the parent, which is what
        // bind needs.
        View root = inflater.inflate(R.layout.activity_process, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProcessBinding bind(@NonNull View rootView) {
        int id;
        // On a missing view, break jumps to the throw after this block. On success, the method
        // returns from inside the block, so the code after it runs only on failure.
        missingId: {
            // id is reassigned before every lookup, so after a break it still holds the id that
            // failed. For example, a tree without ivBack leaves id equal to R.id.ivBack.
            id = R.id.ivAvatar;
            ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout_ad;
            FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) {
                break missingId;
            }

            id = R.id.pagProcess;
            PAGView pagProcess = ViewBindings.findChildViewById(rootView, id);
            if (pagProcess == null) {
                break missingId;
            }

            id = R.id.pagProcessBj;
            PAGView pagProcessBj = ViewBindings.findChildViewById(rootView, id);
            if (pagProcessBj == null) {
                break missingId;
            }

            id = R.id.tvProcess;
            GradientTextView tvProcess = ViewBindings.findChildViewById(rootView, id);
            if (tvProcess == null) {
                break missingId;
            }

            id = R.id.tvProcessSpeed;
            GradientTextView tvProcessSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvProcessSpeed == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all children were found.
            return new ActivityProcessBinding((ConstraintLayout) rootView, ivAvatar, ivBack,
                    layoutAd, pagProcess, pagProcessBj, tvProcess, tvProcessSpeed);
        }
        // Turns the numeric id into its package:type/entry resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
