/*
 * Binds R.layout.layout_send_gift_coupon to typed references for its ConstraintLayout root and
 * seventeen required child views, including a Group helper and one view typed only as View. The
 * inflate overloads build the tree and pass it to bind. bind looks up the children by ID in a
 * fixed order and builds the binding only when all seventeen are found. If a lookup returns null,
 * bind throws a NullPointerException naming the first missing ID, so an existing binding never
 * holds a null field.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class SendGiftCouponBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, so setting its visibility acts on all the views it references; it
     * is required like the visible children.
     */
    @NonNull
    public final Group couponGroup;

    @NonNull
    public final ImageView couponIcon;

    @NonNull
    public final ConstraintLayout couponSelectLayout;

    @NonNull
    public final TextView couponWarningView;

    @NonNull
    public final NetImageView giftIconView;

    @NonNull
    public final TextView giftNameView;

    @NonNull
    public final RoundedImageView avatarView;

    @NonNull
    public final ImageView nextIcon;

    @NonNull
    public final TextView originalPriceView;

    @NonNull
    public final TextView sendView;

    @NonNull
    public final TextView targetNameView;

    @NonNull
    public final FrameLayout topView;

    @NonNull
    public final TypeFontTextView diamondCountView;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final TextView itemTitleView;

    @NonNull
    public final TextView seatNoView;

    /**
     * Typed only as View, so bind accepts any view class for view_select, and callers get only the
     * base View API without a cast.
     */
    @NonNull
    public final View selectView;

    /**
     * Stores the references in parameter order without checks; bind supplies them in matching
     * order after verifying each one.
     */
    public SendGiftCouponBinding(@NonNull ConstraintLayout rootView, @NonNull Group couponGroup,
            @NonNull ImageView couponIcon, @NonNull ConstraintLayout couponSelectLayout,
            @NonNull TextView couponWarningView, @NonNull NetImageView giftIconView,
            @NonNull TextView giftNameView, @NonNull RoundedImageView avatarView,
            @NonNull ImageView nextIcon, @NonNull TextView originalPriceView,
            @NonNull TextView sendView, @NonNull TextView targetNameView,
            @NonNull FrameLayout topView, @NonNull TypeFontTextView diamondCountView,
            @NonNull TextView hintView, @NonNull TextView itemTitleView,
            @NonNull TextView seatNoView, @NonNull View selectView) {
        this.rootView = rootView;
        this.couponGroup = couponGroup;
        this.couponIcon = couponIcon;
        this.couponSelectLayout = couponSelectLayout;
        this.couponWarningView = couponWarningView;
        this.giftIconView = giftIconView;
        this.giftNameView = giftNameView;
        this.avatarView = avatarView;
        this.nextIcon = nextIcon;
        this.originalPriceView = originalPriceView;
        this.sendView = sendView;
        this.targetNameView = targetNameView;
        this.topView = topView;
        this.diamondCountView = diamondCountView;
        this.hintView = hintView;
        this.itemTitleView = itemTitleView;
        this.seatNoView = seatNoView;
        this.selectView = selectView;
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

    @NonNull
    public static SendGiftCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendGiftCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent, when given, only supplies layout parameters.
        // attachToParent true then adds the root explicitly, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_send_gift_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendGiftCouponBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first assigns id and then checks for null. A break therefore carries the ID
        // of the first absent view to the error path, and later lookups are skipped.
        missingId: {
            id = R.id.coupon_group;
            Group couponGroup = ViewBindings.findChildViewById(rootView, id);
            if (couponGroup == null) {
                break missingId;
            }

            id = R.id.coupon_icon;
            ImageView couponIcon = ViewBindings.findChildViewById(rootView, id);
            if (couponIcon == null) {
                break missingId;
            }

            id = R.id.coupon_select_cs;
            ConstraintLayout couponSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (couponSelectLayout == null) {
                break missingId;
            }

            id = R.id.coupon_warning;
            TextView couponWarningView = ViewBindings.findChildViewById(rootView, id);
            if (couponWarningView == null) {
                break missingId;
            }

            id = R.id.gift_icon_iv;
            NetImageView giftIconView = ViewBindings.findChildViewById(rootView, id);
            if (giftIconView == null) {
                break missingId;
            }

            id = R.id.gift_name_tv;
            TextView giftNameView = ViewBindings.findChildViewById(rootView, id);
            if (giftNameView == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            RoundedImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
            if (nextIcon == null) {
                break missingId;
            }

            id = R.id.original_price_tv;
            TextView originalPriceView = ViewBindings.findChildViewById(rootView, id);
            if (originalPriceView == null) {
                break missingId;
            }

            id = R.id.send_tv;
            TextView sendView = ViewBindings.findChildViewById(rootView, id);
            if (sendView == null) {
                break missingId;
            }

            id = R.id.target_name_tv;
            TextView targetNameView = ViewBindings.findChildViewById(rootView, id);
            if (targetNameView == null) {
                break missingId;
            }

            id = R.id.top_view;
            FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tv_diamond_count;
            TypeFontTextView diamondCountView = ViewBindings.findChildViewById(rootView, id);
            if (diamondCountView == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.tv_item_title;
            TextView itemTitleView = ViewBindings.findChildViewById(rootView, id);
            if (itemTitleView == null) {
                break missingId;
            }

            id = R.id.tv_seat_no;
            TextView seatNoView = ViewBindings.findChildViewById(rootView, id);
            if (seatNoView == null) {
                break missingId;
            }

            id = R.id.view_select;
            // Because the declared type is View, this lookup cannot fail on type, only on absence.
            View selectView = ViewBindings.findChildViewById(rootView, id);
            if (selectView == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed; the cast requires the top element
            // of layout_send_gift_coupon to be a ConstraintLayout.
            return new SendGiftCouponBinding((ConstraintLayout) rootView, couponGroup, couponIcon,
                    couponSelectLayout, couponWarningView, giftIconView, giftNameView, avatarView,
                    nextIcon, originalPriceView, sendView, targetNameView, topView, diamondCountView,
                    hintView, itemTitleView, seatNoView, selectView);
        }
        // Reached only through a break. For example, with every view present but tv_seat_no, id
        // equals R.id.tv_seat_no here and the message ends with :id/tv_seat_no.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
