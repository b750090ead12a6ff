package cn.lannenia.common.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片指示器：在选中标题下方居中画一张图（setBitmap），没有图时画一条 setColors 颜色的线，
 * 线宽为 lineWidth（为 0 时与标题同宽），随页面滑动移动。
 */
public class ImageLineIndicator extends View implements IPagerIndicator {
    private float lineWidth;
    private float lineHeight;
    private float yOffset;
    private Drawable drawable;
    private List<PositionData> positionDataList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public ImageLineIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setBitmap(@DrawableRes int resId) {
        drawable = ContextCompat.getDrawable(getContext(), resId);
    }

    /** The line's colour, as a colour resource. */
    public void setColors(@ColorRes int colorRes) {
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        setLineWidth((float) lineWidth);
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        setLineHeight((float) lineHeight);
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setYOffset(int yOffset) {
        setYOffset((float) yOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds((int) lineRect.left, (int) lineRect.top, (int) lineRect.right, (int) lineRect.bottom);
            drawable.draw(canvas);
        } else {
            canvas.drawRect(lineRect, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList.isEmpty()) {
            return;
        }
        int last = positionDataList.size() - 1;
        PositionData current = positionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData next = positionDataList.get(Math.max(0, Math.min(position + 1, last)));
        float currentWidth = lineWidth > 0 ? lineWidth : current.width();
        float nextWidth = lineWidth > 0 ? lineWidth : next.width();
        float currentLeft = current.horizontalCenter() - currentWidth / 2;
        float nextLeft = next.horizontalCenter() - nextWidth / 2;
        float width = currentWidth + (nextWidth - currentWidth) * positionOffset;
        lineRect.left = currentLeft + (nextLeft - currentLeft) * positionOffset;
        lineRect.right = lineRect.left + width;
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
        positionDataList = dataList;
    }
}
