/*
 * Binds the item_photo_vip layout, a ConstraintLayout root whose eight required children include
 * two PagLoadingImageViews, two ImageViews, a plain TextView and two GradientTextViews. inflate
 * builds the tree, and bind checks that all eight exist before it constructs the instance. The
 * instance only holds references and sets no text, images or visibility.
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
import com.elvolor.photo.view.GradientTextView;
import com.elvolor.photo.view.PagLoadingImageView;

public final class ItemPhotoVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conUnlock;

  /**
   * iv1 and iv2 have the same type, so only the order of lookups and constructor arguments keeps
   * them apart.
   */
  @NonNull
  public final PagLoadingImageView iv1;

  @NonNull
  public final PagLoadingImageView iv2;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final ImageView ivUnlockBj;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final GradientTextView tvUnlockBut;

  @NonNull
  public final GradientTextView tvUnlockTitle;

  public ItemPhotoVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conUnlock, @NonNull PagLoadingImageView iv1,
      @NonNull PagLoadingImageView iv2, @NonNull ImageView ivUnlock,
      @NonNull ImageView ivUnlockBj, @NonNull TextView tvNumber,
      @NonNull GradientTextView tvUnlockBut, @NonNull GradientTextView tvUnlockTitle) {
    this.rootView = rootView;
    this.conUnlock = conUnlock;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivUnlock = ivUnlock;
    this.ivUnlockBj = ivUnlockBj;
    this.tvNumber = tvNumber;
    this.tvUnlockBut = tvUnlockBut;
    this.tvUnlockTitle = tvUnlockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise addView is called on
   * it.
   */
  @NonNull
  public static ItemPhotoVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoVipBinding bind(@NonNull View rootView) {
    // id needs no initial value, because every path that reaches the error code has already
    // assigned it, which satisfies Java's definite-assignment check.
    int id;
    missingId: {
      id = R.id.conUnlock;
      ConstraintLayout conUnlock = ViewBindings.findChildViewById(rootView, id);
      if (conUnlock == null) {
        break missingId;
      }

      id = R.id.iv1;
      // If the layout puts a different view class under iv1, the unchecked generic result fails
      // with ClassCastException on this assignment.
      PagLoadingImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      PagLoadingImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ivUnlock;
      ImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.ivUnlockBj;
      ImageView ivUnlockBj = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockBj == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvUnlockBut;
      GradientTextView tvUnlockBut = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockBut == null) {
        break missingId;
      }

      id = R.id.tvUnlockTitle;
      GradientTextView tvUnlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTitle == null) {
        break missingId;
      }

      // For example, swapping ivUnlock and ivUnlockBj in this call still compiles, since both are
      // ImageView, but each field would then point at the other view.
      return new ItemPhotoVipBinding((ConstraintLayout) rootView, conUnlock, iv1, iv2, ivUnlock,
          ivUnlockBj, tvNumber, tvUnlockBut, tvUnlockTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
