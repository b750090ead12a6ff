/*
 * Carries a client-side chat room gift message, typed 29 with msg type CHAT_ROOM_TIP, and can be
 * passed between Android components as a Parcelable. Its fields hold the gift, sender, targets,
 * series counters, multi-send info, contract, graffiti drawing data and sticker settings. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, using a leading
 * flag byte for boxed numbers and the Boolean. The gift contract getters turn nullable series
 * fields into 0, empty or false, and getDrawGiftInfo assembles drawing data only when infos is
 * present.
 */
package cn.lannenia.im.custom.command;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import cn.lannenia.im.bean.keep.GiftContractBean;
import cn.lannenia.im.bean.keep.GiftImpressionBean;
import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.bean.keep.SendGiftTimes;
import cn.lannenia.im.bean.keep.SendUserInfo;
import cn.lannenia.im.custom.IAttachmentBean;

import com.lannenia.work.bean.DrawGiftInfo;
import com.lannenia.work.bean.GiftBean;
import com.lannenia.work.bean.GraffitiGiftBean;

import app.util.StringCodec;

import java.util.ArrayList;
import java.util.List;

import app.user2.UserProfile;

@Keep
public class GiftChatRoomClientAttachment extends GiftAppendContent implements LantaRenGiftAttachment, IAttachmentBean, Parcelable {
    @Nullable
    public GiftBean gift;
    /**
     * getTargetUsers returns this list as is, so callers may get null.
     */
    public List<IMUserInfo> target_user;
    public SendUserInfo send_user;
    public String tip_id;
    /**
     * The boxed series fields use null to mean absent, and the getters below map null to an empty
     * string, 0 or false.
     */
    private String series_id;
    private Integer series_num;
    private Long series_seconds;
    private Boolean series_stop_status;
    /**
     * Plain ints that default to 0 and are parcelled directly.
     */
    public int series_crit_status = 0;
    public int series_flash_status = 0;
    public SendGiftTimes mt;
    public GiftContractBean contract;
    /**
     * Graffiti text; when it is null or empty, getDrawGiftInfo returns null even if ratio or
     * grf_info are set.
     */
    private String infos;
    private Float ratio;
    private ArrayList<GraffitiGiftBean> grf_info;
    public Long unlock_gift_id;
    private Integer ani_ext_id;
    /**
     * Starts empty, but the Parcel constructor overwrites it with whatever string was written,
     * which may be null.
     */
    private String vp_ps = "";
    @Nullable
    public GiftImpressionBean impression;
    @Nullable
    public Integer series_sticker_r_i;
    @Nullable
    public String series_sticker_x;
    @Nullable
    public String series_sticker_y;


    @Override
    public int getType() {
        return 29;
    }

    @Override
    public String getDesc(boolean isStart) {
        return "";
    }

    @Override
    public GiftBean getGift() {
        return gift;
    }

    @Override
    public UserProfile getSender() {
        return send_user;
    }

    @Override
    public List<IMUserInfo> getTargetUsers() {
        return target_user;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_TIP";
    }

    public GiftChatRoomClientAttachment() {
    }

