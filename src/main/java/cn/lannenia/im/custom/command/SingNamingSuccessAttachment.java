/*
 * Chat room attachment of type 174 ("SING_NAMING_SUCCESS") that carries a SingNamingSuccessPopBean
 * in pop; its description is always empty.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.bean.SingNamingSuccessPopBean;

import f41.l_2;
import f41.m_2;

public final class SingNamingSuccessAttachment extends ChatRoomBaseAttachment {

    /**
     * Has no default, so getPop returns null until setPop is called or the field is filled in some
     * other way.
     */
    @m_2
    private SingNamingSuccessPopBean pop;

    @l_2
    @Override
    public CharSequence getDesc(boolean z) {
        return "";
    }

    @l_2
    @Override
    public String getMsgType() {
        return "SING_NAMING_SUCCESS";
    }

    @m_2
    public final SingNamingSuccessPopBean getPop() {
        return pop;
    }

    @Override
    public int getType() {
        return 174;
    }

    public final void setPop(@m_2 SingNamingSuccessPopBean singNamingSuccessPopBean) {
        this.pop = singNamingSuccessPopBean;
    }
}
