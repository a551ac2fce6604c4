/*
 * Binds fragment_cartoon_detail to typed fields for a back button, a RelativeLayout, a
 * RecyclerView and a title TextView. bind checks four ids in order and throws on the first missing
 * one. container is not looked up: it is the root itself, so container and root always refer to
 * the same ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;

public final class CartoonDetailFragmentBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView ivBack;

  public final RelativeLayout reView;

  public final ConstraintLayout container;

  public final RecyclerView recyclerView;

  public final TextView title;

  public CartoonDetailFragmentBinding(ConstraintLayout rootView,
      ImageView ivBack, RelativeLayout reView, ConstraintLayout container,
      RecyclerView recyclerView, TextView title) {
    this.root = rootView;
    this.ivBack = ivBack;
    this.reView = reView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static CartoonDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cartoon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CartoonDetailFragmentBinding bind(View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.reView;
      RelativeLayout reView = ViewBindings.findChildViewById(rootView, id);
      if (reView == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast and reused, so this step can never
      // leave through the missingId break.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The field is named recyclerView but the id searched for is rv.
      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups, so the layout's title view
      // must carry that id for the lookup to succeed.
      id = sg.bigo.ads.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CartoonDetailFragmentBinding((ConstraintLayout) rootView, ivBack, reView,
          container, recyclerView, title);
    }
    // The message uses the id's resource name; if rootView's resources do not know the id,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
