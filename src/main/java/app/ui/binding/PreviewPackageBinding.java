/*
 * Binds the dialog_preview_package layout to typed fields: a ConstraintLayout root holding a
 * content ConstraintLayout, a diamond ImageView, two FrameLayouts and six TextViews. inflate
 * inflates the layout and defers to bind, and bind can also be called on a root inflated
 * elsewhere. All ten children are looked up in turn, and the binding is built only after each one
 * is found, so its fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class PreviewPackageBinding implements ViewBinding {

  /**
   * The root itself. getRootLayout returns it typed as ConstraintLayout, and getRoot returns it as
   * a plain View.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final ImageView diamondIcon;

  @NonNull public final TextView nameText;

  @NonNull public final FrameLayout previewLayout;

  @NonNull public final TextView subContentText;

  @NonNull public final FrameLayout svgaParent;

  @NonNull public final TextView buttonText;

  @NonNull public final TextView kindText;

  @NonNull public final TextView previewText;

  @NonNull public final TextView priceText;

  public PreviewPackageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView diamondIcon,
      @NonNull TextView nameText, @NonNull FrameLayout previewLayout,
      @NonNull TextView subContentText, @NonNull FrameLayout svgaParent,
      @NonNull TextView buttonText, @NonNull TextView kindText, @NonNull TextView previewText,
      @NonNull TextView priceText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.diamondIcon = diamondIcon;
    this.nameText = nameText;
    this.previewLayout = previewLayout;
    this.subContentText = subContentText;
    this.svgaParent = svgaParent;
    this.buttonText = buttonText;
    this.kindText = kindText;
    this.previewText = previewText;
    this.priceText = priceText;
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
  public static PreviewPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated without container layout params and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent build layout params. Attaching is
    // done by addView only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_preview_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPackageBinding bind(@NonNull View rootView) {
    int id;
    // On the first lookup that returns null, control leaves this block with id unchanged, so the
    // code below reports exactly that view. The search stops there: for example, a missing name_tv
    // is reported even if tv_price is missing too.
    missingId: {
      // This id comes from cn.lannenia.im.R, not this module's R. The layout's content view must carry
      // that id.
      id = cn.lannenia.im.R.id.content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView diamondIcon = ViewBindings.findChildViewById(rootView, id);
      if (diamondIcon == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.preview_view;
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.sub_content_tv;
      TextView subContentText = ViewBindings.findChildViewById(rootView, id);
      if (subContentText == null) {
        break missingId;
      }

      id = R.id.svga_parent;
      FrameLayout svgaParent = ViewBindings.findChildViewById(rootView, id);
      if (svgaParent == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tv_kind;
      TextView kindText = ViewBindings.findChildViewById(rootView, id);
      if (kindText == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new PreviewPackageBinding((ConstraintLayout) rootView, contentLayout, diamondIcon,
          nameText, previewLayout, subContentText, svgaParent, buttonText, kindText, previewText,
          priceText);
    }
    // getResourceName turns the int id back into its package:type/entry name so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
