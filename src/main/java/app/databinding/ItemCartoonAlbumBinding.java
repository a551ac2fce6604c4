/*
 * Binds the item_cartoon_album layout to three typed child views, a PagLoadingImageView, a
 * PAGImageView and a title, plus the ConstraintLayout root. inflate creates the tree, optionally
 * attaches it to a parent, and passes the root to bind. bind resolves the three ids in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;
import com.elvolor.photo.view.PagLoadingImageView;

import org.libpag.PAGImageView;

public final class ItemCartoonAlbumBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PagLoadingImageView ivImg;

    @NonNull
    public final PAGImageView pagLoading;

    @NonNull
    public final TextView tvTitle;

    public ItemCartoonAlbumBinding(@NonNull ConstraintLayout rootView,
            @NonNull PagLoadingImageView ivImg, @NonNull PAGImageView pagLoading,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.pagLoading = pagLoading;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCartoonAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the item root. Attaching happens below
        // only when asked for.
        View root = inflater.inflate(R.layout.item_cartoon_album, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCartoonAlbumBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is ivImg, pagLoading, tvTitle, and only the first missing one is
            // reported. For example, a tree without pagLoading and tvTitle names pagLoading.
            id = R.id.ivImg;
            PagLoadingImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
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

            // The item root must be a ConstraintLayout for this cast to succeed.
            return new ItemCartoonAlbumBinding((ConstraintLayout) rootView, ivImg, pagLoading,
                    tvTitle);
        }
        // Only reached by a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
