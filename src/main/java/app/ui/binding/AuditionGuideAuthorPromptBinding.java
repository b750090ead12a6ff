/*
 * Binds the author prompt layout of the audition guide: an avatar, a banner text, a nickname text
 * and a Guideline inside a ConstraintLayout root. inflate builds the tree and hands it to bind.
 * bind resolves the four children by id, in order, and stops at the first missing one with a
 * NullPointerException naming that id. The root is exposed twice, as rootLayout and as
 * contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code R.layout.audition_guide_author_prompt}.
 */
public final class AuditionGuideAuthorPromptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final TextView bannerTxt;

  @NonNull
  public final Guideline contentGuideline;

  @NonNull
  public final TextView nicknameTxt;

  /**
   * Always the same object as rootLayout when created by bind; it is the root, not a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public AuditionGuideAuthorPromptBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView avatarIv, @NonNull TextView bannerTxt,
      @NonNull Guideline contentGuideline, @NonNull TextView nicknameTxt,
      @NonNull ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.avatarIv = avatarIv;
    this.bannerTxt = bannerTxt;
    this.contentGuideline = contentGuideline;
    this.nicknameTxt = nicknameTxt;
    this.contentLayout = contentLayout;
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
  public static AuditionGuideAuthorPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditionGuideAuthorPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the view is added to parent
    // afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.audition_guide_author_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditionGuideAuthorPromptBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error below.
    int id;
    // id tracks the current lookup so the error below can name it. Example: if
    // auditionGuideAuthorContentGuideline is missing, avatar and banner were found, the block
    // breaks with that id, and the nickname lookup is skipped.
    missingId: {
      id = R.id.auditionGuideAuthorAvatarIv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.auditionGuideAuthorBannerTxt;
      TextView bannerTxt = ViewBindings.findChildViewById(rootView, id);
      if (bannerTxt == null) {
        break missingId;
      }

      id = R.id.auditionGuideAuthorContentGuideline;
      // A Guideline is a real child view in the hierarchy, so it is required here like the visible
      // views.
      Guideline contentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentGuideline == null) {
        break missingId;
      }

      id = R.id.auditionGuideAuthorNicknameTxt;
      TextView nicknameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTxt == null) {
        break missingId;
      }

      // Taken from the root instead of being searched for, so it can never be the missing view; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new AuditionGuideAuthorPromptBinding((ConstraintLayout) rootView, avatarIv, bannerTxt,
          contentGuideline, nicknameTxt, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
