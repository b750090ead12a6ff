/*
 * Binds the watermark test screen: a LinearLayout root holding a button, an image view, a seek bar
 * and a text view. inflate creates activity_watermark_test and passes the root to bind. bind finds
 * the four children in the order btn_reveal, iv_result, seekbar_alpha, tv_alpha and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException with the first
 * missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Binding 类
 *
 */
public final class WatermarkTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnReveal;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final SeekBar seekbarAlpha;

  @NonNull
  public final TextView tvAlpha;

  /**
   * No field duplicates the root here, so rootView is the only reference to the LinearLayout.
   */
  public WatermarkTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnReveal,
      @NonNull ImageView ivResult, @NonNull SeekBar seekbarAlpha, @NonNull TextView tvAlpha) {
    this.rootView = rootView;
    this.btnReveal = btnReveal;
    this.ivResult = ivResult;
    this.seekbarAlpha = seekbarAlpha;
    this.tvAlpha = tvAlpha;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WatermarkTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatermarkTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view passed to bind is the screen root, not the parent.
    View root = inflater.inflate(R.layout.activity_watermark_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatermarkTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_reveal;
      Button btnReveal = ViewBindings.findChildViewById(rootView, id);
      if (btnReveal == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.seekbar_alpha;
      SeekBar seekbarAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAlpha == null) {
        break missingId;
      }

      id = R.id.tv_alpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a root of another type fails with
      // ClassCastException only when every child was found.
      return new WatermarkTestBinding((LinearLayout) rootView, btnReveal, ivResult, seekbarAlpha,
          tvAlpha);
    }
    // id holds the value set before the failed lookup; for example, a layout lacking tv_alpha
    // reaches this point with id equal to R.id.tv_alpha.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
