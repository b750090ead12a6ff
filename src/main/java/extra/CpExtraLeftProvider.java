package extra;

import android.content.Context;
import android.text.TextUtils;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ZaltaDorApplyAttachment;

import com.chad.library.adapter.base.BaseViewHolder;

import app.chatroom.message.LeftMessageProvider;

/**
 * Incoming guild recruit application card, view type 140: the applicant's name, sex, age and
 * whether they were in a guild before. A tap on the card or on its detail opens the application.
 */
public class CpExtraLeftProvider extends LeftMessageProvider {

    public CpExtraLeftProvider() {
        super(0);
    }

    /**
     * The int argument is ignored.
     */
    public CpExtraLeftProvider(int ignored) {
        super(0);
    }

    @Override
    public int viewType() {
        // The outgoing card uses 141.
        return 140;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_guild_recruit_apply;
    }

    @Override
    public void onCommand(BaseViewHolder helper, IAttachmentBean command, Long time) {
        bindApply(mContext, helper, command);
    }

    /**
     * Fills the application card; any other command leaves the row as it was. Empty answers show
     * the empty value.
     */
    public static void bindApply(Context context, BaseViewHolder helper, IAttachmentBean command) {
        if (!(command instanceof ZaltaDorApplyAttachment)) {
            return;
        }
        ZaltaDorApplyAttachment apply = (ZaltaDorApplyAttachment) command;
        String empty = context.getString(R.string.im_guild_recruit_apply_empty_value);
        helper.setText(R.id.zaltaDorApplyNameLabelTv, context.getString(R.string.im_guild_recruit_apply_name_label));
        helper.setText(R.id.zaltaDorApplyNameTv, orEmpty(apply.getName(), empty));
        helper.setText(R.id.zaltaDorApplySexLabelTv, context.getString(R.string.im_guild_recruit_apply_sex_label));
        helper.setText(R.id.zaltaDorApplySexTv, orEmpty(apply.getSex(), empty));
        helper.setText(R.id.zaltaDorApplyAgeLabelTv, context.getString(R.string.im_guild_recruit_apply_age_label));
        helper.setText(R.id.zaltaDorApplyAgeTv, orEmpty(apply.getAge(), empty));
        helper.setText(R.id.zaltaDorApplyJoinedLabelTv, context.getString(R.string.im_guild_recruit_apply_joined_label));
        helper.setText(R.id.zaltaDorApplyJoinedTv, orEmpty(apply.getJoinedBefore(), empty));
        helper.setText(R.id.zaltaDorApplyDetailTv, apply.getDesc(true));
        helper.addOnClickListener(R.id.zaltaDorApplyRoot, R.id.zaltaDorApplyDetailTv);
    }

    private static String orEmpty(String value, String empty) {
        return TextUtils.isEmpty(value) ? empty : value;
    }
}
