/*
 * FragmentEvent-typed presenter that receives either a page of sent-gift records or a failure code
 * and message. A Kotlin default-argument bridge lets callers omit either failure field, and an
 * empty string is used in its place.
 */
package app.gift;

import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.gift.SendGiftRecordBean;

import f41.m_2;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.mvp.BasePresenter;

public interface GiftRunningWaterView extends BasePresenter<FragmentEvent> {
    final class GiftRunningWaterViewDefaults {

        // Applies the Kotlin default arguments selected by the mask bits
        public static void getGiftRunningWaterFail$default(
                GiftRunningWaterView giftRunningWaterView, String code, String msg, int mask,
                Object marker) {
            // Bit 1 of mask stands for code and bit 2 for msg. With mask 3, both become "" before
            // getGiftRunningWaterFail runs. A non-null marker signals a super call, which is
            // rejected.
            if (marker == null) {
                if ((mask & 1) != 0) {
                    code = "";
                }
                if ((mask & 2) != 0) {
                    msg = "";
                }
                giftRunningWaterView.getGiftRunningWaterFail(code, msg);
                return;
            }
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: getGiftRunningWaterFail");
        }
    }

    void showGiftRecords(
            @m_2 BasePageBean<SendGiftRecordBean> basePageBean);

    void getGiftRunningWaterFail(@m_2 String code,
            @m_2 String msg);
}
