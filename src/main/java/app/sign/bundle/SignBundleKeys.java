/*
 * Holds the constants for sign-related key-value data. String keys name the source, UI type, sign
 * data, rewards list, exclusive flag and voice room id entries. Int constants give the sign type
 * codes and UI mode codes 0 to 2.
 */
package app.sign.bundle;

import f41.l_2;

/**
 * 作用: Sign相关kv的key
 */
public final class SignBundleKeys {

	@l_2
	public static final String SOURCE = "source" ;

	@l_2
	public static final String UI_TYPE = "ui_type" ;

	@l_2
	public static final String UI_TYPE_AUTO = "auto" ;

	@l_2
	public static final String UI_TYPE_CLICK = "click" ;

	public static final int SIGN_TYPE_NONE  = 0 ;

	public static final int SIGN_TYPE_SINGLE  = 1 ;

	public static final int SIGN_TYPE_MULTI  = 2 ;

	@l_2
	public static final String BUNDLE_SIGN_DATA = "bundle_sign_data" ;


	@l_2
	public static final String BUNDLE_SIGN_SOURCE = "bundle_sign_source" ;


	public static final int UI_MODE_ZERO = 0 ;

	public static final int UI_MODE_ONE = 1 ;

	public static final int UI_MODE_TWO = 2 ;


	/**
	 * The stored key text is spelled bundle_rewords_list, so writers and readers must share this
	 * constant rather than a retyped literal.
	 */
	@l_2
	public static final String BUNDLE_REWARDS_LIST = "bundle_rewords_list" ;


	@l_2
	public static final String BUNDLE_EXCLUSIVE = "bundle_exclusive" ;


	@l_2
	public static final String VOICE_ROOM_ID = "voice_room_id" ;


}
