/*
 * Wraps the item_user_medal_details layout, exposing its ConstraintLayout root and seven child
 * views as final fields. inflate feeds the detached root to bind, which resolves the children in a
 * fixed order. bind either constructs the binding with all seven non-null or throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class UserMedalDetailsBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView medalDetailsBgIv;

  @NonNull
  public final FrameLayout medalIconContainer;

  @NonNull
  public final RendaLorImageView medalIconPag;

  @NonNull
  public final SVGAImageView medalIconSvga;

  @NonNull
  public final TextView medalLightenStatusTv;

  @NonNull
  public final RoundedImageView medalNameBgIv;

  @NonNull
  public final TextView medalNameTv;

  /**
   * Plain assignment with no checks; bind passes the found views in this parameter order.
   */
  public UserMedalDetailsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView medalDetailsBgIv, @NonNull FrameLayout medalIconContainer,
      @NonNull RendaLorImageView medalIconPag, @NonNull SVGAImageView medalIconSvga,
      @NonNull TextView medalLightenStatusTv, @NonNull RoundedImageView medalNameBgIv,
      @NonNull TextView medalNameTv) {
    this.rootView = rootView;
    this.medalDetailsBgIv = medalDetailsBgIv;
    this.medalIconContainer = medalIconContainer;
    this.medalIconPag = medalIconPag;
    this.medalIconSvga = medalIconSvga;
    this.medalLightenStatusTv = medalLightenStatusTv;
    this.medalNameBgIv = medalNameBgIv;
    this.medalNameTv = medalNameTv;
  }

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
  public static UserMedalDetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not converted to LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMedalDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not
    // parent; attachment, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_medal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMedalDetailsBinding2 bind(@NonNull View rootView) {
    // Each child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Resource ids here are snake_case while the fields are camelCase. A field is tied to its id
      // only by this R.id constant, so renaming an id in the layout means changing it here.
      id = R.id.medal_details_bg_iv;
      RoundedImageView medalDetailsBgIv = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailsBgIv == null) {
        break missingId;
      }

      id = R.id.medal_icon_container;
      FrameLayout medalIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (medalIconContainer == null) {
        break missingId;
      }

      id = R.id.medal_icon_pag;
      RendaLorImageView medalIconPag = ViewBindings.findChildViewById(rootView, id);
      if (medalIconPag == null) {
        break missingId;
      }

      // Both medalIconPag and medalIconSvga are required, so bind fails unless the layout contains
      // both.
      id = R.id.medal_icon_svga;
      SVGAImageView medalIconSvga = ViewBindings.findChildViewById(rootView, id);
      if (medalIconSvga == null) {
        break missingId;
      }

      id = R.id.medal_lighten_status_tv;
      TextView medalLightenStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (medalLightenStatusTv == null) {
        break missingId;
      }

      id = R.id.medal_name_bg_iv;
      RoundedImageView medalNameBgIv = ViewBindings.findChildViewById(rootView, id);
      if (medalNameBgIv == null) {
        break missingId;
      }

      id = R.id.medal_name_tv;
      TextView medalNameTv = ViewBindings.findChildViewById(rootView, id);
      if (medalNameTv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root element is a ConstraintLayout.
      return new UserMedalDetailsBinding2((ConstraintLayout) rootView, medalDetailsBgIv,
          medalIconContainer, medalIconPag, medalIconSvga, medalLightenStatusTv, medalNameBgIv,
          medalNameTv);
    }
    // Example: if medal_icon_svga is absent after the first three lookups succeed, id still holds
    // R.id.medal_icon_svga, the message ends in id/medal_icon_svga, and the last three views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
