package app.init;

import cn.lannenia.peanut.MainApplication;

import java.util.HashMap;
import java.util.Map;

import app.net.SignParams;

public final class SignParamsHelper {
	// Adds one entry to the extra params, then builds the signed params map
	public static Map build(HashMap extra, String key, String value, SignParams.ParamsBuilder builder) {

		// Mutates the caller's map and overwrites any existing value for key before the params are
		// built.
		extra.put(key, value);
		return builder.build(MainApplication.getAppContext());
	}
}
