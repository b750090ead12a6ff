/*
 * Links one disco game to the app: it supplies credentials, language and view area, fetches the
 * game code and user id from the server, and turns game callbacks into values on inherited
 * LiveData fields. The shared state is sudUid, which stays empty until requestGameInfo succeeds,
 * and the player callbacks compare it to tell the local user from the others. Most callbacks call
 * the superclass first and then publish a value, sometimes after filtering by event name, word
 * type or user. Outgoing notices go through the inherited notifier. release cancels pending
 * requests after the base cleanup.
 */
package game.disco;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.keys.SecretKeys;
import app.net.DebugFlags;
import app.net.HttpObserver;
import app.sud.message.SudPublicMessage;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.peanut.bean.LantaRenDiscoInfoBean;

import java.util.ArrayList;

import evrivo.LantaRenDiscoApi;

import network.error.ServerError;

import tech.renlefen.gip.core.ISudFSMStateHandle;
import tech.renlefen.mgp.SudMGPWrapper.model.GameConfigModel;
import tech.renlefen.mgp.SudMGPWrapper.model.GameViewInfoModel;
import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPMGState;
import tech.renlefen.mgp.SudMGPWrapper.utils.SudJsonUtils;

public class DiscoGameBase extends BaseGame {
    /**
     * Static, so all instances share these values; the static block below sets them once when the
     * class loads.
     */
    public static String sudAppId;
    public static String sudAppSecret;
    /**
     * Empty until requestGameInfo stores the server's id, so self checks in the player callbacks
     * fail before that.
     */
    public String sudUid = "";
    public String language = "zh-CN";
    /**
     * Optional; when null, applyViewRect leaves the game's view area unchanged.
     */
    public GameViewInfoModel.GameViewRectModel viewRect;
    public final MutableLiveData<View> videoViewLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> boolLiveData = new MutableLiveData<>();
    public LantaRenDiscoApi gameInfoRequest = new LantaRenDiscoApi();

    static {
        SecretKeys.Provider provider = SecretKeys.Provider.INSTANCE;
        sudAppId = provider.getSudAppId();
        sudAppSecret = provider.getSudAppSecret();
    }

    @Override
    public String getAppId() {
        return sudAppId;
    }

    @Override
    public String getAppSecret() {
        return sudAppSecret;
    }

