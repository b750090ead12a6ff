/*
 * Binds the layout_fragment_gift_wall layout: a ConstraintLayout root plus 26 child views found by
 * id. inflate creates the tree and always hands it to bind, which looks up each child in a fixed
 * order and then passes them all to the constructor in that same order. The children include an
 * app bar header with avatar, name, level and progress widgets, a tab RecyclerView beside a
 * ViewPager2 for pages, and loading and empty-state views. No child is optional: the first id not
 * found ends the search, bind throws with that id's resource name, and no binding is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

import com.google.android.material.appbar.AppBarLayout;

public final class LayoutFragmentPrinoLiaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RoundedImageView bigBotherAvatar;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to every view
   * it references in the layout, so they can be shown or hidden together.
   */
  @NonNull
  public final Group bigBotherGroup;

  @NonNull
  public final ImageView bigBotherIcon;

  @NonNull
  public final TextView bigBotherName;

  @NonNull
  public final ImageView deliverIcon;

  /**
   * ProgressBar clamps any progress value set on it to the range between its min and max.
   */
  @NonNull
  public final ProgressBar haveProgress;

  /**
   * Typed as plain View, so any view class carrying this id is accepted by bind.
   */
  @NonNull
  public final View headerLine;

  @NonNull
  public final TypeFontTextView levelHintText;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TypeFontTextView levelText;

  @NonNull
  public final TypeFontTextView maxLevelText;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ImageView backIcon;

  /**
   * ViewPager2 shows nothing until it has an adapter. It and tabRecycler are separate views, so
   * keeping the selected tab and the current page in step is left to whoever sets them up.
   */
  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final ImageView mineIcon;

  @NonNull
  public final ImageView questionIcon;

  /**
   * Needs an adapter and a layout manager from the caller before it can display tabs.
   */
  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final ImageView headerSpaceIcon;

  /**
   * Like titleBar and headerLine, bound as a plain View because no subclass methods are needed
   * through this binding.
   */
  @NonNull
  public final View headerTitleBar;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final View titleBar;

  @NonNull
  public final RoundedImageView userAvatar;

  @NonNull
  public final ImageView userGiftIcon;

  @NonNull
  public final TypeFontTextView userNickName;

  /**
   * Parameters follow the order of the lookups in bind. Many share a type, such as the ImageViews
   * and TypeFontTextViews, so an argument put in the wrong slot compiles but wires the wrong view.
   */
  public LayoutFragmentPrinoLiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull AppBarLayout appBarLayout,
      @NonNull RoundedImageView bigBotherAvatar, @NonNull Group bigBotherGroup,
      @NonNull ImageView bigBotherIcon, @NonNull TextView bigBotherName,
      @NonNull ImageView deliverIcon, @NonNull ProgressBar haveProgress,
      @NonNull View headerLine, @NonNull TypeFontTextView levelHintText,
      @NonNull ImageView levelIcon, @NonNull TypeFontTextView levelText,
      @NonNull TypeFontTextView maxLevelText, @NonNull LinearLayout progressLayout,
      @NonNull ImageView backIcon, @NonNull ViewPager2 contentPager, @NonNull ImageView mineIcon,
      @NonNull ImageView questionIcon, @NonNull RecyclerView tabRecycler,
      @NonNull ImageView headerSpaceIcon, @NonNull View headerTitleBar, @NonNull LoadingView loadView,
      @NonNull View titleBar, @NonNull RoundedImageView userAvatar, @NonNull ImageView userGiftIcon,
      @NonNull TypeFontTextView userNickName) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.appBarLayout = appBarLayout;
    this.bigBotherAvatar = bigBotherAvatar;
    this.bigBotherGroup = bigBotherGroup;
    this.bigBotherIcon = bigBotherIcon;
    this.bigBotherName = bigBotherName;
    this.deliverIcon = deliverIcon;
    this.haveProgress = haveProgress;
    this.headerLine = headerLine;
    this.levelHintText = levelHintText;
    this.levelIcon = levelIcon;
    this.levelText = levelText;
    this.maxLevelText = maxLevelText;
    this.progressLayout = progressLayout;
    this.backIcon = backIcon;
    this.contentPager = contentPager;
    this.mineIcon = mineIcon;
    this.questionIcon = questionIcon;
    this.tabRecycler = tabRecycler;
    this.headerSpaceIcon = headerSpaceIcon;
    this.headerTitleBar = headerTitleBar;
    this.loadView = loadView;
    this.titleBar = titleBar;
    this.userAvatar = userAvatar;
    this.userGiftIcon = userGiftIcon;
    this.userNickName = userNickName;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentPrinoLiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout params built by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentPrinoLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached on purpose; the addView below attaches it, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fragment_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentPrinoLiaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // All 26 lookups share this block. The first null breaks out with id still naming that view,
    // so later views are not searched and only one missing id is ever reported.
    missingId: {
      // This id comes from a different R class than the rest; the lookup uses only its int value,
      // which must match the id in the layout.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.giftAppBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.giftBigBotherAvatarIv;
      RoundedImageView bigBotherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bigBotherAvatar == null) {
        break missingId;
      }

      // Group is a View subclass, so it is found by id like any other child, though it is not
      // drawn.
      id = R.id.giftBigBotherGroup;
      Group bigBotherGroup = ViewBindings.findChildViewById(rootView, id);
      if (bigBotherGroup == null) {
        break missingId;
      }

      id = R.id.giftBigBotherIv;
      ImageView bigBotherIcon = ViewBindings.findChildViewById(rootView, id);
      if (bigBotherIcon == null) {
        break missingId;
      }

      id = R.id.giftBigBotherNameTxt;
      TextView bigBotherName = ViewBindings.findChildViewById(rootView, id);
      if (bigBotherName == null) {
        break missingId;
      }

      id = R.id.giftDeliverIv;
      ImageView deliverIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliverIcon == null) {
        break missingId;
      }

      // If the view with this id is not a ProgressBar, the assignment throws ClassCastException
      // instead of breaking out to the missing-view message.
      id = R.id.giftHaveProgress;
      ProgressBar haveProgress = ViewBindings.findChildViewById(rootView, id);
      if (haveProgress == null) {
        break missingId;
      }

      id = R.id.giftHeaderLineV;
      View headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }

      id = R.id.giftLevelHintTxt;
      TypeFontTextView levelHintText = ViewBindings.findChildViewById(rootView, id);
      if (levelHintText == null) {
        break missingId;
      }

      id = R.id.giftLevelIv;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.giftLevelTxt;
      TypeFontTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.giftMaxLevelTxt;
      TypeFontTextView maxLevelText = ViewBindings.findChildViewById(rootView, id);
      if (maxLevelText == null) {
        break missingId;
      }

      id = R.id.giftProgressLl;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.prinoLiaBackIv;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // The field types on this and the following lookups decide the casts; a view of a different
      // class under any of these ids fails with ClassCastException.
      id = R.id.prinoLiaContentViewPager2;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.prinoLiaMineIv;
      ImageView mineIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineIcon == null) {
        break missingId;
      }

      id = R.id.prinoLiaQuestionIv;
      ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      id = R.id.prinoLiaTabRv;
      RecyclerView tabRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tabRecycler == null) {
        break missingId;
      }

      id = R.id.headerSpaceIv;
      ImageView headerSpaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerSpaceIcon == null) {
        break missingId;
      }

      id = R.id.headerTitleBarView;
      View headerTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleBar == null) {
        break missingId;
      }

      id = R.id.load_View;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.titleBarView;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // userAvatar and bigBotherAvatar share the RoundedImageView type but are separate ids, found
      // independently.
      id = R.id.userAvatarIv;
      RoundedImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userGiftIconIv;
      ImageView userGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (userGiftIcon == null) {
        break missingId;
      }

      id = R.id.userNikeNameTxt;
      TypeFontTextView userNickName = ViewBindings.findChildViewById(rootView, id);
      if (userNickName == null) {
        break missingId;
      }

      // Built only after all 26 lookups succeed; the root cast to ConstraintLayout happens here,
      // so a wrong root type gives ClassCastException, not the missing-view message.
      return new LayoutFragmentPrinoLiaBinding((ConstraintLayout) rootView, emptyView, appBarLayout,
          bigBotherAvatar, bigBotherGroup, bigBotherIcon, bigBotherName, deliverIcon, haveProgress,
          headerLine, levelHintText, levelIcon, levelText, maxLevelText, progressLayout, backIcon,
          contentPager, mineIcon, questionIcon, tabRecycler, headerSpaceIcon, headerTitleBar,
          loadView, titleBar, userAvatar, userGiftIcon, userNickName);
    }
    // getResourceName turns the int into its package:type/entry form for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
