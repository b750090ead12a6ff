/*
 * Inherits everything from ContractRemoveApplyAttachment and overrides only the message type,
 * "LIMIT_RELATION_REMOVE_APPLY", and the type number, 126.
 */
package cn.lannenia.im.custom.command;

import f41.l_2;

public final class LimitContractRemoveApplyAttachment extends ContractRemoveApplyAttachment {

    @l_2
    @Override
    public String getMsgType() {
        return "LIMIT_RELATION_REMOVE_APPLY";
    }

    @Override
    public int getType() {
        return 126;
    }


}
