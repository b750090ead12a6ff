/*
 * Binds an item layout under a root ConstraintLayout: six RoundedImageViews, a LinearLayout, a
 * RecyclerView and three TextViews. bind looks up these eleven children by id in field order and
 * reuses the cast root as rootLayout. It draws tv_title from cn.dorlalin.rtc.R and the rest from
 * this app's R. The first child that cannot be found ends binding with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class TrendQaPkListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * avatar1 to avatar5 are five separate required views with ids avatar_1 to avatar_5. They are
   * held as individual fields, not a collection, so code touching all of them must name each one.
   */
  @NonNull
  public final RoundedImageView avatar1;

  @NonNull
  public final RoundedImageView avatar2;

  @NonNull
  public final RoundedImageView avatar3;

  @NonNull
  public final RoundedImageView avatar4;

  @NonNull
  public final RoundedImageView avatar5;

  /**
   * 选择列表容器
   */
  @NonNull
  public final RecyclerView clSelectRoot;

  @NonNull
  public final RoundedImageView ivTopIcon;

  /**
   * Looked up on its own, apart from the avatars, so bind does not check whether the avatars sit
   * inside it.
   */
  @NonNull
  public final LinearLayout llAvatarRoot;

  /**
   * Assigned from the cast root, so this is the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvEndDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserCount;

  /**
   * Arguments are positional, and several share a type. Swapping two RoundedImageView or TextView
   * arguments still compiles. bind passes them in field order.
   */
  public TrendQaPkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar1, @NonNull RoundedImageView avatar2,
      @NonNull RoundedImageView avatar3, @NonNull RoundedImageView avatar4,
      @NonNull RoundedImageView avatar5, @NonNull RecyclerView clSelectRoot,
      @NonNull RoundedImageView ivTopIcon, @NonNull LinearLayout llAvatarRoot,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvEndDesc, @NonNull TextView tvTitle,
      @NonNull TextView tvUserCount) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.clSelectRoot = clSelectRoot;
    this.ivTopIcon = ivTopIcon;
    this.llAvatarRoot = llAvatarRoot;
    this.rootLayout = rootLayout;
    this.tvEndDesc = tvEndDesc;
    this.tvTitle = tvTitle;
    this.tvUserCount = tvUserCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static TrendQaPkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendQaPkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. When attachToParent is true, addView runs on parent, so
    // it must be non-null.
    View root = inflater.inflate(R.layout.item_trend_qa_pk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendQaPkListBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the shared error path after the block can name the
    // one that failed.
    int id;
    missingId: {
      // The five avatar lookups come first. A layout lacking avatar_1 is reported as avatar_1
      // whatever else it lacks.
      id = R.id.avatar_1;
      RoundedImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      RoundedImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_3;
      RoundedImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar_4;
      RoundedImageView avatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      // If avatar_5 is missing while avatar_1 to avatar_4 exist, this check breaks out and the
      // error names avatar_5.
      id = R.id.avatar_5;
      RoundedImageView avatar5 = ViewBindings.findChildViewById(rootView, id);
      if (avatar5 == null) {
        break missingId;
      }

      // The view with id cl_select_root must be a RecyclerView. Any other type fails with
      // ClassCastException at this assignment, not with the missing-id error.
      id = R.id.cl_select_root;
      RecyclerView clSelectRoot = ViewBindings.findChildViewById(rootView, id);
      if (clSelectRoot == null) {
        break missingId;
      }

      id = R.id.iv_top_icon;
      RoundedImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.ll_avatar_root;
      LinearLayout llAvatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarRoot == null) {
        break missingId;
      }

      // rootLayout takes no lookup and leaves id unchanged, so it sits between lookups without
      // affecting which id is reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_end_desc;
      TextView tvEndDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDesc == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R, not this app's R. The layout's title view must carry
      // that same id.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the constructor below means all eleven children were
      // found.
      id = R.id.tv_user_count;
      TextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same root instance.
      return new TrendQaPkListBinding((ConstraintLayout) rootView, avatar1, avatar2, avatar3,
          avatar4, avatar5, clSelectRoot, ivTopIcon, llAvatarRoot, rootLayout, tvEndDesc, tvTitle,
          tvUserCount);
    }
    // id still holds the failed lookup's value, so the message names its resource, including the
    // rtc library id for tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
