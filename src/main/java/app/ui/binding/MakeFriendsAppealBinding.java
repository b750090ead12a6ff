/*
 * Binds the activity_make_friends_appeal layout: the root, six numbered groups that each pair a
 * container, a close icon and a text, a title bar held as its own nested binding, an indicator, a
 * pager and a few plain views. inflate inflates the layout and delegates to bind. bind resolves
 * every child by id in a fixed sequence and builds the binding only if all of them are present;
 * the first absent id aborts with an exception naming it. rootLayout and rootView are filled from
 * the same root object, so either can be used.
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

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MakeFriendsAppealBinding implements ViewBinding {
  /**
   * Returned by getRoot; when built by bind it refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMakeFriendsFive;

  @NonNull
  public final ConstraintLayout clMakeFriendsFour;

  @NonNull
  public final ConstraintLayout clMakeFriendsOne;

  @NonNull
  public final ConstraintLayout clMakeFriendsSix;

  @NonNull
  public final ConstraintLayout clMakeFriendsThree;

  @NonNull
  public final ConstraintLayout clMakeFriendsTwo;

  /**
   * Nested binding built from the view found under include_title_bar, not the raw view itself, so
   * the title bar's own children are reached through it.
   */
  @NonNull
  public final TitleBarBinding includeTitleBar;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final ImageView ivMakeFriendsCloseFive;

  @NonNull
  public final ImageView ivMakeFriendsCloseFour;

  @NonNull
  public final ImageView ivMakeFriendsCloseOne;

  @NonNull
  public final ImageView ivMakeFriendsCloseSix;

  @NonNull
  public final ImageView ivMakeFriendsCloseThree;

  @NonNull
  public final ImageView ivMakeFriendsCloseTwo;

  @NonNull
  public final ImageView ivMakeFriendsIcon;

  @NonNull
  public final View makeFriendsView;

  @NonNull
  public final TextView tvMakeFriendsTextFive;

  @NonNull
  public final TextView tvMakeFriendsTextFour;

  @NonNull
  public final TextView tvMakeFriendsTextOne;

  @NonNull
  public final TextView tvMakeFriendsTextSix;

  @NonNull
  public final TextView tvMakeFriendsTextThree;

  @NonNull
  public final TextView tvMakeFriendsTextTwo;

  @NonNull
  public final HackyViewPager vpMineWishList;

  /**
   * Stores each argument as given, with no checks; bind is the path that guarantees they are
   * non-null and that the first two are the same root.
   */
  public MakeFriendsAppealBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMakeFriendsFive, @NonNull ConstraintLayout clMakeFriendsFour,
      @NonNull ConstraintLayout clMakeFriendsOne, @NonNull ConstraintLayout clMakeFriendsSix,
      @NonNull ConstraintLayout clMakeFriendsThree, @NonNull ConstraintLayout clMakeFriendsTwo,
      @NonNull TitleBarBinding includeTitleBar, @NonNull MagicIndicator indicator,
      @NonNull View indicatorView, @NonNull ImageView ivMakeFriendsCloseFive,
      @NonNull ImageView ivMakeFriendsCloseFour, @NonNull ImageView ivMakeFriendsCloseOne,
      @NonNull ImageView ivMakeFriendsCloseSix, @NonNull ImageView ivMakeFriendsCloseThree,
      @NonNull ImageView ivMakeFriendsCloseTwo, @NonNull ImageView ivMakeFriendsIcon,
      @NonNull View makeFriendsView, @NonNull TextView tvMakeFriendsTextFive,
      @NonNull TextView tvMakeFriendsTextFour, @NonNull TextView tvMakeFriendsTextOne,
      @NonNull TextView tvMakeFriendsTextSix, @NonNull TextView tvMakeFriendsTextThree,
      @NonNull TextView tvMakeFriendsTextTwo, @NonNull HackyViewPager vpMineWishList) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.clMakeFriendsFive = clMakeFriendsFive;
    this.clMakeFriendsFour = clMakeFriendsFour;
    this.clMakeFriendsOne = clMakeFriendsOne;
    this.clMakeFriendsSix = clMakeFriendsSix;
    this.clMakeFriendsThree = clMakeFriendsThree;
    this.clMakeFriendsTwo = clMakeFriendsTwo;
    this.includeTitleBar = includeTitleBar;
    this.indicator = indicator;
    this.indicatorView = indicatorView;
    this.ivMakeFriendsCloseFive = ivMakeFriendsCloseFive;
    this.ivMakeFriendsCloseFour = ivMakeFriendsCloseFour;
    this.ivMakeFriendsCloseOne = ivMakeFriendsCloseOne;
    this.ivMakeFriendsCloseSix = ivMakeFriendsCloseSix;
    this.ivMakeFriendsCloseThree = ivMakeFriendsCloseThree;
    this.ivMakeFriendsCloseTwo = ivMakeFriendsCloseTwo;
    this.ivMakeFriendsIcon = ivMakeFriendsIcon;
    this.makeFriendsView = makeFriendsView;
    this.tvMakeFriendsTextFive = tvMakeFriendsTextFive;
    this.tvMakeFriendsTextFour = tvMakeFriendsTextFour;
    this.tvMakeFriendsTextOne = tvMakeFriendsTextOne;
    this.tvMakeFriendsTextSix = tvMakeFriendsTextSix;
    this.tvMakeFriendsTextThree = tvMakeFriendsTextThree;
    this.tvMakeFriendsTextTwo = tvMakeFriendsTextTwo;
    this.vpMineWishList = vpMineWishList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no parent-specific layout params and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static MakeFriendsAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeFriendsAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater give the root layout
    // params for that parent. The root is then attached with addView, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_make_friends_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeFriendsAppealBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException at once instead of reaching the missing-id path.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // The numbered groups are checked in the order five, four, one, six, three, two, and the
      // close icons and texts later follow the same order. Only the first missing id in this
      // sequence is reported.
      id = R.id.cl_make_friends_five;
      ConstraintLayout clMakeFriendsFive = ViewBindings.findChildViewById(rootView, id);
      if (clMakeFriendsFive == null) {
        break missingId;
      }

      id = R.id.cl_make_friends_four;
      ConstraintLayout clMakeFriendsFour = ViewBindings.findChildViewById(rootView, id);
      if (clMakeFriendsFour == null) {
        break missingId;
      }

      id = R.id.cl_make_friends_one;
      ConstraintLayout clMakeFriendsOne = ViewBindings.findChildViewById(rootView, id);
      if (clMakeFriendsOne == null) {
        break missingId;
      }

      id = R.id.cl_make_friends_six;
      ConstraintLayout clMakeFriendsSix = ViewBindings.findChildViewById(rootView, id);
      if (clMakeFriendsSix == null) {
        break missingId;
      }

      id = R.id.cl_make_friends_three;
      ConstraintLayout clMakeFriendsThree = ViewBindings.findChildViewById(rootView, id);
      if (clMakeFriendsThree == null) {
        break missingId;
      }

      id = R.id.cl_make_friends_two;
      ConstraintLayout clMakeFriendsTwo = ViewBindings.findChildViewById(rootView, id);
      if (clMakeFriendsTwo == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      // Looked up as a plain View because its concrete type only matters to the nested bind below.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // This call sits outside the null checks, so any exception thrown while binding the title
      // bar's own children passes straight out of this method instead of through the missing-id
      // message below.
      TitleBarBinding binding_includeTitleBar = TitleBarBinding.bind(includeTitleBar);

      // This id comes from the cn.dorlalin.rtc R class, not this module's; renaming it there breaks
      // this lookup.
      id = cn.dorlalin.rtc.R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      // indicator_view is a plain View separate from the MagicIndicator above, and it is looked up
      // with this module's own id.
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_make_friends_close_five;
      ImageView ivMakeFriendsCloseFive = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeFriendsCloseFive == null) {
        break missingId;
      }

      id = R.id.iv_make_friends_close_four;
      ImageView ivMakeFriendsCloseFour = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeFriendsCloseFour == null) {
        break missingId;
      }

      id = R.id.iv_make_friends_close_one;
      ImageView ivMakeFriendsCloseOne = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeFriendsCloseOne == null) {
        break missingId;
      }

      id = R.id.iv_make_friends_close_six;
      ImageView ivMakeFriendsCloseSix = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeFriendsCloseSix == null) {
        break missingId;
      }

      id = R.id.iv_make_friends_close_three;
      ImageView ivMakeFriendsCloseThree = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeFriendsCloseThree == null) {
        break missingId;
      }

      id = R.id.iv_make_friends_close_two;
      ImageView ivMakeFriendsCloseTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeFriendsCloseTwo == null) {
        break missingId;
      }

      id = R.id.iv_make_friends_icon;
      ImageView ivMakeFriendsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeFriendsIcon == null) {
        break missingId;
      }

      id = R.id.make_friends_view;
      View makeFriendsView = ViewBindings.findChildViewById(rootView, id);
      if (makeFriendsView == null) {
        break missingId;
      }

      id = R.id.tv_make_friends_text_five;
      TextView tvMakeFriendsTextFive = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeFriendsTextFive == null) {
        break missingId;
      }

      id = R.id.tv_make_friends_text_four;
      TextView tvMakeFriendsTextFour = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeFriendsTextFour == null) {
        break missingId;
      }

      id = R.id.tv_make_friends_text_one;
      TextView tvMakeFriendsTextOne = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeFriendsTextOne == null) {
        break missingId;
      }

      id = R.id.tv_make_friends_text_six;
      TextView tvMakeFriendsTextSix = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeFriendsTextSix == null) {
        break missingId;
      }

      id = R.id.tv_make_friends_text_three;
      TextView tvMakeFriendsTextThree = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeFriendsTextThree == null) {
        break missingId;
      }

      id = R.id.tv_make_friends_text_two;
      TextView tvMakeFriendsTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeFriendsTextTwo == null) {
        break missingId;
      }

      id = R.id.vp_mine_wish_list;
      // The generic lookup casts on assignment, so a view with this id that is not a
      // HackyViewPager fails here with ClassCastException, not with the missing-id message.
      HackyViewPager vpMineWishList = ViewBindings.findChildViewById(rootView, id);
      if (vpMineWishList == null) {
        break missingId;
      }

      // The root is passed twice: it is cast again for rootLayout and also passed as rootView_,
      // which is why both fields hold the same view. Arguments must stay in the constructor's
      // order, because several neighbouring parameters share a type and a swap would still
      // compile.
      return new MakeFriendsAppealBinding((ConstraintLayout) rootView, rootView_, clMakeFriendsFive,
          clMakeFriendsFour, clMakeFriendsOne, clMakeFriendsSix, clMakeFriendsThree,
          clMakeFriendsTwo, binding_includeTitleBar, indicator, indicatorView,
          ivMakeFriendsCloseFive, ivMakeFriendsCloseFour, ivMakeFriendsCloseOne,
          ivMakeFriendsCloseSix, ivMakeFriendsCloseThree, ivMakeFriendsCloseTwo, ivMakeFriendsIcon,
          makeFriendsView, tvMakeFriendsTextFive, tvMakeFriendsTextFour, tvMakeFriendsTextOne,
          tvMakeFriendsTextSix, tvMakeFriendsTextThree, tvMakeFriendsTextTwo, vpMineWishList);
    }
    // Reached only by a break, so id always holds a lookup that returned null. getResourceName
    // turns it into the full package:id/name form for the message, and it throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for a missing view, so callers that catch failures from bind
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
