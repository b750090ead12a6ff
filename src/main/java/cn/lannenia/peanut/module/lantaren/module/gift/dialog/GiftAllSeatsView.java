/*
 * Shows a horizontal row of seats for choosing gift recipients, with a header button that selects
 * or clears every seat and a text shown when there are no seats. setSeats deep-copies the seats,
 * builds a new SeatAdapter and seeds the selection. Seat taps and the header button then change
 * each seat's select flag together with the parallel selectedUserIds and selectedSeats lists
 * through selectSeat and deselectSeat, and updateAllSelectState brings allSelected and the button
 * label back in line. singleMode 1 keeps at most one tapped selection, and singleMode 2 blocks
 * every change with a toast. In the new UI style the edge masks fade with the scroll position, and
 * one selection SVGA is loaded and shared with the adapter; a per-load token makes late callbacks
 * harmless after destroy.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics2.EventReporter;
import app.ui.binding.AllSeatsBinding;
import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.lantaren.model.LantaRenSeat;
import cn.lannenia.im.lantaren.model.LantaRenUser;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.util.UiUtils;
import app.collections.EmptyLists;
import filter.ContributionFilter;
import callback.SvgaLoadListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.e_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GiftAllSeatsView extends FrameLayout implements View.OnClickListener {

    /**
     * Local asset played on selected seats; loadSelectedSvga loads it only in the new UI style.
     */
    public static final String SELECTED_SVGA_URL = "file:///android_asset/gift_seat_selected.svga";
    /**
     * True while a load is in flight, so a second call to loadSelectedSvga does not start another
     * load.
     */
    public boolean svgaLoading;

    // 选中状态列表
    public ArrayList<Long> selectedUserIds = new ArrayList<>();
    /**
     * Kept in step with selectedUserIds: selectSeat adds to both only for a uid not yet present,
     * and deselectSeat removes from both.
     */
    public ArrayList<LantaRenSeat> selectedSeats = new ArrayList<>();

    public AllSeatsBinding binding;
    public SeatAdapter seatAdapter;
    @Nullable
    public SeatSelectListener selectListener;
    public View.OnClickListener allSeatClickListener;
    /**
     * Starts true, so the first setSeats call with selectDefAll selects every seat; after the
     * button clears the selection, later seat lists start cleared.
     */
    public boolean allSelected = true;
    /**
     * The code checks only 1 (one user at a time) and 2 (every change refused with a toast); any
     * other value allows free selection.
     */
    public int singleMode = 0;
    /**
     * When true, tapping a selected seat deselects it; when false, the tap on a selected seat is
     * ignored.
     */
    public boolean invertSelection = true;
    @Nullable
    public RecyclerView.ItemDecoration seatItemDecoration;
    @Nullable
    public String singleModeTip = getContext().getString(R.string.gift_many_times_tips);
    public boolean newUiStyle;
    @Nullable
    public e_2 svgaDrawable;
    /**
     * Stays true once set, so loadSelectedSvga never retries a failed load.
     */
    public boolean svgaFailed;
    /**
     * Set only by destroy and never reset, so a destroyed view never loads the SVGA again.
     */
    public boolean destroyed;
    @Nullable
    public Object loadToken;


    public GiftAllSeatsView(@NonNull Context context) {
        super(context);
        initView();
    }

    public GiftAllSeatsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftAllSeatsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public GiftAllSeatsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every constructor calls this. The list starts with 4dp spacing, and both scroll and layout
     * changes recompute the edge masks.
     */
    public final void initView() {
        View view = inflate(getContext(), R.layout.layout_all_seats, this);
        binding = AllSeatsBinding.bind(view);
        setSeatItemSpacing(R.dimen.dimen_4_dp);

        binding.seatUsersList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateFadeEdges();
            }
        });
        binding.seatUsersList.addOnLayoutChangeListener(this::onLayoutChange);
    }

    /**
     * Switches sizes, colours and backgrounds between the two styles. The list's gone margins add
     * the header margin to the list margin: 10dp + 4dp = 14dp in the new style, 15dp + 8dp = 23dp
     * in the old.
     */
    public void setNewUiStyle(boolean newUiStyle) {
        this.newUiStyle = newUiStyle;
        int margin = getResources().getDimensionPixelSize(newUiStyle ? R.dimen.dimen_10_dp : R.dimen.dimen_15_dp);
        binding.sendTitle.setTextColor(ContextCompat.getColor(getContext(), newUiStyle ? R.color.white_45 : R.color.white_25));
        ViewGroup.MarginLayoutParams titleMp = (ViewGroup.MarginLayoutParams) binding.sendTitle.getLayoutParams();
        titleMp.setMarginStart(margin);
        binding.sendTitle.setLayoutParams(titleMp);

        LayoutParams mp2 = (LayoutParams) binding.seatGroup.getLayoutParams();
        mp2.height = newUiStyle ? getResources().getDimensionPixelSize(R.dimen.dimen_48_dp) : ViewGroup.LayoutParams.MATCH_PARENT;
        mp2.gravity = newUiStyle ? Gravity.START | Gravity.TOP : Gravity.NO_GRAVITY;
        binding.seatGroup.setLayoutParams(mp2);

        ConstraintLayout.LayoutParams cmp = (ConstraintLayout.LayoutParams) binding.seatUsersList.getLayoutParams();
        int m = getResources().getDimensionPixelSize(newUiStyle ? R.dimen.dimen_4_dp : R.dimen.dimen_8_dp);
        cmp.setMarginStart(m);
        cmp.setMarginEnd(m);
        cmp.goneStartMargin = margin + m;
        cmp.goneEndMargin = margin + m;
        binding.seatUsersList.setLayoutParams(cmp);

        ViewGroup.MarginLayoutParams amp = (ViewGroup.MarginLayoutParams) binding.allSeatUserText.getLayoutParams();
        amp.width = getResources().getDimensionPixelSize(newUiStyle ? R.dimen.dimen_39_dp : R.dimen.dimen_42_dp);
        amp.height = getResources().getDimensionPixelSize(R.dimen.dimen_24_dp);
        amp.setMarginEnd(margin);
        binding.allSeatUserText.setLayoutParams(amp);
        binding.allSeatUserText.setBackgroundResource(newUiStyle ? R.drawable.shape_white10_white3_b0_5_white10_r12 : R.drawable.selector_gift_all_seat_button_bg);
        binding.allSeatUserText.setTextColor(ContextCompat.getColorStateList(getContext(), newUiStyle ? R.color.white : R.color.selector_gift_all_seat_text));
        binding.allSeatUserText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(newUiStyle ? R.dimen.dimen_11_dp : R.dimen.dimen_10_dp));

        // updateFadeEdges returns early in the old style, so the masks are hidden here or they
        // would keep their last alpha.
        if (!newUiStyle) {
            binding.leftMaskImage.setAlpha(0f);
            binding.leftMaskImage.setVisibility(View.GONE);
            binding.rightMaskImage.setAlpha(0f);
            binding.rightMaskImage.setVisibility(View.GONE);
        }

        // Null until the view has a parent; the 48dp height is only forced when layout params
        // exist.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = getResources().getDimensionPixelSize(R.dimen.dimen_48_dp);
            setLayoutParams(lp);
        }
        setSeatItemSpacing(newUiStyle ? R.dimen.dimen_7_dp : R.dimen.dimen_4_dp);
        // The adapter is null before the first setSeats; setSeats applies the style to each new
        // adapter itself.
        if (seatAdapter != null) {
            seatAdapter.setGiftAllSeatsMode(newUiStyle);
            if (!newUiStyle) {
                seatAdapter.stopAllSvga();
            }
        }
        if (newUiStyle) {
            loadSelectedSvga();
            // Posted so it runs after layout, when visible positions and item edges are known.
            binding.seatUsersList.post(this::updateFadeEdges);
        }
    }

    /**
     * An alpha of 0 makes the view INVISIBLE, keeping its space; any positive alpha makes it
     * VISIBLE. Visibility and alpha are only written when they differ from the current value.
     */
    public static void fadeView(@NonNull View view, float alpha) {
        int visibility = alpha > 0f ? View.VISIBLE : View.INVISIBLE;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
        if (view.getAlpha() != alpha) {
            view.setAlpha(alpha);
        }
    }

    /**
     * The previous decoration is removed first so repeated calls do not stack offsets. A
     * non-positive spacing leaves no decoration. Every item except the last gets the spacing on
     * its right: with 5 items, positions 0 to 3 get it and position 4 does not.
     */
    private void setSeatItemSpacing(@DimenRes int dimenRes) {
        RecyclerView seatUsers = binding.seatUsersList;
        if (seatItemDecoration != null) {
            seatUsers.removeItemDecoration(seatItemDecoration);
            seatItemDecoration = null;
        }
        int spacing = getResources().getDimensionPixelSize(dimenRes);
        if (spacing <= 0) {
            return;
        }
        seatItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter<?> adapter = parent.getAdapter();
                if (pos == RecyclerView.NO_POSITION || adapter == null || pos >= adapter.getItemCount() - 1) {
                    return;
                }
                outRect.right = spacing;
            }
        };
        seatUsers.addItemDecoration(seatItemDecoration);
    }

    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        updateFadeEdges();
    }

    /**
     * The left mask alpha is leftDistance / fadeWidth. While item 0 is visible, leftDistance is
     * how far that item reaches left of the padding. With a 105px fade and a 42px scroll, the
     * alpha is 0.4. With a later first item, the alpha is fully 1. The right mask is 1 unless the
     * last item is visible; then it is the overflow past the right padding divided by half that
     * item's width. With a 120px item overflowing 30px, that gives 30 / 60 = 0.5.
     */
    public final void updateFadeEdges() {
        if (!newUiStyle) {
            return;
        }
        RecyclerView seatUsers = binding.seatUsersList;
        RecyclerView.LayoutManager manager = seatUsers.getLayoutManager();
        RecyclerView.Adapter<?> adapter = seatUsers.getAdapter();
        if (!(manager instanceof LinearLayoutManager) || adapter == null || adapter.getItemCount() == 0) {
            fadeView(binding.leftMaskImage, 0f);
            fadeView(binding.rightMaskImage, 0f);
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstVisible);
        // During layout the first visible view can be missing; the masks then keep their previous
        // alpha.
        if (firstView == null) {
            return;
        }
        int fadeWidth = getResources().getDimensionPixelSize(R.dimen.dimen_35_dp);
        int leftDistance = firstVisible <= 0
                ? Math.max(0, seatUsers.getPaddingLeft() - layoutManager.getDecoratedLeft(firstView))
                : fadeWidth;
        float rightProgress = 1f;
        if (lastVisible == adapter.getItemCount() - 1) {
            View lastView = layoutManager.findViewByPosition(lastVisible);
            if (lastView != null) {
                int rightLimit = seatUsers.getWidth() - seatUsers.getPaddingRight();
                int rightDistance = Math.max(0, layoutManager.getDecoratedRight(lastView) - rightLimit);
                // Keeps the divisor at least 1 even for an item with zero width.
                int scrollRange = Math.max(1, layoutManager.getDecoratedMeasuredWidth(lastView) / 2);
                rightProgress = Math.min(1f, rightDistance / (float) scrollRange);
            }
        }
        fadeView(binding.leftMaskImage, Math.min(1f, leftDistance / (float) fadeWidth));
        fadeView(binding.rightMaskImage, rightProgress);
    }


    /**
     * 设置座位数据
     *
     * @param lantaRenSeats 座位数据
     * @param showSeatNumber 是否显示座位号
     * @param selectDefAll   是否默认选中全部
     */
    public void setSeats(@Nullable List<LantaRenSeat> lantaRenSeats, boolean showSeatNumber, boolean selectDefAll) {
        // Null or empty input shows the empty text and hides the seat group; the current adapter
        // and selection lists are not touched.
        if (lantaRenSeats == null || lantaRenSeats.isEmpty()) {
            binding.emptySeatText.setVisibility(View.VISIBLE);
            binding.seatGroup.setVisibility(View.GONE);
            return;
        }
        //深拷贝一份，不改变原来的seat对象的select值
        List<LantaRenSeat> copy = new ArrayList<>();
        for (LantaRenSeat seat : lantaRenSeats) {
            if (null == seat) continue;
            // Null seats and seats whose copy comes back null are dropped, so adapter positions
            // can differ from indices in the input list.
            LantaRenSeat newSeat = CommonUtils2.deepCopy(seat, new ContributionFilter(0));
            if (newSeat == null) continue;
            copy.add(newSeat);
        }
        // Cleared before the new selection is built so uids from the previous seat list do not
        // carry over.
        selectedUserIds.clear();
        selectedSeats.clear();
        applySelectState(copy, selectDefAll);
        binding.emptySeatText.setVisibility(View.GONE);
        binding.seatGroup.setVisibility(View.VISIBLE);
        // A custom listener replaces this view's onClick entirely, including its singleMode
        // handling.
        binding.allSeatUserText.setOnClickListener(allSeatClickListener == null ? this : allSeatClickListener);
        if (seatAdapter != null) {
            // The old adapter's SVGA resources are released before it is replaced.
            seatAdapter.releaseAllSvga();
        }
        seatAdapter = new SeatAdapter(copy, R.layout.item_send_gift_seat, showSeatNumber);
        seatAdapter.setGiftAllSeatsMode(newUiStyle);
        // Hands over the cached drawable or failure flag so the new adapter does not wait for a
        // load that has already finished.
        seatAdapter.setSelectionVideo(svgaDrawable, svgaFailed);
        binding.seatUsersList.setAdapter(seatAdapter);
        binding.seatUsersList.post(this::updateFadeEdges);
        if (newUiStyle) {
            loadSelectedSvga();
        }

        seatAdapter.setOnItemClickListener(this::onSeatItemClick);
        // With selectDefAll, the current allSelected value decides whether every seat is selected
        // or cleared. Otherwise the select flags already on the copies are collected into the
        // lists. updateAllSelectState then recomputes the button label from the lists.
        if (selectDefAll) {
            setAllSelected(allSelected);
        } else {
            selectPreselected(copy);
        }
        updateAllSelectState();
    }

    /**
     * Changes flags only, not the selection lists: seat 0 becomes selected and the rest cleared.
     * In setSeats, setAllSelected then overwrites every flag.
     */
    public static void applySelectState(List<LantaRenSeat> seats, boolean selectDefAll) {
        if (!selectDefAll) {
            return;
        }
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).setSelect(i == 0);
        }
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public void setAllSeatClickListener(View.OnClickListener listener) {
        this.allSeatClickListener = listener;
    }

    public void setInvertSelection(boolean invertSelection) {
        this.invertSelection = invertSelection;
    }

    /**
     * 设置全麦
     */
    public void setAllSelected(boolean allChecked) {
        applyAllSelection(allChecked, false);
    }

    /**
     * Every seat's flag is set, empty seats included, but only occupied seats enter or leave the
     * lists. Selecting all with notifySelectRange rebinds every row with the NOTIFY_SELECT
     * payload; all other cases do a full notifyDataSetChanged.
     */
    public final void applyAllSelection(boolean allChecked, boolean notifySelectRange) {
        if (seatAdapter == null) {
            return;
        }
        allSelected = allChecked;
        updateAllButton(allChecked);
        List<LantaRenSeat> seats = seatAdapter.getData();
        for (LantaRenSeat seat : seats) {
            seat.setSelect(allChecked);
            if (seat.getUser() == null) {
                continue;
            }
            if (allChecked) {
                selectSeat(seat);
            } else {
                deselectSeat(seat);
            }
        }
        if (allChecked && notifySelectRange && !seats.isEmpty()) {
            seatAdapter.notifyItemRangeChanged(0, seats.size(), "NOTIFY_SELECT");
        } else {
            seatAdapter.notifyDataSetChanged();
        }
    }

    // 根据SeatAdapter中的select把数据同步到此view内
    public void setSingleMode(int singleMode) {
        // Acts only on a real change; switching into mode 1 trims the current selection down to
        // one seat.
        if (this.singleMode != singleMode) {
            this.singleMode = singleMode;
            if (singleMode == 1) {
                enforceSingleSelection();
            }
        }
    }

    public void setSingModeTip(@Nullable String singlePersonTip) {
        this.singleModeTip = singlePersonTip;
    }

    public void setSendTitleTextColor(@ColorInt int color) {
        binding.sendTitle.setTextColor(color);
    }

    public void setEmptySeatText(int resId) {
        binding.emptySeatText.setText(resId);
    }

    public void setHeaderVisibility(boolean showTitle, boolean showAllButton) {
        binding.sendTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        binding.allSeatUserText.setVisibility(showAllButton ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns at once when exactly one uid is selected. Otherwise it keeps the first selected
     * occupied seat in list order and clears the rest; with A and B selected and C not, only A
     * stays. If nothing is left, seat 0's flag is set, and it enters the lists only if it is
     * occupied.
     */
    public final void enforceSingleSelection() {
        if (selectedUserIds.size() == 1 || seatAdapter == null) {
            return;
        }
        List<LantaRenSeat> seats = seatAdapter.getData();
        long keepUid = 0L;
        for (LantaRenSeat seat : seats) {
            LantaRenUser user = seat.getUser();
            if (user == null) {
                continue;
            }
            if (keepUid == 0L && seat.getSelect()) {
                keepUid = user.uid;
                selectSeat(seat);
            } else {
                seat.setSelect(false);
                deselectSeat(seat);
            }
        }
        if (selectedUserIds.isEmpty() && !seats.isEmpty()) {
            LantaRenSeat firstSeat = seats.get(0);
            firstSeat.setSelect(true);
            if (firstSeat.getUser() != null) {
                selectSeat(firstSeat);
            }
        }
        seatAdapter.notifyDataSetChanged();
        updateAllSelectState();
    }


    /**
     * Requires seatAdapter. Occupied seat count minus selected uids: 8 seats with 8 selected gives
     * 0, all; with 3 selected gives 5, not all. A negative result changes nothing. Empty seats are
     * not counted, as they never enter the list.
     */
    public final void updateAllSelectState() {
        int userSeats = 0;
        for (LantaRenSeat seat : seatAdapter.getData()) {
            if (seat.getUser() != null) {
                userSeats++;
            }
        }
        int size = userSeats - selectedUserIds.size();
        if (size == 0) {
            allSelected = true;
            updateAllButton(true);
        }

        if (size == userSeats || (size > 0 && size <= userSeats)) {
            allSelected = false;
            updateAllButton(false);
        }
    }

    /**
     * Checked shows the cancel text and marks the button selected; unchecked shows the choose-all
     * text.
     */
    public void updateAllButton(boolean allChecked) {
        if (allChecked) {
            binding.allSeatUserText.setText(CommonUtils2.getFormattedString(R.string.cancel));
        } else {
            binding.allSeatUserText.setText(CommonUtils2.getFormattedString(R.string.txt_all_choose));
        }
        binding.allSeatUserText.setSelected(allChecked);
    }

    /**
     * 设置选中
     */
    public final void selectSeat(@NonNull LantaRenSeat seat) {
        LantaRenUser user = seat.getUser();
        if (user == null) {
            return;
        }
        // Two seats with the same uid add only the first seat to selectedSeats.
        if (!selectedUserIds.contains(user.uid)) {
            selectedUserIds.add(Long.valueOf(user.uid));
            selectedSeats.add(seat);
        }
    }

    /**
     * 设置不选中
     */
    public final void deselectSeat(@NonNull LantaRenSeat seat) {
        LantaRenUser user = seat.getUser();
        if (user == null) {
            return;
        }
        // Boxing to Long picks remove(Object); passing the raw value would not select the
        // value-based overload. The seat is removed by equals.
        selectedUserIds.remove(Long.valueOf(user.uid));
        selectedSeats.remove(seat);
    }

    public void setOnSelectSeatsListener(SeatSelectListener listener) {
        this.selectListener = listener;
    }

    @Nullable
    public List<LantaRenSeat> getSeats() {
        // Returns the adapter's live list, or null before setSeats.
        return seatAdapter == null ? null : seatAdapter.getData();
    }

    @Nullable
    public LantaRenSeat getFirstSelectSeat() {
        // Needs setSeats to have run, because seatAdapter is read without a null check.
        for (LantaRenSeat seat : seatAdapter.getData()) {
            if (seat.getSelect() && seat.getUser() != null) {
                return seat;
            }
        }
        return null;
    }

    /**
     * Used when selectDefAll is false: seats flagged before copying become the selection, and
     * allSelected is cleared until updateAllSelectState recomputes it.
     */
    public final void selectPreselected(List<LantaRenSeat> seats) {
        for (LantaRenSeat seat : seats) {
            if (seat.getSelect() && seat.getUser() != null) {
                selectSeat(seat);
            }
        }
        allSelected = false;
    }

    /**
     * Returns the live list, so callers see later selection changes.
     */
    public Collection<Long> getSelectUsers() {
        return selectedUserIds;
    }

    public Collection<LantaRenSeat> getSelectSeats() {
        return selectedSeats;
    }

    /**
     * 座位点击
     */
    public final void onSeatItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Mode 2 refuses the tap with a toast; taps on empty seats are ignored.
        if (singleMode == 2) {
            UiUtils.showToast(getContext().getString(R.string.txt_whole_seat_gift_hint));
            return;
        }
        Object item = adapter.getItem(position);
        if (item instanceof LantaRenSeat) {
            LantaRenSeat seat = (LantaRenSeat) item;
            if (seat.getUser() == null) {
                return;
            }
            if (seat.getSelect()) {
                if (invertSelection) {
                    seat.setSelect(false);
                    deselectSeat(seat);
                } else {
                    return;
                }
            } else {
                // In single mode everything is cleared first, so the tapped seat ends up the only
                // one selected.
                if (singleMode == 1) {
                    setAllSelected(false);
                }
                seat.setSelect(true);
                selectSeat(seat);
            }
            // Only this row is rebound with the NOTIFY_SELECT payload; the listener receives false
            // for a single-seat change.
            adapter.notifyItemChanged(position, "NOTIFY_SELECT");
            updateAllSelectState();
            if (selectListener != null) {
                selectListener.onSelectChanged(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the select-all button is handled here, and only once seats have been set.
        if (v.getId() != R.id.tv_all_seat_user || seatAdapter == null) {
            return;
        }
        if (singleMode == 2) {
            UiUtils.showToast(getContext().getString(R.string.txt_whole_seat_gift_hint));
            return;
        }
        // When all are selected, the press clears all. In mode 1 it only shows the tip. Otherwise
        // it selects all with a range update. The listener gets true in all three cases, the tip
        // case included.
        if (allSelected) {
            allSelected = false;
            setAllSelected(false);
        } else if (singleMode == 1) {
            if (!TextUtils.isEmpty(singleModeTip)) {
                UiUtils.showToast(singleModeTip);
            }
        } else {
            allSelected = true;
            applyAllSelection(true, true);
        }
        if (selectListener != null) {
            selectListener.onSelectChanged(true);
        }
    }

    /**
     * 埋点：全麦
     */
    public void reportTotalMike() {
        // Reports only while every seat is selected.
        if (allSelected) {
            EventReporter.reportEventWithIds(getContext(), "total_mike",
                    -620L, 25,
                    0, "", "", "");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        destroy();
        super.onDetachedFromWindow();
    }


    /**
     * Runs once. Clearing loadToken makes any pending callback stale, and the adapter's SVGAs are
     * released before the shared drawable is dropped.
     */
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        svgaLoading = false;
        loadToken = null;
        if (seatAdapter != null) {
            seatAdapter.releaseAllSvga();
        }
        resetSvga();
        svgaDrawable = null;
    }

    public final void resetSvga() {
        binding.selectionLoader.A(false);
        // If the image loader throws while clearing, the drawable is removed directly instead.
        try {
            ImageLoader.getInstance().clear(getContext(), binding.selectionLoader);
        } catch (Throwable t) {
            binding.selectionLoader.setImageDrawable(null);
        }
    }

    public final void loadSelectedSvga() {
        // Skips when a drawable is cached, a load is running, a load has failed, or the view is
        // destroyed.
        if (svgaDrawable != null || svgaLoading || svgaFailed || destroyed) {
            return;
        }
        svgaLoading = true;
        // Each load gets its own token so results from an earlier load cannot overwrite the
        // current state.
        Object token = new Object();
        loadToken = token;
        binding.selectionLoader.setClearsAfterDetached(false);
        binding.selectionLoader.setClearsAfterStop(false);
        binding.selectionLoader.k(true);
        try {
            ImageLoader.getInstance().loadSvga(getContext(), binding.selectionLoader, SELECTED_SVGA_URL, null, new SvgaLoadListener(0) {
                @Override
                public void onLoadReady(e_2 drawable) {
                    drawable.h = EmptyLists.EMPTY;
                    // Posted to the view's thread. A stale result is dropped, and reset only if
                    // the view was destroyed meanwhile.
                    binding.selectionLoader.post(() -> {
                        if (loadToken != token) {
                            // 已过期的加载结果：视图已销毁时释放
                            if (destroyed) {
                                resetSvga();
                            }
                            return;
                        }
                        svgaLoading = false;
                        // Cached so later adapters get it through setSelectionVideo without
                        // loading again.
                        svgaDrawable = drawable;
                        binding.selectionLoader.o();
                        if (seatAdapter != null) {
                            seatAdapter.setSelectionVideo(drawable, false);
                        }
                    });
                }

                @Override
                public void onLoadFailed() {
                    // Failure sets svgaFailed, which stops all retries, and tells the adapter to
                    // run without the animation.
                    binding.selectionLoader.post(() -> {
                        if (loadToken != token) return;
                        svgaLoading = false;
                        svgaFailed = true;
                        if (seatAdapter != null) {
                            seatAdapter.setSelectionVideo(null, true);
                        }
                    });
                }
            });
        } catch (RuntimeException e) {
            // An exception thrown by loadSvga itself is handled like a failed load.
            svgaLoading = false;
            svgaFailed = true;
            if (seatAdapter != null) {
                seatAdapter.setSelectionVideo(null, true);
            }
        }
    }

    /**
     * Receives true after the select-all button and false after a single-seat tap.
     */
    public interface SeatSelectListener {
        /**
         * 选中的座位变化
         *
         * @param isAllSelect true:全麦点击
         */
        void onSelectChanged(boolean isAllSelect);
    }
}
