/*
 * Orders Players objects by casting both raw arguments to Players and delegating each comparison
 * to MatchRoomPopup.comparePlayers.
 */
package cn.lannenia.peanut.dialog.popup;

import cn.lannenia.peanut.bean.Players;

import java.util.Comparator;

public final class PlayersComparator implements Comparator {
    public PlayersComparator() {
    }

    @Override
    public final int compare(Object v1, Object v2) {
        return MatchRoomPopup.comparePlayers((Players) v1, (Players) v2);
    }

    public PlayersComparator(int i) {
    }
}
