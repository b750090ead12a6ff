/*
 * Holds typed references to the views of R.layout.fragment_chat_room so callers reach them without
 * repeated lookups. A caller either inflates the layout through an inflate overload, which ends in
 * bind, or passes an already inflated root to bind directly. bind looks up each required child by
 * ID in a fixed order and hands the included subtree to InputChatRoomBinding. It builds the object
 * only once every view is found; the first absent view aborts with a NullPointerException naming
 * its resource. Every field is final and set once, so a binding never changes which views it
 * points at.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot, while the public
 * fields give typed access to each child.
 */
public final class FragmentChatRoomBinding implements ViewBinding {
  /**
   * The inflated root, the same object bind receives; both getRootLayout and getRoot return it.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final FrameLayout centerContainer;

  @NonNull
  public final LinearContentContainer contentContainer;

  @NonNull
  public final ConstraintLayout csPeopleEnter;

  @NonNull
  public final ConstraintLayout csPeopleEnterRoot;

  /**
   * A nested binding over the included subtree rather than a raw view, so the include's children
   * are reached through this object's own fields.
   */
  @NonNull
  public final InputChatRoomBinding includeLayout;

  @NonNull
  public final NetImageView ivImageEnd;

  @NonNull
  public final NetImageView ivImageStart;

  @NonNull
  public final NetImageView ivWealth;

  @NonNull
  public final FrameLayout listContain;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final TextView tvContent;

  /**
   * Stays the stub object itself; since the field is final, it does not follow the view the stub
   * later inflates into.
   */
  @NonNull
  public final ViewStub viewStubAudioRecord;

  /**
   * Stores the references as given, with no checks; bind is the path that ensures each one was
   * actually found.
   */
  public FragmentChatRoomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull FrameLayout centerContainer,
      @NonNull LinearContentContainer contentContainer,
      @NonNull ConstraintLayout csPeopleEnter, @NonNull ConstraintLayout csPeopleEnterRoot,
      @NonNull InputChatRoomBinding includeLayout, @NonNull NetImageView ivImageEnd,
      @NonNull NetImageView ivImageStart, @NonNull NetImageView ivWealth,
      @NonNull FrameLayout listContain, @NonNull PanelContainer panelContainer,
      @NonNull PanelSwitchLayout panelSwitchLayout, @NonNull RecyclerView rvList,
      @NonNull FrameLayout topContainer, @NonNull TextView tvContent,
      @NonNull ViewStub viewStubAudioRecord) {
    this.rootLayout = rootView;
    this.bottomContainer = bottomContainer;
    this.centerContainer = centerContainer;
    this.contentContainer = contentContainer;
    this.csPeopleEnter = csPeopleEnter;
    this.csPeopleEnterRoot = csPeopleEnterRoot;
    this.includeLayout = includeLayout;
    this.ivImageEnd = ivImageEnd;
    this.ivImageStart = ivImageStart;
    this.ivWealth = ivWealth;
    this.listContain = listContain;
    this.panelContainer = panelContainer;
    this.panelSwitchLayout = panelSwitchLayout;
    this.rvList = rvList;
    this.topContainer = topContainer;
    this.tvContent = tvContent;
    this.viewStubAudioRecord = viewStubAudioRecord;
  }

  /**
   * Returns the same object as getRoot, typed as FrameLayout so callers need no cast.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the root is inflated detached and gets no layout params generated from a
   * container.
   */
  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the new root rather than
    // parent while parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_chat_room, parent, false);
    // With attachToParent true a non-null parent is required, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a required view is missing the exception is thrown
    // after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when the block below is left early it still names
    // the view that was not found.
    int id;
    // Each break leaves this block for the throw below; only a full run of successful lookups
    // reaches the return. Because lookups run in a fixed order, when both bottom_container and
    // rv_list are absent only bottom_container is reported.
    missingId: {
      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.center_container;
      FrameLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearContentContainer contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.cs_people_enter;
      ConstraintLayout csPeopleEnter = ViewBindings.findChildViewById(rootView, id);
      if (csPeopleEnter == null) {
        break missingId;
      }

      id = R.id.cs_people_enter_root;
      ConstraintLayout csPeopleEnterRoot = ViewBindings.findChildViewById(rootView, id);
      if (csPeopleEnterRoot == null) {
        break missingId;
      }

      id = R.id.include_layout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Children inside the include are checked by InputChatRoomBinding.bind, so a failure there
      // comes from that method and not from this label.
      InputChatRoomBinding binding_includeLayout = InputChatRoomBinding.bind(includeLayout);

      id = R.id.iv_image_end;
      NetImageView ivImageEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivImageEnd == null) {
        break missingId;
      }

      id = R.id.iv_image_start;
      NetImageView ivImageStart = ViewBindings.findChildViewById(rootView, id);
      if (ivImageStart == null) {
        break missingId;
      }

      id = R.id.iv_wealth;
      NetImageView ivWealth = ViewBindings.findChildViewById(rootView, id);
      if (ivWealth == null) {
        break missingId;
      }

      id = R.id.list_contain;
      FrameLayout listContain = ViewBindings.findChildViewById(rootView, id);
      if (listContain == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_switch_layout;
      PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_stub_audio_record;
      ViewStub viewStubAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAudioRecord == null) {
        break missingId;
      }

      // The root cast runs only after every child is found; a root that is not a FrameLayout fails
      // here with a ClassCastException instead of the missing-view error.
      return new FragmentChatRoomBinding((FrameLayout) rootView, bottomContainer, centerContainer,
          contentContainer, csPeopleEnter, csPeopleEnterRoot, binding_includeLayout, ivImageEnd,
          ivImageStart, ivWealth, listContain, panelContainer, panelSwitchLayout, rvList,
          topContainer, tvContent, viewStubAudioRecord);
    }
    // getResourceName gives the package:type/entry form, so a missing rv_list yields a message
    // ending in id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
