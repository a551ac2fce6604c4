/*
 * Holds typed references to the views of one home hair list item: a status area, text views, four
 * loading image views, four PAG animation views and a progress area. inflate creates the item
 * layout detached, attaches it to the parent only on request, and always ends in bind. bind first
 * casts the root, then finds each required child by id in a fixed order. It throws with the
 * resource name of the first id that is absent, or builds the binding from all the found views.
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

public final class HairListItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root once for this field and passes
   * the same root again for rootView.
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
   * Keeps each reference exactly as passed, without checking for null. Only bind calls it with
   * lookups that have all succeeded, so a binding returned by bind has no null fields.
   */
  public HairListItemBinding(ConstraintLayout rootView,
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

  public static HairListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so it can derive the root's layout params, but it is not
    // attached here. That way addView runs only when requested, and bind always gets the inflated
    // root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_home_hair_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HairListItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is absent.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check can report an id.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.conStatus;
      // Each lookup stores its id first, so a break leaves id set to the view that was not found.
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
      // findChildViewById casts to the local's declared type. A view under this id that is not a
      // PagLoadingImageView throws ClassCastException here instead of returning null.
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

      // rootView is cast a second time here, so rootView and rootLayout refer to one view. The
      // constructor receives it twice, in both of those positions.
      return new HairListItemBinding((ConstraintLayout) rootView, rootLayout, conStatus, finishView,
          iv1, iv2, iv3, iv4, ivProcess, linImgs, linPag, pag1, pag2, pag3, pag4, processView,
          tvCount, tvProcessNum, tvTitle);
    }
    // Reached only through a break. getResourceName gives a package:id/entry string, so if pag2
    // and pag4 are both missing, the message names pag2, the earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
