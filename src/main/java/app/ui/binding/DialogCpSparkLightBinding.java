/*
 * Binds the dialog_cp_spark_light layout, whose root is a LinearLayout, to two child views: a
 * CommonNetImageView and a caption TextView. inflate builds the tree and passes it to bind, which
 * looks up both ids in order and throws NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class DialogCpSparkLightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The view under sparkAnimationView must be a CommonNetImageView or a subclass. The generic
   * lookup casts on assignment, so a different class throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final CommonNetImageView sparkAnimation;

  @NonNull
  public final TextView sparkCaptionText;

  public DialogCpSparkLightBinding(@NonNull LinearLayout rootLayout,
      @NonNull CommonNetImageView sparkAnimation, @NonNull TextView sparkCaptionText) {
    this.rootLayout = rootLayout;
    this.sparkAnimation = sparkAnimation;
    this.sparkCaptionText = sparkCaptionText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogCpSparkLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpSparkLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterward only on request, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_cp_spark_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpSparkLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sparkAnimationView;
      CommonNetImageView sparkAnimation = ViewBindings.findChildViewById(rootView, id);
      if (sparkAnimation == null) {
        break missingId;
      }

      id = R.id.sparkCaptionTxt;
      TextView sparkCaptionText = ViewBindings.findChildViewById(rootView, id);
      if (sparkCaptionText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogCpSparkLightBinding((LinearLayout) rootView, sparkAnimation,
          sparkCaptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
