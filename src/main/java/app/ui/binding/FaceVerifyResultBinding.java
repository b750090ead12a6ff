/*
 * Binds the face verification result screen, rooted at a ConstraintLayout, to typed references for
 * ten descendant views plus a nested title bar binding. Both inflate overloads inflate
 * activity_face_verify_result, optionally add it to a parent, and hand the root to bind. bind runs
 * eleven child lookups in a fixed order and either returns a fully populated holder or throws a
 * NullPointerException naming the first ID it could not find, so bind never returns an instance
 * with a null field.
 */
package app.ui.binding;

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

import app.common.binding.TitleBarBinding;
import cn.lannenia.sweet.R;

/**
 * Instances are plain holders: every field is public and final, set once by the constructor, so
 * callers read the views directly.
 */
public final class FaceVerifyResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout authInfoLayout;

  @NonNull
  public final TextView authInfoHint;

  @NonNull
  public final TextView authInfoName;

  @NonNull
  public final TextView authInfoNumber;

  @NonNull
  public final TextView authInfoTitle;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView playVerify;

  @NonNull
  public final TextView verifyHint;

  @NonNull
  public final TextView verifyResultHint;

  @NonNull
  public final ImageView verifyResultIcon;

  @NonNull
  public final View divider;

  /**
   * Only stores the references and checks nothing, so the non-null guarantee comes from bind,
   * which passes views it has already found.
   */
  public FaceVerifyResultBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout authInfoLayout, @NonNull TextView authInfoHint,
      @NonNull TextView authInfoName, @NonNull TextView authInfoNumber,
      @NonNull TextView authInfoTitle, @NonNull TitleBarBinding titleBar,
      @NonNull TextView playVerify, @NonNull TextView verifyHint, @NonNull TextView verifyResultHint,
      @NonNull ImageView verifyResultIcon, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.authInfoLayout = authInfoLayout;
    this.authInfoHint = authInfoHint;
    this.authInfoName = authInfoName;
    this.authInfoNumber = authInfoNumber;
    this.authInfoTitle = authInfoTitle;
    this.titleBar = titleBar;
    this.playVerify = playVerify;
    this.verifyHint = verifyHint;
    this.verifyResultHint = verifyResultHint;
    this.verifyResultIcon = verifyResultIcon;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout as getRootLayout; this is what generic ViewBinding code
    // sees.
    return rootLayout;
  }

  @NonNull
  public static FaceVerifyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no LayoutParams generated from a parent and is left
    // unattached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceVerifyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return parent
    // instead of the new root and bind would search the wrong view; a non-null parent here only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_face_verify_result, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceVerifyResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id always holds the ID being looked up, so a break leaves it on the first missing child;
      // if both authentication_info_hint_tv and verify_hint_tv are absent, only
      // authentication_info_hint_tv is reported.
      id = R.id.authentication_info_cl;
      ConstraintLayout authInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (authInfoLayout == null) {
        break missingId;
      }

      id = R.id.authentication_info_hint_tv;
      TextView authInfoHint = ViewBindings.findChildViewById(rootView, id);
      if (authInfoHint == null) {
        break missingId;
      }

      id = R.id.authentication_info_name_tv;
      TextView authInfoName = ViewBindings.findChildViewById(rootView, id);
      if (authInfoName == null) {
        break missingId;
      }

      id = R.id.authentication_info_number_tv;
      TextView authInfoNumber = ViewBindings.findChildViewById(rootView, id);
      if (authInfoNumber == null) {
        break missingId;
      }

      id = R.id.authentication_info_title_tv;
      TextView authInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (authInfoTitle == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included title bar is wrapped by TitleBarBinding.bind before the later lookups run, so
      // that work happens even if a later child turns out to be missing.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.play_verify_tv;
      TextView playVerify = ViewBindings.findChildViewById(rootView, id);
      if (playVerify == null) {
        break missingId;
      }

      id = R.id.verify_hint_tv;
      TextView verifyHint = ViewBindings.findChildViewById(rootView, id);
      if (verifyHint == null) {
        break missingId;
      }

      id = R.id.verify_result_hint_tv;
      TextView verifyResultHint = ViewBindings.findChildViewById(rootView, id);
      if (verifyResultHint == null) {
        break missingId;
      }

      id = R.id.verify_result_iv;
      ImageView verifyResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyResultIcon == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new FaceVerifyResultBinding((ConstraintLayout) rootView, authInfoLayout, authInfoHint,
          authInfoName, authInfoNumber, authInfoTitle, binding_titleBar, playVerify, verifyHint,
          verifyResultHint, verifyResultIcon, divider);
    }
    // getResourceName returns the qualified package:type/entry name, so the message ends with
    // something like id/verify_hint_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
