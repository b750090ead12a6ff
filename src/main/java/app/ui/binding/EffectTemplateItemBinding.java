/*
 * Binds layout_effect_template_item, giving typed access to a rounded cover image, a bottom shadow
 * container, a title text and a use-template text. bind checks four child ids in order, then wraps
 * the root cast to ConstraintLayout. If an id cannot be found, it throws a NullPointerException
 * naming the first missing one. The inflate overloads create the tree and route it through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * Source file: layout_effect_template_item.xml
 */
public final class EffectTemplateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView btnUseTemplate;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final LinearLayout llBottomShadow;

  @NonNull
  public final TextView tvTitle;

  /**
   * References are stored without checks; only bind ensures they were all found.
   */
  public EffectTemplateItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView btnUseTemplate, @NonNull RoundedImageView ivCover,
      @NonNull LinearLayout llBottomShadow, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnUseTemplate = btnUseTemplate;
    this.ivCover = ivCover;
    this.llBottomShadow = llBottomShadow;
    this.tvTitle = tvTitle;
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
  public static EffectTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root for bind; addView below performs the
    // attachment when asked.
    View root = inflater.inflate(R.layout.layout_effect_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectTemplateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_use_template;
      TextView btnUseTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnUseTemplate == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_bottom_shadow;
      LinearLayout llBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (llBottomShadow == null) {
        break missingId;
      }

      // The title id is taken from a different R class than the other three ids, while the search
      // still runs over this layout's tree; a miss here reports the name under which that class
      // declared it.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new EffectTemplateItemBinding((ConstraintLayout) rootView, btnUseTemplate, ivCover,
          llBottomShadow, tvTitle);
    }
    // For example, if the cover and shadow are found but btn_use_template is not, the search
    // stopped at the first step and the message names btn_use_template.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
