/*
 * Holds direct references to the views of the activity_debug layout, so callers reach them through
 * typed final fields instead of repeated lookups. inflate builds the view tree from the layout and
 * hands its root to bind. bind finds every required child by id in a fixed order, then passes all
 * of them to the constructor, which only stores them. The root must be a ConstraintLayout, and the
 * same object is exposed as both rootView and container. Construction is all-or-nothing: one
 * absent id stops bind with an exception, so no partly filled binding is ever returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;

public final class ActivityDebugBinding implements ViewBinding {
  /**
   * The inflated layout's top view; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton adTest;

  @NonNull
  public final EditText addGoldEdit;

  @NonNull
  public final AppCompatButton applovin;

  @NonNull
  public final Button addGoldButton;

  @NonNull
  public final Button butActivity;

  @NonNull
  public final Button butSubStyle;

  /**
   * Not looked up by id: bind fills it with the root view itself, so container and rootView refer
   * to one object, and changes through either affect both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView goldVipText;

  @NonNull
  public final TextView goldVipRemainText;

  @NonNull
  public final ScrollView horizontalScroll;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final AppCompatButton log;

  @NonNull
  public final AppCompatButton log2;

  @NonNull
  public final RecyclerView logRecycler;

  @NonNull
  public final AppCompatButton notice;

  @NonNull
  public final AppCompatButton notice1;

  @NonNull
  public final RadioGroup redeemCodeGroup;

  @NonNull
  public final RadioButton noRedeemCodeRadio;

  @NonNull
  public final RadioButton redeemCodeRadio;

  @NonNull
  public final TextView redeemCodeVipText;

  @NonNull
  public final TextView redeemCodeVipRemainText;

  @NonNull
  public final TextView subVipText;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final TextView vipLevelText;

  public ActivityDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton adTestButton, @NonNull EditText addGoldEdit,
      @NonNull AppCompatButton applovinButton, @NonNull Button addGoldButton,
      @NonNull Button activityButton, @NonNull Button subStyleButton,
      @NonNull ConstraintLayout container, @NonNull TextView goldVipText,
      @NonNull TextView goldVipRemainText, @NonNull ScrollView horizontalScroll,
      @NonNull FrameLayout adLayout, @NonNull AppCompatButton logButton,
      @NonNull AppCompatButton log2Button, @NonNull RecyclerView logRecycler,
      @NonNull AppCompatButton noticeButton, @NonNull AppCompatButton notice1Button,
      @NonNull RadioGroup redeemCodeGroup, @NonNull RadioButton noRedeemCodeRadio,
      @NonNull RadioButton redeemCodeRadio, @NonNull TextView redeemCodeVipText,
      @NonNull TextView redeemCodeVipRemainText, @NonNull TextView subVipText,
      @NonNull TextView goldText, @NonNull TextView vipLevelText) {
    this.rootView = rootView;
    this.adTest = adTestButton;
    this.addGoldEdit = addGoldEdit;
    this.applovin = applovinButton;
    this.addGoldButton = addGoldButton;
    this.butActivity = activityButton;
    this.butSubStyle = subStyleButton;
    this.container = container;
    this.goldVipText = goldVipText;
    this.goldVipRemainText = goldVipRemainText;
    this.horizontalScroll = horizontalScroll;
    this.adLayout = adLayout;
    this.log = logButton;
    this.log2 = log2Button;
    this.logRecycler = logRecycler;
    this.notice = noticeButton;
    this.notice1 = notice1Button;
    this.redeemCodeGroup = redeemCodeGroup;
    this.noRedeemCodeRadio = noRedeemCodeRadio;
    this.redeemCodeRadio = redeemCodeRadio;
    this.redeemCodeVipText = redeemCodeVipText;
    this.redeemCodeVipRemainText = redeemCodeVipRemainText;
    this.subVipText = subVipText;
    this.goldText = goldText;
    this.vipLevelText = vipLevelText;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, already typed as ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the layout is inflated without parent layout params and left
   * detached, so the caller has to add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the inflater returns
    // the layout's own root rather than the parent; passing parent still lets the inflater build
    // layout params from it.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    // Attaching is done by hand instead. With attachToParent true and parent null, parent.addView
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, whether inflated here or obtained elsewhere; it must be a ConstraintLayout
   * holding all twenty-three required ids, or the call fails.
   */
  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Each break leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup so it still holds that lookup's id after the break. For
    // example, if adTest is present but add_gold is not, the break happens with id equal to
    // R.id.add_gold, and none of the later twenty-one lookups run.
    missingId: {
      id = R.id.adTest;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view with this id but an unrelated class raises ClassCastException instead
      // of reaching the null check.
      AppCompatButton adTestButton = ViewBindings.findChildViewById(rootView, id);
      if (adTestButton == null) {
        break missingId;
      }

      id = R.id.add_gold;
      EditText addGoldEdit = ViewBindings.findChildViewById(rootView, id);
      if (addGoldEdit == null) {
        break missingId;
      }

      id = R.id.applovin;
      AppCompatButton applovinButton = ViewBindings.findChildViewById(rootView, id);
      if (applovinButton == null) {
        break missingId;
      }

      id = R.id.btn_add_gold;
      Button addGoldButton = ViewBindings.findChildViewById(rootView, id);
      if (addGoldButton == null) {
        break missingId;
      }

      id = R.id.but_activity;
      Button activityButton = ViewBindings.findChildViewById(rootView, id);
      if (activityButton == null) {
        break missingId;
      }

      id = R.id.butSubStyle;
      Button subStyleButton = ViewBindings.findChildViewById(rootView, id);
      if (subStyleButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and nothing checks its class first; a root of
      // another class throws ClassCastException here, after the first six lookups have passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.goldVip;
      TextView goldVipText = ViewBindings.findChildViewById(rootView, id);
      if (goldVipText == null) {
        break missingId;
      }

      id = R.id.goldVipRemain;
      TextView goldVipRemainText = ViewBindings.findChildViewById(rootView, id);
      if (goldVipRemainText == null) {
        break missingId;
      }

      id = R.id.hor;
      ScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.log;
      AppCompatButton logButton = ViewBindings.findChildViewById(rootView, id);
      if (logButton == null) {
        break missingId;
      }

      id = R.id.log2;
      AppCompatButton log2Button = ViewBindings.findChildViewById(rootView, id);
      if (log2Button == null) {
        break missingId;
      }

      id = R.id.logRecycler;
      RecyclerView logRecycler = ViewBindings.findChildViewById(rootView, id);
      if (logRecycler == null) {
        break missingId;
      }

      id = R.id.notice;
      AppCompatButton noticeButton = ViewBindings.findChildViewById(rootView, id);
      if (noticeButton == null) {
        break missingId;
      }

      id = R.id.notice1;
      AppCompatButton notice1Button = ViewBindings.findChildViewById(rootView, id);
      if (notice1Button == null) {
        break missingId;
      }

      id = R.id.radioGroup_redeem_code;
      RadioGroup redeemCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeGroup == null) {
        break missingId;
      }

      id = R.id.radio_no_redeem_code;
      RadioButton noRedeemCodeRadio = ViewBindings.findChildViewById(rootView, id);
      if (noRedeemCodeRadio == null) {
        break missingId;
      }

      id = R.id.radio_redeem_code;
      RadioButton redeemCodeRadio = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeRadio == null) {
        break missingId;
      }

      id = R.id.redeemCodeVip;
      TextView redeemCodeVipText = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeVipText == null) {
        break missingId;
      }

      id = R.id.redeemCodeVipRemain;
      TextView redeemCodeVipRemainText = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeVipRemainText == null) {
        break missingId;
      }

      id = R.id.subVip;
      TextView subVipText = ViewBindings.findChildViewById(rootView, id);
      if (subVipText == null) {
        break missingId;
      }

      id = R.id.text_gold;
      TextView goldText = ViewBindings.findChildViewById(rootView, id);
      if (goldText == null) {
        break missingId;
      }

      id = R.id.vipLevel;
      TextView vipLevelText = ViewBindings.findChildViewById(rootView, id);
      if (vipLevelText == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; rootView is cast again for the first
      // argument, giving the same object already held in container.
      return new ActivityDebugBinding((ConstraintLayout) rootView, adTestButton, addGoldEdit,
          applovinButton, addGoldButton, activityButton, subStyleButton, container, goldVipText,
          goldVipRemainText, horizontalScroll, adLayout, logButton, log2Button, logRecycler,
          noticeButton, notice1Button, redeemCodeGroup, noRedeemCodeRadio, redeemCodeRadio,
          redeemCodeVipText, redeemCodeVipRemainText, subVipText, goldText, vipLevelText);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown, not returned: when any view is missing, the caller gets no binding and no partial
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
