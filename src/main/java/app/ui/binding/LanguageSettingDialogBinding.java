/*
 * Binds the dialog_language_setting layout: a ConstraintLayout root holding a divider View, a
 * cancel TextView, a RecyclerView, a TypeFontTextView title and a LoadingView. Both inflate
 * overloads build the view tree and delegate to bind, which resolves the five children by id and
 * either returns a binding holding all of them or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.dialog_language_setting
 */
public final class LanguageSettingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final TypeFontTextView titleText;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public static LanguageSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the new root itself, which bind
    // expects; a manual attach follows, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LanguageSettingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView cancelText, @NonNull RecyclerView countryList,
      @NonNull TypeFontTextView titleText, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.divider = divider;
    this.cancelText = cancelText;
    this.countryList = countryList;
    this.titleText = titleText;
    this.loadingView = loadingView;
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
  public static LanguageSettingDialogBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById returns null when no view under rootView carries the id, and each null
    // breaks out with id still set. A layout that has the other four views but lacks loading_view,
    // for example, fails with a message naming loading_view.
    missingId: {
      id = R.id.divider_view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.languageCancelTxt;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.languageCountryRv;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.languageSetTitleTxt;
      TypeFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-id message.
      return new LanguageSettingDialogBinding((ConstraintLayout) rootView, divider, cancelText,
          countryList, titleText, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
