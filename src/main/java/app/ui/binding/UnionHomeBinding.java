/*
 * Binds the union home layout, whose root is a ConstraintLayout holding a title bar, a scrolling
 * area, level and progress views, union images, pet and supply station views and a status bar
 * view. inflate creates the tree and passes its root to bind, which looks each required child up
 * by id in a fixed sequence, including ids from the R classes of two other packages. bind throws
 * naming the first missing id, or else builds the binding with every field set. The root is stored
 * twice, as rootLayout and contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

/**
 * Every field is final and set once in the constructor; bind reaches the constructor only after
 * every lookup has returned a non-null view, so a binding built through bind never holds a null.
 */
public final class UnionHomeBinding implements ViewBinding {

  /**
   * When built by bind, this is the same object as contentLayout, since bind passes the cast root
   * for both.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final RoundedImageView bgUnionImage;

  @NonNull public final ImageView bgUnionLevelImage;

  @NonNull public final ImageView backButton;

  /**
   * Must be a ConstraintLayout, since the generic lookup result is cast to this type at the
   * assignment in bind.
   */
  @NonNull public final ConstraintLayout titleBar;

  @NonNull public final AppCompatTextView onlineNumText;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final LinearLayout progressBarLayout;

  /**
   * Not looked up by id: bind casts the root itself to fill this field, so under bind it equals
   * rootLayout.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final NestedScrollView scrollView;

  @NonNull public final Space space;

  @NonNull public final CommonNetImageView supplyStationTagImage;

  @NonNull public final CommonNetImageView taskRedPointImage;

  @NonNull public final TextView titleText;

  @NonNull public final TextView applyMessageHintText;

  @NonNull public final ImageView applyMessageImage;

  @NonNull public final ImageView hintImage;

  @NonNull public final FrameLayout infoContainerInside;

  @NonNull public final FrameLayout infoContainerOutside;

  @NonNull public final CommonNetImageView unionImage1;

  @NonNull public final CommonNetImageView unionImage2;

  @NonNull public final CommonNetImageView unionImage3;

  @NonNull public final CommonNetImageView unionImage4;

  @NonNull public final CommonNetImageView unionImage5;

  @NonNull public final CommonNetImageView unionImage6;

  @NonNull public final CommonNetImageView unionTagImage5;

  @NonNull public final ConstraintLayout unionLevelLayout;

  @NonNull public final TextView unionLevelDescText;

  @NonNull public final CommonNetImageView unionLevelImage;

  @NonNull public final TypeFontTextView unionLevelProgressText;

  @NonNull public final TypeFontTextView unionLevelText;

  @NonNull public final FrameLayout petParentLayout;

  @NonNull public final AppCompatImageView petTagImage;

  @NonNull public final ImageView setImage;

  @NonNull public final CommonNetImageView supplyStationImage;

  /**
   * Typed as View, so callers get none of the subclass methods without a cast.
   */
  @NonNull public final View statusBarView;

