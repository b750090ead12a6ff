/*
 * Wraps the user profile sing list dialog in a ViewBinding. inflate builds the view tree and bind
 * resolves the loading view, the list, the frame and the title and background views by id. The
 * root itself fills singContainer, and the selected_group include is wrapped in its own
 * IncludeSelectedLayoutBinding. bind returns a binding only when every lookup succeeds, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class DialogUserProfileSingListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadView;

  /**
   * Always the same object as rootView, since bind assigns the root to it and does no lookup for
   * it.
   */
  @NonNull
  public final ConstraintLayout singContainer;

  /**
   * Holds the nested binding for the included selection layout rather than a View.
   */
  @NonNull
  public final IncludeSelectedLayoutBinding selectedGroup;

  @NonNull
  public final RecyclerView singFormRv;

  @NonNull
  public final FrameLayout singListFl;

  @NonNull
  public final TextView singTitleTv;

  @NonNull
  public final ImageView topBgIv;

  public DialogUserProfileSingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadView, @NonNull ConstraintLayout singContainer,
      @NonNull IncludeSelectedLayoutBinding selectedGroup, @NonNull RecyclerView singFormRv,
      @NonNull FrameLayout singListFl, @NonNull TextView singTitleTv,
      @NonNull ImageView topBgIv) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.singContainer = singContainer;
    this.selectedGroup = selectedGroup;
    this.singFormRv = singFormRv;
    this.singListFl = singListFl;
    this.singTitleTv = singTitleTv;
    this.topBgIv = topBgIv;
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
  public static DialogUserProfileSingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserProfileSingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params without attaching; addView attaches
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_user_profile_sing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserProfileSingListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // load_view is the only id here taken from the cn.lannenia.im R class.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // The root serves as singContainer with no id lookup, so this step can never end in the
      // missing-view exception. The cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout singContainer = (ConstraintLayout) rootView;

      id = cn.lannenia.sweet.R.id.selected_group;
      // selected_group is an include, found as a plain View before IncludeSelectedLayoutBinding.bind wraps
      // it below.
      View selectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroup == null) {
        break missingId;
      }
      // The nested bind runs before singFormRv and the views after it are looked up, so it has
      // already run even if a later id is missing.
      IncludeSelectedLayoutBinding binding_selectedGroup = IncludeSelectedLayoutBinding.bind(selectedGroup);

      id = cn.lannenia.sweet.R.id.singFormRv;
      RecyclerView singFormRv = ViewBindings.findChildViewById(rootView, id);
      if (singFormRv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.singListFl;
      FrameLayout singListFl = ViewBindings.findChildViewById(rootView, id);
      if (singListFl == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.sing_title_tv;
      TextView singTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (singTitleTv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.topBgIv;
      ImageView topBgIv = ViewBindings.findChildViewById(rootView, id);
      if (topBgIv == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as singContainer, so both fields point
      // to one view.
      return new DialogUserProfileSingListBinding((ConstraintLayout) rootView, loadView,
          singContainer, binding_selectedGroup, singFormRv, singListFl, singTitleTv, topBgIv);
    }
    // Reached only through a break; the message carries the resource name of the first id that had
    // no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
