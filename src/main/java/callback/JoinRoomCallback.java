package callback;

import cn.lannenia.peanut.bean.LantaRenCombineInfo;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The result callback of JumpLantaRen.joinRoomById for callers that only start the join and
 * leave the outcome (joined or not, and the room's info) to the room screen.
 */
public final class JoinRoomCallback implements Function1<Pair<Boolean, LantaRenCombineInfo>, Unit> {
    public final int source;

    public JoinRoomCallback(int source) {
        this.source = source;
    }

    @Override
    public Unit invoke(Pair<Boolean, LantaRenCombineInfo> result) {
        return Unit.INSTANCE;
    }
}
