/*
 * Binds the dialog_traffic_distribution layout, a ConstraintLayout root with two image children.
 * An instance comes either from inflate, which builds the tree and then calls bind, or from bind
 * on an existing view. bind checks close_iv before cover_iv and throws, naming the first ID it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class TrafficDistributionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeIv;

  /**
   * Declared as a RoundedImageView, so the element with cover_iv must be of that type or the
   * generic lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView coverIv;

  public TrafficDistributionDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView closeIv, @NonNull RoundedImageView coverIv) {
    this.rootLayout = rootLayout;
    this.closeIv = closeIv;
    this.coverIv = coverIv;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TrafficDistributionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficDistributionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_traffic_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficDistributionDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      RoundedImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      return new TrafficDistributionDialogBinding((ConstraintLayout) rootView, closeIv, coverIv);
    }
    // id still holds the failed lookup's ID here; if close_iv is present but cover_iv is not, the
    // message reports cover_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
