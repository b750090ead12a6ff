/*
 * Holds typed references to the create-star screen's views, with a FrameLayout at the root. A
 * caller gets an instance only through inflate or bind, and both inflate overloads finish in bind.
 * bind resolves eight references: it wraps the title bar in a StarTitleBarBinding, then finds the
 * name field, its counter, the cover image, two add icons, the create button and the loading view.
 * If any id has no view under the root, bind throws a NullPointerException that names the first
 * missing id in that order, and nothing is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.activity_create_star: the title bar, the star's name with its
 * counter, the cover picker (two add icons over the cover), the create button and the loading view.
 */
public final class ActivityCreateStarBinding implements ViewBinding {
  /**
   * Cast from the View given to bind, so this layout must have a FrameLayout at its root or bind
   * fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StarTitleBarBinding titleBar;

  @NonNull
  public final EditText starNameEt;

  @NonNull
  public final TextView countTv;

  /**
   * RoundedImageView and LoadingView come from the app's common library; the lookup is unchecked,
   * so a view of another class at that id fails when it is assigned to these variables in bind.
   */
  @NonNull
  public final RoundedImageView starCoverIv;

  @NonNull
  public final ImageView starCoverAddIv;

  @NonNull
  public final ImageView iconAddIv;

  @NonNull
  public final TextView immediatelyCreateTv;

  @NonNull
  public final LoadingView loadingView;

  private ActivityCreateStarBinding(@NonNull FrameLayout rootView,
      @NonNull StarTitleBarBinding titleBar, @NonNull EditText starNameEt,
      @NonNull TextView countTv, @NonNull RoundedImageView starCoverIv,
      @NonNull ImageView starCoverAddIv, @NonNull ImageView iconAddIv,
      @NonNull TextView immediatelyCreateTv, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.starNameEt = starNameEt;
    this.countTv = countTv;
    this.starCoverIv = starCoverIv;
    this.starCoverAddIv = starCoverAddIv;
    this.iconAddIv = iconAddIv;
    this.immediatelyCreateTv = immediatelyCreateTv;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateStarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater does not attach the view itself; addView
    // attaches it below, and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateStarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path: break skips the constructor
    // call, and id still holds the last id tried. If star_name_et and loading_view were both
    // absent, star_name_et is reported, because it is looked up first.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar's own views are resolved here, so a fault inside the title bar layout
      // surfaces from StarTitleBarBinding.bind before the name field is looked up.
      StarTitleBarBinding binding_titleBar = StarTitleBarBinding.bind(titleBar);

      id = R.id.star_name_et;
      EditText starNameEt = ViewBindings.findChildViewById(rootView, id);
      if (starNameEt == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.star_cover_iv;
      RoundedImageView starCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (starCoverIv == null) {
        break missingId;
      }

      id = R.id.star_cover_add_iv;
      ImageView starCoverAddIv = ViewBindings.findChildViewById(rootView, id);
      if (starCoverAddIv == null) {
        break missingId;
      }

      id = R.id.icon_add_iv;
      ImageView iconAddIv = ViewBindings.findChildViewById(rootView, id);
      if (iconAddIv == null) {
        break missingId;
      }

      id = R.id.immediately_create_tv;
      TextView immediatelyCreateTv = ViewBindings.findChildViewById(rootView, id);
      if (immediatelyCreateTv == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new ActivityCreateStarBinding((FrameLayout) rootView, binding_titleBar, starNameEt,
          countTv, starCoverIv, starCoverAddIv, iconAddIv, immediatelyCreateTv, loadingView);
    }
    // Reached only by a break; the id is turned into its resource name so the message says which
    // view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
