/*
 * Holds typed references to the views of the activity_create_union layout. Both inflate overloads
 * create the root and pass it to bind. bind looks up twenty-eight child views in a fixed order and
 * builds the binding from them and the root. Lookups stop at the first absent id, so the thrown
 * error names only that id and later ids go unchecked. Many field names differ from their id
 * names, for example backBtn comes from btn_back and scrollView from sl_view, so a search by id
 * name will not find the field. getRoot and getRootLayout return the same root, and the object
 * keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/**
 * Typed references to the views of R.layout.activity_create_union. Ids are read from three R
 * classes (the app's, cn.dorlalin.rtc and cn.lannenia.im), and each lookup uses the class named on its
 * line.
 */
public final class CreateUnionActivityBinding implements ViewBinding {
  /**
   * This is the layout's root. bind casts the given view to ConstraintLayout without checking, so
   * the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final AppCompatTextView clickSwitchTv;

  @NonNull
  public final ImageView iconAddIv;

  @NonNull
  public final TypeFontTextView immediatelyCreateTv;

  /**
   * This is bound from include_title_bar as a plain ConstraintLayout, not through a nested binding
   * class. backBtn and titleTv are looked up from rootView, not from this view, so they only need
   * to lie somewhere below the root.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView clearCoverIv;

  @NonNull
  public final TextView countHintTv;

  @NonNull
  public final ImageView coverAddIv;

  @NonNull
  public final RoundedImageView coverIv;

  @NonNull
  public final LinearLayout createHintLayout;

  @NonNull
  public final TextView createHintTv;

  /**
   * The field is typed LinearLayout. The view under union_desc_cl must be a LinearLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final TextView descCountHintTv;

  @NonNull
  public final EditText descEt;

  @NonNull
  public final TextView descHintTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView nameEtHintTv;

  @NonNull
  public final TextView nameHintTv;

  @NonNull
  public final TextView uploadCoverHintTv;

  @NonNull
  public final AppCompatTextView verifyDescTv;

  /**
   * This is a ConstraintLayout Group. It draws nothing, and setting its visibility applies to
   * every view it references.
   */
  @NonNull
  public final Group verifyGroup;

  @NonNull
  public final SwitchCompat verifySwitch;

  @NonNull
  public final AppCompatTextView verifyTitleTv;

  /**
   * This field is typed as a plain View, so a view of any class under verifyView satisfies the
   * lookup. statusBarView below works the same way.
   */
  @NonNull
  public final View verifyView;

  @NonNull
  public final View statusBarView;

