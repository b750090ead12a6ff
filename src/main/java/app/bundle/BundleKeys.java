/*
 * Five string keys for Bundle extras and a payload, plus two int flags, NONE_FLAG 0 and
 * PRIMARY_FLAG 1; the class holds only constants.
 */
package app.bundle;

import f41.l_2;

public final class BundleKeys {

    @l_2
    public static final String ATTACHMENT_KEY = "bundle_truth_notification_attachment";

    @l_2
    public static final String GIFT_KEY = "bundle_truth_gift";

    @l_2
    public static final String REFRESH_STATUS_KEY = "payload_refresh_question_status";

    @l_2
    public static final String TARGET_UID_KEY = "bundle_truth_target_uid";

    public static final int NONE_FLAG = 0;

    public static final int PRIMARY_FLAG = 1;

    @l_2
    public static final String TYPE_KEY = "bundle_truth_type";
}
