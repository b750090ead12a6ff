/*
 * Binds the sud_game_popup_operator_billiards layout, a LinearLayout root holding three required
 * TextViews. The inflate overloads create the tree and optionally attach it. bind then resolves
 * the text views in a fixed order and throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SudGameOperatorBilliardsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView audioText;

  @NonNull
  public static SudGameOperatorBilliardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudGameOperatorBilliardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params while returning this
    // layout's own root to bind.
    View root = inflater.inflate(R.layout.sud_game_popup_operator_billiards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudGameOperatorBilliardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error: if closeText and audioText are both missing, only
      // sudGameCloseTxt is named.
      id = R.id.sudGameCloseTxt;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.sudGameHelperTxt;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.sudGameOperatorAudioTxt;
      TextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      // All three views share the TextView type, so the argument order here must match the
      // constructor's; swapping them would compile and bind the wrong views.
      return new SudGameOperatorBilliardsBinding((LinearLayout) rootView, closeText, helperText,
          audioText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public SudGameOperatorBilliardsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeText, @NonNull TextView helperText, @NonNull TextView audioText) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.helperText = helperText;
    this.audioText = audioText;
  }

  /**
   * Same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
