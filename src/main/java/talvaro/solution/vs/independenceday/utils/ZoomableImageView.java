/*
 * Drives the picture entirely through one Matrix under ScaleType.MATRIX. A size change replaces
 * the matrix with a centred fit, wiping any earlier zoom or pan; pinches then multiply scale onto
 * it about the gesture focus, and one-finger moves add the distance since the previous event.
 * Every touch event reaches the scale detector first, and lastX and lastY are updated on every
 * event, so each move only adds its own step.
 */
package talvaro.solution.vs.independenceday.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that starts with the picture fitted in, zooms with two fingers and pans with one.
 */
public class ZoomableImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (getDrawable() != null) {
            RectF picture = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            // Example: a 60 by 30 picture in a 600 by 600 view scales by the smaller ratio, 10, to
            // 600 by 300, and shifts down 150 to centre.
            matrix.setRectToRect(picture, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
            setImageMatrix(matrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int pointer = 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moves with two or more fingers are left to the scale detector.
                if (event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down goes on panning from where it is.
                pointer = event.getActionIndex() == 0 ? 1 : 0;
                break;
        }
        lastX = event.getX(pointer);
        lastY = event.getY(pointer);
        return true;
    }
}
