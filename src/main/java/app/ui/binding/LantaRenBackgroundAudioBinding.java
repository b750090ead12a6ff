/*
 * Inflates the voice_room_dialog_background_audio layout and keeps typed references to its root
 * and seven child views, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind, and bind ends in the constructor, so a returned binding always has every field
 * filled. If any required id is absent from the layout, bind throws instead of returning a partial
 * binding. The root view must be a ConstraintLayout because bind casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenBackgroundAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout descriptionCl;

  @NonNull
  public final ImageView headerBgIv;

  @NonNull
  public final View permissionCardView;

  @NonNull
  public final ImageView permissionSwitchIv;

  @NonNull
  public final TextView permissionTitleTxt;

  @NonNull
  public final TextView titleTxt;

  public LantaRenBackgroundAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull ConstraintLayout descriptionCl,
      @NonNull ImageView headerBgIv, @NonNull View permissionCardView,
      @NonNull ImageView permissionSwitchIv, @NonNull TextView permissionTitleTxt,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.descriptionCl = descriptionCl;
    this.headerBgIv = headerBgIv;
    this.permissionCardView = permissionCardView;
    this.permissionSwitchIv = permissionSwitchIv;
    this.permissionTitleTxt = permissionTitleTxt;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenBackgroundAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and it cannot be
    // attached, so false is the only usable flag here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenBackgroundAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and a non-null parent only supplies layout params for the
    // root. When attachToParent is true the root is added afterwards, so parent must then be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.voice_room_dialog_background_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenBackgroundAudioBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps out of this labeled block to the shared error path below. Because
    // id always holds the last id tried, the message names the first missing view in lookup order.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.descriptionCl;
      ConstraintLayout descriptionCl = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCl == null) {
        break missingId;
      }

      id = R.id.headerBgIv;
      ImageView headerBgIv = ViewBindings.findChildViewById(rootView, id);
      if (headerBgIv == null) {
        break missingId;
      }

      id = R.id.permissionCardView;
      View permissionCardView = ViewBindings.findChildViewById(rootView, id);
      if (permissionCardView == null) {
        break missingId;
      }

      id = R.id.permissionSwitchIv;
      ImageView permissionSwitchIv = ViewBindings.findChildViewById(rootView, id);
      if (permissionSwitchIv == null) {
        break missingId;
      }

      id = R.id.permissionTitleTxt;
      TextView permissionTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitleTxt == null) {
        break missingId;
      }

      // titleTxt is resolved from cn.dorlalin.rtc.R, not the app's R. The layout must use exactly
      // that id.
      id = cn.dorlalin.rtc.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. bind does not
      // check this before looking up the children.
      return new LantaRenBackgroundAudioBinding((ConstraintLayout) rootView, backIv, descriptionCl,
          headerBgIv, permissionCardView, permissionSwitchIv, permissionTitleTxt, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