    @Override
    public void applyViewRect(GameViewInfoModel viewInfoModel) {
        // Only replaces the rect when one was set, so the model's default area survives otherwise.
        if (viewRect != null) {
            viewInfoModel.view_game_rect = viewRect;
        }
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public void onGameMGCommonGameASR(ISudFSMStateHandle handle, SudMGPMGState.MGCommonGameASR asr) {
        super.onGameMGCommonGameASR(handle, asr);
        // A null event counts as closed, so asrOpen gets false rather than failing.
        asrOpen.setValue(asr != null && asr.isOpen);
    }

    @Override
    public void onGameMGCommonGameCreateOrder(ISudFSMStateHandle handle, SudMGPMGState.MGCommonGameCreateOrder order) {
        super.onGameMGCommonGameCreateOrder(handle, order);
        createOrder.setValue(order);
    }

    @Override
    public void onGameMGCommonGameInfoX(ISudFSMStateHandle handle, SudMGPMGState.MGCommonGameInfoX mgCommonGameInfoX) {
        super.onGameMGCommonGameInfoX(handle, mgCommonGameInfoX);
        // Only "werewolf_day_night_state" events with a data string are read; every other event is
        // ignored.
        if (mgCommonGameInfoX == null || TextUtils.isEmpty(mgCommonGameInfoX.eventName)) return;
        if (!mgCommonGameInfoX.eventName.equals("werewolf_day_night_state")) return;
        if (TextUtils.isEmpty(mgCommonGameInfoX.data)) return;
        try {
            // Bad JSON is caught and dropped, so secondCharmUserId keeps its last value. For
            // example isDay 1 gives true, and any other number gives false.
            SudMGPMGState.MGCommonGameInfoXWereWolf mgCommonGameInfoXWereWolf = SudJsonUtils.fromJson(mgCommonGameInfoX.data, SudMGPMGState.MGCommonGameInfoXWereWolf.class);
            secondCharmUserId.setValue(mgCommonGameInfoXWereWolf.isDay == 1);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onGameMGCommonGameSettle(ISudFSMStateHandle handle, SudMGPMGState.MGCommonGameSettle mgCommonGameSettle) {
        super.onGameMGCommonGameSettle(handle, mgCommonGameSettle);
        binding.setValue(mgCommonGameSettle);
    }

    @Override
    public void onGameMGCommonGameState(ISudFSMStateHandle handle, SudMGPMGState.MGCommonGameState mgCommonGameState) {
        super.onGameMGCommonGameState(handle, mgCommonGameState);
        // Only gameState 1 sets guildId; noticeBinding gets every state, including 1.
        if (1 == mgCommonGameState.gameState) {
            guildId.setValue(Boolean.TRUE);
        }
        noticeBinding.setValue(mgCommonGameState.gameState);
    }

    @Override
    public void onGameMGCommonKeyWordToHit(ISudFSMStateHandle handle, SudMGPMGState.MGCommonKeyWordToHit mgCommonKeyWordToHit) {
        super.onGameMGCommonKeyWordToHit(handle, mgCommonKeyWordToHit);
        // Only "text" keywords with a non-empty word are published; other word types are dropped.
        if (TextUtils.equals("text", mgCommonKeyWordToHit.wordType) && !TextUtils.isEmpty(mgCommonKeyWordToHit.word)) {
            hitWord.setValue(mgCommonKeyWordToHit.word);
        }
    }

    @Override
    public void onGameMGCommonPublicMessage(ISudFSMStateHandle handler, SudMGPMGState.MGCommonPublicMessage model) {
        super.onGameMGCommonPublicMessage(handler, model);
        if (model == null) return;
        if (model.msg == null) return;
        // An empty list returns early, so no blank message is published.
        if (model.msg.size() <= 0) return;
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<HighLightBean> list = new ArrayList<>();
        // Builds one line from the parts in order: phrase 1 adds its zh_CN text, phrase 2 adds the
        // user name and records it as a highlight, and any other phrase adds nothing. For example,
        // a user "Mia" followed by " joined" gives "Mia joined" with one highlight, "Mia".
        for (int i = 0; i < model.msg.size(); i++) {
            // A bean is made for each part, but only phrase 2 parts add it to the list.
            HighLightBean highLightBean = new HighLightBean();
            SudMGPMGState.MGCommonPublicMessage.MGCommonPublicMessageMsg mgCommonPublicMessageMsg = model.msg.get(i);
            if (mgCommonPublicMessageMsg.phrase == 1 && mgCommonPublicMessageMsg.text != null) {
                stringBuilder.append(mgCommonPublicMessageMsg.text.zh_CN);
            } else if (mgCommonPublicMessageMsg.phrase == 2 && mgCommonPublicMessageMsg.user != null) {
                stringBuilder.append(mgCommonPublicMessageMsg.user.name);
                highLightBean.text = mgCommonPublicMessageMsg.user.name;
                highLightBean.color = "#FFD47B";
                list.add(highLightBean);
            }
        }
        SudPublicMessage publicMessage = new SudPublicMessage(stringBuilder.toString(), list);
        this.publicMessage.setValue(publicMessage);
    }

    @Override
    public void onGameMGCommonSelfClickGameSettleAgainBtn(ISudFSMStateHandle handler, SudMGPMGState.MGCommonSelfClickGameSettleAgainBtn model) {
        super.onGameMGCommonSelfClickGameSettleAgainBtn(handler, model);
        guildDetails.setValue(Boolean.TRUE);
    }

    @Override
    public void onGameMGCommonSelfClickGameSettleCloseBtn(ISudFSMStateHandle handler, SudMGPMGState.MGCommonSelfClickGameSettleCloseBtn model) {
        super.onGameMGCommonSelfClickGameSettleCloseBtn(handler, model);
        thirdCharmUserId.setValue(Boolean.TRUE);
    }

    @Override
    public void onGameMGCommonSelfClickJoinBtn(ISudFSMStateHandle handler, SudMGPMGState.MGCommonSelfClickJoinBtn model) {
        super.onGameMGCommonSelfClickJoinBtn(handler, model);
        // A null model publishes nothing.
        if (model != null) joinSeat.setValue(model.seatIndex);
    }

    @Override
    public void onGameMGCommonSelfClickStartBtn(ISudFSMStateHandle handler, SudMGPMGState.MGCommonSelfClickStartBtn model) {
        super.onGameMGCommonSelfClickStartBtn(handler, model);
        startClicked.setValue(Boolean.TRUE);
    }

    public void notifySelfIn(boolean isIn, int seatIndex, boolean isSeated, int seatType) {
        notifier.notifyAPPCommonSelfIn(isIn, seatIndex, isSeated, seatType);
    }

    public void notifySelfPlaying(boolean isPlaying, String sourceTag, String selfUid) {
        notifier.notifyAPPCommonSelfPlaying(isPlaying, sourceTag, selfUid);
    }

    @Override
    public void onGameMGCommonSelfHeadphone(ISudFSMStateHandle handler, SudMGPMGState.MGCommonSelfHeadphone model) {
        super.onGameMGCommonSelfHeadphone(handler, model);
        firstCharmUserId.setValue(model.isOn);
    }

    @Override
    public void onGameMGCommonSelfMicrophone(ISudFSMStateHandle handler, SudMGPMGState.MGCommonSelfMicrophone model) {
        super.onGameMGCommonSelfMicrophone(handler, model);
        role.setValue(model.isOn);
    }

    @Override
    public void onPlayerMGCommonPlayerCaptain(ISudFSMStateHandle handler, String userID, SudMGPMGState.MGCommonPlayerCaptain model) {
        super.onPlayerMGCommonPlayerCaptain(handler, userID, model);
        // True only when this captain event is about the local user; guildName gets every captain
        // event, whoever it is about.
        guildAvatar.setValue(model.isCaptain && TextUtils.equals(userID, sudUid));
        guildName.setValue(model);
    }

    @Override
    public void onPlayerMGCommonPlayerIn(ISudFSMStateHandle handle, String userID, SudMGPMGState.MGCommonPlayerIn mgCommonPlayerIn) {
        super.onPlayerMGCommonPlayerIn(handle, userID, mgCommonPlayerIn);
        // Events about other players are ignored.
        if (!TextUtils.equals(sudUid, userID)) return;
        guildNotice.setValue(mgCommonPlayerIn.isIn);
    }

    @Override
    public void onPlayerMGCommonSelfTurnStatus(ISudFSMStateHandle handle, String userID, SudMGPMGState.MGCommonSelfTurnStatus mgCommonSelfTurnStatus) {
        super.onPlayerMGCommonSelfTurnStatus(handle, userID, mgCommonSelfTurnStatus);
        // Filters on the uid inside the model, not on the userID argument.
        if (!TextUtils.equals(sudUid, mgCommonSelfTurnStatus.uid)) return;
        turnStatus.setValue(mgCommonSelfTurnStatus.isTurn);
    }

    @Override
    public void requestGameInfo(Activity activity, String songId, String gameKey, GameCallback callback) {
        gameInfoRequest.getDiscoInfo(new HttpObserver<LantaRenDiscoInfoBean>(0) {
            @Override
            public void onNext(HttpResponse<LantaRenDiscoInfoBean> logResponse) {
                super.onNext(logResponse);
                // Posts the result to handler, so the callback runs on that handler's thread and
                // not on the network thread.
                handler.post(() -> handleResponse(logResponse, callback));
            }

            private void handleResponse(HttpResponse<LantaRenDiscoInfoBean> logResponse,
                                        GameCallback callback) {
                if (logResponse != null && logResponse.getData() != null) {
                    LantaRenDiscoInfoBean data = logResponse.getData();
                    // sudUid is stored before onSuccess, so code run from the callback already
                    // sees the new id.
                    sudUid = data.getSud_uid();
                    callback.onSuccess(data.getCode());
                } else {
                    // A missing response or missing data is reported as an error with an empty
                    // code.
                    callback.onError("getSudGameInfo is null", "");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                handler.post(() -> {
                    // Only a ServerError provides a code; any other throwable is reported with an
                    // empty code.
                    String errorCode = (e instanceof ServerError) ? ((ServerError) e).getCode() : "";
                    callback.onError(e.getMessage(), errorCode);
                });
            }
        });
    }

    @Override
    public String getSudUid() {
        return sudUid;
    }

    @Override
    public boolean isDeviceSupported() {
        // Support depends only on the debug flag, not on the device.
        return DebugFlags.isDebug();
    }

    @Override
    public void setVideoView(View view) {
        videoViewLiveData.setValue(view);
    }

    @Override
    public void clearView() {
        // Clears the shown view by publishing null.
        this.videoViewLiveData.setValue(null);
    }

    @Override
    public void release() {
        super.release();
        // Cancels pending info requests after the base cleanup, so callbacks already posted to
        // handler can still run.
        this.gameInfoRequest.cancelRequests();
    }

    /**
     * Returns the inherited gameConfig as it is, with no copy.
     */
    public GameConfigModel getGameConfig() {
        return gameConfig;
    }
}
