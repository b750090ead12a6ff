/*
 * Fills a family-invite chat row in a reused view holder: avatar, name and formatted ID come from
 * the attachment, then the row shows either a status text or an operator group. Expired invites
 * show an expired label in a muted color; unexpired received invites show their handled status if
 * one is set, otherwise the operator group; unexpired sent invites show an already-sent label. The
 * status text view's own colors are cached in its tag on the first bind, so a holder reused after
 * showing an expired row gets its normal colors back.
 */
package app.family.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import app.datetime.DateUtils;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.group.family.FamilyInviteJoinAttachment;

import com.chad.library.adapter.base.BaseViewHolder;

public class FamilyInviteViewBinder {

    public static void bindFamilyInvite(Context mContext, BaseViewHolder holder, IAttachmentBean messageBean, Long timestamp, boolean isReceived) {
        // Any other attachment type leaves the holder exactly as it was.
        if (messageBean instanceof FamilyInviteJoinAttachment){
            FamilyInviteJoinAttachment familyInviteJoinAttachment = (FamilyInviteJoinAttachment) messageBean;
            RoundedImageView familyAvatarIv = holder.getView(R.id.familyAvatarIv);
            ImageLoader.getInstance().displayImage(mContext,familyAvatarIv,familyInviteJoinAttachment.getFamily_avatar());
            holder.setText(R.id.familyNikeTxt, familyInviteJoinAttachment.getFamily_name());
            holder.setText(R.id.familyIDTxt, mContext.getString(R.string.txt_family_id, familyInviteJoinAttachment.getFamily_flag()));
            TextView familySendInviteTxt = holder.getView(R.id.familySendInviteTxt);
            Group familyOperatorGroup = holder.getView(R.id.familyOperatorGroup);
            // Cached only once per view and before any recoloring below, so the stored colors are
            // the layout's own, never the expired color.
            if (familySendInviteTxt.getTag(R.id.familySendInviteTxt) == null){
                familySendInviteTxt.setTag(R.id.familySendInviteTxt, familySendInviteTxt.getTextColors());
            }
            // 86400000 is the number of milliseconds in a day; a returned count of 3 or more marks
            // the invite as expired.
            if (DateUtils.INSTANCE.countIntervalsSince(timestamp, 86400000) >= 3){
                //已失效
                familySendInviteTxt.setText(mContext.getString(R.string.txt_already_expire));
                familySendInviteTxt.setSelected(true);
                familySendInviteTxt.setTextColor(ContextCompat.getColor(mContext,R.color.color_181818_60));
                familySendInviteTxt.setVisibility(View.VISIBLE);
                familyOperatorGroup.setVisibility(View.GONE);
            }else {
                familySendInviteTxt.setSelected(false);
                // Restores the cached colors, undoing the expired branch's muted color on a reused
                // view.
                familySendInviteTxt.setTextColor((ColorStateList) familySendInviteTxt.getTag(R.id.familySendInviteTxt));
                if (isReceived){
                    //是否处理过
                    if (!TextUtils.isEmpty(familyInviteJoinAttachment.getStatus())){
                        familySendInviteTxt.setText(familyInviteJoinAttachment.getStatusStr());
                        familySendInviteTxt.setVisibility(View.VISIBLE);
                        familyOperatorGroup.setVisibility(View.GONE);
                    }else {
                        familySendInviteTxt.setVisibility(View.GONE);
                        familyOperatorGroup.setVisibility(View.VISIBLE);
                    }
                }else {
                    //本人
                    familySendInviteTxt.setText(mContext.getString(R.string.txt_already_send_invite));
                    familySendInviteTxt.setVisibility(View.VISIBLE);
                    familyOperatorGroup.setVisibility(View.GONE);
                }
            }
            // Registered on every bind that gets this far, so the adapter's child-click listener
            // receives taps on the refuse and join views.
            holder.addOnClickListener(R.id.familyInviteRefuseTxt, R.id.familyInviteJoinTxt);
        }
    }
}
