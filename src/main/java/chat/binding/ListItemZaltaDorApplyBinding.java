/*
 * Binds list_item_guild_recruit_apply: a ConstraintLayout root whose twelve required children are
 * ten TextViews, a nested ConstraintLayout and an ImageView. The name, age, sex and joined entries
 * each have a label view and a value view. inflate creates the tree and hands its root to bind.
 * bind resolves the IDs in a fixed order and reports the first absent one through the labeled
 * block. The binding is built only when all twelve are present.
 */
package chat.binding;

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

import cn.lannenia.im.R;

public final class ListItemZaltaDorApplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView ageLabelTv;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final TextView detailTv;

  @NonNull
  public final TextView joinedLabelTv;

  @NonNull
  public final TextView joinedTv;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView nameLabelTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Found by ID zaltaDorApplyRoot under the root, so it is a separate object from rootLayout even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout recruitApplyRoot;

  @NonNull
  public final TextView sexLabelTv;

  @NonNull
  public final TextView sexTv;

  /**
   * Taken from the view with ID zaltaDorApplyTitleTv, which must therefore be an ImageView or a
   * subclass for the typed assignment in bind to succeed.
   */
  @NonNull
  public final ImageView titleIv;

  public ListItemZaltaDorApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ageLabelTv, @NonNull TextView ageTv, @NonNull TextView detailTv,
      @NonNull TextView joinedLabelTv, @NonNull TextView joinedTv, @NonNull TextView moreTv,
      @NonNull TextView nameLabelTv, @NonNull TextView nameTv,
      @NonNull ConstraintLayout recruitApplyRoot, @NonNull TextView sexLabelTv,
      @NonNull TextView sexTv, @NonNull ImageView titleIv) {
    this.rootLayout = rootView;
    this.ageLabelTv = ageLabelTv;
    this.ageTv = ageTv;
    this.detailTv = detailTv;
    this.joinedLabelTv = joinedLabelTv;
    this.joinedTv = joinedTv;
    this.moreTv = moreTv;
    this.nameLabelTv = nameLabelTv;
    this.nameTv = nameTv;
    this.recruitApplyRoot = recruitApplyRoot;
    this.sexLabelTv = sexLabelTv;
    this.sexTv = sexTv;
    this.titleIv = titleIv;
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
  public static ListItemZaltaDorApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemZaltaDorApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the item root bind needs. Attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_guild_recruit_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemZaltaDorApplyBinding bind(@NonNull View rootView) {
    // Holds the ID being tried. A break leaves it at the failing ID: if zaltaDorApplyNameTv is
    // missing, every earlier check has passed and the message names that ID.
    int id;
    missingId: {
      id = R.id.zaltaDorApplyAgeLabelTv;
      TextView ageLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (ageLabelTv == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplyAgeTv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplyDetailTv;
      TextView detailTv = ViewBindings.findChildViewById(rootView, id);
      if (detailTv == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplyJoinedLabelTv;
      TextView joinedLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (joinedLabelTv == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplyJoinedTv;
      TextView joinedTv = ViewBindings.findChildViewById(rootView, id);
      if (joinedTv == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplyMoreTv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplyNameLabelTv;
      TextView nameLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelTv == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplyNameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The nested container is checked after the name views, so a missing nested container is
      // reported only when all earlier IDs were found.
      id = R.id.zaltaDorApplyRoot;
      ConstraintLayout recruitApplyRoot = ViewBindings.findChildViewById(rootView, id);
      if (recruitApplyRoot == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplySexLabelTv;
      TextView sexLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (sexLabelTv == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplySexTv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.zaltaDorApplyTitleTv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      // Ten of the arguments are TextViews passed by position, so each must stay in the
      // constructor's order; a swap compiles but shows, for example, a label where a value
      // belongs.
      return new ListItemZaltaDorApplyBinding((ConstraintLayout) rootView, ageLabelTv, ageTv,
          detailTv, joinedLabelTv, joinedTv, moreTv, nameLabelTv, nameTv, recruitApplyRoot,
          sexLabelTv, sexTv, titleIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
