/*
 * Binds the dialog_voice_room_more layout: a banner and its own container, a room-flow
 * LinearLayout, two RecyclerViews and a title text view, all under a ConstraintLayout root. bind
 * resolves the children one by one and then builds the binding; any missing child aborts with a
 * NullPointerException carrying that id's resource name. The root is also exposed a second time as
 * clContent, so both fields refer to the same object.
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

import cn.lannenia.sweet.R;

import com.lannenia.base.view.banner.Banner;

/**
 * A view binding class for the layout {@code R.layout.dialog_voice_room_more}.
 */
public final class LantaRenMoreDialogBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout bannerParent;

  /**
   * Not found by a child lookup: bind assigns the cast root view here, so clContent and rootView
   * are the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout llRoomFlow;

  @NonNull
  public final RecyclerView rvList;

  /**
   * rvList2 is looked up by an id from cn.dorlalin.rtc.R, unlike rvList, which uses the app's R.
   */
  @NonNull
  public final RecyclerView rvList2;

  @NonNull
  public final TextView tvTitle;

  public LantaRenMoreDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout bannerParent, @NonNull ConstraintLayout clContent,
      @NonNull LinearLayout llRoomFlow, @NonNull RecyclerView rvList,
      @NonNull RecyclerView rvList2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerParent = bannerParent;
    this.clContent = clContent;
    this.llRoomFlow = llRoomFlow;
    this.rvList = rvList;
    this.rvList2 = rvList2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added only when attachToParent is true; a true flag
    // with a null parent cannot be added.
    View root = inflater.inflate(R.layout.dialog_voice_room_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenMoreDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_parent;
      ConstraintLayout bannerParent = ViewBindings.findChildViewById(rootView, id);
      if (bannerParent == null) {
        break missingId;
      }

      // clContent needs no lookup and cannot be missing. The cast runs after the banner and
      // banner_parent checks, so a missing banner reports the NullPointerException first, while a
      // non-ConstraintLayout root with both present throws ClassCastException here.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.room_flow_ll;
      LinearLayout llRoomFlow = ViewBindings.findChildViewById(rootView, id);
      if (llRoomFlow == null) {
        break missingId;
      }

      id = R.id.room_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R. The layout must contain a RecyclerView under that id.
      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList2 = ViewBindings.findChildViewById(rootView, id);
      if (rvList2 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // clContent is passed twice, once as the root and once as the clContent field.
      return new LantaRenMoreDialogBinding(clContent, banner, bannerParent,
          clContent, llRoomFlow, rvList, rvList2, tvTitle);
    }
    // For example, if banner and banner_parent are found but room_flow_ll is not, id still holds
    // R.id.room_flow_ll and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
