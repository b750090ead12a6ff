/*
 * Binds the song task layout, a ConstraintLayout holding a ViewPager2 for content, an EmptyView,
 * high and normal task tip views with their FrameLayout containers, a top image and a LinearLayout
 * that holds the indicator. inflate produces the view tree and passes its root to bind, which
 * resolves eight children by id in a fixed order. The binding is built only after all eight
 * lookups succeed, so every field of a returned instance refers to a child of rootView. The first
 * missing child aborts with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class SongTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final EmptyView endView;

  @NonNull
  public final View highTaskTip;

  @NonNull
  public final FrameLayout highTaskContainer;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final View normalTaskTip;

  @NonNull
  public final FrameLayout normalTaskContainer;

  public SongTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 contentPager,
      @NonNull EmptyView endView, @NonNull View highTaskTip,
      @NonNull FrameLayout highTaskContainer, @NonNull ImageView topImage,
      @NonNull LinearLayout indicatorContainer, @NonNull View normalTaskTip,
      @NonNull FrameLayout normalTaskContainer) {
    this.rootView = rootView;
    this.contentPager = contentPager;
    this.endView = endView;
    this.highTaskTip = highTaskTip;
    this.highTaskContainer = highTaskContainer;
    this.topImage = topImage;
    this.indicatorContainer = indicatorContainer;
    this.normalTaskTip = normalTaskTip;
    this.normalTaskContainer = normalTaskContainer;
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
  public static SongTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attachment, leaving placement of the
    // root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root, not parent, comes back and can be passed to
    // bind.
    View root = inflater.inflate(R.layout.layout_song_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongTaskBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // The eight lookups run top to bottom. For example, if end_view and iv_top are both absent,
      // only end_view is reported, because the search stops at the first null.
      id = R.id.content_view;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.end_view;
      EmptyView endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.high_task_tip;
      // Bound as a plain View, so any view class under this id is accepted without a cast failure.
      View highTaskTip = ViewBindings.findChildViewById(rootView, id);
      if (highTaskTip == null) {
        break missingId;
      }

      id = R.id.high_task_tv;
      // high_task_tv is bound as a FrameLayout; a view of another class under this id makes the
      // assignment throw ClassCastException.
      FrameLayout highTaskContainer = ViewBindings.findChildViewById(rootView, id);
      if (highTaskContainer == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      // The magic_indicator id is bound as a plain LinearLayout, not as an indicator widget.
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.normal_task_tip;
      View normalTaskTip = ViewBindings.findChildViewById(rootView, id);
      if (normalTaskTip == null) {
        break missingId;
      }

      id = R.id.normal_task_tv;
      FrameLayout normalTaskContainer = ViewBindings.findChildViewById(rootView, id);
      if (normalTaskContainer == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException.
      return new SongTaskBinding((ConstraintLayout) rootView, contentPager, endView, highTaskTip,
          highTaskContainer, topImage, indicatorContainer, normalTaskTip, normalTaskContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failed lookup, and getResourceName expands it to its full resource name
    // for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
