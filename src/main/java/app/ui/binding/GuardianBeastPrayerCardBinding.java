/*
 * Wraps the layout_guardian_beast_prayer_card layout. inflate creates the view tree and passes its
 * root to bind, which looks up eight required child views by ID and returns a binding only when
 * all are present, with the root cast to ConstraintLayout. The fields are final and set once in
 * the constructor, so a binding always refers to the views of the one tree it was made from.
 * Another tree needs its own inflate or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class GuardianBeastPrayerCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a RoundedImageView. bind assigns the found view to this type, so a view of another class
   * under allianceCoverTv fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final RoundedImageView allianceCoverTv;

  @NonNull
  public final TextView allianceNameTv;

  @NonNull
  public final RoundedImageView cardBackgroundIv;

  @NonNull
  public final RoundedImageView cardTitleIv;

  @NonNull
  public final TypeFontTextView plusOneTv;

  @NonNull
  public final RoundedImageView prayerBtnIv;

  @NonNull
  public final TextView prayerCountTv;

  @NonNull
  public final TextView timeTv;

  public GuardianBeastPrayerCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView allianceCoverTv, @NonNull TextView allianceNameTv,
      @NonNull RoundedImageView cardBackgroundIv, @NonNull RoundedImageView cardTitleIv,
      @NonNull TypeFontTextView plusOneTv, @NonNull RoundedImageView prayerBtnIv,
      @NonNull TextView prayerCountTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.allianceCoverTv = allianceCoverTv;
    this.allianceNameTv = allianceNameTv;
    this.cardBackgroundIv = cardBackgroundIv;
    this.cardTitleIv = cardTitleIv;
    this.plusOneTv = plusOneTv;
    this.prayerBtnIv = prayerBtnIv;
    this.prayerCountTv = prayerCountTv;
    this.timeTv = timeTv;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: no parent, so the root is returned detached and without parent layout
   * params.
   */
  @NonNull
  public static GuardianBeastPrayerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianBeastPrayerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent for layout params. Attaching happens through addView
    // below, which is why attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_guardian_beast_prayer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianBeastPrayerCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, each setting id first, so a break leaves id on the first
    // view that was not found.
    missingId: {
      id = R.id.allianceCoverTv;
      RoundedImageView allianceCoverTv = ViewBindings.findChildViewById(rootView, id);
      if (allianceCoverTv == null) {
        break missingId;
      }

      id = R.id.allianceNameTv;
      TextView allianceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (allianceNameTv == null) {
        break missingId;
      }

      id = R.id.cardBackgroundIv;
      RoundedImageView cardBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (cardBackgroundIv == null) {
        break missingId;
      }

      id = R.id.cardTitleIv;
      RoundedImageView cardTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleIv == null) {
        break missingId;
      }

      id = R.id.plusOneTv;
      TypeFontTextView plusOneTv = ViewBindings.findChildViewById(rootView, id);
      if (plusOneTv == null) {
        break missingId;
      }

      id = R.id.prayerBtnIv;
      RoundedImageView prayerBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (prayerBtnIv == null) {
        break missingId;
      }

      id = R.id.prayerCountTv;
      TextView prayerCountTv = ViewBindings.findChildViewById(rootView, id);
      if (prayerCountTv == null) {
        break missingId;
      }

      // This is the one lookup here whose ID is written time_tv rather than in the style of the
      // others. bind depends on the layout declaring exactly these names.
      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new GuardianBeastPrayerCardBinding((ConstraintLayout) rootView, allianceCoverTv,
          allianceNameTv, cardBackgroundIv, cardTitleIv, plusOneTv, prayerBtnIv, prayerCountTv,
          timeTv);
    }
    // For example, if plusOneTv is the first absent view, id holds R.id.plusOneTv and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
