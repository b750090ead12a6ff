/*
 * Draws one rounded bar at the bottom of a pager's title strip and slides it between titles as the
 * pager scrolls. onPositionDataProvide must run first: it stores each title's horizontal bounds,
 * and until that list has entries, scroll callbacks change nothing. Each onPageScrolled blends the
 * bounds of the current and next titles by the scroll fraction, writes the result into lineRect,
 * picks the colour for the current position and asks for a redraw. onDraw only paints whatever
 * lineRect and paint already hold.
 */
package cn.lannenia.common.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标题下方的圆角线条指示器：随页面滑动从当前标题移到下一个标题。
 * mode 0 与 1 时线条与标题同宽，mode 2 时线条宽 lineWidth、居中于标题。
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private List<Integer> colors = new ArrayList<>();
    private List<PositionData> positionDataList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // Three density-independent pixels turned into real pixels, e.g. 6 px at density 2.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /** Colour ints, one per title in turn; the line takes the colour of the title it is under. */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A roundRadius of 0, the default, gives square corners.
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without this guard, positionAt would ask an empty list for index 0 and throw.
        if (positionDataList.isEmpty()) {
            return;
        }
        // With no colours set, the paint keeps its current colour, black for a new Paint.
        if (!colors.isEmpty()) {
            // The colour changes per page and is not blended by positionOffset. With three
            // colours, position 4 uses index 1.
            paint.setColor(colors.get(Math.abs(position) % colors.size()));
        }
        PositionData current = positionAt(position);
        // On the last title, the next index clamps back to the same title, so the bar stays put.
        PositionData next = positionAt(position + 1);
        float currentLeft = lineLeft(current);
        float nextLeft = lineLeft(next);
        float currentRight = lineRight(current);
        float nextRight = lineRight(next);
        // Linear blend. A current left of 0, a next left of 100 and an offset of 0.25 give 25.
        lineRect.left = currentLeft + (nextLeft - currentLeft) * positionOffset;
        lineRect.right = currentRight + (nextRight - currentRight) * positionOffset;
        // The bar is measured up from this view's own height. A height of 40, a yOffset of 4 and a
        // lineHeight of 6 put it from 30 to 36.
        lineRect.bottom = getHeight() - yOffset;
        lineRect.top = lineRect.bottom - lineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is kept as given, not copied.
        positionDataList = dataList;
    }

    /** Past either end the nearest title stands in, so the line stops at the edge. */
    private PositionData positionAt(int index) {
        // With three titles, index 3 maps to 2 and index -1 maps to 0.
        int last = positionDataList.size() - 1;
        return positionDataList.get(Math.max(0, Math.min(index, last)));
    }

    private float lineLeft(PositionData data) {
        // In exact mode the bar is centred in the title. An mLeft of 100, a width of 80 and a
        // lineWidth of 20 give 130 to 150. Both other modes use the title's own edges.
        return mode == MODE_EXACTLY ? data.mLeft + (data.width() - lineWidth) / 2 : data.mLeft;
    }

    private float lineRight(PositionData data) {
        return mode == MODE_EXACTLY ? data.mLeft + (data.width() + lineWidth) / 2 : data.mRight;
    }
}
