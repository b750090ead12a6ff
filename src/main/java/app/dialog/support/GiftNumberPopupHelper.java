/*
 * Builds and shows the gift-count PopupWindow near the bottom-right of the screen and handles its
 * one-key-send and hide-gift toggles. showGiftNumberPopup drives it: it stores selectedPosition
 * first, fills the list_group container with one row per GiftNumberBean, may put a hide-gift
 * switch on top, then appends a one-key-send row and an "other count" row. Row clicks report to
 * the SeatActionCallback, and every dismissal of the popup calls its onConfirm. One-key send is
 * read from SpUtils and is turned on only after a CommonDialog confirmation.
 */
package app.dialog.support;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.chat.safe.AccountManager;
import app.chat.safe.KeyValueManager;
import app.pk.OneKeySendChangeEvent;
import app.util.DensityUtils;
import app.util.SpUtils;

import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.sweet.R;

import com.lannenia.work.bean.GiftNumberBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtils;

/**
 * 礼物数量选择弹窗助手类，负责构建和展示礼物数量选择弹窗的各个子组件。
 */
public class GiftNumberPopupHelper {

    /**
     * Static and shared: showGiftNumberPopup sets it to giftLastIndex - 1, and it is compared with
     * the popup's type both when the one-key-send row is built and when rows are clicked, so a
     * newer popup overwrites what an older open one sees.
     */
    public static int selectedPosition;

    /**
     * 处理一键送礼点击事件，包含关闭和开启两种情况。
     */
    public static void onOneKeySendClick(ImageView selectIv, PopupWindow window, View v) {
        // Turning off needs no confirmation: the icon is cleared, 0 is stored, a change event is
        // posted and the popup stays open.
        if (SpUtils.getInt("KEY_ONE_KEY_SEND") == 1) {
            selectIv.setSelected(false);
            KeyValueManager.setOneKeySend(0);
            EventBus.getDefault().post(new OneKeySendChangeEvent(0));
            return;
        }
        // Turning on is left to the confirmation dialog; nothing changes unless the user confirms
        // there.
        showOneKeySendConfirm(selectIv, window);
    }

    /**
     * 处理隐藏礼物开关选中状态变化事件。
     */
    public static void onHideGiftCheckedChanged(SwitchCompat switchCompat, CompoundButton compoundButton, boolean isChecked) {
        // The switch already shows isChecked; the value is mirrored into the LantaRenManager
        // singleton, which addHideGiftSwitch reads back as the initial state next time.
        switchCompat.setChecked(isChecked);
        LantaRenManager.Companion.getInstance().autoWelcomeEnabled = isChecked;
    }

    /**
     * 构建并添加礼物数量选项列表项。
     *
     * @param ctx        上下文
     * @param pannelMap  礼物数量数据列表
     * @param listener   礼物数量选择监听器
     * @param window     PopupWindow 弹窗对象
     * @param contentView 弹窗内容视图
     * @param layoutPosition 当前列表项位置索引
     */
    public static ViewGroup buildGiftNumberItems(Context ctx, List<GiftNumberBean> pannelMap,
            final SeatActionCallback listener, final PopupWindow window,
            View contentView, int layoutPosition) {
        // Rows go into the list_group inside contentView, and that same container is returned so
        // the later add methods append to it; an empty list adds no count rows.
        ViewGroup container = (ViewGroup) contentView.findViewById(R.id.list_group);
        for (final GiftNumberBean item : pannelMap) {
            // attachToRoot false lets the container's layout params apply while addView below does
            // the attaching.
            View itemView = LayoutInflater.from(ctx).inflate(R.layout.layout_gift_item_num, container, false);
            TextView countTv = (TextView) itemView.findViewById(R.id.count_tv);
            TextView descTv = (TextView) itemView.findViewById(R.id.desc_tv);
            countTv.setText(String.valueOf(item.num));
            descTv.setText(item.desc);
            itemView.setOnClickListener(v -> {
                // With one-key send on and this popup at selectedPosition, a click only shows a
                // toast and the popup stays open; e.g. giftLastIndex 3 and type 2 lock every row
                // while the stored value is 1.
                if (isOneKeySendEnabled() && layoutPosition == selectedPosition) {
                    ToastUtils.showAppTextToast(v.getContext().getString(R.string.toast_you_must_close_one_key_send));
                } else {
                    if (null != listener) {
                        listener.onSelect(item.num);
                    }
                    // Dismissing also fires the onDismiss set in showGiftNumberPopup, so onSelect
                    // is followed by onConfirm.
                    window.dismiss();
                }
            });
            container.addView(itemView);
        }
        return container;
    }

