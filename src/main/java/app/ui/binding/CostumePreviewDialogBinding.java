/*
 * Binds the dialog_costume_preview layout to typed fields: a close icon, three text views inside
 * an info container, and a card holding three CommonNetImageView images. The two inflate methods
 * inflate the layout and pass its root to bind. bind resolves ten child IDs in a fixed order and
 * hands them to the constructor. The first ID that cannot be found stops the search, and its
 * resource name goes into a NullPointerException. getRoot and getRootLayout return the same root,
 * typed as View and as ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class CostumePreviewDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView costumeDesc;

  @NonNull
  public final LinearLayout costumeInfo;

  @NonNull
  public final TextView costumeName;

  @NonNull
  public final TextView costumeWear;

  @NonNull
  public final CommonNetImageView previewBg;

  @NonNull
  public final CardView previewCard;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final CommonNetImageView previewCostume;

  @NonNull
  public final CommonNetImageView previewTag;

  public CostumePreviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView costumeDesc, @NonNull LinearLayout costumeInfo,
      @NonNull TextView costumeName, @NonNull TextView costumeWear,
      @NonNull CommonNetImageView previewBg, @NonNull CardView previewCard,
      @NonNull ConstraintLayout previewContainer, @NonNull CommonNetImageView previewCostume,
      @NonNull CommonNetImageView previewTag) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.costumeDesc = costumeDesc;
    this.costumeInfo = costumeInfo;
    this.costumeName = costumeName;
    this.costumeWear = costumeWear;
    this.previewBg = previewBg;
    this.previewCard = previewCard;
    this.previewContainer = previewContainer;
    this.previewCostume = previewCostume;
    this.previewTag = previewTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CostumePreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CostumePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards leaves the binding's root
    // as the inflated view. Letting the inflater attach it would return parent instead. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_costume_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CostumePreviewDialogBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the ID of the missing view in id.
    int id;
    missingId: {
      // Lookups follow a fixed order. If both closeIv and previewTagIv are missing, the exception
      // reports closeIv, because the search stops at the first miss.
      id = R.id.closeIv;
      // The result is cast to the declared type on assignment. If the layout puts, for example, a
      // TextView under closeIv, this line throws a ClassCastException rather than the missing-view
      // error.
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.costumeDescTv;
      TextView costumeDesc = ViewBindings.findChildViewById(rootView, id);
      if (costumeDesc == null) {
        break missingId;
      }

      id = R.id.costumeInfoLl;
      LinearLayout costumeInfo = ViewBindings.findChildViewById(rootView, id);
      if (costumeInfo == null) {
        break missingId;
      }

      id = R.id.costumeNameTv;
      TextView costumeName = ViewBindings.findChildViewById(rootView, id);
      if (costumeName == null) {
        break missingId;
      }

      id = R.id.costumeWearTv;
      TextView costumeWear = ViewBindings.findChildViewById(rootView, id);
      if (costumeWear == null) {
        break missingId;
      }

      id = R.id.previewBgIv;
      CommonNetImageView previewBg = ViewBindings.findChildViewById(rootView, id);
      if (previewBg == null) {
        break missingId;
      }

      // The field names drop the ID suffixes: previewCardView fills previewCard, and costumeDescTv
      // fills costumeDesc.
      id = R.id.previewCardView;
      CardView previewCard = ViewBindings.findChildViewById(rootView, id);
      if (previewCard == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      ConstraintLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.previewCostumeIv;
      CommonNetImageView previewCostume = ViewBindings.findChildViewById(rootView, id);
      if (previewCostume == null) {
        break missingId;
      }

      id = R.id.previewTagIv;
      CommonNetImageView previewTag = ViewBindings.findChildViewById(rootView, id);
      if (previewTag == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. This cast is reached only after all ten
      // lookups succeed.
      return new CostumePreviewDialogBinding((ConstraintLayout) rootView, closeIv, costumeDesc,
          costumeInfo, costumeName, costumeWear, previewBg, previewCard, previewContainer,
          previewCostume, previewTag);
    }
    // getResourceName gives the full "package:id/entry" form, so a missing previewTagIv yields
    // "Missing required view with ID: " followed by that name ending in "id/previewTagIv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
