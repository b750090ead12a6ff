/*
 * Collects size and count limits for custom emoticon uploads, together with the string keys, scene
 * names and operation names that go with them.
 */
package chat;

import f41.l_2;

public final class ChatConstants {
    public static final int MAX_DESCRIPTION_LENGTH = 1024;
    /**
     * 2097152 is 2 * 1024 * 1024 bytes; the image limit below is 500 * 1024 bytes and the video
     * limit 10 * 1024 * 1024 bytes.
     */
    public static final long MAX_GIF_SIZE_BYTES = 2097152L;
    public static final long MAX_IMAGE_SIZE_BYTES = 512000L;
    public static final int MAX_PIXEL_SIZE = 256;
    public static final int MAX_UPLOAD_COUNT = 7;
    public static final long MAX_VIDEO_SIZE_BYTES = 10485760L;
    public static final int MIN_IMAGE_SIZE = 512;
    public static final int MIN_SELECTION_COUNT = 1;
    /**
     * Built through the int constructor, which ignores its argument, so it matches a
     * default-constructed object.
     */
    @l_2
    public static final ChatConstants INSTANCE = new ChatConstants(0);
    @l_2
    public static final String SCENE_CHAT = "CHAT";
    @l_2
    public static final String SCENE_VOICE_ROOM = "VOICE_ROOM";
    @l_2
    public static final String EMOTICON_LIST_SCENE_KEY = "custom_emoticon_list_scene";
    @l_2
    public static final String EMOTICON_UPLOAD_STATUS_KEY = "custom_emoticon_upload_status";
    @l_2
    public static final String EMOTICON_UPLOAD_TOAST_KEY = "custom_emoticon_upload_toast";
    @l_2
    public static final String EMOTICON_UPLOAD_SCHEME_KEY = "custom_emoticon_upload_scheme";
    @l_2
    public static final String SCENE_KEY = "scene";
    @l_2
    public static final String EXCLUDE_IDS_KEY = "exclude_ids";
    @l_2
    public static final String EMOTICON_MANAGE_CLOSED_KEY = "custom_emoticon_manage_closed";
    @l_2
    public static final String IDS_KEY = "ids";
    /**
     * OPT_MOVE and OPT_DELETE are the two operation names defined alongside OPT_TYPE_KEY.
     */
    @l_2
    public static final String OPT_TYPE_KEY = "opt_type";
    @l_2
    public static final String OPT_MOVE = "MOVE";
    @l_2
    public static final String OPT_DELETE = "DELETE";
    @l_2
    public static final String ACTION_COLLECT = "COLLECT";
    @l_2
    public static final String ICON_URL_KEY = "icon_url";
    @l_2
    public static final String ANI_URL_KEY = "ani_url";
    @l_2
    public static final String IDEMPOTENCY_KEY = "idempotency_key";

    public ChatConstants() {
    }

    public ChatConstants(int i) {
    }
}
