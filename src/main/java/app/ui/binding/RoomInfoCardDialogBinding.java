/*
 * Binds the room_info_card_dialog layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up each child by resource ID in a fixed order. The constructor
 * then stores what bind found. Every field is final and set once, so callers read views straight
 * from the binding with no further lookups. Many field names differ from their layout IDs, and the
 * root ConstraintLayout is held twice, as rootLayout and as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.peanut.view.GradientTextView;
import cn.lannenia.sweet.R;

public final class RoomInfoCardDialogBinding implements ViewBinding {
  /**
   * The cast root view; getRoot and getRootLayout both return it, and contentLayout refers to the
   * same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView bigBotherAvatarIv;

  /**
   * Bound to ID bigBotherNameTxt.
   */
  @NonNull
  public final TextView bigBotherNameTv;

  /**
   * A TextView bound to ID bigBotherTagIv; a view of another class at that ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView bigBotherTag;

  /**
   * Bound to ID copy_iv.
   */
  @NonNull
  public final ImageView copyIdView;

  /**
   * Bound to ID default_room_info_cl.
   */
  @NonNull
  public final ConstraintLayout defaultRoomInfoCl;

  @NonNull
  public final RoundedImageView roomAuthorIv;

  /**
   * Bound to ID roomAuthorNameTxt.
   */
  @NonNull
  public final TextView roomAuthorNameTv;

  /**
   * Bound to ID roomAuthorTagTxt.
   */
  @NonNull
  public final TextView roomAuthorTag;

  @NonNull
  public final RoundedImageView roomCoverIv;

  @NonNull
  public final FrameLayout roomDataEnterFl;

  /**
   * Bound to ID roomDataWatchTxt.
   */
  @NonNull
  public final TextView roomDataEnterView;

  @NonNull
  public final TextView roomWelviLioOperatorTxt;

  /**
   * Bound to ID roomGroupAvatarIv; the family-prefixed fields below also come from roomGroup IDs.
   */
  @NonNull
  public final RoundedImageView familyAvatarIv;

  @NonNull
  public final ConstraintLayout roomGroupChatCl;

  @NonNull
  public final TextView roomGroupHint;

  @NonNull
  public final View roomGroupLine;

  /**
   * Bound to ID roomGroupMemberAvatarRv; bind sets no adapter or layout manager, so a caller has
   * to attach both before any items show.
   */
  @NonNull
  public final RecyclerView familyMemberRv;

  /**
   * Bound to ID roomGroupMemberCountTxt.
   */
  @NonNull
  public final TextView familyMemberCountTv;

  /**
   * Bound to ID roomGroupNameTxt.
   */
  @NonNull
  public final TextView familyNameTv;

  /**
   * Bound to ID roomGroupOperatorTxt.
   */
  @NonNull
  public final TextView familyJoinTv;

  @NonNull
  public final TextView roomGroupTitle;

  /**
   * Bound to ID roomIconIv.
   */
  @NonNull
  public final ImageView roomTypeIv;

  @NonNull
  public final View roomInfoLine;

  /**
   * Bound to ID roomInfoLl.
   */
  @NonNull
  public final LinearLayout infoListLayout;

  @NonNull
  public final TextView roomNameTv;

  /**
   * Bound to ID roomNumTxt, typed as GradientTextView rather than a plain TextView.
   */
  @NonNull
  public final GradientTextView roomIdTv;

  @NonNull
  public final ConstraintLayout roomOperatorContainer;

  /**
   * Bound to ID roomPkOperatorTxt.
   */
  @NonNull
  public final TextView roomPkOperator;

  /**
   * Bound to ID roomRecordBgIv.
   */
  @NonNull
  public final ImageView pkRecordBgIv;

  /**
   * Bound to ID roomRecordGroup; as a ConstraintLayout Group, visibility set on it applies to
   * every view it references.
   */
  @NonNull
  public final Group pkLevelGroup;

  /**
   * Bound to ID roomRecordIconIv.
   */
  @NonNull
  public final ImageView roomRecordIcon;

  /**
   * Bound to ID roomRecordInfoLl.
   */
  @NonNull
  public final LinearLayout pkRecordLayout;

  /**
   * Bound to ID roomRecordPkLevelIv.
   */
  @NonNull
  public final ImageView pkLevelIv;

  /**
   * A LinearLayout bound to ID roomTopicLl, the container, while the text goes to
   * roomAnnouncementTv.
   */
  @NonNull
  public final LinearLayout roomTopic;

  /**
   * Bound to ID roomTopicTxt.
   */
  @NonNull
  public final TextView roomAnnouncementTv;

  /**
   * Bound to ID unionLevelIconIv.
   */
  @NonNull
  public final CommonNetImageView unionLevelMedalIv;

  /**
   * Bound to ID unionLevelNumTxt.
   */
  @NonNull
  public final TextView unionTodayPointTv;

  /**
   * Bound to ID unionLevelTitleTv.
   */
  @NonNull
  public final TextView unionLevelTitle;

  @NonNull
  public final RoundedImageView unionRoomAuthorIv;

  /**
   * Bound to ID unionRoomAuthorNameTxt.
   */
  @NonNull
  public final TextView unionRoomAuthorNameTv;

  /**
   * Bound to ID unionRoomAuthorTagIv.
   */
  @NonNull
  public final ImageView unionRoomAuthorTag;

  /**
   * Bound to ID union_room_info_cl.
   */
  @NonNull
  public final ConstraintLayout unionRoomInfoCl;

  @NonNull
  public final View unionRoomInfoLine;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object as
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound to ID vg_scroll_tv.
   */
  @NonNull
  public final NestedScrollView vgScroll;

  @NonNull
  public final LinearLayout bottomOperatorLayout;

  @NonNull
  public final TextView roomCollectTv;

  public RoomInfoCardDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView bigBotherAvatarIv, @NonNull TextView bigBotherNameTv,
      @NonNull TextView bigBotherTag, @NonNull ImageView copyIdView,
      @NonNull ConstraintLayout defaultRoomInfoCl, @NonNull RoundedImageView roomAuthorIv,
      @NonNull TextView roomAuthorNameTv, @NonNull TextView roomAuthorTag,
      @NonNull RoundedImageView roomCoverIv, @NonNull FrameLayout roomDataEnterFl,
      @NonNull TextView roomDataEnterView, @NonNull TextView roomWelviLioOperatorTxt,
      @NonNull RoundedImageView familyAvatarIv, @NonNull ConstraintLayout roomGroupChatCl,
      @NonNull TextView roomGroupHint, @NonNull View roomGroupLine,
      @NonNull RecyclerView familyMemberRv, @NonNull TextView familyMemberCountTv,
      @NonNull TextView familyNameTv, @NonNull TextView familyJoinTv,
      @NonNull TextView roomGroupTitle, @NonNull ImageView roomTypeIv, @NonNull View roomInfoLine,
      @NonNull LinearLayout infoListLayout, @NonNull TextView roomNameTv, @NonNull GradientTextView roomIdTv,
      @NonNull ConstraintLayout roomOperatorContainer, @NonNull TextView roomPkOperator,
      @NonNull ImageView pkRecordBgIv, @NonNull Group pkLevelGroup,
      @NonNull ImageView roomRecordIcon, @NonNull LinearLayout pkRecordLayout,
      @NonNull ImageView pkLevelIv, @NonNull LinearLayout roomTopic,
      @NonNull TextView roomAnnouncementTv, @NonNull CommonNetImageView unionLevelMedalIv,
      @NonNull TextView unionTodayPointTv, @NonNull TextView unionLevelTitle,
      @NonNull RoundedImageView unionRoomAuthorIv, @NonNull TextView unionRoomAuthorNameTv,
      @NonNull ImageView unionRoomAuthorTag, @NonNull ConstraintLayout unionRoomInfoCl,
      @NonNull View unionRoomInfoLine, @NonNull ConstraintLayout contentLayout,
      @NonNull NestedScrollView vgScroll, @NonNull LinearLayout bottomOperatorLayout,
      @NonNull TextView roomCollectTv) {
    this.rootLayout = rootLayout;
    this.bigBotherAvatarIv = bigBotherAvatarIv;
    this.bigBotherNameTv = bigBotherNameTv;
    this.bigBotherTag = bigBotherTag;
    this.copyIdView = copyIdView;
    this.defaultRoomInfoCl = defaultRoomInfoCl;
    this.roomAuthorIv = roomAuthorIv;
    this.roomAuthorNameTv = roomAuthorNameTv;
    this.roomAuthorTag = roomAuthorTag;
    this.roomCoverIv = roomCoverIv;
    this.roomDataEnterFl = roomDataEnterFl;
    this.roomDataEnterView = roomDataEnterView;
    this.roomWelviLioOperatorTxt = roomWelviLioOperatorTxt;
    this.familyAvatarIv = familyAvatarIv;
    this.roomGroupChatCl = roomGroupChatCl;
    this.roomGroupHint = roomGroupHint;
    this.roomGroupLine = roomGroupLine;
    this.familyMemberRv = familyMemberRv;
    this.familyMemberCountTv = familyMemberCountTv;
    this.familyNameTv = familyNameTv;
    this.familyJoinTv = familyJoinTv;
    this.roomGroupTitle = roomGroupTitle;
    this.roomTypeIv = roomTypeIv;
    this.roomInfoLine = roomInfoLine;
    this.infoListLayout = infoListLayout;
    this.roomNameTv = roomNameTv;
    this.roomIdTv = roomIdTv;
    this.roomOperatorContainer = roomOperatorContainer;
    this.roomPkOperator = roomPkOperator;
    this.pkRecordBgIv = pkRecordBgIv;
    this.pkLevelGroup = pkLevelGroup;
    this.roomRecordIcon = roomRecordIcon;
    this.pkRecordLayout = pkRecordLayout;
    this.pkLevelIv = pkLevelIv;
    this.roomTopic = roomTopic;
    this.roomAnnouncementTv = roomAnnouncementTv;
    this.unionLevelMedalIv = unionLevelMedalIv;
    this.unionTodayPointTv = unionTodayPointTv;
    this.unionLevelTitle = unionLevelTitle;
    this.unionRoomAuthorIv = unionRoomAuthorIv;
    this.unionRoomAuthorNameTv = unionRoomAuthorNameTv;
    this.unionRoomAuthorTag = unionRoomAuthorTag;
    this.unionRoomInfoCl = unionRoomInfoCl;
    this.unionRoomInfoLine = unionRoomInfoLine;
    this.contentLayout = contentLayout;
    this.vgScroll = vgScroll;
    this.bottomOperatorLayout = bottomOperatorLayout;
    this.roomCollectTv = roomCollectTv;
  }

  /**
   * Typed accessor for the root; returns the same object as getRoot.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Gives ViewBinding callers the root as a plain View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static RoomInfoCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomInfoCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it while leaving
    // attachment to the next step; with attachToParent true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.room_info_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after attachment, so a missing child throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * The lookup order below decides which ID is reported when several are missing: the first null
   * wins. For example, if both copy_iv and roomCoverIv are absent, the message names copy_iv,
   * because copy_iv is checked earlier.
   */
  @NonNull
  public static RoomInfoCardDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // id is assigned before each lookup so that on break it still holds the ID that failed; the
    // break only leaves this block, skipping the constructor call.
    missingId: {
      id = R.id.bigBotherAvatarIv;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // its generic result is cast to the declared type. A view of a different class at an ID
      // therefore throws ClassCastException instead of breaking out.
      RoundedImageView bigBotherAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (bigBotherAvatarIv == null) {
        break missingId;
      }

      id = R.id.bigBotherNameTxt;
      TextView bigBotherNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bigBotherNameTv == null) {
        break missingId;
      }

      id = R.id.bigBotherTagIv;
      TextView bigBotherTag = ViewBindings.findChildViewById(rootView, id);
      if (bigBotherTag == null) {
        break missingId;
      }

      id = R.id.copy_iv;
      ImageView copyIdView = ViewBindings.findChildViewById(rootView, id);
      if (copyIdView == null) {
        break missingId;
      }

      id = R.id.default_room_info_cl;
      ConstraintLayout defaultRoomInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (defaultRoomInfoCl == null) {
        break missingId;
      }

      id = R.id.roomAuthorIv;
      RoundedImageView roomAuthorIv = ViewBindings.findChildViewById(rootView, id);
      if (roomAuthorIv == null) {
        break missingId;
      }

      id = R.id.roomAuthorNameTxt;
      TextView roomAuthorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomAuthorNameTv == null) {
        break missingId;
      }

      id = R.id.roomAuthorTagTxt;
      TextView roomAuthorTag = ViewBindings.findChildViewById(rootView, id);
      if (roomAuthorTag == null) {
        break missingId;
      }

      id = R.id.roomCoverIv;
      RoundedImageView roomCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (roomCoverIv == null) {
        break missingId;
      }

      id = R.id.roomDataEnterFl;
      FrameLayout roomDataEnterFl = ViewBindings.findChildViewById(rootView, id);
      if (roomDataEnterFl == null) {
        break missingId;
      }

      id = R.id.roomDataWatchTxt;
      TextView roomDataEnterView = ViewBindings.findChildViewById(rootView, id);
      if (roomDataEnterView == null) {
        break missingId;
      }

      id = R.id.roomWelviLioOperatorTxt;
      TextView roomWelviLioOperatorTxt = ViewBindings.findChildViewById(rootView, id);
      if (roomWelviLioOperatorTxt == null) {
        break missingId;
      }

      id = R.id.roomGroupAvatarIv;
      RoundedImageView familyAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (familyAvatarIv == null) {
        break missingId;
      }

      id = R.id.roomGroupChatCl;
      ConstraintLayout roomGroupChatCl = ViewBindings.findChildViewById(rootView, id);
      if (roomGroupChatCl == null) {
        break missingId;
      }

      id = R.id.roomGroupHintTxt;
      TextView roomGroupHint = ViewBindings.findChildViewById(rootView, id);
      if (roomGroupHint == null) {
        break missingId;
      }

      id = R.id.roomGroupLineV;
      View roomGroupLine = ViewBindings.findChildViewById(rootView, id);
      if (roomGroupLine == null) {
        break missingId;
      }

      id = R.id.roomGroupMemberAvatarRv;
      RecyclerView familyMemberRv = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberRv == null) {
        break missingId;
      }

      id = R.id.roomGroupMemberCountTxt;
      TextView familyMemberCountTv = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberCountTv == null) {
        break missingId;
      }

      id = R.id.roomGroupNameTxt;
      TextView familyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (familyNameTv == null) {
        break missingId;
      }

      id = R.id.roomGroupOperatorTxt;
      TextView familyJoinTv = ViewBindings.findChildViewById(rootView, id);
      if (familyJoinTv == null) {
        break missingId;
      }

      id = R.id.roomGroupTitleTxt;
      TextView roomGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomGroupTitle == null) {
        break missingId;
      }

      id = R.id.roomIconIv;
      ImageView roomTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeIv == null) {
        break missingId;
      }

      id = R.id.roomInfoLineView;
      View roomInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoLine == null) {
        break missingId;
      }

      id = R.id.roomInfoLl;
      LinearLayout infoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoListLayout == null) {
        break missingId;
      }

      id = R.id.roomNameTxt;
      TextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missingId;
      }

      id = R.id.roomNumTxt;
      GradientTextView roomIdTv = ViewBindings.findChildViewById(rootView, id);
      if (roomIdTv == null) {
        break missingId;
      }

      id = R.id.roomOperatorContainer;
      ConstraintLayout roomOperatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomOperatorContainer == null) {
        break missingId;
      }

      id = R.id.roomPkOperatorTxt;
      TextView roomPkOperator = ViewBindings.findChildViewById(rootView, id);
      if (roomPkOperator == null) {
        break missingId;
      }

      id = R.id.roomRecordBgIv;
      ImageView pkRecordBgIv = ViewBindings.findChildViewById(rootView, id);
      if (pkRecordBgIv == null) {
        break missingId;
      }

      id = R.id.roomRecordGroup;
      Group pkLevelGroup = ViewBindings.findChildViewById(rootView, id);
      if (pkLevelGroup == null) {
        break missingId;
      }

      id = R.id.roomRecordIconIv;
      ImageView roomRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomRecordIcon == null) {
        break missingId;
      }

      id = R.id.roomRecordInfoLl;
      LinearLayout pkRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkRecordLayout == null) {
        break missingId;
      }

      id = R.id.roomRecordPkLevelIv;
      ImageView pkLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (pkLevelIv == null) {
        break missingId;
      }

      id = R.id.roomTopicLl;
      LinearLayout roomTopic = ViewBindings.findChildViewById(rootView, id);
      if (roomTopic == null) {
        break missingId;
      }

      id = R.id.roomTopicTxt;
      TextView roomAnnouncementTv = ViewBindings.findChildViewById(rootView, id);
      if (roomAnnouncementTv == null) {
        break missingId;
      }

      id = R.id.unionLevelIconIv;
      CommonNetImageView unionLevelMedalIv = ViewBindings.findChildViewById(rootView, id);
      if (unionLevelMedalIv == null) {
        break missingId;
      }

      id = R.id.unionLevelNumTxt;
      TextView unionTodayPointTv = ViewBindings.findChildViewById(rootView, id);
      if (unionTodayPointTv == null) {
        break missingId;
      }

      id = R.id.unionLevelTitleTv;
      TextView unionLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (unionLevelTitle == null) {
        break missingId;
      }

      id = R.id.unionRoomAuthorIv;
      RoundedImageView unionRoomAuthorIv = ViewBindings.findChildViewById(rootView, id);
      if (unionRoomAuthorIv == null) {
        break missingId;
      }

      id = R.id.unionRoomAuthorNameTxt;
      TextView unionRoomAuthorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (unionRoomAuthorNameTv == null) {
        break missingId;
      }

      id = R.id.unionRoomAuthorTagIv;
      ImageView unionRoomAuthorTag = ViewBindings.findChildViewById(rootView, id);
      if (unionRoomAuthorTag == null) {
        break missingId;
      }

      id = R.id.union_room_info_cl;
      ConstraintLayout unionRoomInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (unionRoomInfoCl == null) {
        break missingId;
      }

      id = R.id.unionRoomInfoLineView;
      View unionRoomInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (unionRoomInfoLine == null) {
        break missingId;
      }

      // The root becomes contentLayout without id changing; a root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.vg_scroll_tv;
      NestedScrollView vgScroll = ViewBindings.findChildViewById(rootView, id);
      if (vgScroll == null) {
        break missingId;
      }

      id = R.id.bottomOperatorLayout;
      LinearLayout bottomOperatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperatorLayout == null) {
        break missingId;
      }

      id = R.id.roomCollectTv;
      TextView roomCollectTv = ViewBindings.findChildViewById(rootView, id);
      if (roomCollectTv == null) {
        break missingId;
      }

      // Arguments are matched by position only, so they must follow the constructor's parameter
      // order; the root is cast again here for rootLayout.
      return new RoomInfoCardDialogBinding((ConstraintLayout) rootView, bigBotherAvatarIv,
          bigBotherNameTv, bigBotherTag, copyIdView, defaultRoomInfoCl, roomAuthorIv, roomAuthorNameTv,
          roomAuthorTag, roomCoverIv, roomDataEnterFl, roomDataEnterView, roomWelviLioOperatorTxt,
          familyAvatarIv, roomGroupChatCl, roomGroupHint, roomGroupLine, familyMemberRv,
          familyMemberCountTv, familyNameTv, familyJoinTv, roomGroupTitle, roomTypeIv,
          roomInfoLine, infoListLayout, roomNameTv, roomIdTv, roomOperatorContainer, roomPkOperator,
          pkRecordBgIv, pkLevelGroup, roomRecordIcon, pkRecordLayout, pkLevelIv,
          roomTopic, roomAnnouncementTv, unionLevelMedalIv, unionTodayPointTv, unionLevelTitle,
          unionRoomAuthorIv, unionRoomAuthorNameTv, unionRoomAuthorTag, unionRoomInfoCl,
          unionRoomInfoLine, contentLayout, vgScroll, bottomOperatorLayout,
          roomCollectTv);
    }
    // Reached only through a break; getResourceName turns the last id into its full
    // package:type/entry name for the message. The local String may share the label's name because
    // Java keeps labels in a separate namespace from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
