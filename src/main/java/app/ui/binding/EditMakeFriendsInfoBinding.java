/*
 * Binds the views of the activity_edit_make_friends_info layout to typed final fields. inflate
 * creates the tree, and bind checks 23 required child views in a fixed order. Two of the lookups
 * find include roots, which are wrapped by HomeCardParentBinding.bind and TitleBarBinding.bind, so
 * callers reach their children through those nested bindings. Ids come from this app's R class and
 * from two library R classes, but every lookup searches only this layout's tree. The first absent
 * view stops binding, and its resource name goes into the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class EditMakeFriendsInfoBinding implements ViewBinding {
  /**
   * The root returned by both getRoot and getRootLayout; contentLayout refers to the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView anewEditTv;

  /**
   * Not a separate view: bind casts rootView and stores it here as well.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EmptyView emptyView;

  /**
   * A nested binding built from the view found at home_card_parent_el, not a raw View.
   */
  @NonNull
  public final HomeCardParentBinding homeCardParent;

  @NonNull
  public final ImageView voiceBlackIv;

  /**
   * A nested binding built from the include_title_bar view; this field and that id carry different
   * names.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final RecyclerView labelListRl;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView0;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final TextView mineTagsTv;

  @NonNull
  public final TextView mineVoiceEditTv;

  @NonNull
  public final TextView mineVoiceTv;

  @NonNull
  public final ConstraintLayout noVoiceLayout;

  @NonNull
  public final TextView noVoiceIconTv;

  /**
   * Bound from the id record_voice_tv, so the view at that id must be a Chronometer or the
   * lookup's cast fails.
   */
  @NonNull
  public final Chronometer recordVoiceChronometer;

  @NonNull
  public final NestedScrollView scrollNs;

  @NonNull
  public final View tagsView;

  @NonNull
  public final ConstraintLayout tagsViewLayout;

  @NonNull
  public final ImageView voiceDelIv;

  @NonNull
  public final ConstraintLayout voicePlayLayout;

  @NonNull
  public final ImageView voicePlayIv;

  @NonNull
  public final TextView voiceRerecordingTv;

  @NonNull
  public final ConstraintLayout voiceViewLayout;

  public EditMakeFriendsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anewEditTv, @NonNull ConstraintLayout contentLayout,
      @NonNull EmptyView emptyView, @NonNull HomeCardParentBinding homeCardParent,
      @NonNull ImageView voiceBlackIv, @NonNull TitleBarBinding titleBar,
      @NonNull RecyclerView labelListRl, @NonNull View lineView, @NonNull View lineView0,
      @NonNull LoadingView loadView, @NonNull TextView mineTagsTv,
      @NonNull TextView mineVoiceEditTv, @NonNull TextView mineVoiceTv,
      @NonNull ConstraintLayout noVoiceLayout, @NonNull TextView noVoiceIconTv,
      @NonNull Chronometer recordVoiceChronometer, @NonNull NestedScrollView scrollNs,
      @NonNull View tagsView, @NonNull ConstraintLayout tagsViewLayout,
      @NonNull ImageView voiceDelIv, @NonNull ConstraintLayout voicePlayLayout,
      @NonNull ImageView voicePlayIv, @NonNull TextView voiceRerecordingTv,
      @NonNull ConstraintLayout voiceViewLayout) {
    this.rootView = rootView;
    this.anewEditTv = anewEditTv;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.homeCardParent = homeCardParent;
    this.voiceBlackIv = voiceBlackIv;
    this.titleBar = titleBar;
    this.labelListRl = labelListRl;
    this.lineView = lineView;
    this.lineView0 = lineView0;
    this.loadView = loadView;
    this.mineTagsTv = mineTagsTv;
    this.mineVoiceEditTv = mineVoiceEditTv;
    this.mineVoiceTv = mineVoiceTv;
    this.noVoiceLayout = noVoiceLayout;
    this.noVoiceIconTv = noVoiceIconTv;
    this.recordVoiceChronometer = recordVoiceChronometer;
    this.scrollNs = scrollNs;
    this.tagsView = tagsView;
    this.tagsViewLayout = tagsViewLayout;
    this.voiceDelIv = voiceDelIv;
    this.voicePlayLayout = voicePlayLayout;
    this.voicePlayIv = voicePlayIv;
    this.voiceRerecordingTv = voiceRerecordingTv;
    this.voiceViewLayout = voiceViewLayout;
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
  public static EditMakeFriendsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMakeFriendsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false and the addView below
    // attaches the root when asked.
    View root = inflater.inflate(R.layout.activity_edit_make_friends_info, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMakeFriendsInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If both mine_tags_tv and
      // voice_view_cl were absent, only mine_tags_tv would be named.
      id = R.id.anew_edit_tv;
      TextView anewEditTv = ViewBindings.findChildViewById(rootView, id);
      if (anewEditTv == null) {
        break missingId;
      }

      // This cast sits after the first lookup. A missing anew_edit_tv is therefore reported before
      // a root of the wrong class raises ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // This id comes from the cn.dorlalin.rtc R class, not this app's. The search is still within
      // this layout's tree.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.home_card_parent_el;
      View homeCardParent = ViewBindings.findChildViewById(rootView, id);
      if (homeCardParent == null) {
        break missingId;
      }
      // Any check of the include's own children happens inside HomeCardParentBinding.bind, after
      // this id has already passed.
      HomeCardParentBinding binding_homeCardParent = HomeCardParentBinding.bind(homeCardParent);

      id = R.id.icon_voice_black_iv;
      ImageView voiceBlackIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceBlackIv == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // At this point id still holds include_title_bar, which is the id reported if a later lookup
      // breaks out.
      TitleBarBinding binding_includeTitleBar = TitleBarBinding.bind(includeTitleBar);

      id = R.id.label_list_rl;
      RecyclerView labelListRl = ViewBindings.findChildViewById(rootView, id);
      if (labelListRl == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.lineView0;
      View lineView0 = ViewBindings.findChildViewById(rootView, id);
      if (lineView0 == null) {
        break missingId;
      }

      // This id is taken from the cn.lannenia.im R class. A view of another class at this id fails the
      // LoadingView cast.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.mine_tags_tv;
      TextView mineTagsTv = ViewBindings.findChildViewById(rootView, id);
      if (mineTagsTv == null) {
        break missingId;
      }

      id = R.id.mine_voice_edit_tv;
      TextView mineVoiceEditTv = ViewBindings.findChildViewById(rootView, id);
      if (mineVoiceEditTv == null) {
        break missingId;
      }

      id = R.id.mine_voice_tv;
      TextView mineVoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (mineVoiceTv == null) {
        break missingId;
      }

      id = R.id.no_voice_cl;
      ConstraintLayout noVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (noVoiceLayout == null) {
        break missingId;
      }

      id = R.id.no_voice_icon_tv;
      TextView noVoiceIconTv = ViewBindings.findChildViewById(rootView, id);
      if (noVoiceIconTv == null) {
        break missingId;
      }

      id = R.id.record_voice_tv;
      // The field is typed Chronometer even though the id ends in tv.
      Chronometer recordVoiceChronometer = ViewBindings.findChildViewById(rootView, id);
      if (recordVoiceChronometer == null) {
        break missingId;
      }

      id = R.id.scroll_ns;
      NestedScrollView scrollNs = ViewBindings.findChildViewById(rootView, id);
      if (scrollNs == null) {
        break missingId;
      }

      id = R.id.tags_view;
      View tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.tags_view_cl;
      ConstraintLayout tagsViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsViewLayout == null) {
        break missingId;
      }

      id = R.id.voiceDelIv;
      ImageView voiceDelIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceDelIv == null) {
        break missingId;
      }

      id = R.id.voice_play_cl;
      ConstraintLayout voicePlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayLayout == null) {
        break missingId;
      }

      id = R.id.voicePlayIv;
      ImageView voicePlayIv = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayIv == null) {
        break missingId;
      }

      id = R.id.voice_rerecording_tv;
      TextView voiceRerecordingTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceRerecordingTv == null) {
        break missingId;
      }

      id = R.id.voice_view_cl;
      ConstraintLayout voiceViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceViewLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again here and passed as both
      // rootView and contentLayout.
      return new EditMakeFriendsInfoBinding((ConstraintLayout) rootView, anewEditTv, contentLayout,
          emptyView, binding_homeCardParent, voiceBlackIv, binding_includeTitleBar, labelListRl,
          lineView, lineView0, loadView, mineTagsTv, mineVoiceEditTv, mineVoiceTv, noVoiceLayout,
          noVoiceIconTv, recordVoiceChronometer, scrollNs, tagsView, tagsViewLayout, voiceDelIv,
          voicePlayLayout, voicePlayIv, voiceRerecordingTv, voiceViewLayout);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For the two
    // library ids, the package part is the library's, not this app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
