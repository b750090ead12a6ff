/*
 * Gives typed access to the eleven child views of the fragment_fans_level layout, among them a
 * task RecyclerView, a ProgressBar, a RoundedImageView and a FansTagView. The static inflate
 * methods load the layout and delegate to bind. bind resolves each child by ID in declaration
 * order and constructs the binding only when every lookup succeeds. The first missing ID ends the
 * search and is reported by resource name in a NullPointerException; the root itself is cast to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.lannenia.work.view.FansTagView;

public final class FragmentFansLevelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView activateButton;

  @NonNull
  public final TextView activateTipText;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final FansTagView fansInfoView;

  /**
   * A nested ConstraintLayout found by ID, a separate view from rootView even though both have the
   * same type.
   */
  @NonNull
  public final ConstraintLayout levelMineLayout;

  @NonNull
  public final TextView levelNextText;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView minePrivilegeText;

  @NonNull
  public final ImageView triangleIcon;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final LinearLayoutCompat titleLayout;

  /**
   * Takes twelve views in the order bind passes them; several neighbours share a type, e.g.
   * activateButton and activateTipText are both TextView, so swapping them would still compile but
   * wire the wrong view.
   */
  public FragmentFansLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activateButton, @NonNull TextView activateTipText,
      @NonNull RoundedImageView avatarImage, @NonNull FansTagView fansInfoView,
      @NonNull ConstraintLayout levelMineLayout, @NonNull TextView levelNextText,
      @NonNull ProgressBar levelProgress, @NonNull TextView minePrivilegeText,
      @NonNull ImageView triangleIcon, @NonNull RecyclerView taskList,
      @NonNull LinearLayoutCompat titleLayout) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.activateTipText = activateTipText;
    this.avatarImage = avatarImage;
    this.fansInfoView = fansInfoView;
    this.levelMineLayout = levelMineLayout;
    this.levelNextText = levelNextText;
    this.levelProgress = levelProgress;
    this.minePrivilegeText = minePrivilegeText;
    this.triangleIcon = triangleIcon;
    this.taskList = taskList;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, returned with its concrete ConstraintLayout type.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentFansLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true with a null parent, addView is called on null and throws
   * NullPointerException before bind runs; with a non-null parent, the inflater can take layout
   * params from it without attaching.
   */
  @NonNull
  public static FragmentFansLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fans_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansLevelBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Checks run top to bottom; a layout missing both activate_tip and task_rv reports only
      // activate_tip, since the second lookup already breaks out.
      id = R.id.activate_bt;
      TextView activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.activate_tip;
      TextView activateTipText = ViewBindings.findChildViewById(rootView, id);
      if (activateTipText == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.fans_info_view;
      // The lookup result is cast to FansTagView on assignment, so an ID used by another view type
      // fails with ClassCastException instead of the missing-view message.
      FansTagView fansInfoView = ViewBindings.findChildViewById(rootView, id);
      if (fansInfoView == null) {
        break missingId;
      }

      id = R.id.level_mine_view;
      ConstraintLayout levelMineLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelMineLayout == null) {
        break missingId;
      }

      id = R.id.level_next_tv;
      TextView levelNextText = ViewBindings.findChildViewById(rootView, id);
      if (levelNextText == null) {
        break missingId;
      }

      id = R.id.level_progress;
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.mine_privilege_tv;
      TextView minePrivilegeText = ViewBindings.findChildViewById(rootView, id);
      if (minePrivilegeText == null) {
        break missingId;
      }

      id = R.id.sanjiao_view;
      ImageView triangleIcon = ViewBindings.findChildViewById(rootView, id);
      if (triangleIcon == null) {
        break missingId;
      }

      id = R.id.task_rv;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.title_view;
      LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentFansLevelBinding((ConstraintLayout) rootView, activateButton,
          activateTipText, avatarImage, fansInfoView, levelMineLayout, levelNextText, levelProgress,
          minePrivilegeText, triangleIcon, taskList, titleLayout);
    }
    // Each ID is stored before its lookup, so id here is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
