/*
 * Adds a public list of avatar URLs to the float-screen attachment and exposes the first two
 * through TwinAvatar, with message type CONTRACT_CREATE. It does not override getType, so its type
 * code comes from the parent.
 */
package cn.lannenia.im.custom.fscreen;

import androidx.annotation.Nullable;

import cn.lannenia.im.custom.command.FloatScreenMsgAttachment;
import cn.lannenia.im.custom.command.TwinAvatar;

import java.util.List;

public class ContractCreateMesAttachment extends FloatScreenMsgAttachment implements TwinAvatar {

    @Nullable
    public List<String> avatars;

    @Override
    @Nullable
    public String getFirstAvatar() {
        // Returns "" rather than null when the list is null or empty. For example, a list of one
        // URL returns that URL here.
        List<String> list = this.avatars;
        if (list != null && list.size() > 0) {
            return this.avatars.get(0);
        }
        return "";
    }

    @Override
    public String getMsgType() {
        return "CONTRACT_CREATE";
    }

    @Override
    @Nullable
    public String getSecondAvatar() {
        List<String> list = this.avatars;
        // Needs at least two entries. With a one-item list, such as one URL, the first getter
        // returns that URL and this getter returns "".
        if (list != null && list.size() > 1) {
            return this.avatars.get(1);
        }
        return "";
    }

}
