/*
 * Shows a paged list of recent persons, 20 per page, and flags the first entry of each calendar
 * day so its row shows a time. Each page from loadRecentPersons passes through markShowTimeItems
 * before onDataSuccess. The method compares each item with lastDayOfYear, which carries over from
 * the previous page, so a day split across pages gets one flag. loadData resets that state only
 * for a local-cache load. The nested adapter binds rows through ConversationItemHelper and rebinds
 * only the add-friend button when a payload asks for it.
 */
package cn.lannenia.peanut.module.message.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.func.RecentPersonBean;
import cn.lannenia.peanut.view.EmptyViewFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannenia.base.fragment.BaseListFragment;
import com.lannenia.base.mvp.model.BaseModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.net.ApiUrls;
import app.net.SignParams;

import app.chat.holder.ConversationItemHelper;

import network.api.GenericType;
import network.api.HttpClient;

import app.user2.EmptyView2;

import app.observer.NetErrorSubscriber;

import net.gardanex.ApiException;

import toast.ToastUtils;

public class RecentPersonFragment extends BaseListFragment<RecentPersonBean, BaseViewHolder> {


    /**
     * Day of year of the last item checked. Zero matches no real day, because DAY_OF_YEAR starts
     * at 1, so the first item after a reset is always flagged.
     */
    public int lastDayOfYear = 0;

    /**
     * One instance is reused for every item and uses the default time zone, so day boundaries
     * follow local time.
     */
    public Calendar calendar = Calendar.getInstance();

    @Override
    public BaseQuickAdapter<RecentPersonBean, BaseViewHolder> getAdapter() {
        return new LikeMeListAdapter();
    }

    @Override
    public EmptyView2 getEmptyView() {
        return EmptyViewFactory.create(mContext);
    }

    @Override
    public void loadData(boolean isRefresh, int page, boolean isLoadLocalCache) {
        if (isLoadLocalCache) {
            // Without this reset, the day from the previous page's last item carries into the next
            // page.
            lastDayOfYear = 0;
        }
        loadRecentPersons(page, isRefresh);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads page 1 once the hosting activity is created, passing isRefresh as false.
        loadRecentPersons(1, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecentPersonBean bean = getItem(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        RecentPersonBean bean = getItem(position);
        int id = view.getId();

        if (bean != null) {
            if (id == R.id.tv_hint_bt) {
                onHintButtonClick(bean);
            }
        }
    }


    public final void onHintButtonClick(RecentPersonBean bean) {
        // Only non-friends get the toast; for friends this tap does nothing.
        if (!bean.isFriend()) {
            ToastUtils.showTextToast(mContext, getString(R.string.not_available_yet));
        }
    }


    public final void loadRecentPersons(int page, final boolean isRefresh) {

        SignParams.ParamsBuilder builder = new SignParams.ParamsBuilder();
        builder.params.put("page", page);
        builder.params.put("size", 20);
        Map<String, Object> params = builder.build(mContext);

        BaseModel.subscribe(this,
                HttpClient.getInstance().get(ApiUrls.RECENT_PERSON_LIST, params,
                        new GenericType(BasePageBean.class, RecentPersonBean.class)),
                new NetErrorSubscriber<BasePageBean<RecentPersonBean>>(0) {
            @Override
            public void onNext(BasePageBean<RecentPersonBean> data) {
                if (data != null) {
                    ArrayList<RecentPersonBean> list = data.content;
                    // Flags are set before onDataSuccess so the adapter binds rows with showTime
                    // already decided.
                    markShowTimeItems(list);
                    onDataSuccess(list, isRefresh, data.has_next);
                } else {
                    onDataFail();
                }
            }

            @Override
            public void onError(ApiException apiException) {
                onDataFail();
            }
        });
    }

    /**
     * 每天的第一条显示时间
     */
    public final void markShowTimeItems(List<RecentPersonBean> list) {
        if (list == null) {
            return;
        }
        for (RecentPersonBean bean : list) {
            long time = bean.getTime();
            // Example: items at 23:50 on day 100, 08:00 on day 101 and 09:00 on day 101 flag the
            // first and second items only. Only the day number is compared, not the year.
            calendar.setTimeInMillis(time);
            int day = calendar.get(Calendar.DAY_OF_YEAR);
            if (lastDayOfYear != day) {
                // The flag is only ever set to true here; an item that is already flagged stays
                // flagged.
                bean.setShowTime(true);
            }
            // Updated after every item, flagged or not, so the next item is compared with its
            // direct predecessor.
            lastDayOfYear = day;
        }
    }

    public static class LikeMeListAdapter extends BaseQuickAdapter<RecentPersonBean, BaseViewHolder> {

        /**
         * Payloads are compared by reference in convertPayloads, so callers must pass this exact
         * constant.
         */
        public static final String PAYLOAD_ADD_FRIEND = "pay_load_add_friend";

        public LikeMeListAdapter() {
            super(R.layout.layout_item_recent_person);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, RecentPersonBean item) {
            ConversationItemHelper.bindRecentPerson(helper, item);
        }

        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, RecentPersonBean item, @NonNull List<Object> payloads) {
            // After the default handling, only the add-friend payload triggers a partial rebind;
            // any other payload is ignored.
            super.convertPayloads(helper, item, payloads);
            for (Object payload : payloads) {
                if (payload == PAYLOAD_ADD_FRIEND) {
                    ConversationItemHelper.bindAddFriendButton(helper, item);
                }
            }
        }


    }
}
