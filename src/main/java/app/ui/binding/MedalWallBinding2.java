/*
 * Binds the fragment_medal_wall layout by resolving six required children by id and wrapping them
 * with the ConstraintLayout root; inflate builds the tree and then delegates to bind. One child is
 * a title bar, which bind finds as a plain view and converts into its own TitleBarBinding, so
 * callers reach that bar's views through a nested binding. A missing id makes bind throw before
 * any binding is constructed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class MedalWallBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TypeFontTextView haveMedalNumTxt;

  @NonNull
  public final RecyclerView medalInfoRv;

  /**
   * Holds the nested binding for the bar rather than the bar's view itself.
   */
  @NonNull
  public final TitleBarBinding medalTitleBar;

  @NonNull
  public final ImageView medalWallHeaderIv;

  @NonNull
  public final RoundedImageView userAvatarIv;

  @NonNull
  public final TextView userNikeTxt;

  public MedalWallBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull TypeFontTextView haveMedalNumTxt, @NonNull RecyclerView medalInfoRv,
      @NonNull TitleBarBinding medalTitleBar, @NonNull ImageView medalWallHeaderIv,
      @NonNull RoundedImageView userAvatarIv, @NonNull TextView userNikeTxt) {
    this.rootLayout = rootLayout;
    this.haveMedalNumTxt = haveMedalNumTxt;
    this.medalInfoRv = medalInfoRv;
    this.medalTitleBar = medalTitleBar;
    this.medalWallHeaderIv = medalWallHeaderIv;
    this.userAvatarIv = userAvatarIv;
    this.userNikeTxt = userNikeTxt;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MedalWallBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalWallBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_medal_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, and id is updated before each one, so the exception after the block
   * names the first missing view.
   */
  @NonNull
  public static MedalWallBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.haveMedalNumTxt;
      TypeFontTextView haveMedalNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (haveMedalNumTxt == null) {
        break missingId;
      }

      id = R.id.medalInfoRv;
      RecyclerView medalInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (medalInfoRv == null) {
        break missingId;
      }

      id = R.id.medalTitleBar;
      // Looked up as a plain View because only TitleBarBinding.bind consumes it, so bind requires
      // no particular view class under this id.
      View medalTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (medalTitleBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind happens even when a later view such
      // as userNikeTxt turns out to be missing and bind throws.
      TitleBarBinding binding_medalTitleBar = TitleBarBinding.bind(medalTitleBar);

      id = R.id.medalWallHeaderIv;
      ImageView medalWallHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (medalWallHeaderIv == null) {
        break missingId;
      }

      id = R.id.userAvatarIv;
      RoundedImageView userAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarIv == null) {
        break missingId;
      }

      id = R.id.userNikeTxt;
      TextView userNikeTxt = ViewBindings.findChildViewById(rootView, id);
      if (userNikeTxt == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root, and the constructor receives the nested
      // binding, not the raw bar view.
      return new MedalWallBinding2((ConstraintLayout) rootView, haveMedalNumTxt, medalInfoRv,
          binding_medalTitleBar, medalWallHeaderIv, userAvatarIv, userNikeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
