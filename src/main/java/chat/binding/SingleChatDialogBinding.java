/*
 * Binds the fragment_single_chat_dialog layout, which has a FrameLayout root, to its containers,
 * message RecyclerView, input area and audio-record ViewStub. bind resolves ten IDs in a fixed
 * order, turns include_layout into a nested IncludeInputBinding and throws naming the first
 * missing ID. inflate builds the tree detached, attaches it on request and delegates to bind.
 * Unlike SingleChatFragmentBinding, its containers use plain LinearLayout and FrameLayout types,
 * with emotionFl where that binding has a panel container.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class SingleChatDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final FrameLayout centerContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout emotionFl;

  /**
   * Nested binding built from the include_layout view; the included view itself is not kept as a
   * field.
   */
  @NonNull
  public final IncludeInputBinding includeLayout;

  @NonNull
  public final FrameLayout listContain;

  /**
   * Typed here as LinearLayout, so the layout must declare a LinearLayout or a subclass under
   * panel_switch_layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout panelSwitchLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Refers to the stub object; once a ViewStub is inflated it removes itself from the hierarchy,
   * so this field then no longer points at a live child.
   */
  @NonNull
  public final ViewStub viewStubAudioRecord;

  public SingleChatDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull FrameLayout centerContainer,
      @NonNull LinearLayout contentContainer, @NonNull FrameLayout emotionFl,
      @NonNull IncludeInputBinding includeLayout, @NonNull FrameLayout listContain,
      @NonNull LinearLayout panelSwitchLayout, @NonNull RecyclerView rvList,
      @NonNull LinearLayout topContainer, @NonNull ViewStub viewStubAudioRecord) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.centerContainer = centerContainer;
    this.contentContainer = contentContainer;
    this.emotionFl = emotionFl;
    this.includeLayout = includeLayout;
    this.listContain = listContain;
    this.panelSwitchLayout = panelSwitchLayout;
    this.rvList = rvList;
    this.topContainer = topContainer;
    this.viewStubAudioRecord = viewStubAudioRecord;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_single_chat_dialog, parent, false);
    // Attaching by hand after inflating with attachToRoot false keeps root as the layout root,
    // which bind expects; parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChatDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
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
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.emotionFl;
      FrameLayout emotionFl = ViewBindings.findChildViewById(rootView, id);
      if (emotionFl == null) {
        break missingId;
      }

      id = R.id.include_layout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Called only after include_layout is found; the nested binding, not the raw view, is passed
      // to the constructor.
      IncludeInputBinding binding_includeLayout = IncludeInputBinding.bind(includeLayout);

      id = R.id.list_contain;
      FrameLayout listContain = ViewBindings.findChildViewById(rootView, id);
      if (listContain == null) {
        break missingId;
      }

      id = R.id.panel_switch_layout;
      LinearLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.view_stub_audio_record;
      // A ViewStub that has not been inflated still sits in the tree, so this lookup succeeds when
      // bind runs on a freshly inflated layout.
      ViewStub viewStubAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAudioRecord == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException once every child is found.
      return new SingleChatDialogBinding((FrameLayout) rootView, bottomContainer, centerContainer,
          contentContainer, emotionFl, binding_includeLayout, listContain, panelSwitchLayout,
          rvList, topContainer, viewStubAudioRecord);
    }
    // Example: a layout lacking both rv_list and top_container reports rv_list, the first of the
    // two in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
