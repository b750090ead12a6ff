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

/**
 * View binding for R.layout.room_info_card_dialog. Once built, every field holds a view from that
 * layout. bind never returns a partial binding: it throws instead.
 */
public final class RoomInfoCardDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView bigBotherAvatar;

  @NonNull
  public final TextView bigBotherName;

  @NonNull
  public final TextView bigBotherTag;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ConstraintLayout defaultRoomInfo;

  @NonNull
  public final RoundedImageView roomAuthorAvatar;

  @NonNull
  public final TextView roomAuthorName;

  @NonNull
  public final TextView roomAuthorTag;

  @NonNull
  public final RoundedImageView roomCover;

  @NonNull
  public final FrameLayout roomDataEnter;

  @NonNull
  public final TextView roomDataWatch;

  @NonNull
  public final TextView roomWelviLioOperator;

  @NonNull
  public final RoundedImageView roomGroupAvatar;

  @NonNull
  public final ConstraintLayout roomGroupChat;

  @NonNull
  public final TextView roomGroupHint;

  @NonNull
  public final View roomGroupLine;

  @NonNull
  public final RecyclerView roomGroupMemberAvatar;

  @NonNull
  public final TextView roomGroupMemberCount;

  @NonNull
  public final TextView roomGroupName;

  @NonNull
  public final TextView roomGroupOperator;

  @NonNull
  public final TextView roomGroupTitle;

  @NonNull
  public final ImageView roomIcon;

  @NonNull
  public final View roomInfoLine;

  @NonNull
  public final LinearLayout roomInfo;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final GradientTextView roomNum;

  @NonNull
  public final ConstraintLayout roomOperatorContainer;

  @NonNull
  public final TextView roomPkOperator;

  @NonNull
  public final ImageView roomRecordBg;

  /**
   * This is a ConstraintLayout Group helper. Its visibility applies to the views it references,
   * not to a subtree of its own.
   */
  @NonNull
  public final Group roomRecordGroup;

  @NonNull
  public final ImageView roomRecordIcon;

  @NonNull
  public final LinearLayout roomRecordInfo;

  @NonNull
  public final ImageView roomRecordPkLevel;

  @NonNull
  public final LinearLayout roomTopic;

  @NonNull
  public final TextView roomTopicText;

  @NonNull
  public final CommonNetImageView unionLevelIcon;

  @NonNull
  public final TextView unionLevelNum;

  @NonNull
  public final TextView unionLevelTitle;

  @NonNull
  public final RoundedImageView unionRoomAuthorAvatar;

  @NonNull
  public final TextView unionRoomAuthorName;

  @NonNull
  public final ImageView unionRoomAuthorTag;

  @NonNull
  public final ConstraintLayout unionRoomInfo;

  @NonNull
  public final View unionRoomInfoLine;

  /**
   * This field is not a child view. bind fills it with the root view cast to ConstraintLayout, so
   * it is the same object as rootLayout.
   */
  @NonNull
  public final ConstraintLayout roomOperatorLayout;

  @NonNull
  public final NestedScrollView vgScroll;

  public RoomInfoCardDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView bigBotherAvatar, @NonNull TextView bigBotherName,
      @NonNull TextView bigBotherTag, @NonNull ImageView copyIcon,
      @NonNull ConstraintLayout defaultRoomInfo, @NonNull RoundedImageView roomAuthorAvatar,
      @NonNull TextView roomAuthorName, @NonNull TextView roomAuthorTag,
      @NonNull RoundedImageView roomCover, @NonNull FrameLayout roomDataEnter,
      @NonNull TextView roomDataWatch, @NonNull TextView roomWelviLioOperator,
      @NonNull RoundedImageView roomGroupAvatar, @NonNull ConstraintLayout roomGroupChat,
      @NonNull TextView roomGroupHint, @NonNull View roomGroupLine,
      @NonNull RecyclerView roomGroupMemberAvatar, @NonNull TextView roomGroupMemberCount,
      @NonNull TextView roomGroupName, @NonNull TextView roomGroupOperator,
      @NonNull TextView roomGroupTitle, @NonNull ImageView roomIcon, @NonNull View roomInfoLine,
      @NonNull LinearLayout roomInfo, @NonNull TextView roomName, @NonNull GradientTextView roomNum,
      @NonNull ConstraintLayout roomOperatorContainer, @NonNull TextView roomPkOperator,
      @NonNull ImageView roomRecordBg, @NonNull Group roomRecordGroup,
      @NonNull ImageView roomRecordIcon, @NonNull LinearLayout roomRecordInfo,
      @NonNull ImageView roomRecordPkLevel, @NonNull LinearLayout roomTopic,
      @NonNull TextView roomTopicText, @NonNull CommonNetImageView unionLevelIcon,
      @NonNull TextView unionLevelNum, @NonNull TextView unionLevelTitle,
      @NonNull RoundedImageView unionRoomAuthorAvatar, @NonNull TextView unionRoomAuthorName,
      @NonNull ImageView unionRoomAuthorTag, @NonNull ConstraintLayout unionRoomInfo,
      @NonNull View unionRoomInfoLine, @NonNull ConstraintLayout roomOperatorLayout,
      @NonNull NestedScrollView vgScroll) {
    this.rootLayout = rootLayout;
    this.bigBotherAvatar = bigBotherAvatar;
    this.bigBotherName = bigBotherName;
    this.bigBotherTag = bigBotherTag;
    this.copyIcon = copyIcon;
    this.defaultRoomInfo = defaultRoomInfo;
    this.roomAuthorAvatar = roomAuthorAvatar;
    this.roomAuthorName = roomAuthorName;
    this.roomAuthorTag = roomAuthorTag;
    this.roomCover = roomCover;
    this.roomDataEnter = roomDataEnter;
    this.roomDataWatch = roomDataWatch;
    this.roomWelviLioOperator = roomWelviLioOperator;
    this.roomGroupAvatar = roomGroupAvatar;
    this.roomGroupChat = roomGroupChat;
    this.roomGroupHint = roomGroupHint;
    this.roomGroupLine = roomGroupLine;
    this.roomGroupMemberAvatar = roomGroupMemberAvatar;
    this.roomGroupMemberCount = roomGroupMemberCount;
    this.roomGroupName = roomGroupName;
    this.roomGroupOperator = roomGroupOperator;
    this.roomGroupTitle = roomGroupTitle;
    this.roomIcon = roomIcon;
    this.roomInfoLine = roomInfoLine;
    this.roomInfo = roomInfo;
    this.roomName = roomName;
    this.roomNum = roomNum;
    this.roomOperatorContainer = roomOperatorContainer;
    this.roomPkOperator = roomPkOperator;
    this.roomRecordBg = roomRecordBg;
    this.roomRecordGroup = roomRecordGroup;
    this.roomRecordIcon = roomRecordIcon;
    this.roomRecordInfo = roomRecordInfo;
    this.roomRecordPkLevel = roomRecordPkLevel;
    this.roomTopic = roomTopic;
    this.roomTopicText = roomTopicText;
    this.unionLevelIcon = unionLevelIcon;
    this.unionLevelNum = unionLevelNum;
    this.unionLevelTitle = unionLevelTitle;
    this.unionRoomAuthorAvatar = unionRoomAuthorAvatar;
    this.unionRoomAuthorName = unionRoomAuthorName;
    this.unionRoomAuthorTag = unionRoomAuthorTag;
    this.unionRoomInfo = unionRoomInfo;
    this.unionRoomInfoLine = unionRoomInfoLine;
    this.roomOperatorLayout = roomOperatorLayout;
    this.vgScroll = vgScroll;
  }

  /**
   * Typed accessor for the same object getRoot returns, without the cast to View.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Required by ViewBinding, which declares the root as a plain View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to produce LayoutParams from, and
   * nothing is attached.
   */
  @NonNull
  public static RoomInfoCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomInfoCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's own root rather than parent.
    // parent is still passed so the root gets LayoutParams generated from it.
    View root = inflater.inflate(R.layout.room_info_card_dialog, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree. rootView must be a ConstraintLayout, since it is cast
   * unchecked at the end. It must also contain every listed id among its children or their
   * descendants.
   */
  @NonNull
  public static RoomInfoCardDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the failing
    // resource. The code after the block turns that id into the error message. The lookup order
    // only decides which id is reported when several are missing.
    missingId: {
      id = R.id.bigBotherAvatarIv;
      RoundedImageView bigBotherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bigBotherAvatar == null) {
        break missingId;
      }

      id = R.id.bigBotherNameTxt;
      TextView bigBotherName = ViewBindings.findChildViewById(rootView, id);
      if (bigBotherName == null) {
        break missingId;
      }

      id = R.id.bigBotherTagIv;
      TextView bigBotherTag = ViewBindings.findChildViewById(rootView, id);
      if (bigBotherTag == null) {
        break missingId;
      }

      id = R.id.copy_iv;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.default_room_info_cl;
      ConstraintLayout defaultRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (defaultRoomInfo == null) {
        break missingId;
      }

      id = R.id.roomAuthorIv;
      RoundedImageView roomAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.roomAuthorNameTxt;
      TextView roomAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (roomAuthorName == null) {
        break missingId;
      }

      id = R.id.roomAuthorTagTxt;
      TextView roomAuthorTag = ViewBindings.findChildViewById(rootView, id);
      if (roomAuthorTag == null) {
        break missingId;
      }

      id = R.id.roomCoverIv;
      RoundedImageView roomCover = ViewBindings.findChildViewById(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.roomDataEnterFl;
      FrameLayout roomDataEnter = ViewBindings.findChildViewById(rootView, id);
      if (roomDataEnter == null) {
        break missingId;
      }

      id = R.id.roomDataWatchTxt;
      TextView roomDataWatch = ViewBindings.findChildViewById(rootView, id);
      if (roomDataWatch == null) {
        break missingId;
      }

      id = R.id.roomWelviLioOperatorTxt;
      TextView roomWelviLioOperator = ViewBindings.findChildViewById(rootView, id);
      if (roomWelviLioOperator == null) {
        break missingId;
      }

      id = R.id.roomGroupAvatarIv;
      RoundedImageView roomGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomGroupAvatar == null) {
        break missingId;
      }

      id = R.id.roomGroupChatCl;
      ConstraintLayout roomGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (roomGroupChat == null) {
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
      RecyclerView roomGroupMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomGroupMemberAvatar == null) {
        break missingId;
      }

      id = R.id.roomGroupMemberCountTxt;
      TextView roomGroupMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (roomGroupMemberCount == null) {
        break missingId;
      }

      id = R.id.roomGroupNameTxt;
      TextView roomGroupName = ViewBindings.findChildViewById(rootView, id);
      if (roomGroupName == null) {
        break missingId;
      }

      id = R.id.roomGroupOperatorTxt;
      TextView roomGroupOperator = ViewBindings.findChildViewById(rootView, id);
      if (roomGroupOperator == null) {
        break missingId;
      }

      id = R.id.roomGroupTitleTxt;
      TextView roomGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomGroupTitle == null) {
        break missingId;
      }

      id = R.id.roomIconIv;
      ImageView roomIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomIcon == null) {
        break missingId;
      }

      id = R.id.roomInfoLineView;
      View roomInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoLine == null) {
        break missingId;
      }

      id = R.id.roomInfoLl;
      LinearLayout roomInfo = ViewBindings.findChildViewById(rootView, id);
      if (roomInfo == null) {
        break missingId;
      }

      id = R.id.roomNameTxt;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.roomNumTxt;
      GradientTextView roomNum = ViewBindings.findChildViewById(rootView, id);
      if (roomNum == null) {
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
      ImageView roomRecordBg = ViewBindings.findChildViewById(rootView, id);
      if (roomRecordBg == null) {
        break missingId;
      }

      id = R.id.roomRecordGroup;
      Group roomRecordGroup = ViewBindings.findChildViewById(rootView, id);
      if (roomRecordGroup == null) {
        break missingId;
      }

      id = R.id.roomRecordIconIv;
      ImageView roomRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomRecordIcon == null) {
        break missingId;
      }

      id = R.id.roomRecordInfoLl;
      LinearLayout roomRecordInfo = ViewBindings.findChildViewById(rootView, id);
      if (roomRecordInfo == null) {
        break missingId;
      }

      id = R.id.roomRecordPkLevelIv;
      ImageView roomRecordPkLevel = ViewBindings.findChildViewById(rootView, id);
      if (roomRecordPkLevel == null) {
        break missingId;
      }

      id = R.id.roomTopicLl;
      LinearLayout roomTopic = ViewBindings.findChildViewById(rootView, id);
      if (roomTopic == null) {
        break missingId;
      }

      id = R.id.roomTopicTxt;
      TextView roomTopicText = ViewBindings.findChildViewById(rootView, id);
      if (roomTopicText == null) {
        break missingId;
      }

      id = R.id.unionLevelIconIv;
      CommonNetImageView unionLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (unionLevelIcon == null) {
        break missingId;
      }

      id = R.id.unionLevelNumTxt;
      TextView unionLevelNum = ViewBindings.findChildViewById(rootView, id);
      if (unionLevelNum == null) {
        break missingId;
      }

      id = R.id.unionLevelTitleTv;
      TextView unionLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (unionLevelTitle == null) {
        break missingId;
      }

      id = R.id.unionRoomAuthorIv;
      RoundedImageView unionRoomAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (unionRoomAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.unionRoomAuthorNameTxt;
      TextView unionRoomAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (unionRoomAuthorName == null) {
        break missingId;
      }

      id = R.id.unionRoomAuthorTagIv;
      ImageView unionRoomAuthorTag = ViewBindings.findChildViewById(rootView, id);
      if (unionRoomAuthorTag == null) {
        break missingId;
      }

      id = R.id.union_room_info_cl;
      ConstraintLayout unionRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (unionRoomInfo == null) {
        break missingId;
      }

      id = R.id.unionRoomInfoLineView;
      View unionRoomInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (unionRoomInfoLine == null) {
        break missingId;
      }

      // No lookup is done here, so this step can never hit the missing-id path. If the root is not
      // a ConstraintLayout, the cast throws ClassCastException.
      ConstraintLayout roomOperatorLayout = (ConstraintLayout) rootView;

      id = R.id.vg_scroll_tv;
      NestedScrollView vgScroll = ViewBindings.findChildViewById(rootView, id);
      if (vgScroll == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter list: many parameters share a type (TextView, ImageView), so a swap would still
      // compile.
      return new RoomInfoCardDialogBinding((ConstraintLayout) rootView, bigBotherAvatar,
          bigBotherName, bigBotherTag, copyIcon, defaultRoomInfo, roomAuthorAvatar, roomAuthorName,
          roomAuthorTag, roomCover, roomDataEnter, roomDataWatch, roomWelviLioOperator,
          roomGroupAvatar, roomGroupChat, roomGroupHint, roomGroupLine, roomGroupMemberAvatar,
          roomGroupMemberCount, roomGroupName, roomGroupOperator, roomGroupTitle, roomIcon,
          roomInfoLine, roomInfo, roomName, roomNum, roomOperatorContainer, roomPkOperator,
          roomRecordBg, roomRecordGroup, roomRecordIcon, roomRecordInfo, roomRecordPkLevel,
          roomTopic, roomTopicText, unionLevelIcon, unionLevelNum, unionLevelTitle,
          unionRoomAuthorAvatar, unionRoomAuthorName, unionRoomAuthorTag, unionRoomInfo,
          unionRoomInfoLine, roomOperatorLayout, vgScroll);
    }
    // Converts the failing id to its "package:type/name" resource name for the message.
    // getResourceName throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
