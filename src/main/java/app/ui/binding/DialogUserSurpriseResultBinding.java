/*
 * Binds a dialog layout to 28 typed final fields: the ConstraintLayout root and 27 descendants
 * found by id. Among the descendants are two RoundedImageView avatars, several text views, a Group
 * and two RendaLorImageView instances. Both inflate overloads build the tree and pass its root to
 * bind, which looks every child up in a fixed order and throws at the first one it cannot find;
 * only when all 27 are present does it call the constructor. Callers then use the public fields
 * directly, and getRoot and getRootLayout both return the root, typed as View and as
 * ConstraintLayout respectively.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.dialog_user_surprise_result
 */
public final class DialogUserSurpriseResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The field names lower-case the start of the capitalised ids MBTISayHiTv, MBTITitleTv and
   * SeatSayHiTv, so search the layout by the capitalised id for mbtiSayHiTv, mbtiTitleTv and
   * seatSayHiTv.
   */
  @NonNull
  public final TypeFontTextView mbtiSayHiTv;

  @NonNull
  public final TypeFontTextView mbtiTitleTv;

  @NonNull
  public final TypeFontTextView seatSayHiTv;

  /**
   * Plain View type: bgView, placeHolder and splitHolder are the only children kept without a more
   * specific class.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView bottomQuotaIv;

  @NonNull
  public final ImageView closeIv;

  /**
   * A ConstraintLayout Group holds no content of its own; it applies its visibility to the views
   * listed in its layout definition, so changing commonGroup's visibility shows or hides several
   * views at once without touching each field.
   */
  @NonNull
  public final Group commonGroup;

  @NonNull
  public final ImageView commonIconIv;

  @NonNull
  public final TextView commonPointDescTv;

  @NonNull
  public final TextView commonPointTv;

  @NonNull
  public final TypeFontTextView consTitleTv;

  @NonNull
  public final ConstraintLayout constellationTitleLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView descBgView;

  @NonNull
  public final RendaLorImageView flowerPagView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final RoundedImageView leftAvatar;

  @NonNull
  public final TextView leftTagTv;

  @NonNull
  public final TextView matchScoreTv;

  @NonNull
  public final RendaLorImageView pagView;

  @NonNull
  public final View placeHolder;

  @NonNull
  public final RoundedImageView rightAvatar;

  @NonNull
  public final TextView rightTagTv;

  @NonNull
  public final ImageView sayHiIv;

  @NonNull
  public final View splitHolder;

  @NonNull
  public final ImageView topQuotaIv;

  @NonNull
  public static DialogUserSurpriseResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated without layout params from a container and
    // is left detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSurpriseResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attachToParent is true, so inflate returns the layout's own root,
    // which bind needs, rather than parent. parent still supplies the root's layout params, and it
    // must not be null when attachToParent is true because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_user_surprise_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stores the given views as they are, without bind's lookups or checks, so nothing here ensures
   * they come from the root's tree. The fields are final, so a binding cannot be repointed, and a
   * new tree needs a new binding.
   */
  public DialogUserSurpriseResultBinding(@NonNull ConstraintLayout root,
      @NonNull TypeFontTextView mbtiSayHiTv, @NonNull TypeFontTextView mbtiTitleTv,
      @NonNull TypeFontTextView seatSayHiTv, @NonNull View bgView,
      @NonNull ImageView bottomQuotaIv, @NonNull ImageView closeIv, @NonNull Group commonGroup,
      @NonNull ImageView commonIconIv, @NonNull TextView commonPointDescTv,
      @NonNull TextView commonPointTv, @NonNull TypeFontTextView consTitleTv,
      @NonNull ConstraintLayout constellationTitleLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView contentTv,
      @NonNull ImageView descBgView, @NonNull RendaLorImageView flowerPagView,
      @NonNull ConstraintLayout infoLayout, @NonNull RoundedImageView leftAvatar,
      @NonNull TextView leftTagTv, @NonNull TextView matchScoreTv,
      @NonNull RendaLorImageView pagView, @NonNull View placeHolder,
      @NonNull RoundedImageView rightAvatar, @NonNull TextView rightTagTv,
      @NonNull ImageView sayHiIv, @NonNull View splitHolder, @NonNull ImageView topQuotaIv) {
    this.root = root;
    this.mbtiSayHiTv = mbtiSayHiTv;
    this.mbtiTitleTv = mbtiTitleTv;
    this.seatSayHiTv = seatSayHiTv;
    this.bgView = bgView;
    this.bottomQuotaIv = bottomQuotaIv;
    this.closeIv = closeIv;
    this.commonGroup = commonGroup;
    this.commonIconIv = commonIconIv;
    this.commonPointDescTv = commonPointDescTv;
    this.commonPointTv = commonPointTv;
    this.consTitleTv = consTitleTv;
    this.constellationTitleLayout = constellationTitleLayout;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.descBgView = descBgView;
    this.flowerPagView = flowerPagView;
    this.infoLayout = infoLayout;
    this.leftAvatar = leftAvatar;
    this.leftTagTv = leftTagTv;
    this.matchScoreTv = matchScoreTv;
    this.pagView = pagView;
    this.placeHolder = placeHolder;
    this.rightAvatar = rightAvatar;
    this.rightTagTv = rightTagTv;
    this.sayHiIv = sayHiIv;
    this.splitHolder = splitHolder;
    this.topQuotaIv = topQuotaIv;
  }

  @NonNull
  public static DialogUserSurpriseResultBinding bind(@NonNull View view) {
    // Each lookup sets id first, so when any lookup returns null the 27 nested ifs fall through to
    // the throw below with id still naming that view. Lookups run in ascending character order of
    // id name, which puts the capitalised MBTISayHiTv, MBTITitleTv and SeatSayHiTv before bgView.
    // Only the first missing view is reported, even if several are absent.
    int id = R.id.MBTISayHiTv;
    TypeFontTextView mbtiSayHiTv = (TypeFontTextView) ViewBindings.findChildViewById(view, id);
    if (mbtiSayHiTv != null) {
      id = R.id.MBTITitleTv;
      TypeFontTextView mbtiTitleTv = (TypeFontTextView) ViewBindings.findChildViewById(view, id);
      if (mbtiTitleTv != null) {
        id = R.id.SeatSayHiTv;
        TypeFontTextView seatSayHiTv = (TypeFontTextView) ViewBindings.findChildViewById(view, id);
        if (seatSayHiTv != null) {
          id = R.id.bgView;
          // There is no cast here, so any View under bgView is accepted. In the typed lookups, a
          // view of the wrong class under a correct id throws ClassCastException rather than
          // reaching the missing-view error.
          View bgView = ViewBindings.findChildViewById(view, id);
          if (bgView != null) {
            id = R.id.bottomQuotaIv;
            ImageView bottomQuotaIv = (ImageView) ViewBindings.findChildViewById(view, id);
            if (bottomQuotaIv != null) {
              id = R.id.closeIv;
              ImageView closeIv = (ImageView) ViewBindings.findChildViewById(view, id);
              if (closeIv != null) {
                id = R.id.commonGroup;
                Group commonGroup = (Group) ViewBindings.findChildViewById(view, id);
                if (commonGroup != null) {
                  id = R.id.commonIconIv;
                  ImageView commonIconIv = (ImageView) ViewBindings.findChildViewById(view, id);
                  if (commonIconIv != null) {
                    id = R.id.commonPointDescTv;
                    TextView commonPointDescTv = (TextView) ViewBindings.findChildViewById(view, id);
                    if (commonPointDescTv != null) {
                      id = R.id.commonPointTv;
                      TextView commonPointTv = (TextView) ViewBindings.findChildViewById(view, id);
                      if (commonPointTv != null) {
                        id = R.id.consTitleTv;
                        TypeFontTextView consTitleTv = (TypeFontTextView) ViewBindings.findChildViewById(view, id);
                        if (consTitleTv != null) {
                          id = R.id.constellationTitleLayout;
                          ConstraintLayout constellationTitleLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                          if (constellationTitleLayout != null) {
                            id = R.id.contentLayout;
                            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (contentLayout != null) {
                              id = R.id.contentTv;
                              TextView contentTv = (TextView) ViewBindings.findChildViewById(view, id);
                              if (contentTv != null) {
                                id = R.id.descBgView;
                                ImageView descBgView = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (descBgView != null) {
                                  id = R.id.flowerPagView;
                                  RendaLorImageView flowerPagView = (RendaLorImageView) ViewBindings.findChildViewById(view, id);
                                  if (flowerPagView != null) {
                                    id = R.id.infoLayout;
                                    ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (infoLayout != null) {
                                      id = R.id.leftAvatar;
                                      // leftAvatar and rightAvatar, like leftTagTv and rightTagTv,
                                      // are checked at separate points in the chain, so a layout
                                      // missing both avatars reports leftAvatar only.
                                      RoundedImageView leftAvatar = (RoundedImageView) ViewBindings.findChildViewById(view, id);
                                      if (leftAvatar != null) {
                                        id = R.id.leftTagTv;
                                        TextView leftTagTv = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (leftTagTv != null) {
                                          id = R.id.matchScoreTv;
                                          TextView matchScoreTv = (TextView) ViewBindings.findChildViewById(view, id);
                                          if (matchScoreTv != null) {
                                            id = R.id.pagView;
                                            RendaLorImageView pagView = (RendaLorImageView) ViewBindings.findChildViewById(view, id);
                                            if (pagView != null) {
                                              id = R.id.placeHolder;
                                              View placeHolder = ViewBindings.findChildViewById(view, id);
                                              if (placeHolder != null) {
                                                id = R.id.rightAvatar;
                                                RoundedImageView rightAvatar = (RoundedImageView) ViewBindings.findChildViewById(view, id);
                                                if (rightAvatar != null) {
                                                  id = R.id.rightTagTv;
                                                  TextView rightTagTv = (TextView) ViewBindings.findChildViewById(view, id);
                                                  if (rightTagTv != null) {
                                                    id = R.id.sayHiIv;
                                                    ImageView sayHiIv = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (sayHiIv != null) {
                                                      id = R.id.splitHolder;
                                                      View splitHolder = ViewBindings.findChildViewById(view, id);
                                                      if (splitHolder != null) {
                                                        id = R.id.topQuotaIv;
                                                        ImageView topQuotaIv = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (topQuotaIv != null) {
                                                          // Reached only after all 27 lookups succeed. The
                                                          // root itself is cast to ConstraintLayout here, so a
                                                          // layout whose root has another class throws
                                                          // ClassCastException even with every child present.
                                                          // Arguments follow the constructor's parameter
                                                          // order, which matches the lookup order.
                                                          return new DialogUserSurpriseResultBinding((ConstraintLayout) view, mbtiSayHiTv, mbtiTitleTv, seatSayHiTv, bgView, bottomQuotaIv, closeIv, commonGroup, commonIconIv, commonPointDescTv, commonPointTv, consTitleTv, constellationTitleLayout, contentLayout, contentTv, descBgView, flowerPagView, infoLayout, leftAvatar, leftTagTv, matchScoreTv, pagView, placeHolder, rightAvatar, rightTagTv, sayHiIv, splitHolder, topQuotaIv);
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if MBTISayHiTv through closeIv are found but commonGroup is absent, the chain stops
    // at the seventh check with id equal to R.id.commonGroup. The message then ends with that id's
    // full resource name as getResourceName returns it.
    String missingId = view.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads never
    // receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as root and getRoot, typed as ConstraintLayout so callers can use its
   * layout methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns root as View to satisfy the ViewBinding interface, for code that only knows the
    // binding by that interface.
    return root;
  }
}
