/*
 * Binds the danmaku message layout, a LinearLayout root with nine required children: views with
 * the danMu prefix, views with the parent prefix, a content container and a praise image. bind
 * resolves each child by id in the order written and stops at the first missing one, throwing a
 * NullPointerException with that id's resource name. inflate is a convenience that creates the
 * tree and delegates to bind. The ids mix camelCase and snake_case names and must match the layout
 * exactly.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * Use the {@link LayoutDanMuMessageBinding} class to access the views in {@code layout_dan_mu_message.xml}.
 */
public final class LayoutDanMuMessageBinding implements ViewBinding {
  /**
   * bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Found by the id contentTv even though it is a LinearLayout; the field name and the id name
   * differ.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView danMuContentTv;

  @NonNull
  public final RoundedImageView danMuUserAvatarIv;

  @NonNull
  public final FrameLayout danMuView;

  @NonNull
  public final TextView parentContentTv;

  @NonNull
  public final LinearLayoutCompat parentDanMuView;

  @NonNull
  public final TextView parentNickTv;

  @NonNull
  public final RoundedImageView parentUserAvatarIv;

  @NonNull
  public final ImageView praiseIv;

  @NonNull
  public static LayoutDanMuMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDanMuMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent, if given, supplies only LayoutParams at this step. Attachment is done by the
    // explicit addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dan_mu_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDanMuMessageBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw after it can report the id of the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.contentTv;
      // The class is checked at this assignment. If contentTv in the layout is a TextView rather
      // than a LinearLayout, ClassCastException is thrown here, before any later lookups run.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dan_mu_content_tv;
      TextView danMuContentTv = ViewBindings.findChildViewById(rootView, id);
      if (danMuContentTv == null) {
        break missingId;
      }

      id = R.id.dan_mu_user_avatar_iv;
      RoundedImageView danMuUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (danMuUserAvatarIv == null) {
        break missingId;
      }

      id = R.id.danMuView;
      FrameLayout danMuView = ViewBindings.findChildViewById(rootView, id);
      if (danMuView == null) {
        break missingId;
      }

      id = R.id.parent_content_tv;
      TextView parentContentTv = ViewBindings.findChildViewById(rootView, id);
      if (parentContentTv == null) {
        break missingId;
      }

      id = R.id.parentDanMuView;
      // The view must be a LinearLayoutCompat or one of its subclasses. A plain LinearLayout is
      // not one, so it would fail the assignment check.
      LinearLayoutCompat parentDanMuView = ViewBindings.findChildViewById(rootView, id);
      if (parentDanMuView == null) {
        break missingId;
      }

      id = R.id.parent_nick_tv;
      TextView parentNickTv = ViewBindings.findChildViewById(rootView, id);
      if (parentNickTv == null) {
        break missingId;
      }

      id = R.id.parent_user_avatar_iv;
      RoundedImageView parentUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (parentUserAvatarIv == null) {
        break missingId;
      }

      id = R.id.praiseIv;
      ImageView praiseIv = ViewBindings.findChildViewById(rootView, id);
      if (praiseIv == null) {
        break missingId;
      }

      // Reached only after all nine lookups. The root cast to LinearLayout comes last, so a wrong
      // root class shows up only once every child exists.
      return new LayoutDanMuMessageBinding((LinearLayout) rootView, contentLayout, danMuContentTv, danMuUserAvatarIv,
          danMuView, parentContentTv, parentDanMuView, parentNickTv, parentUserAvatarIv, praiseIv);
    }
    // Example: with danMuView missing, the first three lookups succeed and id stays
    // R.id.danMuView. parentContentTv through praiseIv are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Assigns the views without any checks, so direct callers must pass the views that bind would
   * have found.
   */
  public LayoutDanMuMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView danMuContentTv, @NonNull RoundedImageView danMuUserAvatarIv,
      @NonNull FrameLayout danMuView, @NonNull TextView parentContentTv,
      @NonNull LinearLayoutCompat parentDanMuView, @NonNull TextView parentNickTv,
      @NonNull RoundedImageView parentUserAvatarIv, @NonNull ImageView praiseIv) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.danMuContentTv = danMuContentTv;
    this.danMuUserAvatarIv = danMuUserAvatarIv;
    this.danMuView = danMuView;
    this.parentContentTv = parentContentTv;
    this.parentDanMuView = parentDanMuView;
    this.parentNickTv = parentNickTv;
    this.parentUserAvatarIv = parentUserAvatarIv;
    this.praiseIv = praiseIv;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Returns the same object as getRootLayout, widened to View as the ViewBinding interface
   * requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
