/*
 * Binds a publish-success dialog layout inflated from dispatch_hall_publish_success_dialog.
 * inflate builds the tree and calls bind, which resolves twelve child views by id in a fixed order
 * and wraps them with the ConstraintLayout root. Eleven ids come from the app's R class and one
 * from cn.lannenia.im.R, so the layout must define ids from both. The children include two
 * LinearLayout and TypeFontTextView pairs, three images, a RoundedImageView and four plain text
 * views. A missing child ends bind with a NullPointerException naming its id.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class SelteDexPublishSuccessDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView actionTxt;

  @NonNull
  public final ImageView contentBgIv;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final LinearLayout privateChatQuotaLl;

  /**
   * Held as TypeFontTextView rather than TextView, so callers can use that class's own members
   * without a cast.
   */
  @NonNull
  public final TypeFontTextView privateChatQuotaTxt;

  @NonNull
  public final ImageView publishSuccessBgIv;

  @NonNull
  public final ImageView publishTypeIv;

  @NonNull
  public final LinearLayout remainTimeLl;

  @NonNull
  public final TypeFontTextView remainTimeTxt;

  @NonNull
  public final RoundedImageView userAvatarIv;

  @NonNull
  public final TextView userNameTxt;

  public SelteDexPublishSuccessDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView actionTxt, @NonNull ImageView contentBgIv, @NonNull TextView contentTxt,
      @NonNull TextView descTxt, @NonNull LinearLayout privateChatQuotaLl,
      @NonNull TypeFontTextView privateChatQuotaTxt, @NonNull ImageView publishSuccessBgIv,
      @NonNull ImageView publishTypeIv, @NonNull LinearLayout remainTimeLl,
      @NonNull TypeFontTextView remainTimeTxt, @NonNull RoundedImageView userAvatarIv,
      @NonNull TextView userNameTxt) {
    this.rootLayout = rootLayout;
    this.actionTxt = actionTxt;
    this.contentBgIv = contentBgIv;
    this.contentTxt = contentTxt;
    this.descTxt = descTxt;
    this.privateChatQuotaLl = privateChatQuotaLl;
    this.privateChatQuotaTxt = privateChatQuotaTxt;
    this.publishSuccessBgIv = publishSuccessBgIv;
    this.publishTypeIv = publishTypeIv;
    this.remainTimeLl = remainTimeLl;
    this.remainTimeTxt = remainTimeTxt;
    this.userAvatarIv = userAvatarIv;
    this.userNameTxt = userNameTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static SelteDexPublishSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelteDexPublishSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the layout params. The root is added afterwards,
    // and only when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dispatch_hall_publish_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelteDexPublishSuccessDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The first null lookup jumps to the throw with id holding that view's id, and no later view
    // is searched. For example, if remainTimeLl is missing, the eight lookups before it succeed,
    // id is R.id.remainTimeLl, and the message names it while remainTimeTxt, the avatar and the
    // name view go unchecked.
    missingId: {
      id = R.id.actionTxt;
      TextView actionTxt = ViewBindings.findChildViewById(rootView, id);
      if (actionTxt == null) {
        break missingId;
      }

      id = R.id.contentBgIv;
      ImageView contentBgIv = ViewBindings.findChildViewById(rootView, id);
      if (contentBgIv == null) {
        break missingId;
      }

      // This id comes from the cn.lannenia.im R class, not the app's own. The layout must give this
      // TextView that id for the lookup to succeed.
      id = cn.lannenia.im.R.id.contentTxt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.descTxt;
      TextView descTxt = ViewBindings.findChildViewById(rootView, id);
      if (descTxt == null) {
        break missingId;
      }

      // The quota row and its text are bound separately, so the container and the value can each
      // be reached directly.
      id = R.id.privateChatQuotaLl;
      LinearLayout privateChatQuotaLl = ViewBindings.findChildViewById(rootView, id);
      if (privateChatQuotaLl == null) {
        break missingId;
      }

      id = R.id.privateChatQuotaTxt;
      TypeFontTextView privateChatQuotaTxt = ViewBindings.findChildViewById(rootView, id);
      if (privateChatQuotaTxt == null) {
        break missingId;
      }

      id = R.id.publishSuccessBgIv;
      ImageView publishSuccessBgIv = ViewBindings.findChildViewById(rootView, id);
      if (publishSuccessBgIv == null) {
        break missingId;
      }

      id = R.id.publishTypeIv;
      ImageView publishTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (publishTypeIv == null) {
        break missingId;
      }

      // The remaining-time row follows the same container-and-text pairing as the quota row above.
      id = R.id.remainTimeLl;
      LinearLayout remainTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeLl == null) {
        break missingId;
      }

      id = R.id.remainTimeTxt;
      TypeFontTextView remainTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeTxt == null) {
        break missingId;
      }

      id = R.id.userAvatarIv;
      RoundedImageView userAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarIv == null) {
        break missingId;
      }

      id = R.id.userNameTxt;
      TextView userNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (userNameTxt == null) {
        break missingId;
      }

      // The root cast happens only after all twelve lookups succeed. A non-ConstraintLayout root
      // throws ClassCastException instead of the missing-view exception.
      return new SelteDexPublishSuccessDialogBinding((ConstraintLayout) rootView, actionTxt,
          contentBgIv, contentTxt, descTxt, privateChatQuotaLl, privateChatQuotaTxt,
          publishSuccessBgIv, publishTypeIv, remainTimeLl, remainTimeTxt, userAvatarIv,
          userNameTxt);
    }
    // The name comes from whichever R class supplied id, including the cn.lannenia.im one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
