/*
 * Binds the layout_union_home_info layout: a ConstraintLayout root holding text, image, list and
 * spacer views. inflate creates the root and calls bind, which looks up eighteen child ids in
 * order and stops at the first one that is absent. contentLayout is not looked up; it is the root
 * itself, so rootView and contentLayout refer to the same object. A binding bind returns therefore
 * has all twenty fields set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class UnionHomeInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * TypeFontTextView fields are found like the plain TextViews; the declared type only decides
   * which class the view with that id must be.
   */
  @NonNull
  public final TypeFontTextView applyJoinTv;

  @NonNull
  public final RoundedImageView bgHomeInfo;

  @NonNull
  public final TypeFontTextView inviteTv;

  @NonNull
  public final ImageView unionActivityEnter;

  @NonNull
  public final RoundedImageView unionAvatar;

  @NonNull
  public final TextView unionDesc;

  /**
   * Holds the same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView unionHomeSort;

  @NonNull
  public final TextView unionName;

  @NonNull
  public final TextView unionNumber;

  @NonNull
  public final TypeFontTextView unionPointsNum;

  @NonNull
  public final TextView unionPoints;

  /**
   * Declared as plain View, so a view of any class with id unionRankSpaceV satisfies the lookup.
   */
  @NonNull
  public final View unionRankSpace;

  @NonNull
  public final TypeFontTextView unionRankingNum;

  @NonNull
  public final TextView unionRanking;

  @NonNull
  public final RoundedImageView unionTag;

  /**
   * bind checks only that this list exists; its adapter and layout manager are left to callers.
   */
  @NonNull
  public final RecyclerView unionUserList;

  @NonNull
  public final TypeFontTextView unionUserNum;

  @NonNull
  public final TextView unionUser;

  public UnionHomeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFontTextView applyJoinTv, @NonNull RoundedImageView bgHomeInfo,
      @NonNull TypeFontTextView inviteTv, @NonNull ImageView unionActivityEnter,
      @NonNull RoundedImageView unionAvatar, @NonNull TextView unionDesc,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView unionHomeSort,
      @NonNull TextView unionName, @NonNull TextView unionNumber,
      @NonNull TypeFontTextView unionPointsNum, @NonNull TextView unionPoints,
      @NonNull View unionRankSpace, @NonNull TypeFontTextView unionRankingNum,
      @NonNull TextView unionRanking, @NonNull RoundedImageView unionTag,
      @NonNull RecyclerView unionUserList, @NonNull TypeFontTextView unionUserNum,
      @NonNull TextView unionUser) {
    this.rootView = rootView;
    this.applyJoinTv = applyJoinTv;
    this.bgHomeInfo = bgHomeInfo;
    this.inviteTv = inviteTv;
    this.unionActivityEnter = unionActivityEnter;
    this.unionAvatar = unionAvatar;
    this.unionDesc = unionDesc;
    this.contentLayout = contentLayout;
    this.unionHomeSort = unionHomeSort;
    this.unionName = unionName;
    this.unionNumber = unionNumber;
    this.unionPointsNum = unionPointsNum;
    this.unionPoints = unionPoints;
    this.unionRankSpace = unionRankSpace;
    this.unionRankingNum = unionRankingNum;
    this.unionRanking = unionRanking;
    this.unionTag = unionTag;
    this.unionUserList = unionUserList;
    this.unionUserNum = unionUserNum;
    this.unionUser = unionUser;
  }

  /**
   * Returns rootView, which is also the object held in contentLayout.
   */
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
  public static UnionHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added on request, so the binding always wraps the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_union_home_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionHomeInfoBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the listed order, so a layout missing several ids reports only the first of
      // them.
      id = R.id.apply_join_tv;
      TypeFontTextView applyJoinTv = ViewBindings.findChildViewById(rootView, id);
      if (applyJoinTv == null) {
        break missingId;
      }

      id = R.id.bg_home_info_iv;
      RoundedImageView bgHomeInfo = ViewBindings.findChildViewById(rootView, id);
      if (bgHomeInfo == null) {
        break missingId;
      }

      id = R.id.invite_tv;
      TypeFontTextView inviteTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.unionActivityEnterIv;
      ImageView unionActivityEnter = ViewBindings.findChildViewById(rootView, id);
      if (unionActivityEnter == null) {
        break missingId;
      }

      id = R.id.union_avatar_iv;
      RoundedImageView unionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (unionAvatar == null) {
        break missingId;
      }

      id = R.id.union_desc_tv;
      TextView unionDesc = ViewBindings.findChildViewById(rootView, id);
      if (unionDesc == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException before union_home_sort_iv and later ids are checked. A missing earlier
      // child still gives the missing-view message first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.union_home_sort_iv;
      ImageView unionHomeSort = ViewBindings.findChildViewById(rootView, id);
      if (unionHomeSort == null) {
        break missingId;
      }

      id = R.id.union_name_tv;
      TextView unionName = ViewBindings.findChildViewById(rootView, id);
      if (unionName == null) {
        break missingId;
      }

      id = R.id.union_number_tv;
      TextView unionNumber = ViewBindings.findChildViewById(rootView, id);
      if (unionNumber == null) {
        break missingId;
      }

      id = R.id.union_points_num_tv;
      TypeFontTextView unionPointsNum = ViewBindings.findChildViewById(rootView, id);
      if (unionPointsNum == null) {
        break missingId;
      }

      id = R.id.union_points_tv;
      TextView unionPoints = ViewBindings.findChildViewById(rootView, id);
      if (unionPoints == null) {
        break missingId;
      }

      // The id here is camel-case unlike most others, so it must match the layout exactly as
      // written.
      id = R.id.unionRankSpaceV;
      View unionRankSpace = ViewBindings.findChildViewById(rootView, id);
      if (unionRankSpace == null) {
        break missingId;
      }

      id = R.id.union_ranking_num_tv;
      TypeFontTextView unionRankingNum = ViewBindings.findChildViewById(rootView, id);
      if (unionRankingNum == null) {
        break missingId;
      }

      id = R.id.union_ranking_tv;
      TextView unionRanking = ViewBindings.findChildViewById(rootView, id);
      if (unionRanking == null) {
        break missingId;
      }

      id = R.id.union_tag_iv;
      RoundedImageView unionTag = ViewBindings.findChildViewById(rootView, id);
      if (unionTag == null) {
        break missingId;
      }

      id = R.id.union_user_list_rv;
      RecyclerView unionUserList = ViewBindings.findChildViewById(rootView, id);
      if (unionUserList == null) {
        break missingId;
      }

      id = R.id.union_user_num_tv;
      TypeFontTextView unionUserNum = ViewBindings.findChildViewById(rootView, id);
      if (unionUserNum == null) {
        break missingId;
      }

      id = R.id.union_user_tv;
      TextView unionUser = ViewBindings.findChildViewById(rootView, id);
      if (unionUser == null) {
        break missingId;
      }

      // The first argument casts rootView again; this cannot fail here, because the same cast
      // already passed for contentLayout.
      return new UnionHomeInfoBinding((ConstraintLayout) rootView, applyJoinTv, bgHomeInfo,
          inviteTv, unionActivityEnter, unionAvatar, unionDesc, contentLayout, unionHomeSort,
          unionName, unionNumber, unionPointsNum, unionPoints, unionRankSpace, unionRankingNum,
          unionRanking, unionTag, unionUserList, unionUserNum, unionUser);
    }
    // Example: if every view through union_points_tv exists but unionRankSpaceV does not, id is
    // R.id.unionRankSpaceV here and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
