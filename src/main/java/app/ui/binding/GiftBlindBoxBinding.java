/*
 * Binds the view_gift_blind_box layout: inflate builds the tree and hands it to bind, which finds
 * three required children by id and wraps them together with the root. The root view is stored
 * twice, as rootLayout and as containerLayout, because containerLayout is taken from the root
 * rather than looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class GiftBlindBoxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView blindBgIv;

  @NonNull
  public final TextView blindProgressTxt;

  @NonNull
  public final ProgressBar blindProgressBar;

  /**
   * The same object as rootLayout, not a separate child, so changes made through either field
   * affect the one root view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  public GiftBlindBoxBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView blindBgIv, @NonNull TextView blindProgressTxt,
      @NonNull ProgressBar blindProgressBar, @NonNull ConstraintLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.blindBgIv = blindBgIv;
    this.blindProgressTxt = blindProgressTxt;
    this.blindProgressBar = blindProgressBar;
    this.containerLayout = containerLayout;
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
  public static GiftBlindBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftBlindBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false whatever the argument, then added by hand, so the
    // returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.view_gift_blind_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftBlindBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names do not always match the id names here (blindBGIv, blindProgressbar); the
      // lookup goes by the R.id name, so renaming an id in the layout must be mirrored in this
      // lookup.
      id = R.id.blindBGIv;
      RoundedImageView blindBgIv = ViewBindings.findChildViewById(rootView, id);
      if (blindBgIv == null) {
        break missingId;
      }

      id = R.id.blindProgressTxt;
      TextView blindProgressTxt = ViewBindings.findChildViewById(rootView, id);
      if (blindProgressTxt == null) {
        break missingId;
      }

      id = R.id.blindProgressbar;
      ProgressBar blindProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (blindProgressBar == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself; the cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new GiftBlindBoxBinding((ConstraintLayout) rootView, blindBgIv, blindProgressTxt,
          blindProgressBar, containerLayout);
    }
    // id still holds the step that broke out, so the message names the first missing view of the
    // three.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
