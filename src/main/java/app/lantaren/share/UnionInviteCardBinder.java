/*
 * Fills an invite card row from a chat attachment, picks which of the status label, join button
 * and refuse button to show, and logs an exposure event. Only UnionShareInviteAttachmentAbstract
 * attachments are handled; any other attachment leaves the row untouched. The visible state comes
 * from the attachment status, the message time and the isIn flag. The same computed expiry drives
 * both the views and the logged process_type.
 */
package app.lantaren.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import analytics2.AnalyticsReporter;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.group.union.UnionShareInviteAttachmentAbstract;

import com.chad.library.adapter.base.BaseViewHolder;

import app.datetime.DateUtils;

import cn.ralvitor.image.ImageLoader.ImageOptions;

import app.util.ParamMap;

/*
 * 公会邀请卡片
 * */
public class UnionInviteCardBinder {
    /**
     * isIn chooses between the action branch (join, refuse or cancel) and the fixed already-sent
     * label; expiry overrides both.
     */
    public static void bindUnionInviteCard(Context context, BaseViewHolder baseViewHolder, IAttachmentBean iAttachmentBean, Long time, boolean isIn) {
        int processDate;
        if (iAttachmentBean instanceof UnionShareInviteAttachmentAbstract) {
            UnionShareInviteAttachmentAbstract bean = ((UnionShareInviteAttachmentAbstract) iAttachmentBean);
            ImageView mLevelImg = (ImageView) baseViewHolder.getView(R.id.unionInviteLevelIv);
            String leveUrl = bean.getLeve_icon();
            // Draws the level icon with FIT_CENTER scaling.
            ImageLoader.getInstance().loadWithOptions(context,
                    mLevelImg,
                    leveUrl,
                    new ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            );

            RoundedImageView mAvatarImg = (RoundedImageView) baseViewHolder.getView(R.id.unionAvatarIv);
            //设置headImg
            ImageLoader.getInstance().load(context, mAvatarImg, bean.getAlliance_avatar());
            //公会名
            baseViewHolder.setText(R.id.unionNikeTxt, bean.getAlliance_name());
            baseViewHolder.setText(R.id.unionMemberTxt, context.getString(R.string.txt_union_member_desc, bean.getMember_cnt_tip()));
            TextView mSendInviteTxt = baseViewHolder.getView(R.id.unionSendInviteTxt);

            //超过3天的邀请视为过期
            processDate = DateUtils.INSTANCE.countIntervalsSince(time, 86400000) > 3L ? 1 : 0;

            // A missing or empty status is treated as WAIT, the same default the exposure log uses
            // below.
            boolean isWait = true;
            if (!TextUtils.isEmpty(bean.getStatus())) {
                isWait = TextUtils.equals(bean.getStatus(), "WAIT");
            }

            //发出的邀请  等待处理 + 过期 -》已过期
            if (isWait && processDate == 1) {
                // After this step processDate is 1 only for a WAIT card whose count exceeded 3.
                // For example, an APPLY card of any age ends with 0 and is never shown as expired.
                processDate = 1;
            } else {
                processDate = 0;
            }
            TextView mInviteTxt = (TextView) baseViewHolder.getView(R.id.unionInviteJoinTxt);
            TextView mRefuseTxt = (TextView) baseViewHolder.getView(R.id.unionInviteRefuseTxt);
            // Set to 0.6 on every bind, because a reused row may still carry the 1.0 that the out
            // branch sets.
            mSendInviteTxt.setAlpha(0.6F);

            // Expiry takes priority over both variants: only the expired label shows, and both
            // buttons are hidden.
            if (processDate == 1 && isWait) {//已过期
                mSendInviteTxt.setText(context.getString(R.string.txt_already_expire));
                mSendInviteTxt.setVisibility(View.VISIBLE);
                mInviteTxt.setVisibility(View.GONE);
                mRefuseTxt.setVisibility(View.GONE);
            } else if(isIn){
                //邀请入会
                if(!TextUtils.isEmpty(bean.getStatus())){
                    // A WAIT or APPLY status shows only the join button, relabelled
                    // txt_apply_cancel; any other non-empty status shows getStatusStr as plain
                    // text with both buttons hidden.
                    if (TextUtils.equals(bean.getStatus(), "WAIT")||TextUtils.equals(bean.getStatus(), "APPLY")) {
                        mSendInviteTxt.setVisibility(View.GONE);
                        mRefuseTxt.setVisibility(View.GONE);;
                        mInviteTxt.setVisibility(View.VISIBLE);
                        mInviteTxt.setText(R.string.txt_apply_cancel);
                    }  else {
                        mSendInviteTxt.setText( bean.getStatusStr());
                        mSendInviteTxt.setVisibility(View.VISIBLE);
                        mInviteTxt.setVisibility(View.GONE);
                        mRefuseTxt.setVisibility(View.GONE);
                    }
                }else {
                    //等待处理
                    mSendInviteTxt.setVisibility(View.GONE);
                    mInviteTxt.setVisibility(View.VISIBLE);
                    mRefuseTxt.setVisibility(View.VISIBLE);
                    // With an empty status, both buttons show; apply_status 1 labels join as
                    // txt_apply_join, and any other value labels it txt_join_in.
                    mInviteTxt.setText(bean.getApply_status()== 1 ? R.string.txt_apply_join : R.string.txt_join_in);
                }
            } else {
                //邀请出会
                mSendInviteTxt.setAlpha(1F);
                // The out variant shows only the sent-invite label at full opacity, whatever the
                // status.
                mSendInviteTxt.setText(context.getString(R.string.txt_already_send_invite));
                mSendInviteTxt.setVisibility(View.VISIBLE);
                mInviteTxt.setVisibility(View.GONE);
                mRefuseTxt.setVisibility(View.GONE);
            }
            // Child click listeners for refuse and join are registered on every bind, including
            // when both views are GONE.
            baseViewHolder.addOnClickListener(R.id.unionInviteRefuseTxt, R.id.unionInviteJoinTxt);
            //--------------------曝光日志-------------------------
            String s="WAIT";
            // The logged status falls back to WAIT when empty, mirroring the isWait default above.
            if(!TextUtils.isEmpty(bean.getStatus())) {
                s = bean.getStatus();
            }
            // processDate 1 already implies isWait, so process_type is EXPIRED exactly when the
            // expired label shows, and otherwise the status with WAIT as the default. For example,
            // an empty status logs EXPIRED on an old card and WAIT on a recent one.
            String eventType = processDate == 1 && isWait? "EXPIRED" : s;
            ParamMap map = new ParamMap();
            // card_type is "0" for the in variant and "1" for the out variant; review_type uses
            // the same apply_status check as the join label.
            map.put("card_type", isIn ? "0" : "1");
            map.put("review_type", bean.getApply_status()== 1 ? "review" : "noreview");
            map.put("process_type", eventType);
            // Sent on every call, so each rebind of the same row reports again.
            AnalyticsReporter.reportViewFull(context, -8906, 22,
                    "", map.params.toString(), "", 0);

        }
    }

}