  /**
   * Stores each argument as given and checks nothing, so a direct caller must pass the root as
   * both rootView and contentLayout to keep the two fields equal as bind does.
   */
  public UnionHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView bgUnionImage, @NonNull ImageView bgUnionLevelImage,
      @NonNull ImageView backButton, @NonNull ConstraintLayout titleBar,
      @NonNull AppCompatTextView onlineNumText, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressBarLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull NestedScrollView scrollView, @NonNull Space space,
      @NonNull CommonNetImageView supplyStationTagImage,
      @NonNull CommonNetImageView taskRedPointImage, @NonNull TextView titleText,
      @NonNull TextView applyMessageHintText, @NonNull ImageView applyMessageImage,
      @NonNull ImageView hintImage, @NonNull FrameLayout infoContainerInside,
      @NonNull FrameLayout infoContainerOutside, @NonNull CommonNetImageView unionImage1,
      @NonNull CommonNetImageView unionImage2, @NonNull CommonNetImageView unionImage3,
      @NonNull CommonNetImageView unionImage4, @NonNull CommonNetImageView unionImage5,
      @NonNull CommonNetImageView unionImage6, @NonNull CommonNetImageView unionTagImage5,
      @NonNull ConstraintLayout unionLevelLayout, @NonNull TextView unionLevelDescText,
      @NonNull CommonNetImageView unionLevelImage, @NonNull TypeFontTextView unionLevelProgressText,
      @NonNull TypeFontTextView unionLevelText, @NonNull FrameLayout petParentLayout,
      @NonNull AppCompatImageView petTagImage, @NonNull ImageView setImage,
      @NonNull CommonNetImageView supplyStationImage, @NonNull View statusBarView) {
    this.rootLayout = rootView;
    this.bgUnionImage = bgUnionImage;
    this.bgUnionLevelImage = bgUnionLevelImage;
    this.backButton = backButton;
    this.titleBar = titleBar;
    this.onlineNumText = onlineNumText;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.space = space;
    this.supplyStationTagImage = supplyStationTagImage;
    this.taskRedPointImage = taskRedPointImage;
    this.titleText = titleText;
    this.applyMessageHintText = applyMessageHintText;
    this.applyMessageImage = applyMessageImage;
    this.hintImage = hintImage;
    this.infoContainerInside = infoContainerInside;
    this.infoContainerOutside = infoContainerOutside;
    this.unionImage1 = unionImage1;
    this.unionImage2 = unionImage2;
    this.unionImage3 = unionImage3;
    this.unionImage4 = unionImage4;
    this.unionImage5 = unionImage5;
    this.unionImage6 = unionImage6;
    this.unionTagImage5 = unionTagImage5;
    this.unionLevelLayout = unionLevelLayout;
    this.unionLevelDescText = unionLevelDescText;
    this.unionLevelImage = unionLevelImage;
    this.unionLevelProgressText = unionLevelProgressText;
    this.unionLevelText = unionLevelText;
    this.petParentLayout = petParentLayout;
    this.petTagImage = petTagImage;
    this.setImage = setImage;
    this.supplyStationImage = supplyStationImage;
    this.statusBarView = statusBarView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as View to satisfy ViewBinding.
    return rootLayout;
  }

  @NonNull
  public static UnionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the root and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the screen's own root, which bind requires;
    // with true it would return parent. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_union_home, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but findChildViewById returns null for a root that is not a ViewGroup, so
   * such a root fails at the first lookup, bg_union_iv; a ViewGroup of another class fails later
   * at the contentLayout cast.
   */
  @NonNull
  public static UnionHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and each failure breaks out with id set, so only the first
    // missing view is named even if several are absent; reordering the steps changes which id an
    // incomplete layout reports.
    missingId: {
      id = R.id.bg_union_iv;
      // findChildViewById is generic, so the result is cast to the declared type here; a view with
      // the right id but the wrong class throws ClassCastException instead of the missing-id
      // error.
      RoundedImageView bgUnionImage = ViewBindings.findChildViewById(rootView, id);
      if (bgUnionImage == null) {
        break missingId;
      }

      id = R.id.bg_union_level_iv;
      ImageView bgUnionLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (bgUnionLevelImage == null) {
        break missingId;
      }

      // This id constant comes from cn.dorlalin.rtc.R, not this app's R, so the layout must use that
      // same id. The search covers every descendant of the root, including views nested inside
      // included layouts.
      id = cn.dorlalin.rtc.R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.onlineNumTv;
      AppCompatTextView onlineNumText = ViewBindings.findChildViewById(rootView, id);
      if (onlineNumText == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbar_ll;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups: if the root is not a ConstraintLayout, a missing id
      // among the steps above is still reported first, but no id below is checked because this
      // line throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.sl_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // A Space view draws nothing but is still required, so removing it from the layout breaks
      // binding.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // supplyStationTagImg and unionSupplyStationImg are distinct ids looked up separately, and
      // both must exist.
      id = R.id.supplyStationTagImg;
      CommonNetImageView supplyStationTagImage = ViewBindings.findChildViewById(rootView, id);
      if (supplyStationTagImage == null) {
        break missingId;
      }

      id = R.id.taskRedPointImg;
      CommonNetImageView taskRedPointImage = ViewBindings.findChildViewById(rootView, id);
      if (taskRedPointImage == null) {
        break missingId;
      }

      // Like btn_back, this id comes from cn.dorlalin.rtc.R.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.union_apply_message_hint_tv;
      TextView applyMessageHintText = ViewBindings.findChildViewById(rootView, id);
      if (applyMessageHintText == null) {
        break missingId;
      }

      id = R.id.union_apply_message_iv;
      ImageView applyMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (applyMessageImage == null) {
        break missingId;
      }

      id = R.id.union_hint_iv;
      ImageView hintImage = ViewBindings.findChildViewById(rootView, id);
      if (hintImage == null) {
        break missingId;
      }

      id = R.id.unionHomeInfoContainerInside;
      FrameLayout infoContainerInside = ViewBindings.findChildViewById(rootView, id);
      if (infoContainerInside == null) {
        break missingId;
      }

      id = R.id.unionHomeInfoContainerOutside;
      FrameLayout infoContainerOutside = ViewBindings.findChildViewById(rootView, id);
      if (infoContainerOutside == null) {
        break missingId;
      }

      // The six union images use six separate ids, each required; a layout with only union_img_iv1
      // to union_img_iv5 fails at union_img_iv6.
      id = R.id.union_img_iv1;
      CommonNetImageView unionImage1 = ViewBindings.findChildViewById(rootView, id);
      if (unionImage1 == null) {
        break missingId;
      }

      id = R.id.union_img_iv2;
      CommonNetImageView unionImage2 = ViewBindings.findChildViewById(rootView, id);
      if (unionImage2 == null) {
        break missingId;
      }

      id = R.id.union_img_iv3;
      CommonNetImageView unionImage3 = ViewBindings.findChildViewById(rootView, id);
      if (unionImage3 == null) {
        break missingId;
      }

      id = R.id.union_img_iv4;
      CommonNetImageView unionImage4 = ViewBindings.findChildViewById(rootView, id);
      if (unionImage4 == null) {
        break missingId;
      }

      id = R.id.union_img_iv5;
      CommonNetImageView unionImage5 = ViewBindings.findChildViewById(rootView, id);
      if (unionImage5 == null) {
        break missingId;
      }

      id = R.id.union_img_iv6;
      CommonNetImageView unionImage6 = ViewBindings.findChildViewById(rootView, id);
      if (unionImage6 == null) {
        break missingId;
      }

      // Only the fifth image has a matching tag id here; no tag view is looked up for the other
      // five.
      id = R.id.union_img_tag_iv5;
      CommonNetImageView unionTagImage5 = ViewBindings.findChildViewById(rootView, id);
      if (unionTagImage5 == null) {
        break missingId;
      }

      id = R.id.unionLevelCl;
      ConstraintLayout unionLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (unionLevelLayout == null) {
        break missingId;
      }

      id = R.id.union_level_desc_tv;
      TextView unionLevelDescText = ViewBindings.findChildViewById(rootView, id);
      if (unionLevelDescText == null) {
        break missingId;
      }

      id = R.id.union_level_iv;
      CommonNetImageView unionLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (unionLevelImage == null) {
        break missingId;
      }

      id = R.id.union_level_progressbar_tv;
      // TypeFontTextView is checked like the other types, so a plain TextView with this id makes
      // the assignment throw ClassCastException.
      TypeFontTextView unionLevelProgressText = ViewBindings.findChildViewById(rootView, id);
      if (unionLevelProgressText == null) {
        break missingId;
      }

      id = R.id.union_level_tv;
      TypeFontTextView unionLevelText = ViewBindings.findChildViewById(rootView, id);
      if (unionLevelText == null) {
        break missingId;
      }

      id = R.id.unionPetParentFl;
      FrameLayout petParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (petParentLayout == null) {
        break missingId;
      }

      id = R.id.unionPetTagImg;
      AppCompatImageView petTagImage = ViewBindings.findChildViewById(rootView, id);
      if (petTagImage == null) {
        break missingId;
      }

      id = R.id.union_set_iv;
      ImageView setImage = ViewBindings.findChildViewById(rootView, id);
      if (setImage == null) {
        break missingId;
      }

      id = R.id.unionSupplyStationImg;
      CommonNetImageView supplyStationImage = ViewBindings.findChildViewById(rootView, id);
      if (supplyStationImage == null) {
        break missingId;
      }

      // This id comes from cn.lannenia.im.R. It is typed as plain View, so a view of any class with
      // this id passes.
      id = cn.lannenia.im.R.id.view_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, such as the CommonNetImageView images, so
      // swapping two of them still compiles and binds fields to the wrong views; contentLayout is
      // passed as both the first and the ninth argument.
      return new UnionHomeBinding(contentLayout, bgUnionImage, bgUnionLevelImage,
          backButton, titleBar, onlineNumText, progressBar, progressBarLayout,
          contentLayout, scrollView, space, supplyStationTagImage,
          taskRedPointImage, titleText, applyMessageHintText, applyMessageImage, hintImage,
          infoContainerInside, infoContainerOutside, unionImage1, unionImage2, unionImage3,
          unionImage4, unionImage5, unionImage6, unionTagImage5, unionLevelLayout,
          unionLevelDescText, unionLevelImage, unionLevelProgressText, unionLevelText,
          petParentLayout, petTagImage, setImage, supplyStationImage, statusBarView);
    }
    // getResourceName gives the package:id/name form of the last id attempted; for example, a
    // layout missing union_set_iv produces a message ending in id/union_set_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
