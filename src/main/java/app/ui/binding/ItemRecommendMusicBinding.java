/*
 * Binds a ConstraintLayout-rooted list item with six required children: a RoundedImageView, two
 * plain ImageViews, two TextViews and a divider View. inflate creates the layout and delegates to
 * bind, and bind can also wrap a root inflated elsewhere. bind looks up the children one by one
 * and builds the binding only when all are present; otherwise it throws, naming the first missing
 * id.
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

/**
 * ViewBinding for {@code item_recommend_music.xml}.
 */
public final class ItemRecommendMusicBinding implements ViewBinding {
  /**
   * Returned by both getRoot and getRootLayout; bind casts the inflated root to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundedImageView ivMusicCover;

  @NonNull
  public final ImageView ivMusicPlayState;

  @NonNull
  public final ImageView ivMusicSelected;

  @NonNull
  public final TextView tvMusicDuration;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final View viewDivider;

  /**
   * ivMusicPlayState and ivMusicSelected are both ImageView, and tvMusicDuration and tvMusicTitle
   * are both TextView, so swapping either pair compiles but wires the wrong views.
   */
  public ItemRecommendMusicBinding(@NonNull ConstraintLayout root,
                                   @NonNull RoundedImageView ivMusicCover,
                                   @NonNull ImageView ivMusicPlayState,
                                   @NonNull ImageView ivMusicSelected,
                                   @NonNull TextView tvMusicDuration,
                                   @NonNull TextView tvMusicTitle, @NonNull View viewDivider) {
    this.root = root;
    this.ivMusicCover = ivMusicCover;
    this.ivMusicPlayState = ivMusicPlayState;
    this.ivMusicSelected = ivMusicSelected;
    this.tvMusicDuration = tvMusicDuration;
    this.tvMusicTitle = tvMusicTitle;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecommendMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendMusicBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; adding to parent happens below, so bind runs on the same root
    // either way.
    View root = inflater.inflate(R.layout.item_recommend_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first child that cannot be found stops the lookups and leads to the exception
   * after the block.
   */
  @NonNull
  public static ItemRecommendMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Example: a layout missing only tvMusicTitle passes the first four checks, breaks at the
      // fifth, and the message names tvMusicTitle.
      id = R.id.ivMusicCover;
      RoundedImageView ivMusicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCover == null) {
        break missingId;
      }

      id = R.id.ivMusicPlayState;
      ImageView ivMusicPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPlayState == null) {
        break missingId;
      }

      id = R.id.ivMusicSelected;
      ImageView ivMusicSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicSelected == null) {
        break missingId;
      }

      id = R.id.tvMusicDuration;
      TextView tvMusicDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicDuration == null) {
        break missingId;
      }

      id = R.id.tvMusicTitle;
      TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a ConstraintLayout.
      return new ItemRecommendMusicBinding((ConstraintLayout) rootView, ivMusicCover,
          ivMusicPlayState, ivMusicSelected, tvMusicDuration, tvMusicTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
