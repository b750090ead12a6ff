/*
 * Gives typed access to the views of R.layout.fragment_group_chat, built either by inflating that
 * layout or by binding an existing root. bind checks each required ID in turn, delegating the
 * included input subtree to GroupChatInputBinding, and constructs the object only when all are
 * present. Otherwise it throws a NullPointerException naming the first ID it could not find. The
 * resulting references are final and fixed for the life of the object.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;

/**
 * Exposes the root under ViewBinding's getRoot and a FrameLayout-typed getter, plus one final
 * field per required child.
 */
public final class FragmentGroupChatBinding implements ViewBinding {
  /**
   * The layout root passed to bind; getRootLayout and getRoot both return this same object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final FrameLayout centerContainer;

  @NonNull
  public final LinearContentContainer contentContainer;

  @NonNull
  public final ImageView groupChatAtYouIv;

  /**
   * A nested binding for the included subtree, so its own children are reached through this field
   * rather than by further lookups.
   */
  @NonNull
  public final GroupChatInputBinding includeLayout;

  @NonNull
  public final FrameLayout listContain;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final FrameLayout redPacketEnterFl;

  @NonNull
  public final TextView redPacketNumTxt;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * Remains the stub object; being final, it never points at the view the stub produces when
   * inflated.
   */
  @NonNull
  public final ViewStub viewStubAudioRecord;

  /**
   * Assigns each reference without validation; only bind guarantees that none were missing from
   * the layout.
   */
  public FragmentGroupChatBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull FrameLayout centerContainer,
      @NonNull LinearContentContainer contentContainer, @NonNull ImageView groupChatAtYouIv,
      @NonNull GroupChatInputBinding includeLayout, @NonNull FrameLayout listContain,
      @NonNull PanelContainer panelContainer, @NonNull PanelSwitchLayout panelSwitchLayout,
      @NonNull FrameLayout redPacketEnterFl, @NonNull TextView redPacketNumTxt,
      @NonNull RecyclerView rvList, @NonNull FrameLayout topContainer,
      @NonNull ViewStub viewStubAudioRecord) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.centerContainer = centerContainer;
    this.contentContainer = contentContainer;
    this.groupChatAtYouIv = groupChatAtYouIv;
    this.includeLayout = includeLayout;
    this.listContain = listContain;
    this.panelContainer = panelContainer;
    this.panelSwitchLayout = panelSwitchLayout;
    this.redPacketEnterFl = redPacketEnterFl;
    this.redPacketNumTxt = redPacketNumTxt;
    this.rvList = rvList;
    this.topContainer = topContainer;
    this.viewStubAudioRecord = viewStubAudioRecord;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout params while
    // inflate still returns the new root, not parent.
    View root = inflater.inflate(R.layout.fragment_group_chat, parent, false);
    // Requires a non-null parent whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before bind runs, so a missing view throws after the
    // attach has happened.
    return bind(root);
  }

  @NonNull
  public static FragmentGroupChatBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so that, after an early break, the code below can name exactly
    // which view was absent.
    int id;
    // Any break jumps past the return to the throw; the order of lookups decides which absent view
    // gets reported when several are missing, for example bottom_container ahead of
    // groupChatAtYouIv.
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

      id = R.id.groupChatAtYouIv;
      ImageView groupChatAtYouIv = ViewBindings.findChildViewById(rootView, id);
      if (groupChatAtYouIv == null) {
        break missingId;
      }

      id = R.id.include_layout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Validation of the include's children happens inside GroupChatInputBinding.bind, which
      // reports its own failures rather than breaking this label.
      GroupChatInputBinding binding_includeLayout = GroupChatInputBinding.bind(includeLayout);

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

      id = R.id.redPacketEnterFl;
      FrameLayout redPacketEnterFl = ViewBindings.findChildViewById(rootView, id);
      if (redPacketEnterFl == null) {
        break missingId;
      }

      id = R.id.redPacketNumTxt;
      TextView redPacketNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNumTxt == null) {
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

      id = R.id.view_stub_audio_record;
      ViewStub viewStubAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAudioRecord == null) {
        break missingId;
      }

      // The cast of the root is the last step, so a root that is not a FrameLayout surfaces as a
      // ClassCastException only after all children were found.
      return new FragmentGroupChatBinding((FrameLayout) rootView, bottomContainer, centerContainer,
          contentContainer, groupChatAtYouIv, binding_includeLayout, listContain, panelContainer,
          panelSwitchLayout, redPacketEnterFl, redPacketNumTxt, rvList, topContainer,
          viewStubAudioRecord);
    }
    // Converts the numeric ID into its package:type/entry name so the error names the view, e.g.
    // one ending in id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
