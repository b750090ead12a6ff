/*
 * Binds the fragment_trend_music layout to twenty-four typed fields: the ConstraintLayout root
 * plus twenty-three children. The children include two MagicIndicator and pager pairs, a
 * RecyclerView, an EditText with two count labels, a SwitchCompat, a LoadingView and several
 * containers and labels. inflate creates the view tree and hands it to bind. bind resolves the
 * twenty-three children in a fixed order and calls the constructor only after all of them are
 * found. Holders of the binding read views through the public final fields, which are assigned
 * once and never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.NoScrollViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentTrendMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView aiMusicDescImageView;

  @NonNull
  public final MagicIndicator dressIndicator;

  /**
   * Typed only as View, so callers get no subclass methods without a cast; the same holds for
   * dividerView.
   */
  @NonNull
  public final View dressView;

  @NonNull
  public final NoScrollViewPager dressViewPager;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ConstraintLayout musicLayout;

  @NonNull
  public final FrameLayout musicContentLayout;

  @NonNull
  public final ImageView musicEditBackImageView;

  @NonNull
  public final ConstraintLayout musicEditLayout;

  @NonNull
  public final TextView musicEditTitleText;

  @NonNull
  public final MagicIndicator musicIndicator;

  @NonNull
  public final HackyViewPager musicViewPager;

  @NonNull
  public final SwitchCompat coverVersionSwitch;

  @NonNull
  public final TextView coverVersionText;

  @NonNull
  public final TextView selectMoreText;

  @NonNull
  public final ConstraintLayout topicLayout;

  @NonNull
  public final RecyclerView topicList;

  @NonNull
  public final TextView topicMoreText;

  @NonNull
  public final EditText trendContentEdit;

  @NonNull
  public final ConstraintLayout trendContentLayout;

  @NonNull
  public final TextView trendCountHint;

  @NonNull
  public final TextView trendCountText;

  /**
   * Bound from R.id.view, a generic id; renaming that id in the layout means changing it in bind
   * as well.
   */
  @NonNull
  public final View dividerView;

  /**
   * Stores each view as given and does not check for null. bind is the path that verifies every
   * argument is present; direct callers of the constructor get no such check.
   */
  public FragmentTrendMusicBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView aiMusicDescImageView, @NonNull MagicIndicator dressIndicator,
      @NonNull View dressView, @NonNull NoScrollViewPager dressViewPager,
      @NonNull LoadingView loadingView, @NonNull ConstraintLayout musicLayout,
      @NonNull FrameLayout musicContentLayout, @NonNull ImageView musicEditBackImageView,
      @NonNull ConstraintLayout musicEditLayout, @NonNull TextView musicEditTitleText,
      @NonNull MagicIndicator musicIndicator, @NonNull HackyViewPager musicViewPager,
      @NonNull SwitchCompat coverVersionSwitch, @NonNull TextView coverVersionText,
      @NonNull TextView selectMoreText, @NonNull ConstraintLayout topicLayout,
      @NonNull RecyclerView topicList, @NonNull TextView topicMoreText,
      @NonNull EditText trendContentEdit, @NonNull ConstraintLayout trendContentLayout,
      @NonNull TextView trendCountHint, @NonNull TextView trendCountText,
      @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.aiMusicDescImageView = aiMusicDescImageView;
    this.dressIndicator = dressIndicator;
    this.dressView = dressView;
    this.dressViewPager = dressViewPager;
    this.loadingView = loadingView;
    this.musicLayout = musicLayout;
    this.musicContentLayout = musicContentLayout;
    this.musicEditBackImageView = musicEditBackImageView;
    this.musicEditLayout = musicEditLayout;
    this.musicEditTitleText = musicEditTitleText;
    this.musicIndicator = musicIndicator;
    this.musicViewPager = musicViewPager;
    this.coverVersionSwitch = coverVersionSwitch;
    this.coverVersionText = coverVersionText;
    this.selectMoreText = selectMoreText;
    this.topicLayout = topicLayout;
    this.topicList = topicList;
    this.topicMoreText = topicMoreText;
    this.trendContentEdit = trendContentEdit;
    this.trendContentLayout = trendContentLayout;
    this.trendCountHint = trendCountHint;
    this.trendCountText = trendCountText;
    this.dividerView = dividerView;
  }

  /**
   * Returns the same object as getRoot but keeps its ConstraintLayout type, so callers can use
   * constraint-specific methods without a cast.
   */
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
  public static FragmentTrendMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. When the caller asks for attachment, addView runs after
    // inflation instead, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_trend_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so if a child is missing, the view has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentTrendMusicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so on a break it still holds the id that failed. For
    // example, if no musicViewPager is found, the exception names R.id.musicViewPager even though
    // the eleven lookups before it succeeded.
    missingId: {
      id = R.id.aiMusicDescIv;
      ImageView aiMusicDescImageView = ViewBindings.findChildViewById(rootView, id);
      if (aiMusicDescImageView == null) {
        break missingId;
      }

      id = R.id.dressIndicator;
      MagicIndicator dressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dressIndicator == null) {
        break missingId;
      }

      id = R.id.dressView;
      // dressView is looked up as a plain View, so any view type with this id satisfies the check.
      View dressView = ViewBindings.findChildViewById(rootView, id);
      if (dressView == null) {
        break missingId;
      }

      id = R.id.dressViewPager;
      NoScrollViewPager dressViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dressViewPager == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // musicCl, musicContentFl and musicEditCl are each searched for among rootView's
      // descendants, so how they are nested in the layout does not matter to bind.
      id = R.id.musicCl;
      ConstraintLayout musicLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicLayout == null) {
        break missingId;
      }

      id = R.id.musicContentFl;
      FrameLayout musicContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicContentLayout == null) {
        break missingId;
      }

      id = R.id.musicEditBackIv;
      ImageView musicEditBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (musicEditBackImageView == null) {
        break missingId;
      }

      id = R.id.musicEditCl;
      ConstraintLayout musicEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicEditLayout == null) {
        break missingId;
      }

      id = R.id.musicEditTitleTv;
      TextView musicEditTitleText = ViewBindings.findChildViewById(rootView, id);
      if (musicEditTitleText == null) {
        break missingId;
      }

      id = R.id.musicIndicator;
      MagicIndicator musicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (musicIndicator == null) {
        break missingId;
      }

      id = R.id.musicViewPager;
      HackyViewPager musicViewPager = ViewBindings.findChildViewById(rootView, id);
      if (musicViewPager == null) {
        break missingId;
      }

      id = R.id.permitCoverVersionSwitch;
      SwitchCompat coverVersionSwitch = ViewBindings.findChildViewById(rootView, id);
      // The switch and its label are bound from permitCoverVersionSwitch and permitCoverVersionTv,
      // but the field names drop the permit prefix. When tracing layout changes, search by id
      // rather than by field name.
      if (coverVersionSwitch == null) {
        break missingId;
      }

      id = R.id.permitCoverVersionTv;
      TextView coverVersionText = ViewBindings.findChildViewById(rootView, id);
      if (coverVersionText == null) {
        break missingId;
      }

      id = R.id.selectMoreTv;
      TextView selectMoreText = ViewBindings.findChildViewById(rootView, id);
      if (selectMoreText == null) {
        break missingId;
      }

      id = R.id.topicCl;
      ConstraintLayout topicLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLayout == null) {
        break missingId;
      }

      id = R.id.topicListRv;
      RecyclerView topicList = ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      id = R.id.topicMoreTv;
      TextView topicMoreText = ViewBindings.findChildViewById(rootView, id);
      if (topicMoreText == null) {
        break missingId;
      }

      id = R.id.trend_content_edit;
      EditText trendContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (trendContentEdit == null) {
        break missingId;
      }

      id = R.id.trendContentEditCl;
      ConstraintLayout trendContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendContentLayout == null) {
        break missingId;
      }

      id = R.id.trend_count_hint;
      TextView trendCountHint = ViewBindings.findChildViewById(rootView, id);
      if (trendCountHint == null) {
        break missingId;
      }

      id = R.id.trend_count_txt;
      TextView trendCountText = ViewBindings.findChildViewById(rootView, id);
      if (trendCountText == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor below means all twenty-three children
      // were found.
      id = R.id.view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbours share a
      // type, such as coverVersionText and selectMoreText, or trendCountHint and trendCountText,
      // so a swap would still compile but bind the wrong view.
      return new FragmentTrendMusicBinding((ConstraintLayout) rootView, aiMusicDescImageView,
          dressIndicator, dressView, dressViewPager, loadingView, musicLayout, musicContentLayout,
          musicEditBackImageView, musicEditLayout, musicEditTitleText, musicIndicator,
          musicViewPager, coverVersionSwitch, coverVersionText, selectMoreText, topicLayout,
          topicList, topicMoreText, trendContentEdit, trendContentLayout, trendCountHint,
          trendCountText, dividerView);
    }
    // getResourceName returns the full package:type/entry form, which is appended to the message.
    // The exception type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
