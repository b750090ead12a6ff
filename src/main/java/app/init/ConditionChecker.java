/*
 * Answers the display helper's immersion query by reporting whether the device is an emulator.
 */
package app.init;

import app.util.SystemUtils;

import panel.display.DisplayUtil;

public final class ConditionChecker implements DisplayUtil.ImmersionCallback {

	@Override
	public final boolean isImmersive() {
		return SystemUtils.isEmulator();
	}
}
