/*
 * Binds the activity_union_apply_message_list layout to typed, final fields. The inflate methods
 * build the view tree from that resource and pass its root to bind, which looks up each required
 * descendant by id and hands them all to the constructor. A binding therefore exists only when
 * every listed view was found; the first absent id ends in a NullPointerException naming it. The
 * root is stored twice, as rootView and rootLayout, and both getRoot and getRootLayout return that
 * same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ActivityUnionApplyMessageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView autoAgreeTxt;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout includeTitleBar;

  @NonNull
  public final TextView onKeyAgreeTxt;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references, so one call shows or hides several controls together.
   */
  @NonNull
  public final Group onlyOwnerOperatorGroup;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatusBar;

  public ActivityUnionApplyMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoAgreeTxt, @NonNull ImageView btnBack, @NonNull FrameLayout frameLayout,
      @NonNull ConstraintLayout includeTitleBar, @NonNull TextView onKeyAgreeTxt,
      @NonNull Group onlyOwnerOperatorGroup, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvTitle, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.autoAgreeTxt = autoAgreeTxt;
    this.btnBack = btnBack;
    this.frameLayout = frameLayout;
    this.includeTitleBar = includeTitleBar;
    this.onKeyAgreeTxt = onKeyAgreeTxt;
    this.onlyOwnerOperatorGroup = onlyOwnerOperatorGroup;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns rootView, which is the same instance as the rootLayout field, so either accessor gives
   * the same view typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityUnionApplyMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so parent only supplies the root's layout params;
   * the root is then added by hand before binding. A true attachToParent therefore needs a
   * non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivityUnionApplyMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_union_apply_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnionApplyMessageListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and break leaves the block, id still
    // holds the missing id for the message below.
    int id;
    missingId: {
      id = R.id.autoAgreeTxt;
      // findChildViewById searches only the root's descendants, not the root itself; if two
      // descendants share an id, the first match in child order is returned.
      TextView autoAgreeTxt = ViewBindings.findChildViewById(rootView, id);
      if (autoAgreeTxt == null) {
        break missingId;
      }

      // This id, and those used for tvTitle and viewStatusBar, come from other packages' R
      // classes, but they are still searched across the whole root, not only inside
      // includeTitleBar.
      id = cn.dorlalin.rtc.R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      ConstraintLayout includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }

      id = R.id.onKeyAgreeTxt;
      TextView onKeyAgreeTxt = ViewBindings.findChildViewById(rootView, id);
      if (onKeyAgreeTxt == null) {
        break missingId;
      }

      id = R.id.onlyOwnerOperatorGroup;
      Group onlyOwnerOperatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (onlyOwnerOperatorGroup == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the earlier lookups have all succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // rootLayout is passed for both the rootView and rootLayout parameters, so a binding made by
      // bind always has these two fields pointing at one object.
      return new ActivityUnionApplyMessageListBinding(rootLayout, autoAgreeTxt,
          btnBack, frameLayout, includeTitleBar, onKeyAgreeTxt, onlyOwnerOperatorGroup, rootLayout,
          tvTitle, viewStatusBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
