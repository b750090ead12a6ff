/*
 * Computes points on a quadratic Bézier curve for property animations, bending the path from start
 * to end toward the fixed centerPoint.
 */
package bezier

import android.animation.TypeEvaluator
import android.graphics.Point

class BezierPointEvaluator(private val centerPoint:Point) : TypeEvaluator<Point> {
        override fun evaluate(t: Float,startValue: Point,endValue: Point):Point {

            val x = (1 - t) * (1 - t) * startValue.x + 2 * t* (1 - t)* centerPoint.x + t * t * endValue.x;

            val y = (1 - t) * (1 - t) * startValue.y + 2 * t* (1 - t)* centerPoint.y + t * t * endValue.y;
            // Coordinates are truncated toward zero. At t = 0.5 the point is 0.25·start +
            // 0.5·center + 0.25·end.
            return Point(x.toInt(), y.toInt());
        }
    }
