/*
 * Collects the views of the sing_dialog_open_mode layout: three text views, a RoundedImageView and
 * a RecyclerView under a ConstraintLayout root. The inflate overloads create the tree and pass it
 * to bind, which looks up the five child views in a fixed order before building the binding. The
 * first missing ID is reported by name in a NullPointerException, and nothing is constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class SingDialogOpenModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView openSingCancelTxt;

  @NonNull
  public final TextView openSingConfirmTxt;

  @NonNull
  public final RoundedImageView openSingHeaderBgIv;

  @NonNull
  public final RecyclerView openSingModeRv;

  @NonNull
  public final TextView openSingModeTipsTxt;

  public SingDialogOpenModeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView openSingCancelTxt, @NonNull TextView openSingConfirmTxt,
      @NonNull RoundedImageView openSingHeaderBgIv, @NonNull RecyclerView openSingModeRv,
      @NonNull TextView openSingModeTipsTxt) {
    this.rootLayout = rootLayout;
    this.openSingCancelTxt = openSingCancelTxt;
    this.openSingConfirmTxt = openSingConfirmTxt;
    this.openSingHeaderBgIv = openSingHeaderBgIv;
    this.openSingModeRv = openSingModeRv;
    this.openSingModeTipsTxt = openSingModeTipsTxt;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SingDialogOpenModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingDialogOpenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind always receives the layout's top view. addView then attaches it
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sing_dialog_open_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingDialogOpenModeBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this block to the throw below, so a successful return needs all
    // five lookups to be non-null.
    missingId: {
      id = R.id.openSingCancelTxt;
      TextView openSingCancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (openSingCancelTxt == null) {
        break missingId;
      }

      id = R.id.openSingConfirmTxt;
      TextView openSingConfirmTxt = ViewBindings.findChildViewById(rootView, id);
      if (openSingConfirmTxt == null) {
        break missingId;
      }

      id = R.id.openSingHeaderBgIv;
      // The lookup trusts the declared type, so a view of another class under openSingHeaderBgIv
      // throws ClassCastException instead of the missing-view error.
      RoundedImageView openSingHeaderBgIv = ViewBindings.findChildViewById(rootView, id);
      if (openSingHeaderBgIv == null) {
        break missingId;
      }

      id = R.id.openSingModeRv;
      RecyclerView openSingModeRv = ViewBindings.findChildViewById(rootView, id);
      if (openSingModeRv == null) {
        break missingId;
      }

      id = R.id.openSingModeTipsTxt;
      TextView openSingModeTipsTxt = ViewBindings.findChildViewById(rootView, id);
      if (openSingModeTipsTxt == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all lookups have passed.
      return new SingDialogOpenModeBinding((ConstraintLayout) rootView, openSingCancelTxt,
          openSingConfirmTxt, openSingHeaderBgIv, openSingModeRv, openSingModeTipsTxt);
    }
    // getResourceName converts the failed ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
