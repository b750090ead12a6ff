/*
 * Binds the dialog_barrage_push layout to typed references for its ConstraintLayout root and nine
 * child views: three copy ImageViews, three TextViews, a LinearLayoutCompat container, a cancel
 * ImageView and a title TextView. The inflate overloads create the view tree and hand it to bind.
 * bind resolves each child in order and returns a populated instance only when every one exists.
 * Two of the IDs come from R classes of other packages, so this binding depends on their integer
 * values matching the IDs in this layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogBarragePushBinding implements ViewBinding {
  /**
   * Returned by both getRoot and getRootLayout; bind requires the layout root to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView copyGameCode;

  @NonNull
  public final ImageView copyPushSec;

  @NonNull
  public final ImageView copyPushUrl;

  @NonNull
  public final LinearLayoutCompat csContainer;

  @NonNull
  public final TextView gameCodeTv;

  @NonNull
  public final TextView pushSecTv;

  @NonNull
  public final TextView pushUrlTv;

  /**
   * Found through an ID from the cn.lannenia.im R class rather than this app's own R, just as
   * tvTitle is found through cn.dorlalin.rtc.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvTitle;

  public DialogBarragePushBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView copyGameCode, @NonNull ImageView copyPushSec,
      @NonNull ImageView copyPushUrl, @NonNull LinearLayoutCompat csContainer,
      @NonNull TextView gameCodeTv, @NonNull TextView pushSecTv, @NonNull TextView pushUrlTv,
      @NonNull ImageView tvCancel, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.copyGameCode = copyGameCode;
    this.copyPushSec = copyPushSec;
    this.copyPushUrl = copyPushUrl;
    this.csContainer = csContainer;
    this.gameCodeTv = gameCodeTv;
    this.pushSecTv = pushSecTv;
    this.pushUrlTv = pushUrlTv;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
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
  public static DialogBarragePushBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the layout are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBarragePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so the only attaching is the addView below; that step needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_barrage_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBarragePushBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Any null lookup leaves the labeled block with id naming the failed ID and skips the return.
    // Because lookups run in a fixed order, if copy_push_sec were absent only that ID would be
    // reported, and the seven lookups after it would not run.
    missingId: {
      id = R.id.copy_game_code;
      // Searches the children of rootView, not rootView itself. The class of the found view must
      // match the declared type, or the assignment throws ClassCastException.
      ImageView copyGameCode = ViewBindings.findChildViewById(rootView, id);
      if (copyGameCode == null) {
        break missingId;
      }

      id = R.id.copy_push_sec;
      ImageView copyPushSec = ViewBindings.findChildViewById(rootView, id);
      if (copyPushSec == null) {
        break missingId;
      }

      id = R.id.copy_push_url;
      ImageView copyPushUrl = ViewBindings.findChildViewById(rootView, id);
      if (copyPushUrl == null) {
        break missingId;
      }

      id = R.id.cs_container;
      LinearLayoutCompat csContainer = ViewBindings.findChildViewById(rootView, id);
      if (csContainer == null) {
        break missingId;
      }

      id = R.id.game_code_tv;
      TextView gameCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (gameCodeTv == null) {
        break missingId;
      }

      id = R.id.push_sec_tv;
      TextView pushSecTv = ViewBindings.findChildViewById(rootView, id);
      if (pushSecTv == null) {
        break missingId;
      }

      id = R.id.push_url_tv;
      TextView pushUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (pushUrlTv == null) {
        break missingId;
      }

      // This ID comes from the cn.lannenia.im R class. The lookup uses only its integer value, which
      // must match the ID this layout gives the view. The view must be an ImageView, or the
      // assignment throws ClassCastException.
      id = cn.lannenia.im.R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // This ID comes from the cn.dorlalin.rtc R class. The same rule applies: the integer must match
      // this layout's view, and that view must be a TextView.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The rootView cast to ConstraintLayout happens only after all nine children are found.
      return new DialogBarragePushBinding((ConstraintLayout) rootView, copyGameCode, copyPushSec,
          copyPushUrl, csContainer, gameCodeTv, pushSecTv, pushUrlTv, tvCancel, tvTitle);
    }
    // The name is looked up from rootView's resources, so the message shows the full resource name
    // of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
