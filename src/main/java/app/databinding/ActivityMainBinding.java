/*
 * Gives typed access to the views of the activity_main layout. inflate creates the tree and passes
 * its root to bind, which finds sixteen required children by id, one after another, and hands them
 * with the root to the constructor. The root must be a ConstraintLayout; besides rootView it is
 * also stored as main. A lookup that returns null ends bind with an exception naming that id, so a
 * binding either holds every view or is not created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elvolor.photo.R;
import com.google.android.material.tabs.TabLayout;

import org.libpag.PAGView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conGuide;

  @NonNull
  public final ConstraintLayout conTop;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView ivActive;

  @NonNull
  public final ImageView ivSetUp;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ImageFilterView ivUserAvatar;

  /**
   * Declared as ConstraintLayout despite its name; bind looks up R.id.ivUserGender with that type,
   * so the layout's view with this id must be a ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout ivUserGender;

  @NonNull
  public final FrameLayout layoutAd;

  /**
   * Filled with the root view itself, not a child lookup, so main and rootView refer to the same
   * object.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * The layout must declare a PAGView, or a subclass, for the id pag, or the typed lookup in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final PAGView pag;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvGuiText;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvWangZNum;

  @NonNull
  public final ViewPager2 viewPage;

  @NonNull
  public final ConstraintLayout wangZView;

  /**
   * Stores the arguments unchanged; the parameter constraintLayout becomes the field main.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conGuide, @NonNull ConstraintLayout conTop,
      @NonNull FrameLayout fragment, @NonNull ImageView ivActive, @NonNull ImageView ivSetUp,
      @NonNull ImageView ivSub, @NonNull ImageFilterView ivUserAvatar,
      @NonNull ConstraintLayout ivUserGender, @NonNull FrameLayout layoutAd,
      @NonNull ConstraintLayout constraintLayout, @NonNull PAGView pag, @NonNull TabLayout tabLayout,
      @NonNull TextView tvGuiText, @NonNull TextView tvNumber, @NonNull TextView tvWangZNum,
      @NonNull ViewPager2 viewPage, @NonNull ConstraintLayout wangZView) {
    this.rootView = rootView;
    this.conGuide = conGuide;
    this.conTop = conTop;
    this.fragment = fragment;
    this.ivActive = ivActive;
    this.ivSetUp = ivSetUp;
    this.ivSub = ivSub;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserGender = ivUserGender;
    this.layoutAd = layoutAd;
    this.main = constraintLayout;
    this.pag = pag;
    this.tabLayout = tabLayout;
    this.tvGuiText = tvGuiText;
    this.tvNumber = tvNumber;
    this.tvWangZNum = tvWangZNum;
    this.viewPage = viewPage;
    this.wangZView = wangZView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says, so the result is the layout root;
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each break leaves the block with the id of the first missing view.
    int id;
    // Example: if conGuide through layout_ad are found but pag is missing, the break carries
    // R.id.pag, and the six lookups after it, from tabLayout to wangZView, are skipped.
    missingId: {
      id = R.id.conGuide;
      ConstraintLayout conGuide = ViewBindings.findChildViewById(rootView, id);
      if (conGuide == null) {
        break missingId;
      }

      id = R.id.con_top;
      ConstraintLayout conTop = ViewBindings.findChildViewById(rootView, id);
      if (conTop == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.ivActive;
      ImageView ivActive = ViewBindings.findChildViewById(rootView, id);
      if (ivActive == null) {
        break missingId;
      }

      id = R.id.iv_setUp;
      ImageView ivSetUp = ViewBindings.findChildViewById(rootView, id);
      if (ivSetUp == null) {
        break missingId;
      }

      id = R.id.ivSub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageFilterView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivUserGender;
      ConstraintLayout ivUserGender = ViewBindings.findChildViewById(rootView, id);
      if (ivUserGender == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      // This cast comes after nine lookups have passed; a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view exception below.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.pag;
      PAGView pag = ViewBindings.findChildViewById(rootView, id);
      if (pag == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvGuiText;
      TextView tvGuiText = ViewBindings.findChildViewById(rootView, id);
      if (tvGuiText == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvWangZNum;
      TextView tvWangZNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWangZNum == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = R.id.wangZView;
      ConstraintLayout wangZView = ViewBindings.findChildViewById(rootView, id);
      if (wangZView == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, conGuide, conTop, fragment,
          ivActive, ivSetUp, ivSub, ivUserAvatar, ivUserGender, layoutAd, constraintLayout, pag,
          tabLayout, tvGuiText, tvNumber, tvWangZNum, viewPage, wangZView);
    }
    // Reached only through a break; the id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
