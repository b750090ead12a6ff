/*
 * Binds the room-recommend search row layout: a LinearLayout root containing image views, a
 * ViewFlipper, nested layouts, a plain View and a TextView. inflate inflates
 * v3_view_room_recommend_search_row and hands the root to bind, which looks up nine children in
 * order and throws on the first missing one. The rootView field comes from the root itself rather
 * than a lookup, so it shares its object with rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class RoomRecommendSearchRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView createRoomIv;

  @NonNull
  public final ImageView rankListIv;

  @NonNull
  public final ViewFlipper searchKeyVf;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final ImageView singInIv;

  /**
   * Typed as a plain View, so any view class with id luckSignRedV satisfies the lookup.
   */
  @NonNull
  public final View luckSignRedV;

  @NonNull
  public final ConstraintLayout luckSingInCl;

  @NonNull
  public final ImageView luckSingInIv;

  @NonNull
  public final TextView luckToSignTxt;

  /**
   * Same object as rootLayout, because bind passes the root under both parameters.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public static RoomRecommendSearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRecommendSearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; a true attachToParent adds the root through addView, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.v3_view_room_recommend_search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RoomRecommendSearchRowBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView createRoomIv, @NonNull ImageView rankListIv,
      @NonNull ViewFlipper searchKeyVf, @NonNull LinearLayout searchLl,
      @NonNull ImageView singInIv, @NonNull View luckSignRedV,
      @NonNull ConstraintLayout luckSingInCl, @NonNull ImageView luckSingInIv,
      @NonNull TextView luckToSignTxt, @NonNull LinearLayout rootView) {
    this.rootLayout = rootLayout;
    this.createRoomIv = createRoomIv;
    this.rankListIv = rankListIv;
    this.searchKeyVf = searchKeyVf;
    this.searchLl = searchLl;
    this.singInIv = singInIv;
    this.luckSignRedV = luckSignRedV;
    this.luckSingInCl = luckSingInCl;
    this.luckSingInIv = luckSingInIv;
    this.luckToSignTxt = luckToSignTxt;
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RoomRecommendSearchRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order, and each sets id first, so a break reports the earliest
      // missing child.
      id = R.id.childCreateRoomIv;
      ImageView createRoomIv = ViewBindings.findChildViewById(rootView, id);
      if (createRoomIv == null) {
        break missingId;
      }

      id = R.id.childRankListIv;
      ImageView rankListIv = ViewBindings.findChildViewById(rootView, id);
      if (rankListIv == null) {
        break missingId;
      }

      id = R.id.childSearchKeyVf;
      ViewFlipper searchKeyVf = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyVf == null) {
        break missingId;
      }

      id = R.id.childSearchLl;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.kSongSingInIv;
      // The field is singInIv but the id searched is kSongSingInIv; the child-prefixed ids above
      // likewise drop their prefix in the field names.
      ImageView singInIv = ViewBindings.findChildViewById(rootView, id);
      if (singInIv == null) {
        break missingId;
      }

      id = R.id.luckSignRedV;
      View luckSignRedV = ViewBindings.findChildViewById(rootView, id);
      if (luckSignRedV == null) {
        break missingId;
      }

      id = R.id.luckSingInCl;
      ConstraintLayout luckSingInCl = ViewBindings.findChildViewById(rootView, id);
      if (luckSingInCl == null) {
        break missingId;
      }

      id = R.id.luckSingInIv;
      ImageView luckSingInIv = ViewBindings.findChildViewById(rootView, id);
      if (luckSingInIv == null) {
        break missingId;
      }

      id = R.id.luckToSignTxt;
      TextView luckToSignTxt = ViewBindings.findChildViewById(rootView, id);
      if (luckToSignTxt == null) {
        break missingId;
      }

      // Cast only after all nine lookups succeed, so a root of the wrong type is reported as
      // ClassCastException rather than as a missing view.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new RoomRecommendSearchRowBinding((LinearLayout) rootView, createRoomIv, rankListIv,
          searchKeyVf, searchLl, singInIv, luckSignRedV, luckSingInCl, luckSingInIv, luckToSignTxt,
          rootView1);
    }
    // Example: if childSearchLl is absent after the first three lookups succeed, id holds
    // R.id.childSearchLl and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
