/*
 * Binds the views of the impression_hall_fragment layout into one object of typed, final fields,
 * so callers reach each child without their own lookups. A caller either inflates the layout
 * through one of the two inflate methods, which both end in bind, or passes an already inflated
 * root straight to bind. bind looks up 33 children by id in a fixed order and wraps the included
 * title bar in its own TitleBarBinding. It builds the binding only once every lookup has
 * succeeded; otherwise it throws, naming the first absent id. The root view must be a
 * ConstraintLayout, and it is stored twice, as rootLayout and as rootContent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.flex.MaxLinesFlexBoxLayout;
import cn.lannenia.sweet.R;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every field is final and assigned once in the constructor, and the constructor checks nothing
 * itself, so the non-null guarantee comes from bind, which never constructs an instance while any
 * lookup is missing.
 */
public final class ImpressionHallFragmentBinding implements ViewBinding {
  /**
   * The inflated root itself; getRoot and getRootLayout both hand back this object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView cardBgImage;

  @NonNull
  public final TextView cardTitleText;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final ImageView detailsBgImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final MaxLinesFlexBoxLayout headerTagsLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView markLeftTimesText;

  @NonNull
  public final ConstraintLayout markOperationLayout;

  @NonNull
  public final ImageView markTypeArrowImage;

  @NonNull
  public final ConstraintLayout markTypeLayout;

  @NonNull
  public final TextView markTypeText;

  /**
   * Same object as rootLayout, because bind fills both from the one rootView cast, so a change
   * made through either reference affects the same view.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final TextView selectedText;

  @NonNull
  public final ConstraintLayout selectionSummaryLayout;

  @NonNull
  public final ConstraintLayout sendBarLayout;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final View startMarkGradientView;

  @NonNull
  public final TextView startMarkText;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final ConstraintLayout switchContainerLayout;

  @NonNull
  public final TextView switchLabelText;

  @NonNull
  public final ImageView talismanImage;

  @NonNull
  public final ImageView titleEndImage;

  @NonNull
  public final ImageView titleStartImage;

  @NonNull
  public final RoundedImageView userAvatarImage;

  @NonNull
  public final ConstraintLayout userCardLayout;

  @NonNull
  public final TextView userHintText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final HackyViewPager viewPager;

  /**
   * A nested binding rather than a view: its root is the view with id include_title_bar, and that
   * layout's own children are reached through it.
   */
  @NonNull
  public final TitleBarBinding includeTitleBar;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Stores the 35 views as given, with no checks. A caller outside bind must pass them in exactly
   * this parameter order, because many neighbouring parameters share a type (several TextViews and
   * ConstraintLayouts in a row), so a swap still compiles but binds fields to the wrong views.
   */
  public ImpressionHallFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView cancelText,
      @NonNull ImageView cardBgImage, @NonNull TextView cardTitleText,
      @NonNull CoordinatorLayout contentLayout, @NonNull ImageView detailsBgImage,
      @NonNull ConstraintLayout headerLayout, @NonNull MaxLinesFlexBoxLayout headerTagsLayout,
      @NonNull MagicIndicator indicator, @NonNull TextView markLeftTimesText,
      @NonNull ConstraintLayout markOperationLayout, @NonNull ImageView markTypeArrowImage,
      @NonNull ConstraintLayout markTypeLayout, @NonNull TextView markTypeText,
      @NonNull ConstraintLayout rootContent, @NonNull TextView selectedText,
      @NonNull ConstraintLayout selectionSummaryLayout, @NonNull ConstraintLayout sendBarLayout,
      @NonNull TextView sendText, @NonNull View startMarkGradientView,
      @NonNull TextView startMarkText, @NonNull SwitchCompat switchCompat,
      @NonNull ConstraintLayout switchContainerLayout, @NonNull TextView switchLabelText,
      @NonNull ImageView talismanImage, @NonNull ImageView titleEndImage,
      @NonNull ImageView titleStartImage, @NonNull RoundedImageView userAvatarImage,
      @NonNull ConstraintLayout userCardLayout, @NonNull TextView userHintText,
      @NonNull TextView userNameText, @NonNull HackyViewPager viewPager,
      @NonNull TitleBarBinding includeTitleBar, @NonNull LoadingView loadingView) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.cancelText = cancelText;
    this.cardBgImage = cardBgImage;
    this.cardTitleText = cardTitleText;
    this.contentLayout = contentLayout;
    this.detailsBgImage = detailsBgImage;
    this.headerLayout = headerLayout;
    this.headerTagsLayout = headerTagsLayout;
    this.indicator = indicator;
    this.markLeftTimesText = markLeftTimesText;
    this.markOperationLayout = markOperationLayout;
    this.markTypeArrowImage = markTypeArrowImage;
    this.markTypeLayout = markTypeLayout;
    this.markTypeText = markTypeText;
    this.rootContent = rootContent;
    this.selectedText = selectedText;
    this.selectionSummaryLayout = selectionSummaryLayout;
    this.sendBarLayout = sendBarLayout;
    this.sendText = sendText;
    this.startMarkGradientView = startMarkGradientView;
    this.startMarkText = startMarkText;
    this.switchCompat = switchCompat;
    this.switchContainerLayout = switchContainerLayout;
    this.switchLabelText = switchLabelText;
    this.talismanImage = talismanImage;
    this.titleEndImage = titleEndImage;
    this.titleStartImage = titleStartImage;
    this.userAvatarImage = userAvatarImage;
    this.userCardLayout = userCardLayout;
    this.userHintText = userHintText;
    this.userNameText = userNameText;
    this.viewPager = viewPager;
    this.includeTitleBar = includeTitleBar;
    this.loadingView = loadingView;
  }

  /**
   * Typed access to the root, for callers that need ConstraintLayout methods without casting the
   * result of getRoot.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Satisfies ViewBinding, which declares the root only as View; returns the same object as
   * getRootLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the inflater builds no layout params for the root and the XML
   * root's layout_ attributes are not applied until the caller adds it to a container.
   */
  @NonNull
  public static ImpressionHallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout params during inflation; attaching is left to the
   * addView below, so attachToParent true with a null parent fails at addView and a parent is
   * required in that case.
   */
  @NonNull
  public static ImpressionHallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added at most once, by the
    // branch below, and inflate returns the layout root rather than the parent for bind to use.
    View root = inflater.inflate(R.layout.impression_hall_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView, not rootView itself, in the fixed order
   * below, so with several views absent only the first in that order is reported. For example, if
   * the layout lacks impressionHallCancelTv, the app bar lookup succeeds, the next one breaks out
   * with id still holding R.id.impressionHallCancelTv, and no later lookup runs.
   */
  @NonNull
  public static ImpressionHallFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    // Control leaves this block only through a break or the return at its end, so the code after
    // it runs only for a missing view.
    missingId: {
      id = R.id.impressionHallAppBar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.impressionHallCancelTv;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.impressionHallCardBgIv;
      ImageView cardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (cardBgImage == null) {
        break missingId;
      }

      id = R.id.impressionHallCardTitleTv;
      TextView cardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleText == null) {
        break missingId;
      }

      id = R.id.impressionHallContent;
      CoordinatorLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.impressionHallDetailsBgIv;
      ImageView detailsBgImage = ViewBindings.findChildViewById(rootView, id);
      if (detailsBgImage == null) {
        break missingId;
      }

      id = R.id.impressionHallHeader;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.impressionHallHeaderTags;
      MaxLinesFlexBoxLayout headerTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerTagsLayout == null) {
        break missingId;
      }

      id = R.id.impressionHallIndicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.impressionHallMarkLeftTimesTv;
      TextView markLeftTimesText = ViewBindings.findChildViewById(rootView, id);
      if (markLeftTimesText == null) {
        break missingId;
      }

      id = R.id.impressionHallMarkOperationCl;
      ConstraintLayout markOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (markOperationLayout == null) {
        break missingId;
      }

      id = R.id.impressionHallMarkTypeArrowIv;
      ImageView markTypeArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (markTypeArrowImage == null) {
        break missingId;
      }

      id = R.id.impressionHallMarkTypeCl;
      ConstraintLayout markTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (markTypeLayout == null) {
        break missingId;
      }

      id = R.id.impressionHallMarkTypeTv;
      TextView markTypeText = ViewBindings.findChildViewById(rootView, id);
      if (markTypeText == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast here, so a root of another type throws
      // ClassCastException partway through, before the remaining ids are checked.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      id = R.id.impressionHallSelectedTv;
      TextView selectedText = ViewBindings.findChildViewById(rootView, id);
      if (selectedText == null) {
        break missingId;
      }

      id = R.id.impressionHallSelectionSummaryCl;
      ConstraintLayout selectionSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionSummaryLayout == null) {
        break missingId;
      }

      id = R.id.impressionHallSendBar;
      ConstraintLayout sendBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendBarLayout == null) {
        break missingId;
      }

      id = R.id.impressionHallSendTv;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.impressionHallStartMarkGradientView;
      View startMarkGradientView = ViewBindings.findChildViewById(rootView, id);
      if (startMarkGradientView == null) {
        break missingId;
      }

      id = R.id.impressionHallStartMarkTv;
      TextView startMarkText = ViewBindings.findChildViewById(rootView, id);
      if (startMarkText == null) {
        break missingId;
      }

      id = R.id.impressionHallSwitch;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.impressionHallSwitchContainer;
      ConstraintLayout switchContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchContainerLayout == null) {
        break missingId;
      }

      id = R.id.impressionHallSwitchLabelTv;
      TextView switchLabelText = ViewBindings.findChildViewById(rootView, id);
      if (switchLabelText == null) {
        break missingId;
      }

      id = R.id.impressionHallTalismanIv;
      ImageView talismanImage = ViewBindings.findChildViewById(rootView, id);
      if (talismanImage == null) {
        break missingId;
      }

      id = R.id.impressionHallTitleEndIv;
      ImageView titleEndImage = ViewBindings.findChildViewById(rootView, id);
      if (titleEndImage == null) {
        break missingId;
      }

      id = R.id.impressionHallTitleStartIv;
      ImageView titleStartImage = ViewBindings.findChildViewById(rootView, id);
      if (titleStartImage == null) {
        break missingId;
      }

      id = R.id.impressionHallUserAvatarIv;
      RoundedImageView userAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImage == null) {
        break missingId;
      }

      id = R.id.impressionHallUserCard;
      ConstraintLayout userCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCardLayout == null) {
        break missingId;
      }

      id = R.id.impressionHallUserHintTv;
      TextView userHintText = ViewBindings.findChildViewById(rootView, id);
      if (userHintText == null) {
        break missingId;
      }

      id = R.id.impressionHallUserNameTv;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.impressionHallViewPager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The included layout's root is fetched as a plain View because it becomes the root of a
      // nested binding rather than a field of its own.
      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Built before the loadView lookup, so if loadView turns out to be missing, this nested
      // binding is discarded along with everything else.
      TitleBarBinding binding_includeTitleBar = TitleBarBinding.bind(includeTitleBar);

      id = R.id.loadView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded; rootView is cast again for the rootLayout
      // argument, which gives the same object already passed as rootContent.
      return new ImpressionHallFragmentBinding((ConstraintLayout) rootView, appBarLayout,
          cancelText, cardBgImage, cardTitleText, contentLayout, detailsBgImage, headerLayout,
          headerTagsLayout, indicator, markLeftTimesText, markOperationLayout, markTypeArrowImage,
          markTypeLayout, markTypeText, rootContent, selectedText, selectionSummaryLayout,
          sendBarLayout, sendText, startMarkGradientView, startMarkText, switchCompat,
          switchContainerLayout, switchLabelText, talismanImage, titleEndImage, titleStartImage,
          userAvatarImage, userCardLayout, userHintText, userNameText, viewPager,
          binding_includeTitleBar, loadingView);
    }
    // Converts the numeric id held at the break into its resource name, in package:type/entry
    // form, so the message names the absent view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of both inflate methods too, and the failure shows up when
    // the binding is created rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
