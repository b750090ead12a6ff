/*
 * Wraps the views of the activity_debug_gradient_text_view layout so callers reach them through
 * final fields instead of repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child by id in a fixed order and passes them
 * all, with the root cast to LinearLayout, to the constructor. A successful binding holds a
 * non-null reference in every field. A layout missing any required id fails with a
 * NullPointerException naming the first id not found, and nothing is looked up again after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.lannenia.work.view.gradient.GradientShadowTextView;

public final class DebugGradientTextViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind fills it by casting the view it was given, so that view must
   * be a LinearLayout or the cast throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Found under R.id.gradientTextView, the first id bind checks, so a layout lacking it reports
   * this id before any seek bar.
   */
  @NonNull
  public final GradientShadowTextView gradientTextView;

  /**
   * First of nine seek bars bound to the seekColor ids; bind checks each numbered group in B, G, R
   * order, so seekColor1B is checked before seekColor1G and both before seekColor2B.
   */
  @NonNull
  public final SeekBar seekColor1B;

  @NonNull
  public final SeekBar seekColor1G;

  @NonNull
  public final SeekBar seekColor1R;

  @NonNull
  public final SeekBar seekColor2B;

  @NonNull
  public final SeekBar seekColor2G;

  @NonNull
  public final SeekBar seekColor2R;

  @NonNull
  public final SeekBar seekColor3B;

  @NonNull
  public final SeekBar seekColor3G;

  @NonNull
  public final SeekBar seekColor3R;

  /**
   * First of the shadow seek bars; bind checks their ids in the order A, B, Dx, Dy, G, R, Radius,
   * which is also the order in which a missing one would be reported.
   */
  @NonNull
  public final SeekBar seekShadowA;

  @NonNull
  public final SeekBar seekShadowB;

  @NonNull
  public final SeekBar seekShadowDx;

  @NonNull
  public final SeekBar seekShadowDy;

  @NonNull
  public final SeekBar seekShadowG;

  @NonNull
  public final SeekBar seekShadowR;

  @NonNull
  public final SeekBar seekShadowRadius;

  /**
   * The last seek bar bind checks, just before the text views.
   */
  @NonNull
  public final SeekBar seekTextSize;

  /**
   * First of the text views; bind checks them only after every seek bar is found, ending with
   * tvTextSize.
   */
  @NonNull
  public final TextView tvColor1;

  @NonNull
  public final TextView tvColor2;

  @NonNull
  public final TextView tvColor3;

  @NonNull
  public final TextView tvShadowColor;

  @NonNull
  public final TextView tvShadowDx;

  @NonNull
  public final TextView tvShadowDy;

  @NonNull
  public final TextView tvShadowRadius;

  @NonNull
  public final TextView tvTextSize;

  /**
   * Stores each view as given without checking it; bind only calls this after every lookup
   * returned non-null, while any other caller must keep that rule itself.
   */
  public DebugGradientTextViewBinding(@NonNull LinearLayout rootLayout,
      @NonNull GradientShadowTextView gradientTextView, @NonNull SeekBar seekColor1B,
      @NonNull SeekBar seekColor1G, @NonNull SeekBar seekColor1R, @NonNull SeekBar seekColor2B,
      @NonNull SeekBar seekColor2G, @NonNull SeekBar seekColor2R, @NonNull SeekBar seekColor3B,
      @NonNull SeekBar seekColor3G, @NonNull SeekBar seekColor3R, @NonNull SeekBar seekShadowA,
      @NonNull SeekBar seekShadowB, @NonNull SeekBar seekShadowDx, @NonNull SeekBar seekShadowDy,
      @NonNull SeekBar seekShadowG, @NonNull SeekBar seekShadowR, @NonNull SeekBar seekShadowRadius,
      @NonNull SeekBar seekTextSize, @NonNull TextView tvColor1, @NonNull TextView tvColor2,
      @NonNull TextView tvColor3, @NonNull TextView tvShadowColor, @NonNull TextView tvShadowDx,
      @NonNull TextView tvShadowDy, @NonNull TextView tvShadowRadius, @NonNull TextView tvTextSize) {
    this.rootLayout = rootLayout;
    this.gradientTextView = gradientTextView;
    this.seekColor1B = seekColor1B;
    this.seekColor1G = seekColor1G;
    this.seekColor1R = seekColor1R;
    this.seekColor2B = seekColor2B;
    this.seekColor2G = seekColor2G;
    this.seekColor2R = seekColor2R;
    this.seekColor3B = seekColor3B;
    this.seekColor3G = seekColor3G;
    this.seekColor3R = seekColor3R;
    this.seekShadowA = seekShadowA;
    this.seekShadowB = seekShadowB;
    this.seekShadowDx = seekShadowDx;
    this.seekShadowDy = seekShadowDy;
    this.seekShadowG = seekShadowG;
    this.seekShadowR = seekShadowR;
    this.seekShadowRadius = seekShadowRadius;
    this.seekTextSize = seekTextSize;
    this.tvColor1 = tvColor1;
    this.tvColor2 = tvColor2;
    this.tvColor3 = tvColor3;
    this.tvShadowColor = tvShadowColor;
    this.tvShadowDx = tvShadowDx;
    this.tvShadowDy = tvShadowDy;
    this.tvShadowRadius = tvShadowRadius;
    this.tvTextSize = tvTextSize;
  }

  /**
   * Returns the same object as getRoot, but typed as LinearLayout so callers can use layout
   * methods without a cast.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root is detached and has no layout
   * params from a container until the caller adds it somewhere.
   */
  @NonNull
  public static DebugGradientTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate while always giving false for attaching lets the root take layout
   * params from parent, and attachment then happens through addView only when asked. If
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static DebugGradientTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_debug_gradient_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a failed lookup throws with the root already attached to
    // parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout containing all required ids;
   * each lookup uses ViewBindings.findChildViewById, which returns null when no matching view is
   * found.
   */
  @NonNull
  public static DebugGradientTextViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes the id it is about to check before the lookup, so on break the variable
    // holds exactly the id that failed. For example, if gradientTextView and seekColor1B are found
    // but seekColor1G is not, id is R.id.seekColor1G when control leaves the block, and no later
    // id is checked.
    missingId: {
      id = R.id.gradientTextView;
      GradientShadowTextView gradientTextView = ViewBindings.findChildViewById(rootView, id);
      if (gradientTextView == null) {
        break missingId;
      }

      id = R.id.seekColor1B;
      SeekBar seekColor1B = ViewBindings.findChildViewById(rootView, id);
      if (seekColor1B == null) {
        break missingId;
      }

      id = R.id.seekColor1G;
      SeekBar seekColor1G = ViewBindings.findChildViewById(rootView, id);
      if (seekColor1G == null) {
        break missingId;
      }

      id = R.id.seekColor1R;
      SeekBar seekColor1R = ViewBindings.findChildViewById(rootView, id);
      if (seekColor1R == null) {
        break missingId;
      }

      id = R.id.seekColor2B;
      SeekBar seekColor2B = ViewBindings.findChildViewById(rootView, id);
      if (seekColor2B == null) {
        break missingId;
      }

      id = R.id.seekColor2G;
      SeekBar seekColor2G = ViewBindings.findChildViewById(rootView, id);
      if (seekColor2G == null) {
        break missingId;
      }

      id = R.id.seekColor2R;
      SeekBar seekColor2R = ViewBindings.findChildViewById(rootView, id);
      if (seekColor2R == null) {
        break missingId;
      }

      id = R.id.seekColor3B;
      SeekBar seekColor3B = ViewBindings.findChildViewById(rootView, id);
      if (seekColor3B == null) {
        break missingId;
      }

      id = R.id.seekColor3G;
      SeekBar seekColor3G = ViewBindings.findChildViewById(rootView, id);
      if (seekColor3G == null) {
        break missingId;
      }

      id = R.id.seekColor3R;
      SeekBar seekColor3R = ViewBindings.findChildViewById(rootView, id);
      if (seekColor3R == null) {
        break missingId;
      }

      id = R.id.seekShadowA;
      SeekBar seekShadowA = ViewBindings.findChildViewById(rootView, id);
      if (seekShadowA == null) {
        break missingId;
      }

      id = R.id.seekShadowB;
      SeekBar seekShadowB = ViewBindings.findChildViewById(rootView, id);
      if (seekShadowB == null) {
        break missingId;
      }

      id = R.id.seekShadowDx;
      SeekBar seekShadowDx = ViewBindings.findChildViewById(rootView, id);
      if (seekShadowDx == null) {
        break missingId;
      }

      id = R.id.seekShadowDy;
      SeekBar seekShadowDy = ViewBindings.findChildViewById(rootView, id);
      if (seekShadowDy == null) {
        break missingId;
      }

      id = R.id.seekShadowG;
      SeekBar seekShadowG = ViewBindings.findChildViewById(rootView, id);
      if (seekShadowG == null) {
        break missingId;
      }

      id = R.id.seekShadowR;
      SeekBar seekShadowR = ViewBindings.findChildViewById(rootView, id);
      if (seekShadowR == null) {
        break missingId;
      }

      id = R.id.seekShadowRadius;
      SeekBar seekShadowRadius = ViewBindings.findChildViewById(rootView, id);
      if (seekShadowRadius == null) {
        break missingId;
      }

      id = R.id.seekTextSize;
      SeekBar seekTextSize = ViewBindings.findChildViewById(rootView, id);
      if (seekTextSize == null) {
        break missingId;
      }

      id = R.id.tvColor1;
      TextView tvColor1 = ViewBindings.findChildViewById(rootView, id);
      if (tvColor1 == null) {
        break missingId;
      }

      id = R.id.tvColor2;
      TextView tvColor2 = ViewBindings.findChildViewById(rootView, id);
      if (tvColor2 == null) {
        break missingId;
      }

      id = R.id.tvColor3;
      TextView tvColor3 = ViewBindings.findChildViewById(rootView, id);
      if (tvColor3 == null) {
        break missingId;
      }

      id = R.id.tvShadowColor;
      TextView tvShadowColor = ViewBindings.findChildViewById(rootView, id);
      if (tvShadowColor == null) {
        break missingId;
      }

      id = R.id.tvShadowDx;
      TextView tvShadowDx = ViewBindings.findChildViewById(rootView, id);
      if (tvShadowDx == null) {
        break missingId;
      }

      id = R.id.tvShadowDy;
      TextView tvShadowDy = ViewBindings.findChildViewById(rootView, id);
      if (tvShadowDy == null) {
        break missingId;
      }

      id = R.id.tvShadowRadius;
      TextView tvShadowRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvShadowRadius == null) {
        break missingId;
      }

      id = R.id.tvTextSize;
      TextView tvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null; the root itself is cast rather than
      // looked up, so a root of another type throws ClassCastException here instead of the
      // NullPointerException below.
      return new DebugGradientTextViewBinding((LinearLayout) rootView, gradientTextView, seekColor1B,
          seekColor1G, seekColor1R, seekColor2B, seekColor2G, seekColor2R, seekColor3B, seekColor3G,
          seekColor3R, seekShadowA, seekShadowB, seekShadowDx, seekShadowDy, seekShadowG, seekShadowR,
          seekShadowRadius, seekTextSize, tvColor1, tvColor2, tvColor3, tvShadowColor, tvShadowDx,
          tvShadowDy, tvShadowRadius, tvTextSize);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name
    // for the message, and itself throws Resources.NotFoundException if the root's resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
