/*
 * Binds the views of dialog_sing_naming_confirm into final fields, including a nested binding for
 * the included selected_group view. inflate builds the layout, optionally adds it to a parent, and
 * calls bind on the new root. bind finds each required child in a fixed order and throws naming
 * the first id it cannot find. The root is stored both as rootView and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.IconButtonTextView;

public final class SingNamingConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconButtonTextView backButton;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A binding object rather than a view; the views inside the included layout are reached through
   * this field's own members.
   */
  @NonNull
  public final IncludeSelectedLayoutBinding selectedGroup;

  @NonNull
  public final View line;

  @NonNull
  public final TextView namingDesc;

  @NonNull
  public final RoundedImageView namingIcon;

  @NonNull
  public final RoundedImageView namingUserAvatar;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ImageView topBgIv;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field order: container and selectedGroup come after the
   * naming views, matching the call in bind, so positional callers must follow this list.
   */
  public SingNamingConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButtonTextView backButton, @NonNull View line, @NonNull TextView namingDesc,
      @NonNull RoundedImageView namingIcon, @NonNull RoundedImageView namingUserAvatar,
      @NonNull ConstraintLayout container, @NonNull IncludeSelectedLayoutBinding selectedGroup,
      @NonNull ConstraintLayout topBar, @NonNull ImageView topBgIv, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.line = line;
    this.namingDesc = namingDesc;
    this.namingIcon = namingIcon;
    this.namingUserAvatar = namingUserAvatar;
    this.container = container;
    this.selectedGroup = selectedGroup;
    this.topBar = topBar;
    this.topBgIv = topBgIv;
    this.titleText = titleText;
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
  public static SingNamingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingNamingConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching; addView runs only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sing_naming_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingNamingConfirmBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // btn_back, top_bar and tv_title are referenced by fully qualified names from other
      // packages, yet they are still searched for under rootView and reported through rootView's
      // resources.
      id = cn.dorlalin.rtc.R.id.btn_back;
      IconButtonTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.lineV;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.namingDescTv;
      TextView namingDesc = ViewBindings.findChildViewById(rootView, id);
      if (namingDesc == null) {
        break missingId;
      }

      id = R.id.namingIv;
      RoundedImageView namingIcon = ViewBindings.findChildViewById(rootView, id);
      if (namingIcon == null) {
        break missingId;
      }

      id = R.id.namingUserAvatarIv;
      RoundedImageView namingUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (namingUserAvatar == null) {
        break missingId;
      }

      // The cast sits between lookups, so a non-ConstraintLayout root is only detected after the
      // first five children have been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Looked up as a plain View; the null check covers only this view, and what lies inside it
      // is left to IncludeSelectedLayoutBinding.bind.
      id = R.id.selected_group;
      View selectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroup == null) {
        break missingId;
      }
      IncludeSelectedLayoutBinding binding_selectedGroup = IncludeSelectedLayoutBinding.bind(selectedGroup);

      id = cn.lannenia.im.R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topBgIv;
      ImageView topBgIv = ViewBindings.findChildViewById(rootView, id);
      if (topBgIv == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // container is the same object as rootView, cast a second time here.
      return new SingNamingConfirmBinding((ConstraintLayout) rootView, backButton, line, namingDesc,
          namingIcon, namingUserAvatar, container, binding_selectedGroup, topBar, topBgIv, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
