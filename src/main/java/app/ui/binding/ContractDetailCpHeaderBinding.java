/*
 * Gives typed access to the header views of a contract detail screen: date and day views, header
 * background and bottom views, an avatar and name for each of two users, and a pinned note card.
 * Inflation and binding follow one path. An inflate overload creates the layout and passes its
 * root to bind. bind finds every child by id in a fixed order and either returns a fully populated
 * instance or throws on the first absent view. Instances hold only references, so reading or
 * changing them acts directly on the live views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.ContractTextureNetImageView;
import cn.lannenia.sweet.R;

public final class ContractDetailCpHeaderBinding implements ViewBinding {
  /**
   * Both getRootLayout and getRoot return this root, typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final ImageView dateBgIv;

  @NonNull
  public final LinearLayout dayDigitLayout;

  @NonNull
  public final LinearLayout dayLayout;

  @NonNull
  public final TextView dayPrefixTxt;

  /**
   * Held as ContractTextureNetImageView, so the view under cpHeaderBgIv must be of that class or a
   * subclass.
   */
  @NonNull
  public final ContractTextureNetImageView headerBgIv;

  /**
   * Looked up under cpHeaderBottomFl but typed as ConstraintLayout. The field type, not the id,
   * decides which class the view must be.
   */
  @NonNull
  public final ConstraintLayout headerBottomLayout;

  @NonNull
  public final ImageView headerBottomIv;

  @NonNull
  public final Space headerBottomSpace;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * The mine and other fields form two parallel groups of avatar background, avatar image and
   * name. Code that fills one side usually needs the matching field on the other.
   */
  @NonNull
  public final ImageView mineAvatarBgIv;

  @NonNull
  public final RoundedImageView mineAvatarIv;

  @NonNull
  public final TextView mineNameTxt;

  @NonNull
  public final ImageView otherAvatarBgIv;

  @NonNull
  public final RoundedImageView otherAvatarIv;

  @NonNull
  public final TextView otherNameTxt;

  @NonNull
  public final ConstraintLayout pinnedNoteLayout;

  /**
   * Content and title of the pinned note are TypeFontTextView, while the tag and visibility text
   * are plain TextView.
   */
  @NonNull
  public final TypeFontTextView pinnedNoteContentTxt;

  @NonNull
  public final TextView pinnedNoteTagTxt;

  @NonNull
  public final TypeFontTextView pinnedNoteTitleTxt;

  @NonNull
  public final ImageView pinnedNoteVisibleIv;

  @NonNull
  public final TextView pinnedNoteVisibleTxt;

  @NonNull
  public final Space headerAnchorSpace;

  @NonNull
  public static ContractDetailCpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractDetailCpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params. Attachment happens in the next step, and
    // only when requested. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.contract_detail_fragment_cp_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stores each reference as given and checks nothing. bind is the path that guarantees every
   * argument was actually found in the tree.
   */
  public ContractDetailCpHeaderBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout avatarLayout, @NonNull ImageView dateBgIv,
      @NonNull LinearLayout dayDigitLayout, @NonNull LinearLayout dayLayout,
      @NonNull TextView dayPrefixTxt, @NonNull ContractTextureNetImageView headerBgIv,
      @NonNull ConstraintLayout headerBottomLayout, @NonNull ImageView headerBottomIv,
      @NonNull Space headerBottomSpace, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView mineAvatarBgIv, @NonNull RoundedImageView mineAvatarIv,
      @NonNull TextView mineNameTxt, @NonNull ImageView otherAvatarBgIv,
      @NonNull RoundedImageView otherAvatarIv, @NonNull TextView otherNameTxt,
      @NonNull ConstraintLayout pinnedNoteLayout,
      @NonNull TypeFontTextView pinnedNoteContentTxt, @NonNull TextView pinnedNoteTagTxt,
      @NonNull TypeFontTextView pinnedNoteTitleTxt, @NonNull ImageView pinnedNoteVisibleIv,
      @NonNull TextView pinnedNoteVisibleTxt, @NonNull Space headerAnchorSpace) {
    this.rootLayout = rootLayout;
    this.avatarLayout = avatarLayout;
    this.dateBgIv = dateBgIv;
    this.dayDigitLayout = dayDigitLayout;
    this.dayLayout = dayLayout;
    this.dayPrefixTxt = dayPrefixTxt;
    this.headerBgIv = headerBgIv;
    this.headerBottomLayout = headerBottomLayout;
    this.headerBottomIv = headerBottomIv;
    this.headerBottomSpace = headerBottomSpace;
    this.headerLayout = headerLayout;
    this.mineAvatarBgIv = mineAvatarBgIv;
    this.mineAvatarIv = mineAvatarIv;
    this.mineNameTxt = mineNameTxt;
    this.otherAvatarBgIv = otherAvatarBgIv;
    this.otherAvatarIv = otherAvatarIv;
    this.otherNameTxt = otherNameTxt;
    this.pinnedNoteLayout = pinnedNoteLayout;
    this.pinnedNoteContentTxt = pinnedNoteContentTxt;
    this.pinnedNoteTagTxt = pinnedNoteTagTxt;
    this.pinnedNoteTitleTxt = pinnedNoteTitleTxt;
    this.pinnedNoteVisibleIv = pinnedNoteVisibleIv;
    this.pinnedNoteVisibleTxt = pinnedNoteVisibleTxt;
    this.headerAnchorSpace = headerAnchorSpace;
  }

  @NonNull
  public static ContractDetailCpHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing.
    // For example, if cpAvatarCl, cpDateBgIv and cpDayDigitLl are found but cpDayLl is not, id
    // stays R.id.cpDayLl. The remaining nineteen lookups are skipped, and the exception names
    // cpDayLl.
    missingId: {
      id = R.id.cpAvatarCl;
      // findChildViewById searches the descendants of rootView, not rootView itself. The result is
      // cast to the declared type, so a view of another class under this id throws
      // ClassCastException.
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.cpDateBgIv;
      ImageView dateBgIv = ViewBindings.findChildViewById(rootView, id);
      if (dateBgIv == null) {
        break missingId;
      }

      id = R.id.cpDayDigitLl;
      LinearLayout dayDigitLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayDigitLayout == null) {
        break missingId;
      }

      id = R.id.cpDayLl;
      LinearLayout dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.cpDayPrefixTxt;
      TextView dayPrefixTxt = ViewBindings.findChildViewById(rootView, id);
      if (dayPrefixTxt == null) {
        break missingId;
      }

      id = R.id.cpHeaderBgIv;
      // A custom image view class must match exactly or by subclass. A plain ImageView under
      // cpHeaderBgIv would fail this assignment.
      ContractTextureNetImageView headerBgIv = ViewBindings.findChildViewById(rootView, id);
      if (headerBgIv == null) {
        break missingId;
      }

      id = R.id.cpHeaderBottomFl;
      ConstraintLayout headerBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomLayout == null) {
        break missingId;
      }

      id = R.id.cpHeaderBottomIv;
      ImageView headerBottomIv = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomIv == null) {
        break missingId;
      }

      id = R.id.cpHeaderBottomSpace;
      Space headerBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomSpace == null) {
        break missingId;
      }

      id = R.id.cpHeaderCl;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.cpMineAvatarBgIv;
      ImageView mineAvatarBgIv = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatarBgIv == null) {
        break missingId;
      }

      id = R.id.cpMineAvatarIv;
      RoundedImageView mineAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatarIv == null) {
        break missingId;
      }

      id = R.id.cpMineNameTxt;
      TextView mineNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (mineNameTxt == null) {
        break missingId;
      }

      id = R.id.cpOtherAvatarBgIv;
      ImageView otherAvatarBgIv = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatarBgIv == null) {
        break missingId;
      }

      id = R.id.cpOtherAvatarIv;
      RoundedImageView otherAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatarIv == null) {
        break missingId;
      }

      id = R.id.cpOtherNameTxt;
      TextView otherNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (otherNameTxt == null) {
        break missingId;
      }

      // The pinned note card and its contents are looked up separately by id. Each one must exist
      // somewhere under rootView, but this code does not check that they are nested inside the
      // card.
      id = R.id.cpPinnedNoteCardCl;
      ConstraintLayout pinnedNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinnedNoteLayout == null) {
        break missingId;
      }

      id = R.id.cpPinnedNoteContentTxt;
      TypeFontTextView pinnedNoteContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (pinnedNoteContentTxt == null) {
        break missingId;
      }

      id = R.id.cpPinnedNoteTagTxt;
      TextView pinnedNoteTagTxt = ViewBindings.findChildViewById(rootView, id);
      if (pinnedNoteTagTxt == null) {
        break missingId;
      }

      id = R.id.cpPinnedNoteTitleTxt;
      TypeFontTextView pinnedNoteTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (pinnedNoteTitleTxt == null) {
        break missingId;
      }

      id = R.id.cpPinnedNoteVisibleIv;
      ImageView pinnedNoteVisibleIv = ViewBindings.findChildViewById(rootView, id);
      if (pinnedNoteVisibleIv == null) {
        break missingId;
      }

      id = R.id.cpPinnedNoteVisibleTxt;
      TextView pinnedNoteVisibleTxt = ViewBindings.findChildViewById(rootView, id);
      if (pinnedNoteVisibleTxt == null) {
        break missingId;
      }

      // The last lookup uses an id outside the cp prefix. It is still required, and a missing view
      // here is reported like any other.
      id = R.id.spaceHeaderAnchorV;
      Space headerAnchorSpace = ViewBindings.findChildViewById(rootView, id);
      if (headerAnchorSpace == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root. The arguments must keep the constructor's
      // parameter order, since several share a type and a swap would still compile.
      return new ContractDetailCpHeaderBinding((ConstraintLayout) rootView, avatarLayout, dateBgIv,
          dayDigitLayout, dayLayout, dayPrefixTxt, headerBgIv, headerBottomLayout, headerBottomIv,
          headerBottomSpace, headerLayout, mineAvatarBgIv, mineAvatarIv, mineNameTxt,
          otherAvatarBgIv, otherAvatarIv, otherNameTxt, pinnedNoteLayout, pinnedNoteContentTxt,
          pinnedNoteTagTxt, pinnedNoteTitleTxt, pinnedNoteVisibleIv, pinnedNoteVisibleTxt,
          headerAnchorSpace);
    }
    // Reached only through a break. getResourceName expands the stored id into a readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Satisfies ViewBinding by returning the same root as getRootLayout, widened to View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
