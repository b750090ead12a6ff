/*
 * Wraps the view tree of the braridex_dialog_comm layout so callers reach its views through typed
 * final fields instead of repeated lookups. Both inflate overloads inflate the layout, optionally
 * add it to a parent, and hand the root to bind. bind looks up each required child by id and
 * passes them all to the constructor. The root must be a FrameLayout and is stored twice, as
 * rootView and as container. After construction the binding only holds references and never
 * changes them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.LiveAvatarView;
import cn.lannenia.sweet.R;

/**
 * Binds braridex_dialog_comm. Every field is required, so an instance exists only if all
 * fifteen looked-up views were found.
 */
public final class BraridexDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, and also what getRoot returns to ViewBinding callers.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView contentScroll;

  /**
   * Same object as rootView, cast to FrameLayout in bind, so changes made through one are visible
   * through the other because there is only one view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout dialogSheet;

  @NonNull
  public final RoundedImageView headerBackground;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final TextView missedText;

  @NonNull
  public final TextView newFriendAction;

  @NonNull
  public final LiveAvatarView newFriendAvatar;

  @NonNull
  public final ConstraintLayout newFriendCard;

  @NonNull
  public final TextView newFriendDesc;

  @NonNull
  public final RecyclerView newFriendImages;

  @NonNull
  public final TextView newFriendName;

  @NonNull
  public final LinearLayout newFriendTags;

  @NonNull
  public final HorizontalScrollView newFriendTagsScroll;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView yesterdayUsers;

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached;
   * the caller must add it wherever it is shown.
   */
  @NonNull
  public static BraridexDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraridexDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the inflater build layout params from
    // parent without adding the view. Attaching is done separately below, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.braridex_dialog_comm, parent, false);
    // With attachToParent true and parent null, addView is called on null and throws
    // NullPointerException; the one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraridexDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so when a lookup fails and control leaves the block,
    // it names the view that was missing.
    int id;
    // Labelled block used as a forward jump: any break skips the return and falls through to the
    // exception. The label and the String declared after it share a name without conflict, because
    // Java keeps labels in their own namespace.
    missingId: {
      id = R.id.braridexContentScroll;
      // Lookups run in a fixed order and stop at the first miss, so when several views are absent
      // only the first in this order is reported. For example, if both dialogSheet and title are
      // missing, the message names braridexDialogSheetCl.
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      // The cast runs after the first lookup, so a root that is not a FrameLayout fails with
      // ClassCastException only if contentScroll was found; otherwise the missing-view exception
      // comes first.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.braridexDialogSheetCl;
      ConstraintLayout dialogSheet = ViewBindings.findChildViewById(rootView, id);
      if (dialogSheet == null) {
        break missingId;
      }

      id = R.id.braridexHeaderBackgroundIv;
      RoundedImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.braridexHeaderContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.braridexMissedTxt;
      TextView missedText = ViewBindings.findChildViewById(rootView, id);
      if (missedText == null) {
        break missingId;
      }

      id = R.id.braridexNewFriendActionTxt;
      TextView newFriendAction = ViewBindings.findChildViewById(rootView, id);
      if (newFriendAction == null) {
        break missingId;
      }

      id = R.id.braridexNewFriendAvatarLiveView;
      LiveAvatarView newFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (newFriendAvatar == null) {
        break missingId;
      }

      id = R.id.braridexNewFriendCard;
      ConstraintLayout newFriendCard = ViewBindings.findChildViewById(rootView, id);
      if (newFriendCard == null) {
        break missingId;
      }

      id = R.id.braridexNewFriendDescTxt;
      TextView newFriendDesc = ViewBindings.findChildViewById(rootView, id);
      if (newFriendDesc == null) {
        break missingId;
      }

      id = R.id.braridexNewFriendImagesRv;
      RecyclerView newFriendImages = ViewBindings.findChildViewById(rootView, id);
      if (newFriendImages == null) {
        break missingId;
      }

      id = R.id.braridexNewFriendNameTxt;
      TextView newFriendName = ViewBindings.findChildViewById(rootView, id);
      if (newFriendName == null) {
        break missingId;
      }

      id = R.id.braridexNewFriendTagsContainer;
      LinearLayout newFriendTags = ViewBindings.findChildViewById(rootView, id);
      if (newFriendTags == null) {
        break missingId;
      }

      id = R.id.braridexNewFriendTagsScroll;
      HorizontalScrollView newFriendTagsScroll = ViewBindings.findChildViewById(rootView, id);
      if (newFriendTagsScroll == null) {
        break missingId;
      }

      id = R.id.braridexTitleTxt;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.braridexYesterdayUsersRv;
      RecyclerView yesterdayUsers = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayUsers == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container. Argument order must
      // match the constructor, because several parameters share a type such as TextView and a swap
      // would still compile.
      return new BraridexDialogBinding((FrameLayout) rootView, contentScroll, container, dialogSheet, headerBackground, headerContainer, missedText, newFriendAction, newFriendAvatar, newFriendCard, newFriendDesc, newFriendImages, newFriendName, newFriendTags, newFriendTagsScroll, title, yesterdayUsers);
    }
    // Turns the numeric id into its resource name for the message; this line is reached only
    // through a break, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public BraridexDialogBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView contentScroll, @NonNull FrameLayout container,
      @NonNull ConstraintLayout dialogSheet, @NonNull RoundedImageView headerBackground,
      @NonNull FrameLayout headerContainer, @NonNull TextView missedText,
      @NonNull TextView newFriendAction, @NonNull LiveAvatarView newFriendAvatar,
      @NonNull ConstraintLayout newFriendCard, @NonNull TextView newFriendDesc,
      @NonNull RecyclerView newFriendImages, @NonNull TextView newFriendName,
      @NonNull LinearLayout newFriendTags,
      @NonNull HorizontalScrollView newFriendTagsScroll, @NonNull TextView title,
      @NonNull RecyclerView yesterdayUsers) {
    this.rootView = rootView;
    this.contentScroll = contentScroll;
    this.container = container;
    this.dialogSheet = dialogSheet;
    this.headerBackground = headerBackground;
    this.headerContainer = headerContainer;
    this.missedText = missedText;
    this.newFriendAction = newFriendAction;
    this.newFriendAvatar = newFriendAvatar;
    this.newFriendCard = newFriendCard;
    this.newFriendDesc = newFriendDesc;
    this.newFriendImages = newFriendImages;
    this.newFriendName = newFriendName;
    this.newFriendTags = newFriendTags;
    this.newFriendTagsScroll = newFriendTagsScroll;
    this.title = title;
    this.yesterdayUsers = yesterdayUsers;
  }

  /**
   * Typed variant of getRoot that returns the same object as a FrameLayout, so callers need no
   * cast.
   */
  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
