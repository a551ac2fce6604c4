/*
 * Binds the user select dialog layout to typed, final fields, including two ConstraintLayout
 * containers, a TabLayout, a ViewPager2, divider views and text views. inflate builds
 * R.layout.dialogfragment_user_select and passes its root to bind. bind looks up eleven children
 * in a fixed order and throws for the first one missing; otherwise it passes all of them to the
 * constructor with the root cast to ConstraintLayout. The binding only holds references: nothing
 * here connects the tab layout to the pager or sets content on any view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.elvolor.photo.R;
import com.elvolor.photo.view.GradientTextView;
import com.google.android.material.tabs.TabLayout;

public final class UserSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * centerLine, centerLineTop and viewLine are plain View fields, so any widget type under their
   * ids is accepted.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final View centerLineTop;

  /**
   * conPhotoNotNull and conPhotoNull are both required; bind fails if either container is absent
   * from the layout.
   */
  @NonNull
  public final ConstraintLayout conPhotoNotNull;

  @NonNull
  public final ConstraintLayout conPhotoNull;

  @NonNull
  public final ImageView ivClose;

  /**
   * The TabLayout and ViewPager2 are bound separately; this class does not link them or give the
   * pager an adapter.
   */
  @NonNull
  public final TabLayout tabUserSelect;

  @NonNull
  public final TextView tvAddPhoto;

  @NonNull
  public final GradientTextView tvMessage;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewPageUserSelect;

  /**
   * Assigns all eleven views and the root without checking them. Direct callers must keep the
   * non-null contract themselves.
   */
  public UserSelectBinding(@NonNull ConstraintLayout rootView, @NonNull View centerLine,
      @NonNull View centerLineTop, @NonNull ConstraintLayout conPhotoNotNull,
      @NonNull ConstraintLayout conPhotoNull, @NonNull ImageView ivClose,
      @NonNull TabLayout tabUserSelect, @NonNull TextView tvAddPhoto,
      @NonNull GradientTextView tvMessage, @NonNull TextView tvOk, @NonNull View viewLine,
      @NonNull ViewPager2 viewPageUserSelect) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.centerLineTop = centerLineTop;
    this.conPhotoNotNull = conPhotoNotNull;
    this.conPhotoNull = conPhotoNull;
    this.ivClose = ivClose;
    this.tabUserSelect = tabUserSelect;
    this.tvAddPhoto = tvAddPhoto;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
    this.viewLine = viewLine;
    this.viewPageUserSelect = viewPageUserSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, then attaches it by hand only
    // when asked. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialogfragment_user_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSelectBinding bind(@NonNull View rootView) {
    int id;
    // With eleven lookups, id always holds the most recent one, so a break names the first gap in
    // lookup order. For example, if ivClose and tv_ok are both missing, the error names ivClose,
    // because it is checked fifth and tv_ok ninth.
    missingId: {
      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.center_lineTop;
      View centerLineTop = ViewBindings.findChildViewById(rootView, id);
      if (centerLineTop == null) {
        break missingId;
      }

      id = R.id.conPhotoNotNull;
      ConstraintLayout conPhotoNotNull = ViewBindings.findChildViewById(rootView, id);
      if (conPhotoNotNull == null) {
        break missingId;
      }

      id = R.id.conPhotoNull;
      ConstraintLayout conPhotoNull = ViewBindings.findChildViewById(rootView, id);
      if (conPhotoNull == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tab_user_select;
      // The finder's result is cast to TabLayout on assignment, so a different view type under
      // tab_user_select throws ClassCastException rather than the missing-view error.
      TabLayout tabUserSelect = ViewBindings.findChildViewById(rootView, id);
      if (tabUserSelect == null) {
        break missingId;
      }

      id = R.id.tvAddPhoto;
      TextView tvAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhoto == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      GradientTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_page_user_select;
      // The same on-assignment cast applies here: the view under view_page_user_select must be a
      // ViewPager2.
      ViewPager2 viewPageUserSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewPageUserSelect == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found.
      return new UserSelectBinding((ConstraintLayout) rootView, centerLine, centerLineTop,
          conPhotoNotNull, conPhotoNull, ivClose, tabUserSelect, tvAddPhoto, tvMessage, tvOk,
          viewLine, viewPageUserSelect);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
