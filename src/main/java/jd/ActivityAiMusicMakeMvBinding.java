/*
 * Turns the inflated MV page layout into one object holding its views. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind looks up each child id in a fixed
 * order and binds the included generating overlay through that overlay's own bind. It calls the
 * private constructor only when every lookup has found a view. The root must be a FrameLayout,
 * since bind casts it, and the final fields keep one binding tied to one view tree.
 */
package jd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lannenia.work.view.AIRoundedTextView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.activity_ai_music_make_mv, the AI song's MV page: the title bar with back and save, the song's preview, the model tabs and their pages, and the generating overlay.
 */
public final class ActivityAiMusicMakeMvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleLayout;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final AIRoundedTextView tvSave;

  @NonNull
  public final FrameLayout flRootContainer;

  @NonNull
  public final MagicIndicator dressIndicator;

  @NonNull
  public final ViewPager dressViewPager;

  /**
   * Built by IncludeAiMvGenerateStatusBinding.bind from the view found under generate_status_inc,
   * so the overlay's own views are looked up inside that subtree only.
   */
  @NonNull
  public final IncludeAiMvGenerateStatusBinding generateStatusInc;

  private ActivityAiMusicMakeMvBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clTitleLayout, @NonNull ImageView ivBackBtn, @NonNull AIRoundedTextView tvSave, @NonNull FrameLayout flRootContainer, @NonNull MagicIndicator dressIndicator, @NonNull ViewPager dressViewPager, @NonNull IncludeAiMvGenerateStatusBinding generateStatusInc) {
    this.rootView = rootView;
    this.clTitleLayout = clTitleLayout;
    this.ivBackBtn = ivBackBtn;
    this.tvSave = tvSave;
    this.flRootContainer = flRootContainer;
    this.dressIndicator = dressIndicator;
    this.dressViewPager = dressViewPager;
    this.generateStatusInc = generateStatusInc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicMakeMvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicMakeMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false, even when a parent is given, lets the parent supply
    // layout params for the root without adding it; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.activity_ai_music_make_mv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicMakeMvBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a view is absent the break leaves id
    // holding exactly the one that failed, which the message below reports.
    missingId: {
      id = R.id.cl_title_layout;
      ConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }

      id = R.id.iv_back_btn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AIRoundedTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.fl_root_container;
      FrameLayout flRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRootContainer == null) {
        break missingId;
      }

      id = R.id.dress_indicator;
      MagicIndicator dressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dressIndicator == null) {
        break missingId;
      }

      id = R.id.dress_view_pager;
      ViewPager dressViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dressViewPager == null) {
        break missingId;
      }

      id = R.id.generate_status_inc;
      View generateStatusIncView = ViewBindings.findChildViewById(rootView, id);
      if (generateStatusIncView == null) {
        break missingId;
      }
      // The included layout is checked by its own bind, which throws for its own missing views
      // instead of breaking out of this block.
      IncludeAiMvGenerateStatusBinding generateStatusInc = IncludeAiMvGenerateStatusBinding.bind(generateStatusIncView);

      return new ActivityAiMusicMakeMvBinding((FrameLayout) rootView, clTitleLayout, ivBackBtn, tvSave, flRootContainer, dressIndicator, dressViewPager, generateStatusInc);
    }
    // Reached only through a break: getResourceName turns the failing numeric id into its resource
    // name for the exception text, so a missing tv_save is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
