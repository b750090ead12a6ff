/*
 * Gives typed access to the views of the image_viewer_trend layout, so callers can reach each
 * child without looking it up again. inflate builds the layout detached, adds it to the parent
 * when asked, and hands the root to bind. bind looks up 26 children by ID and builds the instance
 * only if all are found; otherwise it throws a NullPointerException naming the first missing ID.
 * The root must be a NoteDetailSwipeBackLayout, because bind casts it, and the same object fills
 * both rootView and swipeBackContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.peanut.view.swipeback.NoteDetailSwipeBackLayout;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * All fields are final and set once by the constructor, so an instance only carries references and
 * never looks views up again.
 */
public final class ImageViewerTrendBinding implements ViewBinding {
  /**
   * Root of the inflated layout, the object getRoot and getRootLayout return; it is the same
   * object as swipeBackContainer.
   */
  @NonNull
  public final NoteDetailSwipeBackLayout rootView;

  @NonNull
  public final RoundedImageView aiHintImage;

  @NonNull
  public final LottieAnimationView bigLikeLottie;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout doubleClickContainer;

  @NonNull
  public final RecyclerView fastCommentList;

  @NonNull
  public final TextView fastCommentText;

  /**
   * Found under R.id.hackyViewPager, so the field name and the layout ID differ; search the layout
   * by the ID, not by this name.
   */
  @NonNull
  public final HackyViewPager imageViewPager;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView picImage;

  /**
   * A ConstraintLayout child found under R.id.root_view, not the layout's root object; that is
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainerView;

  @NonNull
  public final Space spaceStatusBar;

  /**
   * Not found by ID: bind casts the root itself into this field.
   */
  @NonNull
  public final NoteDetailSwipeBackLayout swipeBackContainer;

  @NonNull
  public final View trendImageViewerBottomIv;

  @NonNull
  public final View trendImageViewerTopIv;

  @NonNull
  public final LinearLayout trendViewerBottomLl;

  @NonNull
  public final LinearLayout trendViewerCommentLl;

  @NonNull
  public final TextView trendViewerCommentTxt;

  @NonNull
  public final LinearLayoutCompat trendViewerEdt;

  @NonNull
  public final ImageView trendViewerLikeIv;

  @NonNull
  public final LinearLayout trendViewerLikeLl;

  @NonNull
  public final LottieAnimationView trendViewerLikeLottie;

  @NonNull
  public final TextView trendViewerLikeTxt;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvVoiceComment;

  @NonNull
  public final FrameLayout userProfileView;

  /**
   * Stores the references exactly as given, with no checks; code other than bind that calls this
   * must pass non-null views from this layout, in this parameter order.
   */
  public ImageViewerTrendBinding(@NonNull NoteDetailSwipeBackLayout rootView,
      @NonNull RoundedImageView aiHintImage, @NonNull LottieAnimationView bigLikeLottie,
      @NonNull CheckBox checkBox, @NonNull FrameLayout doubleClickContainer,
      @NonNull RecyclerView fastCommentList, @NonNull TextView fastCommentText,
      @NonNull HackyViewPager imageViewPager, @NonNull HorizontalScrollView horizontalScroll,
      @NonNull ImageView closeImage, @NonNull ImageView picImage,
      @NonNull ConstraintLayout rootContainerView, @NonNull Space spaceStatusBar,
      @NonNull NoteDetailSwipeBackLayout swipeBackContainer,
      @NonNull View trendImageViewerBottomIv, @NonNull View trendImageViewerTopIv,
      @NonNull LinearLayout trendViewerBottomLl, @NonNull LinearLayout trendViewerCommentLl,
      @NonNull TextView trendViewerCommentTxt, @NonNull LinearLayoutCompat trendViewerEdt,
      @NonNull ImageView trendViewerLikeIv, @NonNull LinearLayout trendViewerLikeLl,
      @NonNull LottieAnimationView trendViewerLikeLottie, @NonNull TextView trendViewerLikeTxt,
      @NonNull TextView tvComment, @NonNull TextView tvCount, @NonNull TextView tvVoiceComment,
      @NonNull FrameLayout userProfileView) {
    this.rootView = rootView;
    this.aiHintImage = aiHintImage;
    this.bigLikeLottie = bigLikeLottie;
    this.checkBox = checkBox;
    this.doubleClickContainer = doubleClickContainer;
    this.fastCommentList = fastCommentList;
    this.fastCommentText = fastCommentText;
    this.imageViewPager = imageViewPager;
    this.horizontalScroll = horizontalScroll;
    this.closeImage = closeImage;
    this.picImage = picImage;
    this.rootContainerView = rootContainerView;
    this.spaceStatusBar = spaceStatusBar;
    this.swipeBackContainer = swipeBackContainer;
    this.trendImageViewerBottomIv = trendImageViewerBottomIv;
    this.trendImageViewerTopIv = trendImageViewerTopIv;
    this.trendViewerBottomLl = trendViewerBottomLl;
    this.trendViewerCommentLl = trendViewerCommentLl;
    this.trendViewerCommentTxt = trendViewerCommentTxt;
    this.trendViewerEdt = trendViewerEdt;
    this.trendViewerLikeIv = trendViewerLikeIv;
    this.trendViewerLikeLl = trendViewerLikeLl;
    this.trendViewerLikeLottie = trendViewerLikeLottie;
    this.trendViewerLikeTxt = trendViewerLikeTxt;
    this.tvComment = tvComment;
    this.tvCount = tvCount;
    this.tvVoiceComment = tvVoiceComment;
    this.userProfileView = userProfileView;
  }

