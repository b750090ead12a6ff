/*
 * Binds fragment_open_room_guard_child, whose root is a NestedScrollView, and exposes ten of its
 * descendants as typed final fields. The two inflate overloads differ only in whether a parent is
 * given, and both hand the detached root to bind. bind looks up the ten views in a fixed order and
 * stops at the first one not found, throwing with that resource's name. Otherwise it builds the
 * binding, so no binding ever exists with a null field. Everything bound here, the privilege
 * RecyclerView included, sits inside that one scrolling root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class FragmentOpenTellaLiaChildBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and getRootView.
   */
  @NonNull
  public final NestedScrollView rootView;

  /** The root under its own id, root_scroll_view. */
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final cn.lannenia.common.view.LoadingView loadingView;

  @NonNull
  public final cn.lannenia.common.image.RoundedImageView openGuardAnchorAvatar;

  @NonNull
  public final ConstraintLayout openGuardAvatarCl;

  @NonNull
  public final TextView openGuardHintTxt;

  @NonNull
  public final cn.lannenia.common.image.RoundedImageView openGuardMineAvatar;

  @NonNull
  public final TextView openGuardNameTxt;

  @NonNull
  public final TextView openGuardPayNowTxt;

  @NonNull
  public final LinearLayout openGuardPrivilegeLl;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView openGuardPrivilegeRv;

  @NonNull
  public final TextView openGuardRoomIdTxt;

  /**
   * Receives the root once and stores it as both rootView and rootScrollView, so the two names
   * always point to the same NestedScrollView.
   */
  public FragmentOpenTellaLiaChildBinding(@NonNull NestedScrollView rootView,
      @NonNull cn.lannenia.common.view.LoadingView loadingView,
      @NonNull cn.lannenia.common.image.RoundedImageView openGuardAnchorAvatar,
      @NonNull ConstraintLayout openGuardAvatarCl, @NonNull TextView openGuardHintTxt,
      @NonNull cn.lannenia.common.image.RoundedImageView openGuardMineAvatar,
      @NonNull TextView openGuardNameTxt, @NonNull TextView openGuardPayNowTxt,
      @NonNull LinearLayout openGuardPrivilegeLl,
      @NonNull androidx.recyclerview.widget.RecyclerView openGuardPrivilegeRv,
      @NonNull TextView openGuardRoomIdTxt) {
    this.rootView = rootView;
    this.rootScrollView = rootView;
    this.loadingView = loadingView;
    this.openGuardAnchorAvatar = openGuardAnchorAvatar;
    this.openGuardAvatarCl = openGuardAvatarCl;
    this.openGuardHintTxt = openGuardHintTxt;
    this.openGuardMineAvatar = openGuardMineAvatar;
    this.openGuardNameTxt = openGuardNameTxt;
    this.openGuardPayNowTxt = openGuardPayNowTxt;
    this.openGuardPrivilegeLl = openGuardPrivilegeLl;
    this.openGuardPrivilegeRv = openGuardPrivilegeRv;
    this.openGuardRoomIdTxt = openGuardRoomIdTxt;
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenTellaLiaChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenTellaLiaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false in every case; attaching, when asked, happens only through
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_open_room_guard_child, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenTellaLiaChildBinding bind(@NonNull View rootView) {
    // Each missing child breaks out to report its resource name.
    int id;
    // A missing view jumps to the throw with id naming it. For example, if open_guard_pay_now_txt
    // is missing, the six lookups before it succeed, id holds R.id.open_guard_pay_now_txt when the
    // break runs, and the last three lookups are never attempted.
    missingId: {
      id = R.id.loading_view;
      cn.lannenia.common.view.LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.open_guard_anchor_avatar;
      cn.lannenia.common.image.RoundedImageView openGuardAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (openGuardAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.open_guard_avatar_cl;
      ConstraintLayout openGuardAvatarCl = ViewBindings.findChildViewById(rootView, id);
      if (openGuardAvatarCl == null) {
        break missingId;
      }

      id = R.id.open_guard_hint_txt;
      TextView openGuardHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (openGuardHintTxt == null) {
        break missingId;
      }

      id = R.id.open_guard_mine_avatar;
      cn.lannenia.common.image.RoundedImageView openGuardMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (openGuardMineAvatar == null) {
        break missingId;
      }

      id = R.id.open_guard_name_txt;
      TextView openGuardNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (openGuardNameTxt == null) {
        break missingId;
      }

      id = R.id.open_guard_pay_now_txt;
      TextView openGuardPayNowTxt = ViewBindings.findChildViewById(rootView, id);
      if (openGuardPayNowTxt == null) {
        break missingId;
      }

      id = R.id.open_guard_privilege_ll;
      LinearLayout openGuardPrivilegeLl = ViewBindings.findChildViewById(rootView, id);
      if (openGuardPrivilegeLl == null) {
        break missingId;
      }

      id = R.id.open_guard_privilege_rv;
      androidx.recyclerview.widget.RecyclerView openGuardPrivilegeRv = ViewBindings.findChildViewById(rootView, id);
      if (openGuardPrivilegeRv == null) {
        break missingId;
      }

      id = R.id.open_guard_room_id_txt;
      TextView openGuardRoomIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (openGuardRoomIdTxt == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView at the top of the layout; another root type throws
      // ClassCastException even when all ten children were found.
      return new FragmentOpenTellaLiaChildBinding((NestedScrollView) rootView, loadingView,
          openGuardAnchorAvatar, openGuardAvatarCl, openGuardHintTxt, openGuardMineAvatar,
          openGuardNameTxt, openGuardPayNowTxt, openGuardPrivilegeLl, openGuardPrivilegeRv,
          openGuardRoomIdTxt);
    }
    // Only reachable through a break, so id is always the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
