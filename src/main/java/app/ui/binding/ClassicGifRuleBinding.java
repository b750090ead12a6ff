/*
 * Inflates dialog_classic_gif_rule, or wraps an existing tree, and binds its ConstraintLayout root
 * plus five required child views to final fields. The IDs come from three R classes, so the layout
 * has to reuse IDs declared in cn.lannenia.im and cn.dorlalin.rtc as well as this app's own. bind
 * checks the views in a fixed order and throws on the first one that is absent, so each failing
 * call reports exactly one ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ClassicGifRuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView known;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  public ClassicGifRuleBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView known, @NonNull ImageView close, @NonNull TextView desc,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.known = known;
    this.close = close;
    this.desc = desc;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassicGifRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassicGifRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from the parent while still returning the root for bind. A true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_classic_gif_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassicGifRuleBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it holds the failing ID; of the five
    // lookups, the message names whichever came up null first.
    int id;
    missingId: {
      id = R.id.cs_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iKnownBt;
      TextView known = ViewBindings.findChildViewById(rootView, id);
      if (known == null) {
        break missingId;
      }

      // close is found through the tv_cancel ID of cn.lannenia.im.R and typed ImageView. The view
      // carrying that ID must be an ImageView, or the assignment throws ClassCastException.
      id = cn.lannenia.im.R.id.tv_cancel;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // title uses the tv_title ID from cn.dorlalin.rtc.R, so the layout must carry that module's ID.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // descendants; a root that is not a ConstraintLayout throws ClassCastException.
      return new ClassicGifRuleBinding((ConstraintLayout) rootView, content, known, close, desc,
          title);
    }
    // Turns the integer ID left by the failed check into its resource name, so the
    // NullPointerException message shows the layout ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
