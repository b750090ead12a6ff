/*
 * Binds a fragment layout whose root is a ConstraintLayout. It exposes an empty view, a loading
 * view, a seats view, a ConstraintLayout Group, a RecyclerView inside a FrameLayout, a name
 * TextView, and a nested binding for an included layout. bind looks up each id in sequence and
 * breaks to a single throw at the first miss. The included layout is found like any other view and
 * then wrapped by IncludeSelectedLayoutBinding.bind before the remaining lookups continue. Both
 * inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

/**
 * A view binding for the layout fragment_sing_choose_parent.xml.
 */
public final class SingChooseParentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references rather than
   * containing them, so it has no children of its own here.
   */
  @NonNull
  public final Group seatGroup;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final GiftAllSeatsView seatsView;

  /**
   * Holds a binding object, not a view. bind builds it from the view found under selected_group.
   */
  @NonNull
  public final IncludeSelectedLayoutBinding selectedGroup;

  @NonNull
  public final RecyclerView formList;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final TextView listName;

  public SingChooseParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull Group seatGroup, @NonNull LoadingView loadingView,
      @NonNull GiftAllSeatsView seatsView, @NonNull IncludeSelectedLayoutBinding selectedGroup,
      @NonNull RecyclerView formList, @NonNull FrameLayout listContainer,
      @NonNull TextView listName) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.seatGroup = seatGroup;
    this.loadingView = loadingView;
    this.seatsView = seatsView;
    this.selectedGroup = selectedGroup;
    this.formList = formList;
    this.listContainer = listContainer;
    this.listName = listName;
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
  public static SingChooseParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingChooseParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sing_choose_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingChooseParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // These ids come from several packages, yet each is searched under the same root, and a miss
      // produces the same message.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.group_view;
      Group seatGroup = ViewBindings.findChildViewById(rootView, id);
      if (seatGroup == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.seats_view;
      GiftAllSeatsView seatsView = ViewBindings.findChildViewById(rootView, id);
      if (seatsView == null) {
        break missingId;
      }

      // The included view is null-checked like the others, so a missing include is reported by its
      // selected_group id.
      id = R.id.selected_group;
      View selectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroup == null) {
        break missingId;
      }
      // The field stores this wrapper, not the raw view. Any exception raised by this call leaves
      // bind before singFormRv and the later ids are looked up.
      IncludeSelectedLayoutBinding binding_selectedGroup = IncludeSelectedLayoutBinding.bind(selectedGroup);

      id = R.id.singFormRv;
      RecyclerView formList = ViewBindings.findChildViewById(rootView, id);
      if (formList == null) {
        break missingId;
      }

      id = R.id.singListFl;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.sing_list_name;
      TextView listName = ViewBindings.findChildViewById(rootView, id);
      if (listName == null) {
        break missingId;
      }

      // The root cast runs last, after every child and the nested binding are in place.
      return new SingChooseParentBinding((ConstraintLayout) rootView, emptyView, seatGroup,
          loadingView, seatsView, binding_selectedGroup, formList, listContainer, listName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
