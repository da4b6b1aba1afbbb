/*
 * Drives the image through one Matrix. fitImage resets it to a centred fit with scale 1 whenever
 * the drawable or the view size changes. A pinch post-scales it around the focus point, and a drag
 * post-translates it. After each change keepInside maps the drawable's bounds through the matrix
 * and shifts it back into place. A drop to scale 1 or below refits instead, so the scale field and
 * the matrix stay in step.
 */
package com.galretra.development;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The viewer's image view: pinch to zoom (1x to 4x), drag to pan while zoomed. At 1x the image is
 * fitted and centred. A plain tap still goes to the OnClickListener.
 */
public class ZoomableImageView extends AppCompatImageView {
    /**
     * Upper clamp of the zoom on top of the fitted size; the lower clamp is the fit itself, 1.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();
    /**
     * Zoom relative to the fit, tracked here because the matrix is never read back. Only fitImage
     * resets the matrix, and it also sets this to 1.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamp example: at scale 3.5, a pinch factor of 1.5 would give 5.25, which is cut
                // to 4.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // The matrix gets the ratio of new to old scale. In the example above this is 4 /
                // 3.5 ≈ 1.143, so its total zoom ends at exactly 4.
                float factor = newScale / scale;
                scale = newScale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // onTouchEvent consumes every event, so a tap would never reach the
                // OnClickListener without this call.
                performClick();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning is ignored during a pinch, so both gestures don't move the matrix at
                // once. At 1x there is nothing to pan.
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    // GestureDetector reports the distance as previous minus current position, so
                    // it is negated to move the image with the finger.
                    matrix.postTranslate(-dx, -dy);
                    keepInside();
                }
                return true;
            }
        });
        // During construction the view usually has no size yet, so this leaves the identity
        // matrix. onSizeChanged does the real fit.
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new image starts again at a fitted 1x, whatever zoom the last one had.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size refits and drops any zoom, because the old translation would no longer match
        // the view.
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true for every event keeps the later moves of the gesture coming to both
        // detectors.
        return true;
    }

    /** Back to 1x, the image fitted and centred in the view. */
    private void fitImage() {
        // setImageDrawable runs from the super constructor, before the fields are set
        if (matrix == null) {
            return;
        }
        scale = 1f;
        matrix.reset();
        Drawable d = getDrawable();
        // With no drawable, a zero-sized drawable or no room inside the padding, the matrix stays
        // identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth() > 0 && viewHeight() > 0) {
            // CENTER example: a 1000×500 drawable in a 500×500 view is scaled by 0.5 to 500×250
            // and moved down 125 to centre it.
            matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth(), viewHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    /** Centres a side smaller than the view and leaves no gap at the edges of a larger one. */
    private void keepInside() {
        Drawable d = getDrawable();
        // Reaching the minimum scale snaps back to the exact fit, which also removes any drift
        // left by earlier pans.
        if (scale <= 1f || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            fitImage();
            return;
        }
        bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The drawable's rectangle is now in view coordinates, as it appears on screen.
        matrix.mapRect(bounds);
        matrix.postTranslate(shift(bounds.left, bounds.right, viewWidth()), shift(bounds.top, bounds.bottom, viewHeight()));
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, float size) {
        // Smaller side example: start 100, end 300, size 500 gives (500 − 200) / 2 − 100 = 50,
        // which moves the image to 150..350.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        // Larger side with a gap before it, for example start 20, so the image moves back by 20 to
        // touch the edge.
        if (start > 0) {
            return -start;
        }
        // A gap after the end, for example end 400 with size 500, shifts the image by 100. With
        // neither gap nothing moves.
        return end < size ? size - end : 0;
    }

    private int viewWidth() {
        // Space inside the padding, which is used both as the fit target and as the keepInside
        // limit.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int viewHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
