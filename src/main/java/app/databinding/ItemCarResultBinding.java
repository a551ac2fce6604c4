/*
 * Binds the item_car_result layout to typed fields: a PagLoadingImageView, a small
 * ImageFilterView, a nested ConstraintLayout, a PAGImageView and a title. inflate creates the item
 * tree, optionally attaches it, and passes the root to bind. bind resolves five ids in order and
 * throws a NullPointerException naming the first missing one. Each call produces a separate
 * binding that holds references to one inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;
import com.elvolor.photo.view.PagLoadingImageView;

import org.libpag.PAGImageView;

public final class ItemCarResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PagLoadingImageView ivImg;

    @NonNull
    public final ImageFilterView ivPhotoSmall;

    /**
     * Despite the image-style name, this field is typed as a ConstraintLayout, and the lookup in
     * bind assigns it as one.
     */
    @NonNull
    public final ConstraintLayout ivUserGender;

    @NonNull
    public final PAGImageView pagLoading;

    @NonNull
    public final TextView tvTitle;

    public ItemCarResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull PagLoadingImageView ivImg, @NonNull ImageFilterView ivPhotoSmall,
            @NonNull ConstraintLayout ivUserGender, @NonNull PAGImageView pagLoading,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.ivPhotoSmall = ivPhotoSmall;
        this.ivUserGender = ivUserGender;
        this.pagLoading = pagLoading;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form is offered. A null parent with false yields a detached root
     * whose own layout_ attributes are not applied.
     */
    @NonNull
    public static ItemCarResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the item root, not the parent. A given parent
        // still supplies the root's layout params.
        View root = inflater.inflate(R.layout.item_car_result, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must be non-null then.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarResultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup, so a break leaves it naming the view that was not
            // found.
            id = R.id.ivImg;
            PagLoadingImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.ivPhotoSmall;
            ImageFilterView ivPhotoSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoSmall == null) {
                break missingId;
            }

            id = R.id.ivUserGender;
            ConstraintLayout ivUserGender = ViewBindings.findChildViewById(rootView, id);
            if (ivUserGender == null) {
                break missingId;
            }

            id = R.id.pagLoading;
            PAGImageView pagLoading = ViewBindings.findChildViewById(rootView, id);
            if (pagLoading == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the item root to be a ConstraintLayout.
            return new ItemCarResultBinding((ConstraintLayout) rootView, ivImg, ivPhotoSmall,
                    ivUserGender, pagLoading, tvTitle);
        }
        // Reached only through a break. It reports the id left in the id variable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
