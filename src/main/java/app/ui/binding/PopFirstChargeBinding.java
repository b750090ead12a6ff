/*
 * Collects the views of the pop_first_charge layout, whose top view must be a FrameLayout. The
 * inflate overloads create the tree and pass it to bind. bind looks up five required child views
 * in order and throws a NullPointerException naming the first one it cannot find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class PopFirstChargeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView giftRv;

  @NonNull
  public final Guideline guideLine;

  /**
   * A ConstraintLayout found below rootFrame by ID, so it is a different object from the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tipTv;

  public PopFirstChargeBinding(@NonNull FrameLayout rootFrame, @NonNull ImageView closeIv,
      @NonNull RecyclerView giftRv, @NonNull Guideline guideLine,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tipTv) {
    this.rootFrame = rootFrame;
    this.closeIv = closeIv;
    this.giftRv = giftRv;
    this.guideLine = guideLine;
    this.contentLayout = contentLayout;
    this.tipTv = tipTv;
  }

  @NonNull
  public FrameLayout getRootFrame() {
    return rootFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }

  @NonNull
  public static PopFirstChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFirstChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the layout's top view; with attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.pop_first_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFirstChargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.gift_rv;
      RecyclerView giftRv = ViewBindings.findChildViewById(rootView, id);
      if (giftRv == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      // This ID comes from cn.lannenia.im.R, not this module's R. The lookup only compares the
      // integer, so the layout must give its ConstraintLayout that same ID.
      id = cn.lannenia.im.R.id.root;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups succeed, so a wrong root type shows
      // up as ClassCastException, not as a missing view.
      return new PopFirstChargeBinding((FrameLayout) rootView, closeIv, giftRv, guideLine,
          contentLayout, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
