/*
 * Draws a filled five-pointed star inside a square view whose side is the smaller measure spec
 * size. The paint and path are static, so every StarView shares one colour and one scratch path.
 * Calling setColor on any instance recolours all of them the next time each one draws.
 */
package ad.parser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class StarView extends View {

    public static final Paint fillPaint = new Paint();
    public static final Path starPath = new Path();

    public StarView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The radius is half the measured height, and a zero height draws nothing.
        float radius = (float) getMeasuredHeight() / 2;
        if (radius == 0.0F) {
            return;
        }
        starPath.reset();
        starPath.setFillType(Path.FillType.EVEN_ODD);
        // Угол между вершинами звезды (72°) и половина этого угла (36°)
        double anglePerCorner = 1.2566370614359172;
        double halfAngle = 0.6283185307179586;
        double outerRadius = radius;
        // Inner points sit at 0.45 of the outer radius. Each y is flipped by subtracting it from
        // the diameter, because canvas y grows downward.
        double innerRadius = 0.45F * radius;
        float diameter = radius * 2.0F;

        // Example: a height of 40 gives radius 20 and inner radius 9. Angle 0 yields the top point
        // (20, 0), and the first inner point lies 36 degrees clockwise, near (25.3, 12.7).
        double x = Math.sin(0.0) * outerRadius;
        double y = Math.cos(0.0) * outerRadius;

        starPath.moveTo((float) (x + outerRadius), diameter - (float) (y + outerRadius));
        x = Math.sin(halfAngle) * innerRadius;
        y = Math.cos(halfAngle) * innerRadius;

        starPath.lineTo((float) (x + outerRadius), diameter - (float) (y + outerRadius));
        // Four more outer and inner pairs complete the ten vertices, and close() links the last
        // inner point back to the top.
        for (int i = 1; i < 5; ++i) {
            double startAngle = i * anglePerCorner;

            x = Math.sin(startAngle) * outerRadius;
            y = Math.cos(startAngle) * outerRadius;
            starPath.lineTo((float) (x + outerRadius), diameter - (float) (y + outerRadius));

            startAngle += halfAngle;
            x = Math.sin(startAngle) * innerRadius;
            y = Math.cos(startAngle) * innerRadius;
            starPath.lineTo((float) (x + outerRadius), diameter - (float) (y + outerRadius));
        }

        starPath.close();
        canvas.drawPath(starPath, fillPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is square, with a side equal to the smaller of the width and height spec sizes.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(Math.min(size, View.MeasureSpec.getSize(heightMeasureSpec)), Math.min(size, View.MeasureSpec.getSize(heightMeasureSpec)));
    }

    public void setColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    static {
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(-1);
    }
}
