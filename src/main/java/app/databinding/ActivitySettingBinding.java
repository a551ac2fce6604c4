/*
 * Binds the views of the activity_setting layout to typed final fields, covering the settings
 * rows, the switch, labels, divider views and a fragment container. inflate builds the tree with
 * attachToRoot false, optionally adds it to a parent, and hands the root to bind. bind checks
 * twenty-two child ids in a fixed order and stops at the first one that is missing. The root
 * itself is stored twice, as rootView and as set, so both fields always refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvolor.photo.R;

public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout conItem;

    @NonNull
    public final ConstraintLayout conPrivacyPolicy;

    @NonNull
    public final ConstraintLayout conSwitch;

    @NonNull
    public final ConstraintLayout conUserAgreement;

    @NonNull
    public final ConstraintLayout conVersionInfo;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPrivacy;

    @NonNull
    public final ImageView ivTopBj;

    @NonNull
    public final ImageView ivUserAgreement;

    @NonNull
    public final ScrollView scr;

    /**
     * This field holds the same object as rootView. bind fills it by casting the root, not by
     * looking up an id.
     */
    @NonNull
    public final ConstraintLayout set;

    @NonNull
    public final Switch swPhotoFinishTips;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvUserAgreement;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvVersionInfo;

    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    @NonNull
    public final View viewLine3;

    @NonNull
    public final View viewLine4;

    /**
     * The parameter conMain is stored in the field set. In bind it is the root view, so it equals
     * the rootView argument.
     */
    public ActivitySettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout conItem, @NonNull ConstraintLayout conPrivacyPolicy,
            @NonNull ConstraintLayout conSwitch, @NonNull ConstraintLayout conUserAgreement,
            @NonNull ConstraintLayout conVersionInfo, @NonNull FrameLayout fragmentContainer,
            @NonNull ImageView ivBack, @NonNull ImageView ivPrivacy, @NonNull ImageView ivTopBj,
            @NonNull ImageView ivUserAgreement, @NonNull ScrollView scr,
            @NonNull ConstraintLayout conMain, @NonNull Switch swPhotoFinishTips,
            @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvStatus, @NonNull TextView tvTag,
            @NonNull TextView tvUserAgreement, @NonNull TextView tvVersion,
            @NonNull TextView tvVersionInfo, @NonNull View viewLine1, @NonNull View viewLine2,
            @NonNull View viewLine3, @NonNull View viewLine4) {
        this.rootView = rootView;
        this.conItem = conItem;
        this.conPrivacyPolicy = conPrivacyPolicy;
        this.conSwitch = conSwitch;
        this.conUserAgreement = conUserAgreement;
        this.conVersionInfo = conVersionInfo;
        this.fragmentContainer = fragmentContainer;
        this.ivBack = ivBack;
        this.ivPrivacy = ivPrivacy;
        this.ivTopBj = ivTopBj;
        this.ivUserAgreement = ivUserAgreement;
        this.scr = scr;
        this.set = conMain;
        this.swPhotoFinishTips = swPhotoFinishTips;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvStatus = tvStatus;
        this.tvTag = tvTag;
        this.tvUserAgreement = tvUserAgreement;
        this.tvVersion = tvVersion;
        this.tvVersionInfo = tvVersionInfo;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.viewLine3 = viewLine3;
        this.viewLine4 = viewLine4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes have nothing to be resolved
        // against, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the inflated root, not the parent. bind must
        // receive that root. Attaching, when asked for, happens on the next lines.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            // parent must be non-null here whenever attachToParent is true, because addView is
            // called without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks to the throw below. The only normal exit is the
        // return at its end.
        missingId: {
            // Lookups run in this fixed order, and only the first missing id is reported. If both
            // iv_back and tvTag were absent, the message would name iv_back, and tvTag would never
            // be checked.
            id = R.id.conItem;
            ConstraintLayout conItem = ViewBindings.findChildViewById(rootView, id);
            if (conItem == null) {
                break missingId;
            }

            id = R.id.con_privacy_policy;
            ConstraintLayout conPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (conPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.conSwitch;
            ConstraintLayout conSwitch = ViewBindings.findChildViewById(rootView, id);
            if (conSwitch == null) {
                break missingId;
            }

            id = R.id.con_user_agreement;
            ConstraintLayout conUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (conUserAgreement == null) {
                break missingId;
            }

            id = R.id.con_version_info;
            ConstraintLayout conVersionInfo = ViewBindings.findChildViewById(rootView, id);
            if (conVersionInfo == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The lookup ids mix snake_case and camelCase names. Each must match the layout's id
            // exactly, or the lookup returns null and bind throws.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_privacy;
            ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (ivPrivacy == null) {
                break missingId;
            }

            id = R.id.iv_top_bj;
            ImageView ivTopBj = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBj == null) {
                break missingId;
            }

            id = R.id.iv_user_agreement;
            ImageView ivUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAgreement == null) {
                break missingId;
            }

            id = R.id.scr;
            ScrollView scr = ViewBindings.findChildViewById(rootView, id);
            if (scr == null) {
                break missingId;
            }

            // The root is taken by cast, with no id check, so no break follows. A root that is not
            // a ConstraintLayout throws ClassCastException here instead of the
            // NullPointerException used for missing children.
            ConstraintLayout conMain = (ConstraintLayout) rootView;

            id = R.id.swPhotoFinishTips;
            // A missing switch is reported the same way as any other missing view. The lookup has
            // no optional case.
            Switch swPhotoFinishTips = ViewBindings.findChildViewById(rootView, id);
            if (swPhotoFinishTips == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement;
            TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tv_version_info;
            TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionInfo == null) {
                break missingId;
            }

            id = R.id.viewLine1;
            View viewLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine1 == null) {
                break missingId;
            }

            id = R.id.viewLine2;
            View viewLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine2 == null) {
                break missingId;
            }

            id = R.id.viewLine3;
            View viewLine3 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine3 == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return means all twenty-two ids resolved.
            id = R.id.viewLine4;
            View viewLine4 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine4 == null) {
                break missingId;
            }

            // The first argument and conMain are the same root object, so rootView and set end up
            // equal.
            return new ActivitySettingBinding((ConstraintLayout) rootView, conItem, conPrivacyPolicy,
                    conSwitch, conUserAgreement, conVersionInfo, fragmentContainer, ivBack,
                    ivPrivacy, ivTopBj, ivUserAgreement, scr, conMain, swPhotoFinishTips,
                    tvPrivacyPolicy, tvStatus, tvTag, tvUserAgreement, tvVersion, tvVersionInfo,
                    viewLine1, viewLine2, viewLine3, viewLine4);
        }
        // id still holds the last id assigned before the break, which is the one that failed.
        // getResourceName turns it into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
