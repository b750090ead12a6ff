package roombg;

import java.util.List;

import cn.lannenia.peanut.bean.LantaRenBgBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import mvp.BaseView;

/**
 * View side of the room background history: the uploaded backgrounds, a failed load, and the
 * list after a delete.
 */
public interface DrawableViewTarget extends BaseView<FragmentEvent> {

    void onHistoryLoaded(List<LantaRenBgBean> list);

    void onLoadFailed();

    /** The chosen backgrounds were deleted: edit mode ends and the list reloads. */
    void onEditMenuReady();
}
