/*
 * A single callback that receives one login report; every field except loginType may be null.
 */
package app.ui;

import annotations.Nullable2;

public interface LoginReportListener
{
    void onReport(int loginType, @Nullable2 String loginTypeTag, @Nullable2 String phone, @Nullable2 String phoneTypeTag,
                  @Nullable2 String errorCode, @Nullable2 String errorMsg, @Nullable2 String ext);
}