    /**
     * 允许隐藏送礼时，在列表顶部添加隐藏礼物开关项。
     *
     * @param ctx          上下文
     * @param canHideGift  是否允许隐藏送礼
     * @param container    子容器
     */
    public static void addHideGiftSwitch(Context ctx, boolean canHideGift, ViewGroup container) {
        if (canHideGift) {
            View switchView = LayoutInflater.from(ctx).inflate(R.layout.layout_gift_noble_switch, container, false);
            // Index 0 puts the switch above the count rows that are already in the container.
            container.addView(switchView, 0);
            SwitchCompat switchCompat = (SwitchCompat) switchView.findViewById(R.id.hide_gift_switch);
            switchCompat.setChecked(LantaRenManager.Companion.getInstance().autoWelcomeEnabled);
            switchCompat.setOnCheckedChangeListener((compoundButton, isChecked) ->
                    onHideGiftCheckedChanged(switchCompat, compoundButton, isChecked));
        }
    }

    /**
     * 添加一键送礼项，仅在一键送礼权限开启且当前位置为最后位置时显示。
     *
     * @param ctx          上下文
     * @param childView    子容器
     * @param position     列表项位置
     * @param window       PopupWindow 弹窗对象
     */
    public static void addOneKeySendItem(Context ctx, ViewGroup childView,
            int position, PopupWindow window) {
        // The row appears only when the account's gift-one-key value is non-zero and position
        // equals selectedPosition, that is position == giftLastIndex - 1.
        if (AccountManager.getGiftOneKey() != 0
                && position == selectedPosition) {
            View oneKeySendView = LayoutInflater.from(ctx).inflate(R.layout.layout_gift_one_key_send, childView, false);
            ImageView selectIv = (ImageView) oneKeySendView.findViewById(R.id.one_key_select_iv);
            // The icon's selected state mirrors the stored flag, showing on only for the value 1.
            selectIv.setSelected(SpUtils.getInt("KEY_ONE_KEY_SEND") == 1);
            oneKeySendView.setOnClickListener(v -> onOneKeySendClick(selectIv, window, v));
            childView.addView(oneKeySendView);
        }
    }

    /**
     * 添加其他数量输入项，用户点击后可自定义输入数量。
     *
     * @param ctx         上下文
     * @param listener    礼物数量选择监听器
     * @param window      PopupWindow 弹窗对象
     * @param childView   子容器
     * @param layoutPosition   列表项位置索引
     */
    public static void addOtherCountItem(Context ctx,
            final SeatActionCallback listener, final PopupWindow window,
            ViewGroup childView, int layoutPosition) {
        // Reuses the count-row layout with the number hidden and a fixed label instead.
        View otherView = LayoutInflater.from(ctx).inflate(R.layout.layout_gift_item_num, childView, false);
        TextView otherCountTv = (TextView) otherView.findViewById(R.id.count_tv);
        TextView otherDescTv = (TextView) otherView.findViewById(R.id.desc_tv);
        otherCountTv.setVisibility(View.GONE);
        otherDescTv.setText(R.string.txt_other_count);
        otherView.setOnClickListener(v -> {
            // Same lock as the count rows; otherwise onCancel is reported instead of onSelect, and
            // the dismissal then fires onConfirm as well.
            if (isOneKeySendEnabled() && layoutPosition == selectedPosition) {
                ToastUtils.showAppTextToast(v.getContext().getString(R.string.toast_you_must_close_one_key_send));
            } else {
                if (null != listener) {
                    listener.onCancel();
                }
                window.dismiss();
            }
        });
        childView.addView(otherView);
    }

    /**
     * 判断一键送礼功能是否已开启。
     *
     * @return true 表示一键送礼已开启
     */
    public static boolean isOneKeySendEnabled() {
        // Only exactly 1 counts as on; any other stored value reads as off.
        return SpUtils.getInt("KEY_ONE_KEY_SEND") == 1;
    }

