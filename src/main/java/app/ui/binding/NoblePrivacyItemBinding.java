/*
 * Wraps the noble privacy item layout in typed fields: an arrow ImageView, name and description
 * TextViews and a SwitchCompat under a ConstraintLayout root. inflate creates the layout without
 * attaching, optionally adds it to the parent, and hands its root to bind. bind checks the
 * required children in the order arrowIv, noblePrivacyDescTxt, noblePrivacyNameTxt,
 * noblePrivacySwitch, and throws a NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class NoblePrivacyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ConstraintLayout noblePrivacyLayout;

  @NonNull
  public final TextView noblePrivacyDescTxt;

  @NonNull
  public final TextView noblePrivacyNameTxt;

  @NonNull
  public final SwitchCompat noblePrivacySwitch;

  /**
   * rootView and noblePrivacyLayout are separate parameters, but bind passes the same root object
   * for both.
   */
  public NoblePrivacyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
      @NonNull ConstraintLayout noblePrivacyLayout, @NonNull TextView noblePrivacyDescTxt,
      @NonNull TextView noblePrivacyNameTxt, @NonNull SwitchCompat noblePrivacySwitch) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.noblePrivacyLayout = noblePrivacyLayout;
    this.noblePrivacyDescTxt = noblePrivacyDescTxt;
    this.noblePrivacyNameTxt = noblePrivacyNameTxt;
    this.noblePrivacySwitch = noblePrivacySwitch;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoblePrivacyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoblePrivacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.noble_fragment_privacy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoblePrivacyItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and leaves id set to the lookup that
    // failed; if arrowIv is missing, for instance, the message names R.id.arrowIv.
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout noblePrivacyLayout = (ConstraintLayout) rootView;

      id = R.id.noblePrivacyDescTxt;
      TextView noblePrivacyDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (noblePrivacyDescTxt == null) {
        break missingId;
      }

      id = R.id.noblePrivacyNameTxt;
      TextView noblePrivacyNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (noblePrivacyNameTxt == null) {
        break missingId;
      }

      id = R.id.noblePrivacySwitch;
      // findChildViewById is generic, so a view with this id that is not a SwitchCompat fails with
      // ClassCastException at this assignment rather than returning null.
      SwitchCompat noblePrivacySwitch = ViewBindings.findChildViewById(rootView, id);
      if (noblePrivacySwitch == null) {
        break missingId;
      }

      return new NoblePrivacyItemBinding(noblePrivacyLayout, arrowIv, noblePrivacyLayout,
          noblePrivacyDescTxt, noblePrivacyNameTxt, noblePrivacySwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
