/*
 * Pure frame arithmetic for animation playback. It converts a frame count, frame rate and play
 * rate into milliseconds, maps an optional FrameRange onto frame indices, and snaps a frame onto a
 * coarser sampling grid. Nothing is kept between calls, so the shared instance holds no state.
 */
package app.player5;

import svga.FrameRange;

public final class FrameMath {

    @f41.l_2
    public static final FrameMath instance = new FrameMath(0);

    public FrameMath() {
    }

    public FrameMath(int i) {
    }

    public final long computeFrameDuration(int totalFrames, int fps, double playRate) {
        if (totalFrames > 0 && fps > 0 && playRate > 0.0d) {
            // Integer division in long happens before the play rate divides: 50 frames at 30 fps
            // with rate 1.0 gives 50000 / 30 = 1666 ms.
            return (long) (totalFrames * 1000L / fps / playRate);
        }
        return 0L;
    }

    @f41.m_2
    public final o01.l_2 computeFrameRange(int totalFrames, @f41.m_2 FrameRange range) {
        o01.l_2 result = null;
        // Zero frames or an empty range gives null, and a null range spans all frames through
        // o01.u_2.W1.
        if (totalFrames > 0 && (range == null || range.length > 0)) {
            if (range == null) {
                return o01.u_2.W1(0, totalFrames);
            }
            // For start -5, length 20 and 100 frames: first is 0, end is 15, and the range is
            // built from 0 and 14.
            long first = Math.max(0L, range.start);
            long end = Math.min(totalFrames, (long) range.start + range.length);
            if (first < end) {
                result = new o01.l_2((int) first, (int) (end - 1L), 1);
            }
        }
        return result;
    }

    public static int computeInterpolatedFrame$default(FrameMath frameMath, int frame, int start, int end, int totalFrames, int sampleFrames, boolean reverse, int mask, Object handler) {
        // Bit 32 marks the sixth parameter as omitted, so reverse falls back to false.
        if ((mask & 32) != 0) {
            reverse = false;
        }
        return frameMath.computeInterpolatedFrame(frame, start, end, totalFrames, sampleFrames, reverse);
    }

    public final int computeInterpolatedFrame(int frame, int start, int end, int totalFrames, int sampleFrames, boolean reverse) {
        if (start > end) {
            return frame;
        }
        if (start == end) {
            return start;
        }
        int clamped = o01.u_2.I(frame, start, end);
        // Snapping is skipped at either edge, and whenever sampleFrames lies outside 1 to
        // totalFrames - 1.
        if (clamped != start && clamped != end && start < end && totalFrames > 0 && sampleFrames > 0 && sampleFrames < totalFrames) {
            long upper;
            long lower;
            if (reverse) {
                upper = end;
                lower = clamped;
            } else {
                upper = clamped;
                lower = start;
            }
            long samples = sampleFrames;
            long total = totalFrames;
            // Quantize the distance from the anchor edge to the sampling grid.
            long offset = (upper - lower) * samples / total * total / samples;
            // Forward with start 0, end 100, clamped 37 and 10 of 100 samples: 37*10/100 = 3 and
            // 3*100/10 = 30. In reverse the distance measured from end is 63, so offset 60 gives
            // 40.
            clamped = (int) o01.u_2.K(reverse ? end - offset : start + offset, start, end);
        }
        return clamped;
    }
}
