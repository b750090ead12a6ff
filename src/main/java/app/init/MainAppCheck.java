/*
 * Filters a name by asking MainApplication whether privacy rules allow it; true lets it pass.
 */
package app.init;

import cn.lannenia.peanut.MainApplication;

import gv0.StringFilter;

public final class MainAppCheck implements StringFilter {
	@Override
	public final boolean check(String tName) {
		return MainApplication.isPrivacyAllowed(tName);
	}
}
