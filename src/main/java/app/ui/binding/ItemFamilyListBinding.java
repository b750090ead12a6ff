/*
 * Binds the item_family_list layout to typed references for its ConstraintLayout root and eleven
 * child views, among them a RecyclerView, a RoundedImageView and a FamilyGradientTextView. inflate
 * creates the views and hands them to bind, which looks up the children by id in a fixed order.
 * The binding is built only when every child is found; the first absent id stops the search and is
 * reported by its resource name in a NullPointerException. rootLayout and contentLayout are the
 * same root object, so changes through either field affect one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.lannenia.common.view.FamilyGradientTextView;
import cn.lannenia.sweet.R;

public final class ItemFamilyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView announcementTv;

  @NonNull
  public final LinearLayout applyEnterLl;

  @NonNull
  public final FamilyGradientTextView applyEnterTv;

  @NonNull
  public final RecyclerView avatarList;

  @NonNull
  public final View bgLayout;

  @NonNull
  public final TextView createTagTv;

  @NonNull
  public final RoundedImageView familyAvatarIv;

  @NonNull
  public final TextView familyNameTv;

  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View splitLine;

  /**
   * Stores the already-resolved views without any checks; bind is the path that supplies views all
   * found under one root.
   */
  public ItemFamilyListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView announcementTv, @NonNull LinearLayout applyEnterLl,
      @NonNull FamilyGradientTextView applyEnterTv, @NonNull RecyclerView avatarList,
      @NonNull View bgLayout, @NonNull TextView createTagTv,
      @NonNull RoundedImageView familyAvatarIv, @NonNull TextView familyNameTv,
      @NonNull LinearLayoutCompat layout, @NonNull TextView numberTv,
      @NonNull ConstraintLayout contentLayout, @NonNull View splitLine) {
    this.rootLayout = rootLayout;
    this.announcementTv = announcementTv;
    this.applyEnterLl = applyEnterLl;
    this.applyEnterTv = applyEnterTv;
    this.avatarList = avatarList;
    this.bgLayout = bgLayout;
    this.createTagTv = createTagTv;
    this.familyAvatarIv = familyAvatarIv;
    this.familyNameTv = familyNameTv;
    this.layout = layout;
    this.numberTv = numberTv;
    this.contentLayout = contentLayout;
    this.splitLine = splitLine;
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
  public static ItemFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attachment is done by hand and happens only when
    // attachToParent is true, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_family_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyListBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the view that was not found.
    // For example, if bgLayout is missing, the six lookups after it never run.
    missingId: {
      id = R.id.announcementTv;
      TextView announcementTv = ViewBindings.findChildViewById(rootView, id);
      if (announcementTv == null) {
        break missingId;
      }

      id = R.id.applyEnterLl;
      LinearLayout applyEnterLl = ViewBindings.findChildViewById(rootView, id);
      if (applyEnterLl == null) {
        break missingId;
      }

      id = R.id.applyEnterTv;
      FamilyGradientTextView applyEnterTv = ViewBindings.findChildViewById(rootView, id);
      if (applyEnterTv == null) {
        break missingId;
      }

      id = R.id.avatarList;
      RecyclerView avatarList = ViewBindings.findChildViewById(rootView, id);
      if (avatarList == null) {
        break missingId;
      }

      id = R.id.bgLayout;
      // This field is typed as a plain View, so any view class with this id satisfies the lookup.
      View bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.createTagTv;
      TextView createTagTv = ViewBindings.findChildViewById(rootView, id);
      if (createTagTv == null) {
        break missingId;
      }

      id = R.id.familyAvatarIv;
      RoundedImageView familyAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (familyAvatarIv == null) {
        break missingId;
      }

      id = R.id.familyNameTv;
      TextView familyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (familyNameTv == null) {
        break missingId;
      }

      // This id is taken from cn.lannenia.im.R, not the app's R. The matching view in item_family_list
      // must carry that id for the lookup to succeed.
      id = cn.lannenia.im.R.id.layout;
      LinearLayoutCompat layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      // contentLayout is the root itself, cast here between lookups. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, after the earlier children were
      // already found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.splitLine;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeed; the root is passed twice, as
      // rootLayout and as contentLayout.
      return new ItemFamilyListBinding((ConstraintLayout) rootView, announcementTv, applyEnterLl,
          applyEnterTv, avatarList, bgLayout, createTagTv, familyAvatarIv, familyNameTv, layout,
          numberTv, contentLayout, splitLine);
    }
    // Converts the recorded id to its resource name so the message identifies the missing view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
