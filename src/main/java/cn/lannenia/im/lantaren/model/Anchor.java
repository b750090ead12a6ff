/*
 * Declares the operations on LantaRenSeat objects that an implementation must provide:
 * initialising, opening, closing, muting, kicking, inviting, applying for, approving, denying,
 * renaming, leaving and fetching seats. Most operations report their outcome asynchronously
 * through a RequestCallback rather than a return value. The nested Callback, registered through
 * setCallback, carries events back from the implementation: apply lists, completion of initSeats
 * and a single seat to report.
 */
package cn.lannenia.im.lantaren.model;

import cn.lannenia.im.lantaren.model.impl.RoomQuery;

import com.netease.nimlib.sdk.RequestCallback;

import androidx.annotation.NonNull;

import java.util.List;

public interface Anchor {

    void setCallback(Callback callback);

    /**
     * Listener registered through setCallback; initSeatsResult takes no arguments, so a listener
     * needing the seat list must query it, for example through getSeat(int).
     */
    interface Callback {

        void onApplySeats(List<LantaRenSeat> seats);

        void initSeatsResult();

        void postReportSeat(LantaRenSeat anchorSeat);

    }

    /**
     * 初始化房间麦位
     *
     * @param seats 可供使用的麦位
     */
    void initSeats(@NonNull List<LantaRenSeat> seats);

    /**
     * 打开麦位
     */
    void openSeat(LantaRenSeat seat, RequestCallback<Void> callback);

    /**
     * 关闭麦位
     */
    void closeSeat(LantaRenSeat seat, RequestCallback<Void> callback);

    /**
     * 抱下麦
     *
     * @param hasVoice 是否仍然开启音频麦
     * @param seat     要处理的麦位信息
     */
    void kickSeat(boolean hasVoice, LantaRenSeat seat, RequestCallback<Void> callback);

    /**
     * 麦位禁言
     */
    void muteSeat(LantaRenSeat seat, RequestCallback<Void> callback);

    /**
     * 邀请上麦
     */
    void inviteSeat(LantaRenUser user, String text, RequestCallback<Void> callback);

    /**
     * Takes a whole list of seats in one call; on success the callback receives a list of strings
     * rather than Void.
     */
    void sendSeatUpdateList(List<LantaRenSeat> seats, RequestCallback<List<String>> callback);

    /**
     * 拒绝上麦
     */
    void denySeatApply(LantaRenSeat seat, RequestCallback<Void> callback);

    /**
     * 主播通过/拒绝上麦请求
     *
     * @param grantPermission true：同意；false：拒绝
     * @param seat            要操作的麦位信息
     */
    boolean approveSeatApply(boolean grantPermission, LantaRenSeat seat, RequestCallback<Void> callback);

    /**
     * 申请上麦
     *
     * @param seat 需要进行排麦
     */
    void applySeat(LantaRenSeat seat, RequestCallback<Void> callback);

    /**
     * 获取指定位置的VoiceRoomSeat
     *
     * @param seatId 要获取的VoiceRoomSeat mSeatId
     */
    LantaRenSeat getSeat(int seatId);


    /**
     * Overload without a seat id, unlike getSeat(int) above; which seat it returns is decided by
     * the implementation.
     */
    LantaRenSeat getSeat();
    /**
     * 设置当前用户的麦位
     */
    void setMySeat(LantaRenSeat lantaRenSeat);

    /**
     * 获取所有的申请上麦用户
     */
    List<LantaRenSeat> getApplySeats();

    RoomQuery getRoomQuery();


    /**
     * 检查当前房间内的用户是否需要被下麦
     */
    boolean checkLocalSeat(LantaRenSeat checkSeat);

    void editSeatName(LantaRenSeat seat, RequestCallback<Void> callback);

    void leaveSeat(RequestCallback<Void> callback);

    /**
     * The seat list arrives only through the callback, so callers must not expect it to be filled
     * when this method returns.
     */
    void fetchSeats(RequestCallback<List<LantaRenSeat>> callback);
}
