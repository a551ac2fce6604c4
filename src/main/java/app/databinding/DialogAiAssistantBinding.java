/*
 * Binds the dialog_ai_assistant layout to typed fields: a back image, two PAGView animation views,
 * a tip label and two clickable-area layouts. Unlike the activity bindings, this class offers only
 * the three-argument inflate, so callers always state the parent and whether to attach. inflate
 * passes the inflated root to bind. bind resolves six child ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;

import org.libpag.PAGView;

public final class DialogAiAssistantBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final PAGView pagView;

    @NonNull
    public final PAGView pagViewTop;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final ConstraintLayout upPhoto;

    @NonNull
    public final ConstraintLayout upScene;

    public DialogAiAssistantBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack, @NonNull PAGView pagView, @NonNull PAGView pagViewTop,
            @NonNull TextView tvTip, @NonNull ConstraintLayout upPhoto,
            @NonNull ConstraintLayout upScene) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.pagView = pagView;
        this.pagViewTop = pagViewTop;
        this.tvTip = tvTip;
        this.upPhoto = upPhoto;
        this.upScene = upScene;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload. A caller without a parent passes null together with
     * attachToParent false.
     */
    @NonNull
    public static DialogAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given. The inflater then returns the
        // dialog's own root, which bind needs, and uses parent only for layout params.
        View root = inflater.inflate(R.layout.dialog_ai_assistant, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here, because parent is used without
            // a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAiAssistantBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup sets id first. If the view is missing, the break leaves id naming that
            // view for the error message.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.pag_view;
            PAGView pagView = ViewBindings.findChildViewById(rootView, id);
            if (pagView == null) {
                break missingId;
            }

            // pag_view and pag_viewTop are distinct ids. Both must be present, and each fills its
            // own PAGView field.
            id = R.id.pag_viewTop;
            PAGView pagViewTop = ViewBindings.findChildViewById(rootView, id);
            if (pagViewTop == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.up_photo;
            ConstraintLayout upPhoto = ViewBindings.findChildViewById(rootView, id);
            if (upPhoto == null) {
                break missingId;
            }

            id = R.id.up_scene;
            ConstraintLayout upScene = ViewBindings.findChildViewById(rootView, id);
            if (upScene == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new DialogAiAssistantBinding((ConstraintLayout) rootView, ivBack, pagView,
                    pagViewTop, tvTip, upPhoto, upScene);
        }
        // Only reached by a break. The resource name of the failed id is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
