/*
 * Binds the dispatch_hall_publish_item_type layout: a ConstraintLayout root with a
 * RoundedImageView under R.id.publishTypeIv and a plain View under R.id.publishTypeSelectV. The
 * class name does not follow the layout name, so the link between them is visible only in inflate.
 * inflate always inflates and then hands the root to bind, which builds the binding only when both
 * children exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class SelteDexPublishItemTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView publishTypeImage;

  /**
   * A bare View rather than a widget subclass, found under R.id.publishTypeSelectV.
   */
  @NonNull
  public final View publishTypeSelectView;

  public SelteDexPublishItemTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView publishTypeImage, @NonNull View publishTypeSelectView) {
    this.rootView = rootView;
    this.publishTypeImage = publishTypeImage;
    this.publishTypeSelectView = publishTypeSelectView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SelteDexPublishItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelteDexPublishItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards so parent still supplies layout params; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dispatch_hall_publish_item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelteDexPublishItemTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.publishTypeIv;
      RoundedImageView publishTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (publishTypeImage == null) {
        break missingId;
      }

      id = R.id.publishTypeSelectV;
      View publishTypeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (publishTypeSelectView == null) {
        break missingId;
      }

      return new SelteDexPublishItemTypeBinding((ConstraintLayout) rootView, publishTypeImage,
          publishTypeSelectView);
    }
    // Reached through a break; id is then R.id.publishTypeIv or R.id.publishTypeSelectV, whichever
    // lookup failed first, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
