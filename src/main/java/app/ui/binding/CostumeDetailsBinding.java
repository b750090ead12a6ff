/*
 * Holds typed references to the views of the fragment_costume_details layout so callers can reach
 * them without repeated lookups. A binding comes from inflate, which builds the view tree from the
 * layout resource, or from bind, which takes a tree that already exists; inflate also ends in
 * bind, which finds every required child by id and passes them to the constructor. The root must
 * be a ConstraintLayout and none of the 32 child lookups may fail, otherwise bind throws instead
 * of returning a partial binding. The binding keeps no state beyond these final view references,
 * so it stays tied to the one tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.common.view.WrapViewPager;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CostumeDetailsBinding implements ViewBinding {
  /**
   * The root of the bound tree, cast from the view given to bind; getRoot and getRootLayout both
   * return this same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final Banner costumeBanner;

  @NonNull
  public final TextView costumeBottomHintTv;

  @NonNull
  public final TextView costumeDescTv;

  @NonNull
  public final RoundedImageView costumeShoppingIv;

  @NonNull
  public final CommonNetImageView costumeUserAnimationIv;

  @NonNull
  public final ImageView costumeUserAvatarBgIv;

  @NonNull
  public final RoundedImageView costumeUserAvatarIv;

  @NonNull
  public final ImageView costumeUserBgIv;

  @NonNull
  public final ConstraintLayout costumeUserCl;

  @NonNull
  public final ImageView costumeUserInfoBgIv;

  @NonNull
  public final TextView costumeUserNameTv;

  @NonNull
  public final CommonNetImageView imageShowTagIv;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ConstraintLayout magicIndicatorCl;

  @NonNull
  public final TextView notCostumeHintTv;

  @NonNull
  public final TextView rankingHintTv;

  @NonNull
  public final LinearLayout rankingLl;

  @NonNull
  public final TypeFontTextView rankingValueTv;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView settingBtn;

  /**
   * Both Space lookups are required like every other child even though Space draws nothing, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space1;

  @NonNull
  public final TextView splendorHintTv;

  @NonNull
  public final LinearLayout splendorValueLl;

  @NonNull
  public final TypeFontTextView splendorValueTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final WrapViewPager viewPager;

  /**
   * Typed only as View, so bind accepts any view class under this id; the lookup still fails when
   * no view has the id.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * Stores each argument in its matching field without checking it; the non-null guarantee comes
   * from bind, which calls this only after every lookup has succeeded.
   */
  public CostumeDetailsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backIv,
      @NonNull ConstraintLayout contentCl, @NonNull Banner costumeBanner,
      @NonNull TextView costumeBottomHintTv, @NonNull TextView costumeDescTv,
      @NonNull RoundedImageView costumeShoppingIv,
      @NonNull CommonNetImageView costumeUserAnimationIv, @NonNull ImageView costumeUserAvatarBgIv,
      @NonNull RoundedImageView costumeUserAvatarIv, @NonNull ImageView costumeUserBgIv,
      @NonNull ConstraintLayout costumeUserCl, @NonNull ImageView costumeUserInfoBgIv,
      @NonNull TextView costumeUserNameTv, @NonNull CommonNetImageView imageShowTagIv,
      @NonNull LoadingView loadView, @NonNull MagicIndicator magicIndicator,
      @NonNull ConstraintLayout magicIndicatorCl, @NonNull TextView notCostumeHintTv,
      @NonNull TextView rankingHintTv, @NonNull LinearLayout rankingLl,
      @NonNull TypeFontTextView rankingValueTv, @NonNull NestedScrollView scroll,
      @NonNull TextView settingBtn, @NonNull Space space, @NonNull Space space1,
      @NonNull TextView splendorHintTv, @NonNull LinearLayout splendorValueLl,
      @NonNull TypeFontTextView splendorValueTv, @NonNull TextView titleTv,
      @NonNull ConstraintLayout topContainer, @NonNull WrapViewPager viewPager,
      @NonNull View viewStatusBar) {
    this.rootLayout = rootLayout;
    this.backIv = backIv;
    this.contentCl = contentCl;
    this.costumeBanner = costumeBanner;
    this.costumeBottomHintTv = costumeBottomHintTv;
    this.costumeDescTv = costumeDescTv;
    this.costumeShoppingIv = costumeShoppingIv;
    this.costumeUserAnimationIv = costumeUserAnimationIv;
    this.costumeUserAvatarBgIv = costumeUserAvatarBgIv;
    this.costumeUserAvatarIv = costumeUserAvatarIv;
    this.costumeUserBgIv = costumeUserBgIv;
    this.costumeUserCl = costumeUserCl;
    this.costumeUserInfoBgIv = costumeUserInfoBgIv;
    this.costumeUserNameTv = costumeUserNameTv;
    this.imageShowTagIv = imageShowTagIv;
    this.loadView = loadView;
    this.magicIndicator = magicIndicator;
    this.magicIndicatorCl = magicIndicatorCl;
    this.notCostumeHintTv = notCostumeHintTv;
    this.rankingHintTv = rankingHintTv;
    this.rankingLl = rankingLl;
    this.rankingValueTv = rankingValueTv;
    this.scroll = scroll;
    this.settingBtn = settingBtn;
    this.space = space;
    this.space1 = space1;
    this.splendorHintTv = splendorHintTv;
    this.splendorValueLl = splendorValueLl;
    this.splendorValueTv = splendorValueTv;
    this.titleTv = titleTv;
    this.topContainer = topContainer;
    this.viewPager = viewPager;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Returns the same object as getRoot but typed as ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Implements the ViewBinding contract by returning the root that inflate built or that bind was
   * given.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent;
   * the caller has to place the returned root in a hierarchy itself.
   */
  @NonNull
  public static CostumeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can build layout params for the root, always with
   * attachToParent false; when attachToParent is true the root is then added with addView, so
   * attachToParent true needs a non-null parent. The returned binding always wraps the inflated
   * view, never the parent.
   */
  @NonNull
  public static CostumeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_costume_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child with ViewBindings.findChildViewById, which searches the root's descendants
   * and returns null when none of them has the id. The int id is assigned before every lookup, so
   * on the first null the break out of the labeled block leaves id naming the missing view, and
   * the code after the block turns it into a resource name for the exception. Lookups run in field
   * order, so when two views are missing, the earlier one is reported; for example, backIv is
   * reported before titleTv.
   */
  @NonNull
  public static CostumeDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every successful path returns from inside this block, so control reaches the code after it
    // only through a break, which means a lookup failed.
    missingId: {
      id = R.id.backIv;
      // A view that exists under this id but is not an ImageView fails the cast implied by the
      // typed assignment with ClassCastException, not with the missing-view exception.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.contentCl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.costumeBanner;
      Banner costumeBanner = ViewBindings.findChildViewById(rootView, id);
      if (costumeBanner == null) {
        break missingId;
      }

      id = R.id.costumeBottomHintTv;
      TextView costumeBottomHintTv = ViewBindings.findChildViewById(rootView, id);
      if (costumeBottomHintTv == null) {
        break missingId;
      }

      id = R.id.costumeDescTv;
      TextView costumeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (costumeDescTv == null) {
        break missingId;
      }

      id = R.id.costumeShoppingIv;
      RoundedImageView costumeShoppingIv = ViewBindings.findChildViewById(rootView, id);
      if (costumeShoppingIv == null) {
        break missingId;
      }

      id = R.id.costumeUserAnimationIv;
      CommonNetImageView costumeUserAnimationIv = ViewBindings.findChildViewById(rootView, id);
      if (costumeUserAnimationIv == null) {
        break missingId;
      }

      id = R.id.costumeUserAvatarBgIv;
      ImageView costumeUserAvatarBgIv = ViewBindings.findChildViewById(rootView, id);
      if (costumeUserAvatarBgIv == null) {
        break missingId;
      }

      id = R.id.costumeUserAvatarIv;
      RoundedImageView costumeUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (costumeUserAvatarIv == null) {
        break missingId;
      }

      id = R.id.costumeUserBgIv;
      ImageView costumeUserBgIv = ViewBindings.findChildViewById(rootView, id);
      if (costumeUserBgIv == null) {
        break missingId;
      }

      id = R.id.costumeUserCl;
      ConstraintLayout costumeUserCl = ViewBindings.findChildViewById(rootView, id);
      if (costumeUserCl == null) {
        break missingId;
      }

      id = R.id.costumeUserInfoBgIv;
      ImageView costumeUserInfoBgIv = ViewBindings.findChildViewById(rootView, id);
      if (costumeUserInfoBgIv == null) {
        break missingId;
      }

      id = R.id.costumeUserNameTv;
      TextView costumeUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (costumeUserNameTv == null) {
        break missingId;
      }

      id = R.id.imageShowTagIv;
      CommonNetImageView imageShowTagIv = ViewBindings.findChildViewById(rootView, id);
      if (imageShowTagIv == null) {
        break missingId;
      }

      id = R.id.loadView;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.magicIndicatorCl;
      ConstraintLayout magicIndicatorCl = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorCl == null) {
        break missingId;
      }

      id = R.id.notCostumeHintTv;
      TextView notCostumeHintTv = ViewBindings.findChildViewById(rootView, id);
      if (notCostumeHintTv == null) {
        break missingId;
      }

      id = R.id.rankingHintTv;
      TextView rankingHintTv = ViewBindings.findChildViewById(rootView, id);
      if (rankingHintTv == null) {
        break missingId;
      }

      id = R.id.rankingLl;
      LinearLayout rankingLl = ViewBindings.findChildViewById(rootView, id);
      if (rankingLl == null) {
        break missingId;
      }

      id = R.id.rankingValueTv;
      TypeFontTextView rankingValueTv = ViewBindings.findChildViewById(rootView, id);
      if (rankingValueTv == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.settingBtn;
      TextView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.splendorHintTv;
      TextView splendorHintTv = ViewBindings.findChildViewById(rootView, id);
      if (splendorHintTv == null) {
        break missingId;
      }

      id = R.id.splendorValueLl;
      LinearLayout splendorValueLl = ViewBindings.findChildViewById(rootView, id);
      if (splendorValueLl == null) {
        break missingId;
      }

      id = R.id.splendorValueTv;
      TypeFontTextView splendorValueTv = ViewBindings.findChildViewById(rootView, id);
      if (splendorValueTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      WrapViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      // Checked last, so this id is reported only when every other view was found.
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other root
      // class fails here with ClassCastException, after all the children have been found.
      return new CostumeDetailsBinding((ConstraintLayout) rootView, backIv, contentCl,
          costumeBanner, costumeBottomHintTv, costumeDescTv, costumeShoppingIv,
          costumeUserAnimationIv, costumeUserAvatarBgIv, costumeUserAvatarIv, costumeUserBgIv,
          costumeUserCl, costumeUserInfoBgIv, costumeUserNameTv, imageShowTagIv, loadView,
          magicIndicator, magicIndicatorCl, notCostumeHintTv, rankingHintTv, rankingLl,
          rankingValueTv, scroll, settingBtn, space, space1, splendorHintTv, splendorValueLl,
          splendorValueTv, titleTv, topContainer, viewPager, viewStatusBar);
    }
    // Resolves the id left by the failed step into its full resource name, in the
    // package:type/entry form, so the message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