    /**
     * Reads every field in the exact order writeToParcel writes them; adding, removing or
     * reordering a field in one method without the other shifts every later read.
     */
    public GiftChatRoomClientAttachment(Parcel in) {
        gift = in.readParcelable(GiftBean.class.getClassLoader());
        target_user = in.createTypedArrayList(IMUserInfo.CREATOR);
        send_user = in.readParcelable(SendUserInfo.class.getClassLoader());
        tip_id = in.readString();
        series_id = in.readString();
        // A 0 byte means the value was null; any other byte is followed by the int.
        if (in.readByte() == 0) {
            series_num = null;
        } else {
            series_num = in.readInt();
        }
        if (in.readByte() == 0) {
            series_seconds = null;
        } else {
            series_seconds = in.readLong();
        }
        byte tmpSeries_stop_status = in.readByte();
        // Tri-state flag: 0 gives null, 1 gives true and any other byte gives false, matching the
        // 0, 1 and 2 written by writeToParcel; for example, a stored false is written as 2 and
        // read back as false.
        series_stop_status = tmpSeries_stop_status == 0 ? null : tmpSeries_stop_status == 1;
        series_crit_status = in.readInt();
        series_flash_status = in.readInt();
        mt = in.readParcelable(SendGiftTimes.class.getClassLoader());
        contract = in.readParcelable(GiftContractBean.class.getClassLoader());
        infos = in.readString();
        // readValue restores the boxed Float written by writeValue, including null.
        ratio = (Float) in.readValue(Float.class.getClassLoader());
        grf_info = in.createTypedArrayList(GraffitiGiftBean.CREATOR);
        if (in.readByte() == 0) {
            unlock_gift_id = null;
        } else {
            unlock_gift_id = in.readLong();
        }
        if (in.readByte() == 0) {
            ani_ext_id = null;
        } else {
            ani_ext_id = in.readInt();
        }
        vp_ps = in.readString();
        impression = in.readParcelable(GiftImpressionBean.class.getClassLoader());
        // Uses the same boxed round trip as ratio.
        series_sticker_r_i = (Integer) in.readValue(Integer.class.getClassLoader());
        series_sticker_x = in.readString();
        series_sticker_y = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format the Parcel constructor relies on; each nullable
     * boxed number is written as a flag byte, followed by the value only when it is present.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(gift, flags);
        dest.writeTypedList(target_user);
        dest.writeParcelable(send_user, flags);
        dest.writeString(tip_id);
        dest.writeString(series_id);
        if (series_num == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(series_num);
        }
        if (series_seconds == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(series_seconds);
        }
        // Encodes null as 0, true as 1 and false as 2, so the reader can tell all three apart.
        dest.writeByte((byte) (series_stop_status == null ? 0 : series_stop_status ? 1 : 2));
        dest.writeInt(series_crit_status);
        dest.writeInt(series_flash_status);
        dest.writeParcelable(mt, flags);
        dest.writeParcelable(contract, flags);
        dest.writeString(infos);
        dest.writeValue(ratio);
        dest.writeTypedList(grf_info);
        if (unlock_gift_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(unlock_gift_id);
        }
        if (ani_ext_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ani_ext_id);
        }
        dest.writeString(vp_ps);
        dest.writeParcelable(impression, flags);
        dest.writeValue(series_sticker_r_i);
        dest.writeString(series_sticker_x);
        dest.writeString(series_sticker_y);
    }

    /**
     * The Parcel framework uses this to rebuild single instances and arrays; newArray returns an
     * array filled with nulls.
     */
    public static final Creator<GiftChatRoomClientAttachment> CREATOR = new Creator<GiftChatRoomClientAttachment>() {
        @Override
        public GiftChatRoomClientAttachment createFromParcel(Parcel in) {
            return new GiftChatRoomClientAttachment(in);
        }

        @Override
        public GiftChatRoomClientAttachment[] newArray(int size) {
            return new GiftChatRoomClientAttachment[size];
        }
    };

    /**
     * Builds a new DrawGiftInfo from infos, ratio and grf_info on each call, or returns null when
     * infos is null or empty; ratio and the list are shared by reference.
     */
    @Nullable
    @Override
    public DrawGiftInfo getDrawGiftInfo() {
        if (TextUtils.isEmpty(infos)) return null;
        DrawGiftInfo drawGiftInfo = new DrawGiftInfo();
        drawGiftInfo.infos = infos;
        drawGiftInfo.ratio = ratio;
        drawGiftInfo.grf_info = grf_info;
        return drawGiftInfo;
    }

    @Nullable
    @Override
    public SendGiftTimes getManyTimesInfo() {
        return mt;
    }

    @Override
    public long getSeriesCountDownSeconds() {
        // Unboxes with a default, so null seconds give 0.
        return series_seconds == null ? 0 : series_seconds;
    }

    @Override
    public String getSeriesSendId() {
        return StringCodec.isEmpty(series_id) ? "" : series_id;
    }

    @Override
    public int getSeriesSendNum() {
        return series_num == null ? 0 : series_num;
    }

    @Override
    public boolean getSeriesStop() {
        // Returns true only when the Boolean is present and true; null and false both give false.
        return series_stop_status != null && series_stop_status;
    }

    public String getVpPs() {
        return vp_ps;
    }

    public void setContract(GiftContractBean contractBean) {
        contract = contractBean;
    }

    public void setGraffitiInfos(String infos) {
        this.infos = infos;
    }

    /**
     * Autoboxes the float into the nullable ratio field.
     */
    public void setGraffitiRatio(float ratio) {
        this.ratio = ratio;
    }

    public ArrayList<GraffitiGiftBean> getGrfInfo() {
        return grf_info;
    }

    public void setGrfInfo(ArrayList<GraffitiGiftBean> grf_info) {
        this.grf_info = grf_info;
    }

    public Integer getAniExtId() {
        return ani_ext_id;
    }

    public GiftContractBean getContract() {
        return contract;
    }
}