  /**
   * Returns the root with its concrete type, so callers can use swipe-back methods without a cast;
   * getRoot returns the same object as a plain View to meet the ViewBinding contract.
   */
  @NonNull
  public NoteDetailSwipeBackLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_* attributes get no LayoutParams from a parent until
   * it is added somewhere.
   */
  @NonNull
  public static ImageViewerTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent still lets the inflater build matching
    // LayoutParams, and attaching happens separately below.
    View root = inflater.inflate(R.layout.image_viewer_trend, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, on the same root, and its result is the only thing returned.
    return bind(root);
  }

  /**
   * Checks children in the order written below and stops at the first missing one, so with both
   * cbChoose and tv_count absent the message names cbChoose.
   */
  @NonNull
  public static ImageViewerTrendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw below; the constructor call is inside
    // it, so code after the block runs only on failure.
    missingId: {
      id = R.id.aiHintIv;
      // The generic return type is inferred from the variable, so a view of another class under
      // this ID throws ClassCastException here, not the missing-view exception.
      RoundedImageView aiHintImage = ViewBindings.findChildViewById(rootView, id);
      if (aiHintImage == null) {
        break missingId;
      }

      id = R.id.bigLikeLottie;
      LottieAnimationView bigLikeLottie = ViewBindings.findChildViewById(rootView, id);
      if (bigLikeLottie == null) {
        break missingId;
      }

      id = R.id.cbChoose;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.doubleClickView;
      FrameLayout doubleClickContainer = ViewBindings.findChildViewById(rootView, id);
      if (doubleClickContainer == null) {
        break missingId;
      }

      id = R.id.fastCommentRv;
      RecyclerView fastCommentList = ViewBindings.findChildViewById(rootView, id);
      if (fastCommentList == null) {
        break missingId;
      }

      id = R.id.fastCommentTv;
      TextView fastCommentText = ViewBindings.findChildViewById(rootView, id);
      if (fastCommentText == null) {
        break missingId;
      }

      id = R.id.hackyViewPager;
      HackyViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.horizontalScroll;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView picImage = ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.root_view;
      ConstraintLayout rootContainerView = ViewBindings.findChildViewById(rootView, id);
      if (rootContainerView == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      // No lookup here; if the root is not a NoteDetailSwipeBackLayout, this cast throws
      // ClassCastException, but only after the 12 lookups above have succeeded.
      NoteDetailSwipeBackLayout swipeBackContainer = (NoteDetailSwipeBackLayout) rootView;

      id = R.id.trendImageViewerBottomIv;
      // Declared as plain View, so any view class under this ID passes; the same holds for
      // trendImageViewerTopIv below.
      View trendImageViewerBottomIv = ViewBindings.findChildViewById(rootView, id);
      if (trendImageViewerBottomIv == null) {
        break missingId;
      }

      id = R.id.trendImageViewerTopIv;
      View trendImageViewerTopIv = ViewBindings.findChildViewById(rootView, id);
      if (trendImageViewerTopIv == null) {
        break missingId;
      }

      id = R.id.trendViewerBottomLl;
      LinearLayout trendViewerBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (trendViewerBottomLl == null) {
        break missingId;
      }

      id = R.id.trendViewerCommentLl;
      LinearLayout trendViewerCommentLl = ViewBindings.findChildViewById(rootView, id);
      if (trendViewerCommentLl == null) {
        break missingId;
      }

      id = R.id.trendViewerCommentTxt;
      TextView trendViewerCommentTxt = ViewBindings.findChildViewById(rootView, id);
      if (trendViewerCommentTxt == null) {
        break missingId;
      }

      id = R.id.trendViewerEdt;
      LinearLayoutCompat trendViewerEdt = ViewBindings.findChildViewById(rootView, id);
      if (trendViewerEdt == null) {
        break missingId;
      }

      id = R.id.trendViewerLikeIv;
      ImageView trendViewerLikeIv = ViewBindings.findChildViewById(rootView, id);
      if (trendViewerLikeIv == null) {
        break missingId;
      }

      id = R.id.trendViewerLikeLl;
      LinearLayout trendViewerLikeLl = ViewBindings.findChildViewById(rootView, id);
      if (trendViewerLikeLl == null) {
        break missingId;
      }

      id = R.id.trendViewerLikeLottie;
      LottieAnimationView trendViewerLikeLottie = ViewBindings.findChildViewById(rootView, id);
      if (trendViewerLikeLottie == null) {
        break missingId;
      }

      id = R.id.trendViewerLikeTxt;
      TextView trendViewerLikeTxt = ViewBindings.findChildViewById(rootView, id);
      if (trendViewerLikeTxt == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvVoiceComment;
      TextView tvVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceComment == null) {
        break missingId;
      }

      id = R.id.user_profile_view;
      FrameLayout userProfileView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileView == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so it cannot fail here.
      return new ImageViewerTrendBinding((NoteDetailSwipeBackLayout) rootView, aiHintImage,
          bigLikeLottie, checkBox, doubleClickContainer, fastCommentList, fastCommentText,
          imageViewPager, horizontalScroll, closeImage, picImage, rootContainerView, spaceStatusBar,
          swipeBackContainer, trendImageViewerBottomIv, trendImageViewerTopIv, trendViewerBottomLl,
          trendViewerCommentLl, trendViewerCommentTxt, trendViewerEdt, trendViewerLikeIv,
          trendViewerLikeLl, trendViewerLikeLottie, trendViewerLikeTxt, tvComment, tvCount,
          tvVoiceComment, userProfileView);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into the full
    // package:type/entry name, so the message can say which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; callers that catch it
    // get the view name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
