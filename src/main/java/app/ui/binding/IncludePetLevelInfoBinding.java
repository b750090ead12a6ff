/*
 * Binds the include_pet_level_info layout. bind looks up seven children by id in a fixed order and
 * builds the binding only after all of them are found, while the two inflate methods inflate the
 * layout and then hand its root to bind. The root must be a ConstraintLayout and is returned by
 * both getRoot and getRootLayout. The fields are final and set once by the constructor.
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

import cn.lannenia.sweet.R;

public final class IncludePetLevelInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nextLvText;

  @NonNull
  public final TextView nowLvText;

  @NonNull
  public final TextView petAddExperienceText;

  @NonNull
  public final TextView petDescText;

  @NonNull
  public final ProgressBar feedProgressBar;

  @NonNull
  public final TextView petNeedExperienceText;

  @NonNull
  public final ConstraintLayout progressLayout;

  /**
   * Stores the views with no checks. Five of the children are TextViews, so passing two of them in
   * swapped order still compiles and binds each field to the wrong view.
   */
  public IncludePetLevelInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView nextLvText, @NonNull TextView nowLvText,
      @NonNull TextView petAddExperienceText, @NonNull TextView petDescText,
      @NonNull ProgressBar feedProgressBar, @NonNull TextView petNeedExperienceText,
      @NonNull ConstraintLayout progressLayout) {
    this.rootLayout = rootLayout;
    this.nextLvText = nextLvText;
    this.nowLvText = nowLvText;
    this.petAddExperienceText = petAddExperienceText;
    this.petDescText = petDescText;
    this.feedProgressBar = feedProgressBar;
    this.petNeedExperienceText = petNeedExperienceText;
    this.progressLayout = progressLayout;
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
  public static IncludePetLevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly at addView.
   */
  @NonNull
  public static IncludePetLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.include_pet_level_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run top to bottom and stop at the first absent id. For example, with petFeedProgressbar
   * missing, the four TextViews before it are found, id is left as R.id.petFeedProgressbar, and
   * the thrown message names it.
   */
  @NonNull
  public static IncludePetLevelInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.nextLvTv;
      TextView nextLvText = ViewBindings.findChildViewById(rootView, id);
      if (nextLvText == null) {
        break missingId;
      }

      id = R.id.nowLvTv;
      TextView nowLvText = ViewBindings.findChildViewById(rootView, id);
      if (nowLvText == null) {
        break missingId;
      }

      id = R.id.petAddExperienceTv;
      TextView petAddExperienceText = ViewBindings.findChildViewById(rootView, id);
      if (petAddExperienceText == null) {
        break missingId;
      }

      id = R.id.petDescTv;
      TextView petDescText = ViewBindings.findChildViewById(rootView, id);
      if (petDescText == null) {
        break missingId;
      }

      id = R.id.petFeedProgressbar;
      ProgressBar feedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (feedProgressBar == null) {
        break missingId;
      }

      id = R.id.petNeedExperienceTv;
      TextView petNeedExperienceText = ViewBindings.findChildViewById(rootView, id);
      if (petNeedExperienceText == null) {
        break missingId;
      }

      // progressLayout is a descendant found by id, not the root, so it is a separate view from
      // rootLayout.
      id = R.id.progressLayout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after every child was found.
      return new IncludePetLevelInfoBinding((ConstraintLayout) rootView, nextLvText, nowLvText,
          petAddExperienceText, petDescText, feedProgressBar, petNeedExperienceText,
          progressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
