// Stand-in for Tencent's TRTC definitions (com.tencent.trtc).
package com.tencent.trtc;

public class TRTCCloudDef {

    /**
     * Lacks the library's privateMapKey and businessInfo fields.
     */
    public static class TRTCParams {

        public int sdkAppId;

        public String userId;

        public String userSig;

        public int roomId;

        public String strRoomId;

        public int role;

        public TRTCParams() {
        }
    }
}
