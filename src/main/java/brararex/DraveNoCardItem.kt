/*
 * Binds chat messages of view type 108 into the tree-hole card layout. convert takes the message's
 * command attachment, and only a DraveNoCardAttachment fills the views: text, nickname, voice
 * view, avatar and an age badge styled by sex. A null command ends binding at once, while any
 * other command still reaches the view report at the end.
 */
package brararex

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chatroom.message.BaseMessageProvider
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.DraveNoCardAttachment
import cn.lannenia.im.view.DraveNoVoiceView
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * <pre>
 *     desc   : 树洞消息
 * </pre>
 */
class DraveNoCardItem : BaseMessageProvider() {
    override fun viewType(): Int {
        return 108
    }

    override fun layout(): Int {
        return R.layout.include_tree_hole_card;
    }

    override fun convert(
        helper: DefaultViewHolder,
        data: IMessageWrapper,
        position: Int
    ) {
        // The click listener is registered before the command check, so the card stays clickable
        // even when binding stops early.
        helper.addOnClickListener(R.id.draveNoView);
        val command = CommandAttachmentUtil.getCommand(data);
        // Returning here also skips the analytics report below.
        if(command==null){
            return;
        }
        if (command is DraveNoCardAttachment) {
            helper.setText(R.id.tv_content,command.text_content).
                setText(R.id.tv_nick,command.nick_name);
            val draveNoVoiceView = helper.getView<DraveNoVoiceView>(R.id.voice_view);
            // The voice view is hidden when voice_url is null or empty, yet setData below still
            // runs, with a fallback for a missing url.
            draveNoVoiceView.visibility = if (command.voice_url.isNullOrEmpty()) View.GONE else View.VISIBLE;
            // Touch is disabled on the voice view; the card registers its own click on
            // draveNoView.
            draveNoVoiceView.disableTouch()
            draveNoVoiceView.setData(command.voice_url?:"",command.voice_duration,false);
            ImageLoader.getInstance().loadBasic(mContext, helper.getView<ImageView>(R.id.iv_avatar), command.avatar);
            val tvAge = helper.getView<TextView>(R.id.tv_age);
            // Only sex 1 gets the blue boy styling. Every other value, unknown ones included, gets
            // the girl styling.
            if (command.sex == 1) {
                tvAge.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, R.drawable.ic_gender_boy_blue),
                    null,
                    null,
                    null
                );
                // A new GradientDrawable is built on each bind, so no two badges share one
                // background object. The corner radius comes from the dimension resource in
                // pixels.
                var mDrawable = GradientDrawable();
                mDrawable.setColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_5897fc_10)));
                mDrawable.cornerRadius = tvAge.resources.getDimensionPixelSize(R.dimen.dimen_8_dp)
                    .toFloat();
                tvAge.background = mDrawable;
                tvAge.setTextColor(ContextCompat.getColor(mContext, R.color.color_5897fc));
            } else {
                tvAge.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, R.drawable.ic_gender_girl_red),
                    null,
                    null,
                    null
                );
                var mDrawable = GradientDrawable();
                mDrawable.setColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_ff4ea1_10)));
                mDrawable.cornerRadius = tvAge.resources.getDimensionPixelSize(R.dimen.dimen_8_dp)
                    .toFloat();
                tvAge.background = mDrawable;
                tvAge.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF4EA1));
            }
            // The age is set after styling and shown as its plain number.
            tvAge.text = command.age.toString();
        }
        // Runs for every card whose command is non-null, even if it isn't a
        // DraveNoCardAttachment.
        AnalyticsReporter.reportView(mContext, -2001, 22);
    }
}
