/*
 * Holds typed references to the views of one folded PK seat item: an avatar, an index label, two
 * SVGA views and a bezel image. inflate builds the item's tree and hands its root to bind, which
 * finds each required child by id and either returns a binding or throws naming the first id it
 * could not find. Callers then read the public final fields directly.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class PkSeatFoldItemBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final RoundedImageView avatarImage;

  @NonNull public final TextView indexText;

  @NonNull public final SVGAImageView lottieActiveView;

  @NonNull public final SVGAImageView pkResultSvga;

  @NonNull public final ImageView seatBezelImage;

  public PkSeatFoldItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull TextView indexText,
      @NonNull SVGAImageView lottieActiveView, @NonNull SVGAImageView pkResultSvga,
      @NonNull ImageView seatBezelImage) {
    this.rootLayout = rootView;
    this.avatarImage = avatarImage;
    this.indexText = indexText;
    this.lottieActiveView = lottieActiveView;
    this.pkResultSvga = pkResultSvga;
    this.seatBezelImage = seatBezelImage;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PkSeatFoldItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkSeatFoldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root pointing at the inflated item, since
    // attaching through inflate would return the parent instead; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_pk_seat_fold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSeatFoldItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id it tried, and the code
    // after the block turns that id into its resource name; a full success returns from inside the
    // block, so it never reaches the throw.
    missingId: {
      // cn.lannenia.sweet.R and the imported R are the same class, so both forms reach the same
      // ids.
      id = cn.lannenia.sweet.R.id.avatar_iv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.index_tv;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.lottie_active;
      SVGAImageView lottieActiveView = ViewBindings.findChildViewById(rootView, id);
      if (lottieActiveView == null) {
        break missingId;
      }

      id = R.id.pk_result_svga;
      SVGAImageView pkResultSvga = ViewBindings.findChildViewById(rootView, id);
      if (pkResultSvga == null) {
        break missingId;
      }

      id = R.id.seatBezel;
      ImageView seatBezelImage = ViewBindings.findChildViewById(rootView, id);
      if (seatBezelImage == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-id error.
      return new PkSeatFoldItemBinding((ConstraintLayout) rootView, avatarImage, indexText,
          lottieActiveView, pkResultSvga, seatBezelImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
