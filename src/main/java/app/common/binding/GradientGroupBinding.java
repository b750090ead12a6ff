/*
 * Holds the views of the gradient group layout: a flag text, a switch frame with its icon, a
 * constraint layout with an SVGA image and a gradient text view, an official tag row and a
 * placeholder text. inflate builds the layout and passes its root to bind. bind resolves eight
 * children by id in a fixed order and either returns a fully filled binding or throws, naming the
 * first id it could not find. Fields are final, so a binding always refers to the one tree it was
 * built from.
 */
package app.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.work.R;
import com.lannenia.work.view.gradient.GradientDazzlingTextView;

public final class GradientGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView aiCloneFlag;

  @NonNull
  public final FrameLayout aiCloneSwitch;

  @NonNull
  public final ConstraintLayout gradientDazzlingLayout;

  /**
   * SVGAImageView comes from the SVGA player library; the binding only holds the reference and
   * starts no animation.
   */
  @NonNull
  public final SVGAImageView gradientDazzlingSvga;

  @NonNull
  public final GradientDazzlingTextView gradientDazzlingText;

  @NonNull
  public final ImageView aiCloneSwitchIcon;

  @NonNull
  public final LinearLayoutCompat officialTagLayout;

  @NonNull
  public final TextView placeholderText;

  /**
   * Argument order matches the field order, and bind passes the looked-up views in this same
   * order, so adding a view means changing both.
   */
  public GradientGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView aiCloneFlag,
      @NonNull FrameLayout aiCloneSwitch, @NonNull ConstraintLayout gradientDazzlingLayout,
      @NonNull SVGAImageView gradientDazzlingSvga,
      @NonNull GradientDazzlingTextView gradientDazzlingText, @NonNull ImageView aiCloneSwitchIcon,
      @NonNull LinearLayoutCompat officialTagLayout, @NonNull TextView placeholderText) {
    this.rootView = rootView;
    this.aiCloneFlag = aiCloneFlag;
    this.aiCloneSwitch = aiCloneSwitch;
    this.gradientDazzlingLayout = gradientDazzlingLayout;
    this.gradientDazzlingSvga = gradientDazzlingSvga;
    this.gradientDazzlingText = gradientDazzlingText;
    this.aiCloneSwitchIcon = aiCloneSwitchIcon;
    this.officialTagLayout = officialTagLayout;
    this.placeholderText = placeholderText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static GradientGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added with addView after inflation, so a null parent
   * then throws NullPointerException.
   */
  @NonNull
  public static GradientGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_group_gradient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradientGroupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A lookup that returns null breaks out of the block to the error code below, skipping every
    // later lookup.
    missingId: {
      id = R.id.aiCloneFlag;
      TextView aiCloneFlag = ViewBindings.findChildViewById(rootView, id);
      if (aiCloneFlag == null) {
        break missingId;
      }

      id = R.id.aiCloneSwitch;
      FrameLayout aiCloneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (aiCloneSwitch == null) {
        break missingId;
      }

      id = R.id.gradientDazzlingCl;
      // Field names differ from the ids: this view is read from gradientDazzlingCl, the text from
      // gradientDazzlingTxt and the icon from iconAiCloneSwitch. Renaming an id in the layout must
      // be matched here.
      ConstraintLayout gradientDazzlingLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradientDazzlingLayout == null) {
        break missingId;
      }

      id = R.id.gradientDazzlingSvga;
      SVGAImageView gradientDazzlingSvga = ViewBindings.findChildViewById(rootView, id);
      if (gradientDazzlingSvga == null) {
        break missingId;
      }

      id = R.id.gradientDazzlingTxt;
      GradientDazzlingTextView gradientDazzlingText = ViewBindings.findChildViewById(rootView, id);
      if (gradientDazzlingText == null) {
        break missingId;
      }

      id = R.id.iconAiCloneSwitch;
      ImageView aiCloneSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiCloneSwitchIcon == null) {
        break missingId;
      }

      id = R.id.officialTagLl;
      LinearLayoutCompat officialTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (officialTagLayout == null) {
        break missingId;
      }

      id = R.id.placeholder_tv;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass, so a non-LinearLayout root with every
      // child present fails here with ClassCastException.
      return new GradientGroupBinding((LinearLayout) rootView, aiCloneFlag, aiCloneSwitch,
          gradientDazzlingLayout, gradientDazzlingSvga, gradientDazzlingText, aiCloneSwitchIcon,
          officialTagLayout, placeholderText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
