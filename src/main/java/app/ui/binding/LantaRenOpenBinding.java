/*
 * Wraps the widgets of one screen layout in typed final fields so callers reach each one without
 * repeated id lookups. Callers either use an inflate overload, which inflates the layout and hands
 * the new root to bind, or pass an already inflated root straight to bind. bind looks up every
 * required child by id in a fixed order and stops at the first one absent, reporting its resource
 * name in a NullPointerException. Only when all lookups succeed does it build the binding, with
 * the root cast to ConstraintLayout. The object holds view references only and keeps no other
 * state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot; every field is final,
 * so an instance never changes after construction.
 */
public final class LantaRenOpenBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot and getRootLayout both return this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each field from here on is found by id under rootView in bind, and is non-null in any instance
   * bind returns; calling the constructor directly skips that check.
   */
  @NonNull
  public final RecyclerView auctionThemeRv;

  @NonNull
  public final TextView auctionThemeTitle;

  @NonNull
  public final RecyclerView chatTypeRv;

  @NonNull
  public final TextView chatTypeText;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final RecyclerView createRoomTypeRv;

  @NonNull
  public final TextView createRoomTypeText;

  @NonNull
  public final EditText roomAnnouncementInput;

  @NonNull
  public final EditText roomDescInput;

  @NonNull
  public final EditText roomNameInput;

  @NonNull
  public final EditText roomTopicInput;

  @NonNull
  public final ConstraintLayout guildModeLayout;

  @NonNull
  public final TextView guildModeHintText;

  /**
   * Holds a nested binding for the included title bar rather than a View; the title bar's own
   * widgets are reached through it.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final RoundedImageView roomPicImage;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView passwordTitleText;

  @NonNull
  public final LinearLayout roomAnnouncementLayout;

  @NonNull
  public final LinearLayout roomAnnouncementEditEntry;

  @NonNull
  public final TextView roomAnnouncementLengthText;

  @NonNull
  public final LinearLayout roomAnnouncementPreviewLayout;

  @NonNull
  public final TextView roomAnnouncementTitle;

  @NonNull
  public final LinearLayout roomAnnouncementTitleContainer;

  @NonNull
  public final RecyclerView roomBackgroundRv;

  @NonNull
  public final RecyclerView roomCategoryRv;

  @NonNull
  public final TextView roomCategoryText;

  @NonNull
  public final TextView roomDescLengthText;

  @NonNull
  public final TextView roomNameLengthText;

  @NonNull
  public final LinearLayout roomTopicLayout;

  @NonNull
  public final TextView roomTopicLengthText;

  @NonNull
  public final TextView roomTopicText;

  @NonNull
  public final RecyclerView roomModeRv;

  @NonNull
  public final RecyclerView roomTypeRv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchCompat switcher;

  @NonNull
  public final RelativeLayout roomBackgroundLayout;

  @NonNull
  public final TextView roomBackgroundHistoryText;

  @NonNull
  public final TextView roomModeText;

  @NonNull
  public final TextView roomOpenText;

  @NonNull
  public final TextView roomTypeText;

  @NonNull
  public final EditText roomPasswordEdt;

  /**
   * Typed as plain View, so a view of any class under that id satisfies the lookup.
   */
  @NonNull
  public final View spacePasswordView;

  @NonNull
  public final RecyclerView rvSeatType;

  /**
   * Stores each reference as given, checking neither null nor that all views share one root.
   * Several parameters share a type, such as the many TextViews and RecyclerViews, so a caller
   * that swaps two of them still compiles but wires the wrong widgets; the call at the end of bind
   * must keep this parameter order.
   */
  public LantaRenOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView auctionThemeRv, @NonNull TextView auctionThemeTitle,
      @NonNull RecyclerView chatTypeRv, @NonNull TextView chatTypeText,
      @NonNull ConstraintLayout coverLayout, @NonNull RecyclerView createRoomTypeRv,
      @NonNull TextView createRoomTypeText, @NonNull EditText roomAnnouncementInput,
      @NonNull EditText roomDescInput, @NonNull EditText roomNameInput,
      @NonNull EditText roomTopicInput, @NonNull ConstraintLayout guildModeLayout,
      @NonNull TextView guildModeHintText, @NonNull TitleBarBinding titleBar,
      @NonNull RoundedImageView roomPicImage, @NonNull LoadingView loadingView,
      @NonNull TextView passwordTitleText, @NonNull LinearLayout roomAnnouncementLayout,
      @NonNull LinearLayout roomAnnouncementEditEntry,
      @NonNull TextView roomAnnouncementLengthText,
      @NonNull LinearLayout roomAnnouncementPreviewLayout,
      @NonNull TextView roomAnnouncementTitle,
      @NonNull LinearLayout roomAnnouncementTitleContainer,
      @NonNull RecyclerView roomBackgroundRv, @NonNull RecyclerView roomCategoryRv,
      @NonNull TextView roomCategoryText, @NonNull TextView roomDescLengthText,
      @NonNull TextView roomNameLengthText, @NonNull LinearLayout roomTopicLayout,
      @NonNull TextView roomTopicLengthText, @NonNull TextView roomTopicText,
      @NonNull RecyclerView roomModeRv, @NonNull RecyclerView roomTypeRv,
      @NonNull NestedScrollView scrollView, @NonNull SwitchCompat switcher,
      @NonNull RelativeLayout roomBackgroundLayout,
      @NonNull TextView roomBackgroundHistoryText, @NonNull TextView roomModeText,
      @NonNull TextView roomOpenText, @NonNull TextView roomTypeText,
      @NonNull EditText roomPasswordEdt, @NonNull View spacePasswordView,
      @NonNull RecyclerView rvSeatType) {
    this.rootView = rootView;
    this.auctionThemeRv = auctionThemeRv;
    this.auctionThemeTitle = auctionThemeTitle;
    this.chatTypeRv = chatTypeRv;
    this.chatTypeText = chatTypeText;
    this.coverLayout = coverLayout;
    this.createRoomTypeRv = createRoomTypeRv;
    this.createRoomTypeText = createRoomTypeText;
    this.roomAnnouncementInput = roomAnnouncementInput;
    this.roomDescInput = roomDescInput;
    this.roomNameInput = roomNameInput;
    this.roomTopicInput = roomTopicInput;
    this.guildModeLayout = guildModeLayout;
    this.guildModeHintText = guildModeHintText;
    this.titleBar = titleBar;
    this.roomPicImage = roomPicImage;
    this.loadingView = loadingView;
    this.passwordTitleText = passwordTitleText;
    this.roomAnnouncementLayout = roomAnnouncementLayout;
    this.roomAnnouncementEditEntry = roomAnnouncementEditEntry;
    this.roomAnnouncementLengthText = roomAnnouncementLengthText;
    this.roomAnnouncementPreviewLayout = roomAnnouncementPreviewLayout;
    this.roomAnnouncementTitle = roomAnnouncementTitle;
    this.roomAnnouncementTitleContainer = roomAnnouncementTitleContainer;
    this.roomBackgroundRv = roomBackgroundRv;
    this.roomCategoryRv = roomCategoryRv;
    this.roomCategoryText = roomCategoryText;
    this.roomDescLengthText = roomDescLengthText;
    this.roomNameLengthText = roomNameLengthText;
    this.roomTopicLayout = roomTopicLayout;
    this.roomTopicLengthText = roomTopicLengthText;
    this.roomTopicText = roomTopicText;
    this.roomModeRv = roomModeRv;
    this.roomTypeRv = roomTypeRv;
    this.scrollView = scrollView;
    this.switcher = switcher;
    this.roomBackgroundLayout = roomBackgroundLayout;
    this.roomBackgroundHistoryText = roomBackgroundHistoryText;
    this.roomModeText = roomModeText;
    this.roomOpenText = roomOpenText;
    this.roomTypeText = roomTypeText;
    this.roomPasswordEdt = roomPasswordEdt;
    this.spacePasswordView = spacePasswordView;
    this.rvSeatType = rvSeatType;
  }

  /**
   * Returns the same reference as getRoot, typed as ConstraintLayout so callers can use
   * layout-specific methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Required by ViewBinding; returns the root upcast to View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root is not added anywhere and must be placed
   * by the caller, for example as an activity's content view.
   */
  @NonNull
  public static LantaRenOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static LantaRenOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build layout params for the
    // root from that parent while leaving it detached. With a null parent, the root's layout
    // attributes produce no params.
    View root = inflater.inflate(R.layout.activity_voice_room_open, parent, false);
    if (attachToParent) {
      // The root is added here rather than by inflating with attachToRoot true, because that form
      // returns the parent instead of the new root, and bind needs the layout root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids. The root itself must be a
   * ConstraintLayout, or the final cast throws ClassCastException after every lookup has already
   * succeeded.
   */
  @NonNull
  public static LantaRenOpenBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error below.
    int id;
    // A break jumps past the return to the error code below. Control can only reach that code
    // through a break, because the block ends in a return.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in this
      // sequence is reported. findChildViewById searches the descendants of rootView, and
      // assigning its generic result to the declared type throws ClassCastException if a view with
      // the right id has a different class.
      id = R.id.auctionThemeRv;
      RecyclerView auctionThemeRv = ViewBindings.findChildViewById(rootView, id);
      if (auctionThemeRv == null) {
        break missingId;
      }

      id = R.id.auctionThemeTitleTxt;
      TextView auctionThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (auctionThemeTitle == null) {
        break missingId;
      }

      id = R.id.chatTypeRv;
      RecyclerView chatTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (chatTypeRv == null) {
        break missingId;
      }

      id = R.id.chatTypeTv;
      TextView chatTypeText = ViewBindings.findChildViewById(rootView, id);
      if (chatTypeText == null) {
        break missingId;
      }

      id = R.id.coverLayout;
      ConstraintLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.createRoomTypeRv;
      RecyclerView createRoomTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (createRoomTypeRv == null) {
        break missingId;
      }

      id = R.id.createRoomTypeTv;
      TextView createRoomTypeText = ViewBindings.findChildViewById(rootView, id);
      if (createRoomTypeText == null) {
        break missingId;
      }

      id = R.id.et_room_announcement;
      EditText roomAnnouncementInput = ViewBindings.findChildViewById(rootView, id);
      if (roomAnnouncementInput == null) {
        break missingId;
      }

      id = R.id.et_room_desc;
      EditText roomDescInput = ViewBindings.findChildViewById(rootView, id);
      if (roomDescInput == null) {
        break missingId;
      }

      id = R.id.et_room_name;
      EditText roomNameInput = ViewBindings.findChildViewById(rootView, id);
      if (roomNameInput == null) {
        break missingId;
      }

      id = R.id.etRoomTopic;
      EditText roomTopicInput = ViewBindings.findChildViewById(rootView, id);
      if (roomTopicInput == null) {
        break missingId;
      }

      id = R.id.guildModeCl;
      ConstraintLayout guildModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (guildModeLayout == null) {
        break missingId;
      }

      id = R.id.guildModeHintTxt;
      TextView guildModeHintText = ViewBindings.findChildViewById(rootView, id);
      if (guildModeHintText == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      // Located as a plain View because it is the root of an included layout that gets its own
      // binding.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The wrap happens at once, before the remaining lookups. Any exception thrown inside
      // TitleBarBinding.bind leaves this method unchanged, without the message below.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.iv_room_pic;
      RoundedImageView roomPicImage = ViewBindings.findChildViewById(rootView, id);
      if (roomPicImage == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.password_title_tv;
      TextView passwordTitleText = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitleText == null) {
        break missingId;
      }

      id = R.id.room_announcement_cl;
      LinearLayout roomAnnouncementLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomAnnouncementLayout == null) {
        break missingId;
      }

      id = R.id.room_announcement_edit_entry;
      LinearLayout roomAnnouncementEditEntry = ViewBindings.findChildViewById(rootView, id);
      if (roomAnnouncementEditEntry == null) {
        break missingId;
      }

      id = R.id.room_announcement_length_txt;
      TextView roomAnnouncementLengthText = ViewBindings.findChildViewById(rootView, id);
      if (roomAnnouncementLengthText == null) {
        break missingId;
      }

      id = R.id.room_announcement_preview_cl;
      LinearLayout roomAnnouncementPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomAnnouncementPreviewLayout == null) {
        break missingId;
      }

      id = R.id.room_announcement_title;
      TextView roomAnnouncementTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomAnnouncementTitle == null) {
        break missingId;
      }

      id = R.id.room_announcement_title_container;
      LinearLayout roomAnnouncementTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomAnnouncementTitleContainer == null) {
        break missingId;
      }

      id = R.id.roomBackgroundRv;
      RecyclerView roomBackgroundRv = ViewBindings.findChildViewById(rootView, id);
      if (roomBackgroundRv == null) {
        break missingId;
      }

      id = R.id.roomCategoryRv;
      RecyclerView roomCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (roomCategoryRv == null) {
        break missingId;
      }

      id = R.id.roomCategoryTxt;
      TextView roomCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (roomCategoryText == null) {
        break missingId;
      }

      id = R.id.room_desc_length_txt;
      TextView roomDescLengthText = ViewBindings.findChildViewById(rootView, id);
      if (roomDescLengthText == null) {
        break missingId;
      }

      id = R.id.room_name_length_txt;
      TextView roomNameLengthText = ViewBindings.findChildViewById(rootView, id);
      if (roomNameLengthText == null) {
        break missingId;
      }

      id = R.id.room_topic_cl;
      LinearLayout roomTopicLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomTopicLayout == null) {
        break missingId;
      }

      id = R.id.room_topic_length_txt;
      TextView roomTopicLengthText = ViewBindings.findChildViewById(rootView, id);
      if (roomTopicLengthText == null) {
        break missingId;
      }

      id = R.id.room_topic_tv;
      TextView roomTopicText = ViewBindings.findChildViewById(rootView, id);
      if (roomTopicText == null) {
        break missingId;
      }

      id = R.id.rv_room_mode;
      RecyclerView roomModeRv = ViewBindings.findChildViewById(rootView, id);
      if (roomModeRv == null) {
        break missingId;
      }

      id = R.id.rvRoomTypeRv;
      RecyclerView roomTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeRv == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tv_room_bg;
      RelativeLayout roomBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.tv_room_bg_history;
      TextView roomBackgroundHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (roomBackgroundHistoryText == null) {
        break missingId;
      }

      id = R.id.tv_room_mode;
      TextView roomModeText = ViewBindings.findChildViewById(rootView, id);
      if (roomModeText == null) {
        break missingId;
      }

      id = R.id.tvRoomOpenTxt;
      TextView roomOpenText = ViewBindings.findChildViewById(rootView, id);
      if (roomOpenText == null) {
        break missingId;
      }

      id = R.id.tv_room_type;
      TextView roomTypeText = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeText == null) {
        break missingId;
      }

      id = R.id.room_password_edt;
      EditText roomPasswordEdt = ViewBindings.findChildViewById(rootView, id);
      if (roomPasswordEdt == null) {
        break missingId;
      }

      id = R.id.space_password_view;
      // Any View class is accepted here, so only absence can fail this lookup.
      View spacePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (spacePasswordView == null) {
        break missingId;
      }

      id = R.id.rv_seat_type;
      RecyclerView rvSeatType = ViewBindings.findChildViewById(rootView, id);
      if (rvSeatType == null) {
        break missingId;
      }

      // Passes binding_titleBar, not the raw title bar view, matching the constructor's
      // TitleBarBinding parameter, and keeps the constructor's argument order.
      return new LantaRenOpenBinding((ConstraintLayout) rootView, auctionThemeRv, auctionThemeTitle,
          chatTypeRv, chatTypeText, coverLayout, createRoomTypeRv, createRoomTypeText,
          roomAnnouncementInput, roomDescInput, roomNameInput, roomTopicInput, guildModeLayout,
          guildModeHintText, binding_titleBar, roomPicImage, loadingView, passwordTitleText,
          roomAnnouncementLayout, roomAnnouncementEditEntry, roomAnnouncementLengthText,
          roomAnnouncementPreviewLayout, roomAnnouncementTitle, roomAnnouncementTitleContainer,
          roomBackgroundRv, roomCategoryRv, roomCategoryText, roomDescLengthText,
          roomNameLengthText, roomTopicLayout, roomTopicLengthText, roomTopicText, roomModeRv,
          roomTypeRv, scrollView, switcher, roomBackgroundLayout, roomBackgroundHistoryText,
          roomModeText, roomOpenText, roomTypeText, roomPasswordEdt, spacePasswordView, rvSeatType);
    }
    // id still holds the identifier of the view that failed. For example, if only the switcher is
    // absent, every earlier lookup succeeds and id equals R.id.switcher. getResourceName turns
    // that into the package-qualified name ending in id/switcher, so the message names the view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is how this class signals a missing required view; callers see it from
    // bind and from both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
