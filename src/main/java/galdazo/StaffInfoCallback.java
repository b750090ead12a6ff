package galdazo;

import cn.lannenia.peanut.bean.LantaRenStaffInfo;

import annotations.Nullable;

/**
 * 房务信息回调接口
 */
public interface StaffInfoCallback {

    /**
     * 房务信息
     */
    void onStaffInfo(@Nullable String uid, @Nullable LantaRenStaffInfo lantaRenStaffInfo);

}
