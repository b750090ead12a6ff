/*
 * Binds the union-call receipt dialog layout, giving typed access to a ConstraintLayout root and
 * fourteen child views. These children are text views, plain and network-loaded image views, an
 * animated image view and three nested containers. Both inflate methods create the tree from the
 * layout resource and delegate to bind, which also accepts a view inflated elsewhere. bind
 * resolves the children one at a time in alphabetical order of their id names. It throws a
 * NullPointerException naming the first id it cannot find, and it constructs the binding only when
 * every lookup succeeds. Once built, the binding's final fields keep referring to those same
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class UnionCallReceiptDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView assemblerTv;

  @NonNull
  public final NetImageView assemblerTypeIv;

  @NonNull
  public final CommonNetImageView bottomBgIv;

  @NonNull
  public final RendaLorImageView callPag;

  @NonNull
  public final LinearLayout centerView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView confirmBt;

  @NonNull
  public final ConstraintLayout hideContentView;

  @NonNull
  public final RoundedImageView roomCoverIv;

  @NonNull
  public final TextView roomIdTv;

  @NonNull
  public final ConstraintLayout roomInfoView;

  @NonNull
  public final TextView roomNameTv;

  @NonNull
  public final NetImageView roomTypeIv;

  @NonNull
  public final ImageView titleIv;

  /**
   * Takes every view already resolved. Calling it directly skips the lookups and null checks that
   * bind performs, so the caller must supply the matching views itself.
   */
  public UnionCallReceiptDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assemblerTv, @NonNull NetImageView assemblerTypeIv,
      @NonNull CommonNetImageView bottomBgIv, @NonNull RendaLorImageView callPag,
      @NonNull LinearLayout centerView, @NonNull ImageView closeIv, @NonNull ImageView confirmBt,
      @NonNull ConstraintLayout hideContentView, @NonNull RoundedImageView roomCoverIv,
      @NonNull TextView roomIdTv, @NonNull ConstraintLayout roomInfoView,
      @NonNull TextView roomNameTv, @NonNull NetImageView roomTypeIv, @NonNull ImageView titleIv) {
    this.rootView = rootView;
    this.assemblerTv = assemblerTv;
    this.assemblerTypeIv = assemblerTypeIv;
    this.bottomBgIv = bottomBgIv;
    this.callPag = callPag;
    this.centerView = centerView;
    this.closeIv = closeIv;
    this.confirmBt = confirmBt;
    this.hideContentView = hideContentView;
    this.roomCoverIv = roomCoverIv;
    this.roomIdTv = roomIdTv;
    this.roomInfoView = roomInfoView;
    this.roomNameTv = roomNameTv;
    this.roomTypeIv = roomTypeIv;
    this.titleIv = titleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionCallReceiptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and without container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionCallReceiptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false produces layout params suited to that
    // parent without adding the view. The manual addView that follows runs only when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_union_call_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionCallReceiptDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching. That way, whichever check breaks out, id
      // still holds the view that was not found.
      id = R.id.assembler_tv;
      TextView assemblerTv = ViewBindings.findChildViewById(rootView, id);
      if (assemblerTv == null) {
        break missingId;
      }

      id = R.id.assembler_type_iv;
      // NetImageView and the other custom view types are enforced by the assignment cast. A plain
      // view carrying this id throws ClassCastException instead of reaching the missing-view
      // message.
      NetImageView assemblerTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (assemblerTypeIv == null) {
        break missingId;
      }

      id = R.id.bottom_bg_iv;
      CommonNetImageView bottomBgIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomBgIv == null) {
        break missingId;
      }

      id = R.id.call_pag;
      RendaLorImageView callPag = ViewBindings.findChildViewById(rootView, id);
      if (callPag == null) {
        break missingId;
      }

      id = R.id.center_view;
      LinearLayout centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_bt;
      ImageView confirmBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.hide_content_view;
      // hideContentView, roomInfoView and centerView are containers, yet each is still required. A
      // layout variant that drops one of them fails here even if the views inside it are never
      // used.
      ConstraintLayout hideContentView = ViewBindings.findChildViewById(rootView, id);
      if (hideContentView == null) {
        break missingId;
      }

      id = R.id.room_cover_iv;
      RoundedImageView roomCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (roomCoverIv == null) {
        break missingId;
      }

      id = R.id.room_id_tv;
      TextView roomIdTv = ViewBindings.findChildViewById(rootView, id);
      if (roomIdTv == null) {
        break missingId;
      }

      id = R.id.room_info_view;
      ConstraintLayout roomInfoView = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoView == null) {
        break missingId;
      }

      id = R.id.room_name_tv;
      TextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missingId;
      }

      id = R.id.room_type_iv;
      NetImageView roomTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeIv == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast then requires the top view to be
      // a ConstraintLayout.
      return new UnionCallReceiptDialogBinding((ConstraintLayout) rootView, assemblerTv,
          assemblerTypeIv, bottomBgIv, callPag, centerView, closeIv, confirmBt, hideContentView,
          roomCoverIv, roomIdTv, roomInfoView, roomNameTv, roomTypeIv, titleIv);
    }
    // Only the first gap is reported. For example, a layout missing both call_pag and title_iv
    // names call_pag, because the lookups run in id order and stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
