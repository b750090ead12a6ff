/*
 * Holds typed references to the two child views of the layout_rare_gift_pack_entrance layout, a
 * RoundedImageView and a TextView under a ConstraintLayout root. The inflate overloads create that
 * tree and pass it to bind, which looks up both children and builds the binding or throws
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class RareNordaNixEntranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView rareNordaNixEntranceIv;

  @NonNull
  public final TextView timeTv;

  public RareNordaNixEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView rareNordaNixEntranceIv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.rareNordaNixEntranceIv = rareNordaNixEntranceIv;
    this.timeTv = timeTv;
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
  public static RareNordaNixEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RareNordaNixEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here, and the id looked up below, are named differently from this class
    // and its field; bind depends only on these resource ids.
    View root = inflater.inflate(R.layout.layout_rare_gift_pack_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RareNordaNixEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view of another class at this id fails the assignment's implicit cast with
      // ClassCastException, not the missing-view error.
      id = R.id.rare_gift_pack_entrance_iv;
      RoundedImageView rareNordaNixEntranceIv = ViewBindings.findChildViewById(rootView, id);
      if (rareNordaNixEntranceIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new RareNordaNixEntranceBinding((ConstraintLayout) rootView, rareNordaNixEntranceIv,
          timeTv);
    }
    // If time_tv is missing, id still holds R.id.time_tv and the message ends with
    // package:id/time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
