/*
 * Inflates layout_cp_speed_dating_item and binds sixteen of its child views, plus the
 * ConstraintLayout root, to final fields of one object. The views include avatars, card texts, an
 * SVGA view, a tags RecyclerView, and scroll and tag containers. Every inflate path funnels into
 * bind. bind resolves the views one at a time in a fixed order and then either builds the binding
 * or throws on the first ID it cannot find. The fields are set once in the constructor and cannot
 * change afterwards.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class CpTelriNexItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View avatarBgView;

  @NonNull
  public final RoundedImageView avatarCIv;

  @NonNull
  public final RoundedImageView avatarPIv;

  @NonNull
  public final RoundedImageView cpCardAvatarIv;

  @NonNull
  public final TextView cpCardContentTv;

  @NonNull
  public final TextView cpCardNameTv;

  @NonNull
  public final ImageView cpCardSoundRayIv;

  /**
   * The binding only stores this SVGAImageView reference and starts no playback on it.
   */
  @NonNull
  public final SVGAImageView cpCardSvga;

  @NonNull
  public final ImageView cpCardSyh;

  @NonNull
  public final RecyclerView cpCardTagsRv;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final ImageView iconCpImIv;

  @NonNull
  public final ImageView iconCpTelriNexIv;

  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final LinearLayoutCompat llTags;

  @NonNull
  public final LinearLayout userTagsLl;

  public CpTelriNexItemBinding(@NonNull ConstraintLayout rootView, @NonNull View avatarBgView,
      @NonNull RoundedImageView avatarCIv, @NonNull RoundedImageView avatarPIv,
      @NonNull RoundedImageView cpCardAvatarIv, @NonNull TextView cpCardContentTv,
      @NonNull TextView cpCardNameTv, @NonNull ImageView cpCardSoundRayIv,
      @NonNull SVGAImageView cpCardSvga, @NonNull ImageView cpCardSyh,
      @NonNull RecyclerView cpCardTagsRv, @NonNull HorizontalScrollView horizontalScroll,
      @NonNull ImageView iconCpImIv, @NonNull ImageView iconCpTelriNexIv,
      @NonNull ConstraintLayout layoutCl, @NonNull LinearLayoutCompat llTags,
      @NonNull LinearLayout userTagsLl) {
    this.rootView = rootView;
    this.avatarBgView = avatarBgView;
    this.avatarCIv = avatarCIv;
    this.avatarPIv = avatarPIv;
    this.cpCardAvatarIv = cpCardAvatarIv;
    this.cpCardContentTv = cpCardContentTv;
    this.cpCardNameTv = cpCardNameTv;
    this.cpCardSoundRayIv = cpCardSoundRayIv;
    this.cpCardSvga = cpCardSvga;
    this.cpCardSyh = cpCardSyh;
    this.cpCardTagsRv = cpCardTagsRv;
    this.horizontalScroll = horizontalScroll;
    this.iconCpImIv = iconCpImIv;
    this.iconCpTelriNexIv = iconCpTelriNexIv;
    this.layoutCl = layoutCl;
    this.llTags = llTags;
    this.userTagsLl = userTagsLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpTelriNexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpTelriNexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with false and added by hand. A non-null parent still supplies layout
    // params for the root's layout attributes. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_cp_speed_dating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpTelriNexItemBinding bind(@NonNull View rootView) {
    // id always holds the resource ID of the lookup in progress. When a check breaks out of the
    // labelled block, the message below therefore names the first missing view. Views after it are
    // never looked up. For example, if cp_card_svga and ll_tags are both absent, the block stops
    // at cp_card_svga and only that name is reported.
    int id;
    missingId: {
      id = R.id.avatar_bg_view;
      // findChildViewById searches the descendants of rootView's children and returns null if none
      // matches. Its result type comes from the variable. A view of another class with this ID
      // fails here with ClassCastException rather than reaching the null check.
      View avatarBgView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBgView == null) {
        break missingId;
      }

      id = R.id.avatar_c_iv;
      RoundedImageView avatarCIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCIv == null) {
        break missingId;
      }

      id = R.id.avatar_p_iv;
      RoundedImageView avatarPIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarPIv == null) {
        break missingId;
      }

      id = R.id.cp_card_avatar_iv;
      RoundedImageView cpCardAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (cpCardAvatarIv == null) {
        break missingId;
      }

      id = R.id.cp_card_content_tv;
      TextView cpCardContentTv = ViewBindings.findChildViewById(rootView, id);
      if (cpCardContentTv == null) {
        break missingId;
      }

      id = R.id.cp_card_name_tv;
      TextView cpCardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cpCardNameTv == null) {
        break missingId;
      }

      id = R.id.cp_card_sound_ray_iv;
      ImageView cpCardSoundRayIv = ViewBindings.findChildViewById(rootView, id);
      if (cpCardSoundRayIv == null) {
        break missingId;
      }

      id = R.id.cp_card_svga;
      SVGAImageView cpCardSvga = ViewBindings.findChildViewById(rootView, id);
      if (cpCardSvga == null) {
        break missingId;
      }

      id = R.id.cp_card_syh;
      ImageView cpCardSyh = ViewBindings.findChildViewById(rootView, id);
      if (cpCardSyh == null) {
        break missingId;
      }

      id = R.id.cp_card_tags_rv;
      RecyclerView cpCardTagsRv = ViewBindings.findChildViewById(rootView, id);
      if (cpCardTagsRv == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.icon_cp_im_iv;
      ImageView iconCpImIv = ViewBindings.findChildViewById(rootView, id);
      if (iconCpImIv == null) {
        break missingId;
      }

      // The view found under icon_cp_speed_dating_iv is stored as iconCpTelriNexIv. A search of
      // the layout for the field name will not find it.
      id = R.id.icon_cp_speed_dating_iv;
      ImageView iconCpTelriNexIv = ViewBindings.findChildViewById(rootView, id);
      if (iconCpTelriNexIv == null) {
        break missingId;
      }

      id = R.id.layout_cl;
      ConstraintLayout layoutCl = ViewBindings.findChildViewById(rootView, id);
      if (layoutCl == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayoutCompat llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      // This ID is the only one in this layout written in camelCase, and the lookup uses it
      // exactly as written.
      id = R.id.userTagsLl;
      LinearLayout userTagsLl = ViewBindings.findChildViewById(rootView, id);
      if (userTagsLl == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout raises
      // ClassCastException, but only after all sixteen lookups have succeeded.
      return new CpTelriNexItemBinding((ConstraintLayout) rootView, avatarBgView, avatarCIv,
          avatarPIv, cpCardAvatarIv, cpCardContentTv, cpCardNameTv, cpCardSoundRayIv, cpCardSvga,
          cpCardSyh, cpCardTagsRv, horizontalScroll, iconCpImIv, iconCpTelriNexIv, layoutCl,
          llTags, userTagsLl);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message. It throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
