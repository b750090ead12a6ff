/*
 * Binds one inflated float-screen message layout to typed references for its FrameLayout root and
 * eight named child views. Both inflate overloads end in bind, and bind can also be called on a
 * view that was inflated elsewhere. bind looks up every child by resource ID in a fixed order.
 * Either all are found and one instance holding them is returned, or a NullPointerException names
 * the first ID that was absent. All fields are final and set once in the constructor, so an
 * instance stays tied to the view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.peanut.view.NotScrollView;
import cn.lannenia.sweet.R;

public final class CommonFloatScreenMsgV3Binding implements ViewBinding {
  /**
   * This is the same object that getRoot returns; getRootLayout hands it out with its concrete
   * FrameLayout type, so callers need no cast.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat avatarContainerStyle1;

  @NonNull
  public final CommonNetImageView bgIv;

  @NonNull
  public final NotScrollView containerFl;

  @NonNull
  public final CommonNetImageView giftIconIv;

  @NonNull
  public final RoundedImageView goWatchBtn;

  @NonNull
  public final LinearLayoutCompat rightContentCl;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvMessage;

  /**
   * Only stores the references it is given and performs no lookup or check, so a caller other than
   * bind must pass views from the same tree.
   */
  public CommonFloatScreenMsgV3Binding(@NonNull FrameLayout rootLayout,
      @NonNull LinearLayoutCompat avatarContainerStyle1, @NonNull CommonNetImageView bgIv,
      @NonNull NotScrollView containerFl, @NonNull CommonNetImageView giftIconIv,
      @NonNull RoundedImageView goWatchBtn, @NonNull LinearLayoutCompat rightContentCl,
      @NonNull Space space, @NonNull TextView tvMessage) {
    this.rootLayout = rootLayout;
    this.avatarContainerStyle1 = avatarContainerStyle1;
    this.bgIv = bgIv;
    this.containerFl = containerFl;
    this.giftIconIv = giftIconIv;
    this.goWatchBtn = goWatchBtn;
    this.rightContentCl = rightContentCl;
    this.space = space;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonFloatScreenMsgV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFloatScreenMsgV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so parent only lends layout params to the root. The addView
    // below does the attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_float_screen_msg_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFloatScreenMsgV3Binding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out past the return with id still holding the ID just tried, so only
    // the first missing view is reported. For example, if bg_iv is absent, id stays R.id.bg_iv and
    // the six later lookups never run.
    missingId: {
      id = R.id.avatar_container_style1;
      // findChildViewById searches the children of rootView rather than rootView itself, and takes
      // its return type from the assignment, so a view of a different class under this ID throws
      // ClassCastException.
      LinearLayoutCompat avatarContainerStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainerStyle1 == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      CommonNetImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.container_fl;
      NotScrollView containerFl = ViewBindings.findChildViewById(rootView, id);
      if (containerFl == null) {
        break missingId;
      }

      id = R.id.gift_icon_iv;
      CommonNetImageView giftIconIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIconIv == null) {
        break missingId;
      }

      id = R.id.go_watch_btn;
      RoundedImageView goWatchBtn = ViewBindings.findChildViewById(rootView, id);
      if (goWatchBtn == null) {
        break missingId;
      }

      id = R.id.right_content_cl;
      LinearLayoutCompat rightContentCl = ViewBindings.findChildViewById(rootView, id);
      if (rightContentCl == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed; the cast still requires the
      // layout root to be a FrameLayout.
      return new CommonFloatScreenMsgV3Binding((FrameLayout) rootView, avatarContainerStyle1, bgIv,
          containerFl, giftIconIv, goWatchBtn, rightContentCl, space, tvMessage);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
