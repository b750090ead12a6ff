/*
 * Binds the dialog_edit_avatar_menu layout to typed final fields: a ConstraintLayout root with two
 * plain View dividers and three TextViews. inflate builds the view tree and hands its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind fetches the five views in
 * order. It either builds the binding or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogEditAvatarMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind looks up this view and dividerView typed as View, so any widget under these ids is
   * accepted.
   */
  @NonNull
  public final View dividerOptionTop;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRecommendAvatar;

  @NonNull
  public final TextView tvSelectAlbum;

  /**
   * Stores the views without checks; bind calls this only once all five lookups have returned
   * non-null views.
   */
  public DialogEditAvatarMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerOptionTop, @NonNull View dividerView, @NonNull TextView tvCancel,
      @NonNull TextView tvRecommendAvatar, @NonNull TextView tvSelectAlbum) {
    this.rootView = rootView;
    this.dividerOptionTop = dividerOptionTop;
    this.dividerView = dividerView;
    this.tvCancel = tvCancel;
    this.tvRecommendAvatar = tvRecommendAvatar;
    this.tvSelectAlbum = tvSelectAlbum;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAvatarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAvatarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. The parent only shapes the root's
    // layout params, and a requested attach in the next step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_avatar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAvatarMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if divider_option_top is present but divider_view is not, the block exits with id
    // equal to R.id.divider_view, and the lookups for tv_cancel and the later views never run.
    missingId: {
      id = R.id.divider_option_top;
      View dividerOptionTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerOptionTop == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // This id comes from cn.lannenia.im.R rather than the app's R, so the layout must use the id
      // declared there.
      id = cn.lannenia.im.R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_recommend_avatar;
      TextView tvRecommendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendAvatar == null) {
        break missingId;
      }

      id = R.id.tv_select_album;
      TextView tvSelectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAlbum == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogEditAvatarMenuBinding((ConstraintLayout) rootView, dividerOptionTop,
          dividerView, tvCancel, tvRecommendAvatar, tvSelectAlbum);
    }
    // Turns the failing id into its full resource name, so the message names the view rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
