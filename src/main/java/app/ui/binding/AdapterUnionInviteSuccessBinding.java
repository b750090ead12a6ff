/*
 * Binds the four required child views of the adapter_union_invite_success layout to final typed
 * fields, so callers reach them without repeated lookups. Both inflate overloads inflate that
 * layout and pass the resulting root to bind. bind looks up each child by id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. Callers that already
 * hold an inflated view can call bind directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class AdapterUnionInviteSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayoutCompat tagsLayout;

  public AdapterUnionInviteSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull TextView nickText,
      @NonNull TextView timeText, @NonNull LinearLayoutCompat tagsLayout) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nickText = nickText;
    this.timeText = timeText;
    this.tagsLayout = tagsLayout;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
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
  public static AdapterUnionInviteSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUnionInviteSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.adapter_union_invite_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUnionInviteSuccessBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id. For
    // example, if iv_avatar is found but tv_nick is not, id keeps the tv_nick value and the
    // message reports its resource name.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // This id and the tv_time id come from other modules' R classes, so the inflated layout must
      // carry views with those ids.
      id = cn.dorlalin.rtc.R.id.tv_nick;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.vg_tags;
      LinearLayoutCompat tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a root of the wrong type is.
      return new AdapterUnionInviteSuccessBinding((ConstraintLayout) rootView, avatarImage, nickText,
          timeText, tagsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
