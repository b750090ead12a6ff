/*
 * Binds the dialog_guild_recruit_apply layout to typed fields: a ConstraintLayout root containing
 * a content ConstraintLayout, a RecyclerView, a LoadingView, a close ImageView and four TextViews.
 * Both inflate overloads inflate the layout and pass its root to bind. bind resolves the eight
 * children in a fixed order and constructs the binding only when none is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class ZaltaDorApplyBinding implements ViewBinding {

  /**
   * Root of the layout, returned by both getRootLayout and getRoot.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final TextView agreeText;

  @NonNull public final ImageView closeIcon;

  /**
   * A second ConstraintLayout found beneath the root, distinct from rootLayout.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final TextView dialogTitle;

  @NonNull public final RecyclerView infoList;

  @NonNull public final LoadingView loadingView;

  @NonNull public final TextView refuseText;

  @NonNull public final TextView statusText;

  public ZaltaDorApplyBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView agreeText,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView dialogTitle, @NonNull RecyclerView infoList, @NonNull LoadingView loadingView,
      @NonNull TextView refuseText, @NonNull TextView statusText) {
    this.rootLayout = rootLayout;
    this.agreeText = agreeText;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.dialogTitle = dialogTitle;
    this.infoList = infoList;
    this.loadingView = loadingView;
    this.refuseText = refuseText;
    this.statusText = statusText;
  }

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
  public static ZaltaDorApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZaltaDorApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does that when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guild_recruit_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZaltaDorApplyBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break carries the id of the view that was not
    // found. Lookups stop at the first miss: for example, with zaltaDorApplyInfoRv and
    // zaltaDorApplyStatusTv both absent, only zaltaDorApplyInfoRv is reported.
    missingId: {
      id = R.id.zaltaDorApplyAgreeTv;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplyCloseIv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplyContentCl;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplyDialogTitleTv;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplyInfoRv;
      RecyclerView infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplyLoadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplyRefuseTv;
      TextView refuseText = ViewBindings.findChildViewById(rootView, id);
      if (refuseText == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplyStatusTv;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. rootView must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ZaltaDorApplyBinding((ConstraintLayout) rootView, agreeText, closeIcon,
          contentLayout, dialogTitle, infoList, loadingView, refuseText, statusText);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the error
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