  /**
   * The parameters are positional and many share a type. Swapping two TextView or ImageView
   * arguments would still compile and would silently mix up fields, so the order must stay matched
   * to the call at the end of bind.
   */
  public CreateUnionActivityBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backBtn, @NonNull AppCompatTextView clickSwitchTv,
      @NonNull ImageView iconAddIv, @NonNull TypeFontTextView immediatelyCreateTv,
      @NonNull ConstraintLayout titleBar, @NonNull LoadingView loadView,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleTv,
      @NonNull ImageView clearCoverIv, @NonNull TextView countHintTv,
      @NonNull ImageView coverAddIv, @NonNull RoundedImageView coverIv,
      @NonNull LinearLayout createHintLayout, @NonNull TextView createHintTv,
      @NonNull LinearLayout descLayout, @NonNull TextView descCountHintTv, @NonNull EditText descEt,
      @NonNull TextView descHintTv, @NonNull EditText nameEt, @NonNull TextView nameEtHintTv,
      @NonNull TextView nameHintTv, @NonNull TextView uploadCoverHintTv,
      @NonNull AppCompatTextView verifyDescTv, @NonNull Group verifyGroup,
      @NonNull SwitchCompat verifySwitch, @NonNull AppCompatTextView verifyTitleTv,
      @NonNull View verifyView, @NonNull View statusBarView) {
    this.rootLayout = rootLayout;
    this.backBtn = backBtn;
    this.clickSwitchTv = clickSwitchTv;
    this.iconAddIv = iconAddIv;
    this.immediatelyCreateTv = immediatelyCreateTv;
    this.titleBar = titleBar;
    this.loadView = loadView;
    this.scrollView = scrollView;
    this.titleTv = titleTv;
    this.clearCoverIv = clearCoverIv;
    this.countHintTv = countHintTv;
    this.coverAddIv = coverAddIv;
    this.coverIv = coverIv;
    this.createHintLayout = createHintLayout;
    this.createHintTv = createHintTv;
    this.descLayout = descLayout;
    this.descCountHintTv = descCountHintTv;
    this.descEt = descEt;
    this.descHintTv = descHintTv;
    this.nameEt = nameEt;
    this.nameEtHintTv = nameEtHintTv;
    this.nameHintTv = nameHintTv;
    this.uploadCoverHintTv = uploadCoverHintTv;
    this.verifyDescTv = verifyDescTv;
    this.verifyGroup = verifyGroup;
    this.verifySwitch = verifySwitch;
    this.verifyTitleTv = verifyTitleTv;
    this.verifyView = verifyView;
    this.statusBarView = statusBarView;
  }

  /**
   * This returns the same object as getRoot, but typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * This delegates with a null parent and no attach, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static CreateUnionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateUnionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies the root's layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_create_union, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached. A missing child therefore throws while the root
    // is already in the parent.
    return bind(root);
  }

  @NonNull
  public static CreateUnionActivityBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one ends in the error below.
    int id;
    // A break leaves this block at the first null, keeping that lookup's id in id for the error
    // message. Only when all twenty-eight lookups succeed does control reach the return.
    missingId: {
      // backBtn is typed ImageView, so the view under btn_back must be an ImageView or a subclass.
      // The generic return is cast on assignment, so another class throws ClassCastException
      // rather than reaching the error below.
      id = cn.dorlalin.rtc.R.id.btn_back;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.clickSwitchTv;
      AppCompatTextView clickSwitchTv = ViewBindings.findChildViewById(rootView, id);
      if (clickSwitchTv == null) {
        break missingId;
      }

      id = R.id.icon_add_iv;
      ImageView iconAddIv = ViewBindings.findChildViewById(rootView, id);
      if (iconAddIv == null) {
        break missingId;
      }

      id = R.id.immediately_create_tv;
      TypeFontTextView immediatelyCreateTv = ViewBindings.findChildViewById(rootView, id);
      if (immediatelyCreateTv == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Here the id comes from cn.lannenia.im.R, not from the app's R class or cn.dorlalin.rtc.R.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.sl_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // As with btn_back, this id comes from cn.dorlalin.rtc.R. The view is searched under the
      // whole root, not inside titleBar.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.union_clear_cover_iv;
      ImageView clearCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (clearCoverIv == null) {
        break missingId;
      }

      id = R.id.union_count_hint_tv;
      TextView countHintTv = ViewBindings.findChildViewById(rootView, id);
      if (countHintTv == null) {
        break missingId;
      }

      id = R.id.union_cover_add_iv;
      ImageView coverAddIv = ViewBindings.findChildViewById(rootView, id);
      if (coverAddIv == null) {
        break missingId;
      }

      id = R.id.union_cover_iv;
      RoundedImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.union_create_hint_ll;
      LinearLayout createHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (createHintLayout == null) {
        break missingId;
      }

      id = R.id.union_create_hint_tv;
      TextView createHintTv = ViewBindings.findChildViewById(rootView, id);
      if (createHintTv == null) {
        break missingId;
      }

      id = R.id.union_desc_cl;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.union_desc_count_hint_tv;
      TextView descCountHintTv = ViewBindings.findChildViewById(rootView, id);
      if (descCountHintTv == null) {
        break missingId;
      }

      id = R.id.union_desc_et;
      EditText descEt = ViewBindings.findChildViewById(rootView, id);
      if (descEt == null) {
        break missingId;
      }

      id = R.id.union_desc_hint_tv;
      TextView descHintTv = ViewBindings.findChildViewById(rootView, id);
      if (descHintTv == null) {
        break missingId;
      }

      id = R.id.union_name_et;
      // nameEt and descEt are both EditText and are found by their own ids. Their order in the
      // constructor call decides which field receives which view.
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.union_name_et_hint_tv;
      TextView nameEtHintTv = ViewBindings.findChildViewById(rootView, id);
      if (nameEtHintTv == null) {
        break missingId;
      }

      id = R.id.union_name_hint_tv;
      TextView nameHintTv = ViewBindings.findChildViewById(rootView, id);
      if (nameHintTv == null) {
        break missingId;
      }

      id = R.id.upload_cover_hint_tv;
      TextView uploadCoverHintTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverHintTv == null) {
        break missingId;
      }

      id = R.id.verifyDescTv;
      AppCompatTextView verifyDescTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyDescTv == null) {
        break missingId;
      }

      // A Group is found by id like any other view. If it is missing from the layout, bind throws
      // here before verifySwitch is looked up.
      id = R.id.verifyGroup;
      Group verifyGroup = ViewBindings.findChildViewById(rootView, id);
      if (verifyGroup == null) {
        break missingId;
      }

      id = R.id.verifySwitch;
      SwitchCompat verifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (verifySwitch == null) {
        break missingId;
      }

      id = R.id.verifyTitleTv;
      AppCompatTextView verifyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyTitleTv == null) {
        break missingId;
      }

      id = R.id.verifyView;
      View verifyView = ViewBindings.findChildViewById(rootView, id);
      if (verifyView == null) {
        break missingId;
      }

      // Like load_view above, this id comes from cn.lannenia.im.R.
      id = cn.lannenia.im.R.id.view_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a ConstraintLayout throws
      // ClassCastException, and only after every child lookup has succeeded.
      return new CreateUnionActivityBinding((ConstraintLayout) rootView, backBtn, clickSwitchTv,
          iconAddIv, immediatelyCreateTv, titleBar, loadView, scrollView, titleTv, clearCoverIv,
          countHintTv, coverAddIv, coverIv, createHintLayout, createHintTv, descLayout,
          descCountHintTv, descEt, descHintTv, nameEt, nameEtHintTv, nameHintTv, uploadCoverHintTv,
          verifyDescTv, verifyGroup, verifySwitch, verifyTitleTv, verifyView, statusBarView);
    }
    // getResourceName turns the int id into a package:type/entry string. For example, a missing
    // verifySwitch gives a message ending in :id/verifySwitch.
    String missingId = rootView.getResources().getResourceName(id);
    // bind uses NullPointerException for any missing view, even though no null is dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
