/*
 * Binds the union_dialog_invite_list layout under a FrameLayout root. It holds a tab indicator, a
 * view pager, invite-record containers and texts, a back image and a user-list layout. inflate
 * produces the tree and passes it to bind. bind resolves eight children in a fixed order and
 * throws a NullPointerException naming the first missing ID. The indicator and pager are only
 * referenced here; this class does not connect them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UnionDialogInviteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout recordContainer;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final ImageView successBackImage;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final LinearLayout userListLayout;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView recordText2;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public static UnionDialogInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params come from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionDialogInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards, so bind gets the dialog's root and
    // not the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.union_dialog_invite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public UnionDialogInviteBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout recordContainer, @NonNull MagicIndicator tabIndicator,
      @NonNull ImageView successBackImage, @NonNull LinearLayout recordLayout,
      @NonNull LinearLayout userListLayout, @NonNull TextView recordText,
      @NonNull TextView recordText2, @NonNull HackyViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.recordContainer = recordContainer;
    this.tabIndicator = tabIndicator;
    this.successBackImage = successBackImage;
    this.recordLayout = recordLayout;
    this.userListLayout = userListLayout;
    this.recordText = recordText;
    this.recordText2 = recordText2;
    this.viewPager = viewPager;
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
  public static UnionDialogInviteBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    // Each lookup sets id before searching, so when one fails the break leaves id pointing at that
    // view. The message after the block depends on this order.
    missingId: {
      id = R.id.fl_invite_record;
      FrameLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      // indicator is taken from the rtc module's R class. Only the integer is compared, so the
      // layout's indicator must carry exactly this ID.
      id = cn.dorlalin.rtc.R.id.indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.iv_invite_success_back;
      ImageView successBackImage = ViewBindings.findChildViewById(rootView, id);
      if (successBackImage == null) {
        break missingId;
      }

      id = R.id.ll_invite_record;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.ll_invite_user_list;
      LinearLayout userListLayout = ViewBindings.findChildViewById(rootView, id);
      if (userListLayout == null) {
        break missingId;
      }

      id = R.id.tv_invite_record;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.tv_invite_record2;
      // recordText and recordText2 are separate lookups with distinct IDs. If either one is
      // absent, the whole bind fails.
      TextView recordText2 = ViewBindings.findChildViewById(rootView, id);
      if (recordText2 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a FrameLayout, since
      // the root is the only view not checked above.
      return new UnionDialogInviteBinding((FrameLayout) rootView, recordContainer, tabIndicator,
          successBackImage, recordLayout, userListLayout, recordText, recordText2, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
