/*
 * Holds typed references to the views of one home photo list item: a status area, four loading
 * image views, four PAG animation views, text views and a progress area. inflate creates the item
 * layout without attaching it, attaches it only when asked, and then calls bind. bind casts the
 * root, then searches for each required child id in a fixed order. It returns a binding holding
 * every view in final fields, or it throws with the resource name of the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;
import com.elvolor.photo.view.GradientTextView;
import com.elvolor.photo.view.PagLoadingImageView;

import org.libpag.PAGImageView;

public final class PhotoListItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, because bind derives both from one root object.
   */
  public final ConstraintLayout rootLayout;

  public final ConstraintLayout conStatus;

  public final TextView finishView;

  public final PagLoadingImageView iv1;

  public final PagLoadingImageView iv2;

  public final PagLoadingImageView iv3;

  public final PagLoadingImageView iv4;

  public final ImageView ivProcess;

  public final LinearLayout linImgs;

  public final LinearLayout linPag;

  public final PAGImageView pag1;

  public final PAGImageView pag2;

  public final PAGImageView pag3;

  public final PAGImageView pag4;

  public final LinearLayout processView;

  public final TextView tvCount;

  public final GradientTextView tvProcessNum;

  public final TextView tvTitle;

  /**
   * Copies each argument into its field without null checks. Bind calls it only after every lookup
   * has succeeded, so every field of a binding returned by bind is set.
   */
  public PhotoListItemBinding(ConstraintLayout rootView,
      ConstraintLayout rootLayout, ConstraintLayout conStatus,
      TextView finishView, PagLoadingImageView iv1,
      PagLoadingImageView iv2, PagLoadingImageView iv3,
      PagLoadingImageView iv4, ImageView ivProcess,
      LinearLayout linImgs, LinearLayout linPag, PAGImageView pag1,
      PAGImageView pag2, PAGImageView pag3, PAGImageView pag4,
      LinearLayout processView, TextView tvCount,
      GradientTextView tvProcessNum, TextView tvTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.conStatus = conStatus;
    this.finishView = finishView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivProcess = ivProcess;
    this.linImgs = linImgs;
    this.linPag = linPag;
    this.pag1 = pag1;
    this.pag2 = pag2;
    this.pag3 = pag3;
    this.pag4 = pag4;
    this.processView = processView;
    this.tvCount = tvCount;
    this.tvProcessNum = tvProcessNum;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PhotoListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it create the root's layout params without attaching the
    // root. addView then runs only if the caller asked for it. With attachToParent true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoListItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is absent.
    int id;
    missingId: {
      // The cast happens before any lookup. A root of another class raises ClassCastException
      // before any missing-view message could be built.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.conStatus;
      // Each id is stored before its lookup, so when a lookup returns null, id already names the
      // view that was not found.
      ConstraintLayout conStatus = ViewBindings.findChildViewById(rootView, id);
      if (conStatus == null) {
        break missingId;
      }

      id = R.id.finishView;
      TextView finishView = ViewBindings.findChildViewById(rootView, id);
      if (finishView == null) {
        break missingId;
      }

      id = R.id.iv1;
      // The generic return of findChildViewById is cast to this local's type. A view under this id
      // that is not a PagLoadingImageView throws ClassCastException here rather than giving null.
      PagLoadingImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      PagLoadingImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      PagLoadingImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      PagLoadingImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.ivProcess;
      ImageView ivProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivProcess == null) {
        break missingId;
      }

      id = R.id.lin_imgs;
      LinearLayout linImgs = ViewBindings.findChildViewById(rootView, id);
      if (linImgs == null) {
        break missingId;
      }

      id = R.id.lin_pag;
      LinearLayout linPag = ViewBindings.findChildViewById(rootView, id);
      if (linPag == null) {
        break missingId;
      }

      id = R.id.pag1;
      PAGImageView pag1 = ViewBindings.findChildViewById(rootView, id);
      if (pag1 == null) {
        break missingId;
      }

      id = R.id.pag2;
      PAGImageView pag2 = ViewBindings.findChildViewById(rootView, id);
      if (pag2 == null) {
        break missingId;
      }

      id = R.id.pag3;
      PAGImageView pag3 = ViewBindings.findChildViewById(rootView, id);
      if (pag3 == null) {
        break missingId;
      }

      id = R.id.pag4;
      PAGImageView pag4 = ViewBindings.findChildViewById(rootView, id);
      if (pag4 == null) {
        break missingId;
      }

      id = R.id.processView;
      LinearLayout processView = ViewBindings.findChildViewById(rootView, id);
      if (processView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvProcessNum;
      GradientTextView tvProcessNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so the constructor gets the same object
      // twice.
      return new PhotoListItemBinding((ConstraintLayout) rootView, rootLayout, conStatus, finishView,
          iv1, iv2, iv3, iv4, ivProcess, linImgs, linPag, pag1, pag2, pag3, pag4, processView,
          tvCount, tvProcessNum, tvTitle);
    }
    // Only a break reaches this line. getResourceName yields a package:id/entry string, and if
    // both processView and tv_count are absent, the message names processView, because its check
    // runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
