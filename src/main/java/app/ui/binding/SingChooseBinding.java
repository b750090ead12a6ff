/*
 * Binds the item layout item_sing_choose, rooted at a LinearLayout, to typed references for its
 * pick, naming, position and title views. The inflate overloads inflate without attaching and
 * delegate to bind, which resolves the children in a fixed order. The root itself is exposed
 * twice, as rootLayout and as titleLayout. A missing child makes bind throw a NullPointerException
 * naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class SingChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout iconPick;

  @NonNull
  public final RoundedImageView namingIv;

  @NonNull
  public final LinearLayout namingLl;

  @NonNull
  public final TextView pickTv;

  @NonNull
  public final TextView posTv;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor does not check that rootLayout and titleLayout are the same view; bind passes
   * the same object for both.
   */
  public SingChooseBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout iconPick,
      @NonNull RoundedImageView namingIv, @NonNull LinearLayout namingLl, @NonNull TextView pickTv,
      @NonNull TextView posTv, @NonNull LinearLayout titleLayout, @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.iconPick = iconPick;
    this.namingIv = namingIv;
    this.namingLl = namingLl;
    this.pickTv = pickTv;
    this.posTv = posTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SingChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so it returns the new root rather than parent; a
    // non-null parent still supplies LayoutParams, and a true attachToParent requires one.
    View root = inflater.inflate(R.layout.item_sing_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingChooseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id holds the ID being looked up, so with icon_pick and title_tv both absent the error
      // names only icon_pick.
      id = R.id.icon_pick;
      FrameLayout iconPick = ViewBindings.findChildViewById(rootView, id);
      if (iconPick == null) {
        break missingId;
      }

      id = R.id.namingIv;
      RoundedImageView namingIv = ViewBindings.findChildViewById(rootView, id);
      if (namingIv == null) {
        break missingId;
      }

      id = R.id.namingLl;
      LinearLayout namingLl = ViewBindings.findChildViewById(rootView, id);
      if (namingLl == null) {
        break missingId;
      }

      id = R.id.pick_tv;
      TextView pickTv = ViewBindings.findChildViewById(rootView, id);
      if (pickTv == null) {
        break missingId;
      }

      id = R.id.pos_tv;
      TextView posTv = ViewBindings.findChildViewById(rootView, id);
      if (posTv == null) {
        break missingId;
      }

      // titleLayout is not looked up but is the root itself. This cast runs before title_tv is
      // checked, so a root that is not a LinearLayout throws ClassCastException before title_tv is
      // tested.
      LinearLayout titleLayout = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast a second time for rootLayout, so both fields refer to the same
      // LinearLayout.
      return new SingChooseBinding((LinearLayout) rootView, iconPick, namingIv, namingLl, pickTv,
          posTv, titleLayout, titleTv);
    }
    // getResourceName yields package:type/entry, so the message ends with something like
    // id/pos_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
