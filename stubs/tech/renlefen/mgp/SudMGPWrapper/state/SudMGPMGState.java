package tech.renlefen.mgp.SudMGPWrapper.state;

import java.util.List;

/**
 * Stand-in for the SUD mini-game wrapper's game-to-app states (the game engine is not served and
 * is not rebuilt): the state payloads that the app's game callbacks read, with the fields they
 * read.
 */
public class SudMGPMGState {

    /** Voice recognition switched on or off by the game. */
    public static class MGCommonGameASR {
        public boolean isOpen;
    }

    /** The game asks the app to create an order. */
    public static class MGCommonGameCreateOrder {
        public String cmd;
        public String fromUid;
        public String toUid;
        public long value;
        public String payload;
    }

    /** A named game event with its data as JSON. */
    public static class MGCommonGameInfoX {
        public String eventName;
        public String data;
    }

    /** The data of the werewolf game's day/night event. */
    public static class MGCommonGameInfoXWereWolf {
        public int isDay;
    }

    /** The game has settled. */
    public static class MGCommonGameSettle {
        public int gameMode;
        public String gameRoundId;
    }

    /** The game's state: 0 idle, 1 loading, 2 playing. */
    public static class MGCommonGameState {
        public int gameState;
    }

    /** The word the players are to hit. */
    public static class MGCommonKeyWordToHit {
        public String wordType;
        public String word;
    }

    /** A public message of the game, in phrases. */
    public static class MGCommonPublicMessage {
        public List<MGCommonPublicMessageMsg> msg;

        public static class MGCommonPublicMessageMsg {
            /** 1: text, 2: a user. */
            public int phrase;
            public MGCommonPublicMessageMsgText text;
            public MGCommonPublicMessageMsgUser user;
        }

        public static class MGCommonPublicMessageMsgText {
            public String zh_CN;
        }

        public static class MGCommonPublicMessageMsgUser {
            public String name;
        }
    }

    public static class MGCommonSelfClickGameSettleAgainBtn {
    }

    public static class MGCommonSelfClickGameSettleCloseBtn {
    }

    public static class MGCommonSelfClickJoinBtn {
        public int seatIndex;
    }

    public static class MGCommonSelfClickStartBtn {
    }

    public static class MGCommonSelfHeadphone {
        public boolean isOn;
    }

    public static class MGCommonSelfMicrophone {
        public boolean isOn;
    }

    public static class MGCommonPlayerCaptain {
        public boolean isCaptain;
    }

    public static class MGCommonPlayerIn {
        public boolean isIn;
    }

    public static class MGCommonSelfTurnStatus {
        public String uid;
        public boolean isTurn;
    }

    public static class MGCommonGameBgMusicState {
        public boolean state;
    }
}
