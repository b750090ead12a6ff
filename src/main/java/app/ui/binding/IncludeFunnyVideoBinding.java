/*
 * Binds the include_funny_video layout to typed fields. inflate creates the view tree and hands it
 * to bind, which finds ten required children by id in a fixed order and then builds the binding
 * with the root cast to ConstraintLayout. The first child that is not found stops the search and
 * raises a NullPointerException naming its resource. Fields are final and set only in the
 * constructor, so a binding always describes one view tree; to bind another tree, call bind again.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.sweet.R;

public final class IncludeFunnyVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView VideoCardLeftIconIv;

  @NonNull
  public final ImageView VideoCardRightIconIv;

  @NonNull
  public final TextView funnySexTypeTxt;

  @NonNull
  public final TextView homeTitleTxt;

  /**
   * Kept as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View homeVideoCardLeftView;

  @NonNull
  public final View homeVideoCardRightView;

  /**
   * The field is a ViewPager2, so its content is driven through the ViewPager2 adapter and
   * callback API.
   */
  @NonNull
  public final ViewPager2 homeVideoCardRv;

  @NonNull
  public final ImageView slideCardEdit;

  @NonNull
  public final ImageView slideCardVisitor;

  @NonNull
  public final ImageView slideCardVoiceOpen;

  public IncludeFunnyVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView VideoCardLeftIconIv, @NonNull ImageView VideoCardRightIconIv,
      @NonNull TextView funnySexTypeTxt, @NonNull TextView homeTitleTxt,
      @NonNull View homeVideoCardLeftView, @NonNull View homeVideoCardRightView,
      @NonNull ViewPager2 homeVideoCardRv, @NonNull ImageView slideCardEdit,
      @NonNull ImageView slideCardVisitor, @NonNull ImageView slideCardVoiceOpen) {
    this.rootView = rootView;
    this.VideoCardLeftIconIv = VideoCardLeftIconIv;
    this.VideoCardRightIconIv = VideoCardRightIconIv;
    this.funnySexTypeTxt = funnySexTypeTxt;
    this.homeTitleTxt = homeTitleTxt;
    this.homeVideoCardLeftView = homeVideoCardLeftView;
    this.homeVideoCardRightView = homeVideoCardRightView;
    this.homeVideoCardRv = homeVideoCardRv;
    this.slideCardEdit = slideCardEdit;
    this.slideCardVisitor = slideCardVisitor;
    this.slideCardVoiceOpen = slideCardVoiceOpen;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers can use
   * layout-specific methods without casting.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFunnyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFunnyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always passed as false here. When attachToParent is true, the view is added
    // explicitly below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_funny_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFunnyVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block carries the failing id
    // to getResourceName. For example, a missing homeVideoCardRv ends the search there, and the
    // later slideCard views are never looked up.
    missingId: {
      id = R.id.VideoCardLeftIconIv;
      ImageView VideoCardLeftIconIv = ViewBindings.findChildViewById(rootView, id);
      if (VideoCardLeftIconIv == null) {
        break missingId;
      }

      id = R.id.VideoCardRightIconIv;
      ImageView VideoCardRightIconIv = ViewBindings.findChildViewById(rootView, id);
      if (VideoCardRightIconIv == null) {
        break missingId;
      }

      id = R.id.funnySexTypeTxt;
      TextView funnySexTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (funnySexTypeTxt == null) {
        break missingId;
      }

      id = R.id.homeTitleTxt;
      TextView homeTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleTxt == null) {
        break missingId;
      }

      id = R.id.homeVideoCardLeftView;
      View homeVideoCardLeftView = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoCardLeftView == null) {
        break missingId;
      }

      id = R.id.homeVideoCardRightView;
      View homeVideoCardRightView = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoCardRightView == null) {
        break missingId;
      }

      id = R.id.homeVideoCardRv;
      ViewPager2 homeVideoCardRv = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoCardRv == null) {
        break missingId;
      }

      id = R.id.slideCardEdit;
      ImageView slideCardEdit = ViewBindings.findChildViewById(rootView, id);
      if (slideCardEdit == null) {
        break missingId;
      }

      id = R.id.slideCardVisitor;
      ImageView slideCardVisitor = ViewBindings.findChildViewById(rootView, id);
      if (slideCardVisitor == null) {
        break missingId;
      }

      id = R.id.slideCardVoiceOpen;
      ImageView slideCardVoiceOpen = ViewBindings.findChildViewById(rootView, id);
      if (slideCardVoiceOpen == null) {
        break missingId;
      }

      return new IncludeFunnyVideoBinding((ConstraintLayout) rootView, VideoCardLeftIconIv,
          VideoCardRightIconIv, funnySexTypeTxt, homeTitleTxt, homeVideoCardLeftView,
          homeVideoCardRightView, homeVideoCardRv, slideCardEdit, slideCardVisitor,
          slideCardVoiceOpen);
    }
    // getResourceName turns the numeric id into a package:type/entry name, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
