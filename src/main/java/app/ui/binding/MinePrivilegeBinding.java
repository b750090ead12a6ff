/*
 * Binds the privilege screen layout into typed final fields: a back button, a title row, an
 * avatar, a status label, a fans tag and two RecyclerViews, all in a ConstraintLayout root.
 * inflate hands the new tree to bind. bind looks each child up by ID in a fixed order and throws
 * at the first one that is absent. One ID comes from another module's resource class while the
 * rest come from the app's, so the layout must carry IDs from both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.IconButtonTextView;
import com.lannenia.work.view.FansTagView;

public final class MinePrivilegeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is not a separate view: the constructor sets it to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView activateStatusTv;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final IconButtonTextView btnBack;

  @NonNull
  public final FansTagView fansTagView;

  /**
   * Each list needs its own adapter and layout manager before it shows any items; the binding sets
   * up neither.
   */
  @NonNull
  public final RecyclerView gotPrivilegeRv;

  @NonNull
  public final RecyclerView lockPrivilegeRv;

  @NonNull
  public final LinearLayoutCompat titleView;

  public MinePrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activateStatusTv, @NonNull RoundedImageView avatarIv,
      @NonNull IconButtonTextView btnBack, @NonNull FansTagView fansTagView,
      @NonNull RecyclerView gotPrivilegeRv, @NonNull RecyclerView lockPrivilegeRv,
      @NonNull LinearLayoutCompat titleView) {
    this.rootView = rootView;
    // This is an alias, so any change made through rootLayout changes rootView as well.
    this.rootLayout = rootView;
    this.activateStatusTv = activateStatusTv;
    this.avatarIv = avatarIv;
    this.btnBack = btnBack;
    this.fansTagView = fansTagView;
    this.gotPrivilegeRv = gotPrivilegeRv;
    this.lockPrivilegeRv = lockPrivilegeRv;
    this.titleView = titleView;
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
  public static MinePrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinePrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params, and addView does the attaching. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinePrivilegeBinding bind(@NonNull View rootView) {
    // Tracks the latest ID tried. If the avatar is found but the back button is not, id holds the
    // back-button ID from the other resource class when the break happens.
    int id;
    missingId: {
      id = R.id.activate_status_tv;
      TextView activateStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (activateStatusTv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // This ID comes from the cn.dorlalin.rtc resource class, not the app's own R, so the layout
      // must use that identifier.
      id = cn.dorlalin.rtc.R.id.btn_back;
      IconButtonTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fans_tag_view;
      FansTagView fansTagView = ViewBindings.findChildViewById(rootView, id);
      if (fansTagView == null) {
        break missingId;
      }

      id = R.id.got_privilege_rv;
      RecyclerView gotPrivilegeRv = ViewBindings.findChildViewById(rootView, id);
      if (gotPrivilegeRv == null) {
        break missingId;
      }

      id = R.id.lock_privilege_rv;
      RecyclerView lockPrivilegeRv = ViewBindings.findChildViewById(rootView, id);
      if (lockPrivilegeRv == null) {
        break missingId;
      }

      id = R.id.title_view;
      LinearLayoutCompat titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown here.
      return new MinePrivilegeBinding((ConstraintLayout) rootView, activateStatusTv, avatarIv,
          btnBack, fansTagView, gotPrivilegeRv, lockPrivilegeRv, titleView);
    }
    // The ID is resolved through the root's Resources, which also resolves the ID from the other
    // module's resource class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
