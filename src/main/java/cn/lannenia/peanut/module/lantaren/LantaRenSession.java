/*
 * Declares the contract for one voice room session: accessors for room data, the RTC room object,
 * the seat model and a UI handler, plus lifecycle calls such as refresh, startHeartbeat, leaveRoom
 * and destroy. The nested helper supplies the default-argument form of getLiveToken and forwards
 * to the instance method.
 */
package cn.lannenia.peanut.module.lantaren;

import android.os.Handler;

import app.observer.BaseSubscriber;

import cn.lannenia.im.lantaren.model.NERtcLantaRen;
import cn.lannenia.im.lantaren.model.LantaRenInfo;
import cn.lannenia.peanut.bean.LantaRenCombineInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Contract for one voice room session; getCombineInfo, getNertcRoom and getLantaRenInfo may
 * return null.
 */
public interface LantaRenSession {
    void destroy();

    @Nullable
    LantaRenCombineInfo getCombineInfo();

    @Nullable
    NERtcLantaRen getNertcRoom();

    @NotNull
    Handler getHandler();

    void getLiveToken(@NotNull String str, @NotNull BaseSubscriber<String> baseSubscriber, @Nullable Integer num);

    @NotNull
    LantaRenModel getSeatManager();

    long getSessionDuration();

    @Nullable
    LantaRenInfo getLantaRenInfo();

    long getLantaRenId();

    boolean isConnected();

    boolean isHost();

    boolean isMuted();

    boolean isOwner();

    void leaveRoom();

    void refresh();

    void setPassword(@Nullable String str);

    void startHeartbeat();

    @NotNull
    String getRoomTitle();

    final class DefaultImpls {
        /**
         * Takes a bit mask of omitted arguments. A non-null marker is rejected with
         * UnsupportedOperationException before anything is forwarded, so the session's own
         * getLiveToken does all the real work.
         */
        public static void getLiveToken$default(LantaRenSession session, String str, BaseSubscriber baseSubscriber, Integer num, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLiveToken");
            }
            // Bit 4 of the mask means the third argument was left out and defaults to null
            session.getLiveToken(str, baseSubscriber, (mask & 4) != 0 ? null : num);
        }
    }
}
