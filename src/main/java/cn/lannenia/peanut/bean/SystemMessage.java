/*
 * Represents one system notification row for a multi-type list adapter, with text fields plus two
 * JSON payloads parsed on demand. A type string picks the payload class: interactive_type for
 * custom, confirm_type for confirm_custom. getCustomObj caches its parse, while getConfirmCustom
 * parses again on each call.
 */
package cn.lannenia.peanut.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.json.JsonUtils;

import cn.lannenia.im.custom.command.ContractCreateAttachment;
import cn.lannenia.im.custom.command.ContractReceiverUpdateAttachment;
import cn.lannenia.im.custom.command.ContractRemoveApplyAttachment;
import cn.lannenia.im.custom.command.LimitContractRemoveApplyAttachment;
import cn.lannenia.peanut.bean.recall.RecallSystemBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SystemMessage implements MultiItemEntity {
    public long create_time;
    //代表这条消息的标识
    public String interactive_type;
    public String title = "";
    public String content = "";
    public String hl_part = "";
    public String url = "";
    public String image = "";
    private String custom;
    private Object customObj;

    public String confirm_type;//跳转到确认页面的标识
    public String confirm_custom;//跳转到确认页面的信息
    public Object confirmCustom;
    public String scene = "";

    /**
     * Returns null when confirm_custom is null. For an unmatched confirm_type it returns whatever
     * confirmCustom already holds. Example: confirm_type "CREATE_CONTRACT" yields a
     * ContractCreateAttachment built from confirm_custom.
     */
    public Object getConfirmCustom() {
        if (confirm_custom == null) {
            return null;
        }
        if (TextUtils.equals(confirm_type, "CANCEL_REMOVE_CP_CONTRACT")) {
            confirmCustom = JsonUtils.fromJson(confirm_custom, ConfirmCustomBean.class);
        } else if (TextUtils.equals(confirm_type, "CREATE_CONTRACT")) {
            confirmCustom = JsonUtils.fromJson(confirm_custom, ContractCreateAttachment.class);
        } else if (TextUtils.equals(confirm_type, "CHANGE_CONTRACT")) {
            confirmCustom = JsonUtils.fromJson(confirm_custom, ContractReceiverUpdateAttachment.class);
        }
        return confirmCustom;
    }


    @Nullable
    public Object getCustomObj() {
        // A cached result is returned as it is. A null parse or an unmatched interactive_type
        // leaves it null, so later calls try again.
        if (customObj != null) {
            return customObj;
        }
        if (TextUtils.equals("REMOVE_CONTRACT", interactive_type)) {
            customObj = JsonUtils.fromJson(custom, ContractRemoveApplyAttachment.class);
        } else if (TextUtils.equals(interactive_type, "REMOVE_LIMIT_RELATION")) {
            customObj = JsonUtils.fromJson(custom, LimitContractRemoveApplyAttachment.class);
        } else if (TextUtils.equals(interactive_type, "ACTIVITY_RECALL")){
            customObj = JsonUtils.fromJson(custom, RecallSystemBean.class);
        }
        return customObj;
    }


    @Override
    public int getItemType() {
        // Every system message uses item type 1 in the adapter.
        return 1;
    }
}