    /**
     * 获取导航栏 insets，取可见与忽略可见性两者的较大值。
     *
     * @param view 目标视图控件
     * @return 导航栏 insets
     */
    public static Insets getNavigationBarInsets(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        // Root insets are null while the view is not attached to a window, and then no extra
        // offset is added.
        if (null == insets) {
            return Insets.NONE;
        }

        // Each side keeps the larger of the current and the ignoring-visibility inset, so a hidden
        // navigation bar still reserves room; e.g. bottom 0 now but 126 when shown gives 126.
        Insets insetsUnion = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        Insets insetsIntersection = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars());
        return Insets.of(
                Math.max(insetsUnion.left, insetsIntersection.left),
                Math.max(insetsUnion.top, insetsIntersection.top),
                Math.max(insetsUnion.right, insetsIntersection.right),
                Math.max(insetsUnion.bottom, insetsIntersection.bottom)
        );
    }

    /**
     * type is the position tested against selectedPosition; giftLastIndex - 1 is stored first
     * because addOneKeySendItem and every click handler read it.
     */
    public static void showGiftNumberPopup(Context ctx,
                                    View view,
                                    List<GiftNumberBean> pannelMap,
                                    int type,
                                    int giftLastIndex,
                                    final SeatActionCallback listener) {
        selectedPosition = giftLastIndex - 1;
        int width = DensityUtils.dp2px(ctx, 116.0F);
        PopupWindow window = new PopupWindow(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(ctx).inflate(R.layout.layout_gift_num_pop, null);

        // This call order fixes the final list: the hide-gift switch at index 0, one row per bean,
        // the one-key-send row, then the other-count row.
        ViewGroup childView = buildGiftNumberItems(ctx, pannelMap, listener, window, contentView, type);

        addHideGiftSwitch(ctx, AccountManager.hasNobleLevel("HIDE_GIFT_GIVING"), childView);

        addOneKeySendItem(ctx, childView, type, window);
        addOtherCountItem(ctx, listener, window, childView, type);
        window.setContentView(contentView);
        window.setBackgroundDrawable(ContextCompat.getDrawable(ctx, cn.lannenia.im.R.drawable.trans));
        window.setFocusable(true);
        // Runs on every dismissal, including those after a row click or the one-key confirmation.
        window.setOnDismissListener(listener::onConfirm);
        Insets navBarInsets = getNavigationBarInsets(view);
        // END and BOTTOM make the offsets distances from the right and bottom edges; e.g. at
        // density 3 with a 120px bottom inset, y = 174 + 120 = 294 px.
        window.showAtLocation(view, Gravity.END | Gravity.BOTTOM,
                DensityUtils.dp2px(ctx, 15.0F) + navBarInsets.right,
                DensityUtils.dp2px(ctx, 58.0F) + navBarInsets.bottom);
    }

    /**
     * Only the confirm path is overridden; cancel and close keep ConfirmDialogCallback's empty
     * bodies, so one-key send stays off.
     */
    public static void showOneKeySendConfirm(ImageView selectIv, PopupWindow window) {
        Context context = selectIv.getContext();
        BaseDialog tipsDialog = new CommonDialog(context);
        tipsDialog.titleStyle.text = context.getString(R.string.txt_start_one_key_send);
        tipsDialog.messageStyle.text = context.getString(R.string.txt_start_one_key_send_hint);
        tipsDialog.positiveText = context.getString(R.string.txt_confirm_turn_on);
        tipsDialog.negativeText = context.getString(R.string.txt_turn_off);
        tipsDialog.messageStyle.bold = true;
        tipsDialog.listener = new ConfirmDialogCallback(0) {
            @Override
            public void onConfirmClick() {
                // Closing the count popup also fires its onDismiss, so the SeatActionCallback's
                // onConfirm runs as part of enabling.
                window.dismiss();
                KeyValueManager.setOneKeySend(1);
                selectIv.setSelected(true);
                EventBus.getDefault().post(new OneKeySendChangeEvent(0));
            }
        };
        tipsDialog.show();
    }
}
