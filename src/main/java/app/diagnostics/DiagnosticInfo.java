package app.diagnostics;

import cn.lannenia.peanut.module.lantaren.LantaRenManager;

import app.chat.safe.AccountManager;

import f41.l_2;

import t01.s0_2;

/**
 * 诊断信息
 */
public final class DiagnosticInfo {

    /**
     * 单例
     */
    @l_2
    public static final DiagnosticInfo DEFAULT = new DiagnosticInfo(0);

    public DiagnosticInfo() {
    }

    /**
     * 构建日志诊断信息
     *
     * @return 信息内容
     */
    @l_2
    public final String buildDiagnosticInfo() {
        // Example output: "uid:123\nversion:2.39.0\nlantaRenId:456"; each line is separated by a
        // newline.
        LantaRenManager manager = LantaRenManager.Companion.getInstance();
        long lantaRenId = manager.getLantaRenId();
        String chatRoomId = manager.getChatRoomId2();
        StringBuilder sb = new StringBuilder();
        sb.append("uid" + ":" + AccountManager.getUid4());
        sb.append("\n");
        // The version is literal text here, not read from the build.
        sb.append("version:2.39.0");
        // A room line is added only when lantaRenId is above zero, and a chat room line only when
        // s0_2.G3 returns false for chatRoomId.
        if (lantaRenId > 0) {
            sb.append("\n");
            sb.append("lantaRenId" + ":" + lantaRenId);
        }
        if (!s0_2.G3(chatRoomId)) {
            sb.append("\n");
            sb.append("nimChatRoomId" + ":" + chatRoomId);
        }
        return sb.toString();
    }

    /**
     * The argument is ignored; DEFAULT is built through this constructor.
     */
    public DiagnosticInfo(int i) {
    }
}
