/*
 * Carries the CP PK info as an IM attachment of type 121 with message type VOICE_ROOM_CP_PK,
 * holding one final CPPKInfo set at construction.
 */
package cn.lannenia.im.custom.cp;

import cn.lannenia.im.custom.IAttachmentBean;

import com.lannenia.work.bean.CPPKInfo;

import f41.l_2;
import f41.m_2;

public final class CPPKInfoAttachment implements IAttachmentBean {
    @m_2
    private final CPPKInfo cp_pk;

    public CPPKInfoAttachment(@m_2 CPPKInfo cp_pk) {
        this.cp_pk = cp_pk;
    }

    @m_2
    public final CPPKInfo getCp_pk() {
        return this.cp_pk;
    }

    @l_2
    @Override
    public CharSequence getDesc(boolean flag) {
        // Always empty, whatever flag is passed, so this attachment gives no text preview.
        return "";
    }

    @Override
    @l_2
    public String getMsgType() {
        return "VOICE_ROOM_CP_PK";
    }

    @Override
    public int getType() {
        return 121;
    }
}
