/*
 * Holds typed references to the views of a mine avatar adapter item, whose root is an ETADLayout.
 * Both inflate overloads end in bind, which looks up six children by id, stops at the first one
 * missing and throws an exception naming it. The root is stored in two fields, rootView and
 * container, which refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class WelraTroMineAvatarBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * Not a child: bind sets it by casting the root, so it is identical to rootView.
   */
  @NonNull
  public final ETADLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final View redPointView;

  public WelraTroMineAvatarBinding(@NonNull ETADLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull ETADLayout container, @NonNull TextView nameText,
      @NonNull TextView progressText, @NonNull TextView timeText,
      @NonNull LinearLayout progressLayout, @NonNull View redPointView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.nameText = nameText;
    this.progressText = progressText;
    this.timeText = timeText;
    this.progressLayout = progressLayout;
    this.redPointView = redPointView;
  }

  @NonNull
  public ETADLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WelraTroMineAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelraTroMineAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the item root for bind; attachToParent true
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_ai_avatar_mine_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelraTroMineAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id set to that view; if tv_name is missing, for example,
    // the cast of the root has already run, but tv_progress and the lookups after it never do.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This cast runs after the avatar lookup, so a root of another type throws
      // ClassCastException only once iv_avatar has been found; a missing iv_avatar is reported
      // first.
      ETADLayout container = (ETADLayout) rootView;

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // tv_time resolves through another R class, but the view must still be inside this root.
      id = cn.lannenia.im.R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.vg_progress;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.view_red_point;
      View redPointView = ViewBindings.findChildViewById(rootView, id);
      if (redPointView == null) {
        break missingId;
      }

      return new WelraTroMineAvatarBinding((ETADLayout) rootView, avatar, container, nameText,
          progressText, timeText, progressLayout, redPointView);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
