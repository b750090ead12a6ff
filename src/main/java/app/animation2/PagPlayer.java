/*
 * Declares the playback contract for a PAG player: readiness, speed and repeat settings, a
 * nullable composition, current time and duration queries, and play, pause, resume, seek, stop and
 * destroy controls.
 */
package app.animation2;

import animation.listener.AnimationListener;
import animation.pag.AnimationType;
import annotations.NonNull2;
import annotations.Nullable2;

/**
 * PAG 播放器相关接口定义
 */

public interface PagPlayer {

	boolean isReady();

	@NonNull2
	AnimationType getListener();

	void setSpeed(float speed);

	void setRepeatCount(int repeatCount);

	void destroy();

	@Nullable2
	AnimationListener getComposition();

	void setComposition(@Nullable2 AnimationListener composition);

	long getCurrentTime();

	long getDuration();

	boolean isPlaying();

	void pause();

	void play();

	void resume();

	/**
	 * The target position is given in milliseconds.
	 */
	void seekTo(long ms);

	void stop();
}
