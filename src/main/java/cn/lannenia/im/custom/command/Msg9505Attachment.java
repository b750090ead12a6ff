/*
 * Attachment of type 234 ("MSG_9505") whose only payload is a DialogTip; its description is always
 * empty.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import com.lannenia.work.bean.DialogTip;

import f41.l_2;
import f41.m_2;

public final class Msg9505Attachment implements IAttachmentBean {

    /**
     * Starts null and stays null until setDialog_tip is called or the field is filled in some
     * other way.
     */
    @m_2
    private DialogTip dialog_tip;

    @l_2
    @Override
    public CharSequence getDesc(boolean z) {
        return "";
    }

    @m_2
    public final DialogTip getDialog_tip() {
        return dialog_tip;
    }

    @l_2
    @Override
    public String getMsgType() {
        return "MSG_9505";
    }

    @Override
    public int getType() {
        return 234;
    }

    public final void setDialog_tip(@m_2 DialogTip dialogTip) {
        this.dialog_tip = dialogTip;
    }

}
