/*
 * Binds the scene selector fragment layout to typed fields, including three PAGView instances and
 * a GradientTextView title. inflate loads R.layout.fragment_scene_selector and passes its root to
 * bind. bind requires ten children in a fixed order and throws NullPointerException naming the
 * first id it cannot find. The root itself is cast to ConstraintLayout and stored in root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;
import com.elvolor.photo.view.GradientTextView;

import org.libpag.PAGView;

public final class FragmentSceneSelectorBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ConstraintLayout conProgress;

  public final ConstraintLayout conScene;

  public final ImageView ivBack;

  /**
   * pag, pagCenter and pagView are three separate views, found by the ids pag, pagCenter and
   * pag_view. Swapping any two of them binds the wrong view.
   */
  public final PAGView pag;

  public final PAGView pagCenter;

  public final PAGView pagView;

  public final RecyclerView rv;

  public final TextView tvNext;

  public final TextView tvSkip;

  public final GradientTextView tvTitle;

  public FragmentSceneSelectorBinding(ConstraintLayout root,
      ConstraintLayout conProgress, ConstraintLayout conScene,
      ImageView ivBack, PAGView pag, PAGView pagCenter,
      PAGView pagView, RecyclerView rv, TextView tvNext,
      TextView tvSkip, GradientTextView tvTitle) {
    this.root = root;
    this.conProgress = conProgress;
    this.conScene = conScene;
    this.ivBack = ivBack;
    this.pag = pag;
    this.pagCenter = pagCenter;
    this.pagView = pagView;
    this.rv = rv;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Attaching requires a non-null parent, since addView is called on it whenever attachToParent is
   * true.
   */
  public static FragmentSceneSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scene_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSceneSelectorBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup. If conProgress and conScene exist but iv_back does not,
    // the break leaves id as R.id.iv_back and the remaining seven lookups are skipped.
    missingId: {
      id = R.id.conProgress;
      ConstraintLayout conProgress = ViewBindings.findChildViewById(rootView, id);
      if (conProgress == null) {
        break missingId;
      }

      id = R.id.conScene;
      ConstraintLayout conScene = ViewBindings.findChildViewById(rootView, id);
      if (conScene == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pag;
      PAGView pag = ViewBindings.findChildViewById(rootView, id);
      if (pag == null) {
        break missingId;
      }

      id = R.id.pagCenter;
      PAGView pagCenter = ViewBindings.findChildViewById(rootView, id);
      if (pagCenter == null) {
        break missingId;
      }

      id = R.id.pag_view;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The lookup result is cast to GradientTextView on assignment. A view of another class with
      // this id throws ClassCastException here rather than reaching the missing-view exit.
      GradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed.
      return new FragmentSceneSelectorBinding((ConstraintLayout) rootView, conProgress, conScene,
          ivBack, pag, pagCenter, pagView, rv, tvNext, tvSkip, tvTitle);
    }
    // getResourceName converts the failing numeric id into its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
