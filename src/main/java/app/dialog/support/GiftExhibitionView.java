package app.dialog.support;

import cn.lannenia.peanut.bean.GiftExhibitionDetailBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import mvp.BaseView;

/**
 * 礼物展示详情页的视图接口（MVP View 层）。
 */
public interface GiftExhibitionView extends BaseView<FragmentEvent> {

    /**
     * 请求失败时回调。
     *
     * @param msg 信息
     */
    void onError(@f41.m_2 String msg);

    /**
     * 展示礼物展示详情数据。
     *
     * @param bean 礼物展示详情 Bean
     */
    void onDetailLoaded(@f41.m_2 GiftExhibitionDetailBean bean);
}
