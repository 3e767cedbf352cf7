/*
 * A custom view that draws a half-disc pie menu, one slice per item from an ItemSource, and
 * reports the slice under the finger to an ItemActionListener when the finger lifts. updateLayout
 * turns the radii, layout direction, gravity, padding and item bitmaps into geometry, one
 * TransformedBitmapSource per item with its angle range, and a pre-rendered slicesBitmap. onDraw
 * composites that cached image, the highlighted slice and a cleared inner hole in overlayBitmap,
 * then copies it to the screen at drawBounds. The touch handlers convert the pointer into an angle
 * and a distance from center, pick a slice through indexAt, and redraw. Drawing and hit-testing
 * read only the fields updateLayout sets, so it must rerun after any change to the adapter,
 * gravity, layout or size.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

public class PieMenu extends View {

    /**
     * Sentinel shared by slice lookups and the tracked pointer id; it never equals a real array
     * index.
     */
    private static final int NO_INDEX = Integer.MIN_VALUE;

    /**
     * Radii are given in dp and converted to pixels in the constructor when the XML attributes are
     * absent.
     */
    private static final int DEFAULT_OUTER_RADIUS = 120;
    private static final int DEFAULT_INNER_RADIUS = 35;
    private static final DirectionEnum DEFAULT_LAYOUT = DirectionEnum.RIGHT;

    private static final int DEFAULT_WIDTH = 240;
    private static final int DEFAULT_HEIGHT = 240;
    private static final double TWO_PI = Math.PI * 2;

    private Paint fillPaint;
    /**
     * Pivot moved by padding and gravity into view coordinates; touch input is measured against
     * this point.
     */
    private PointF center;
    private ItemSource adapter;
    /**
     * Radians per slice, while sweepAngle is the same span in degrees for Canvas arcs.
     */
    private double angleStep;
    /**
     * Radians in [0, 2π) while a finger is down, NaN after release.
     */
    private double touchAngle;
    private RectF contentRect;
    private Paint clearPaint;
    private int itemCount;
    /**
     * Pie origin in the coordinates of the cached bitmaps, used for all drawing.
     */
    private PointF pivot;

    private Paint strokePaint;
    private float sweepAngle;
    private RectF innerBounds;
    private TransformedBitmapSource[] items;
    private PointF touchPoint;
    /**
     * pieBounds shifted to where the pie sits inside the view.
     */
    private RectF drawBounds;
    private RectF outerBounds;

    private Bitmap slicesBitmap;
    private int textWidth;
    private int textHeight;
    private int outerRadius;
    private int innerRadius;
    private int maxIconWidth;
    private int maxIconHeight;
    private int gravity;
    private TransformedBitmapSource selectedItem;
    private ItemActionListener listener;
    private RectF pieBounds;
    private int boundingRadius;
    private int activePointerId;
    private DirectionEnum layout;
    private Bitmap overlayBitmap;
    private String label;

    public PieMenu(Context context) {
        this(context, null);
    }

    public PieMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The radii fall back to the dp defaults; the layout is stored as an enum ordinal, and the
        // default gravity depends on that layout, so layout must be read first.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PieMenu);
        innerRadius = a.getDimensionPixelSize(R.styleable.PieMenu_innerRadius,
        		(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_INNER_RADIUS, getResources().getDisplayMetrics()));
        outerRadius = a.getDimensionPixelSize(R.styleable.PieMenu_outerRadius,
        		(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_OUTER_RADIUS, getResources().getDisplayMetrics()));
        layout = DirectionEnum.values()[a.getInt(R.styleable.PieMenu_pieLayout, DEFAULT_LAYOUT.ordinal())];
        gravity = a.getInt(R.styleable.PieMenu_pieGravity, DirectionEnum.defaultGravity(layout));
        // TypedArray must be recycled once its values have been read.
        a.recycle();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        int sz = (int) context.getResources().getDimension(R.dimen.pie_text_size);
        fillPaint.setTextSize(sz);
        fillPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setTypeface(Typeface.DEFAULT_BOLD);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR mode erases pixels to full transparency, which is how the inner hole and the
        // overlay reset are made.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Runs last because it needs the paints and radii set above.
        updateLayout();
    }

    public final DirectionEnum getLayout() {
        return layout;
    }

    /**
     * Maps an angle in radians to a slice index, or NO_INDEX when the angle lies outside the
     * layout's half or inside no slice.
     */
    private int indexAt(double angle) {
        if (!DirectionEnum.containsAngle(layout, angle)) {
            return NO_INDEX;
        }
        double x = Math.sin(angle);
        double y = Math.cos(angle);
        // A slice matches when the angle's sine and cosine both fall within the ranges spanned by
        // its two edges. For a slice from π/2 to π/4 these are sin [0.707, 1] and cos [0, 0.707],
        // and π/3 (sin 0.866, cos 0.5) lands inside. An angle on a shared edge goes to the lower
        // index.
        for (int i = 0; i < itemCount; i++) {
            TransformedBitmapSource item = items[i];
            double s1 = item.getSinAngle1();
            double s2 = item.getSinAngle2();
            double c1 = item.getCosAngle1();
            double c2 = item.getCosAngle2();
            double minSin = Math.min(s1, s2);
            double maxSin = Math.max(s1, s2);
            double minCos = Math.min(c1, c2);
            double maxCos = Math.max(c1, c2);
            if ((x >= minSin) && (x <= maxSin) && (y >= minCos) && (y <= maxCos)) {
                return i;
            }
        }
        return NO_INDEX;
    }

    public RectF getBounds() {
        return pieBounds;
    }

    public void setAdapter(ItemSource adapter) {
        this.adapter = adapter;
        updateLayout();
        invalidate();
    }

    /**
     * Renders every slice into the cached bitmap; it is called only from updateLayout.
     */
    private void drawItems(Canvas canvas) {
        if (itemCount > 0) {
            // Fills the whole half disc first with the paint's current color, under the slices.
            canvas.drawArc(outerBounds, DirectionEnum.startDegrees(layout), 180, true, fillPaint);
            // One extra degree beyond the rounded-up sweep makes neighbouring arcs overlap so no
            // seam shows; 3 items give 60° slices drawn 61° wide.
            int sweepStep = (int) (Math.ceil(sweepAngle) + 1);
            for (int i = 0; i < itemCount; i++) {
                TransformedBitmapSource item = items[i];
                fillPaint.setColor(item.getSliceColor());
                canvas.drawArc(outerBounds, (int) Math.floor(item.getStartDegrees()), sweepStep, true, fillPaint);
                // Half a step back from the first edge is the slice's mid-angle.
                double angOffset = item.getAngle1() - angleStep * 0.5;
                // Midway across the ring: outer 120 and inner 35 px give 120 - 85/2 = 78 px.
                int iconRadius = outerRadius - (outerRadius - innerRadius) / 2;
                PointF itemCenter = new PointF((float) (iconRadius * Math.cos(angOffset)) + pivot.x,
                        -(float) (iconRadius * Math.sin(angOffset)) + pivot.y);
                fillPaint.setColor(item.getSelectedSliceColor());
                Bitmap bmp = item.getThumbnailBitmap();
                if (bmp != null) {
                    float xpos = itemCenter.x - bmp.getWidth() / 2;
                    float ypos = itemCenter.y - bmp.getHeight() / 2;
                    canvas.drawBitmap(bmp, xpos, ypos, null);
                }
            }
        }
    }

    /**
     * Redraws only the touched slice over the cached slices, with the same geometry as drawItems
     * but the selected color and the logo bitmap.
     */
    private void drawSelectedItem(Canvas canvas) {
        int sweepStep = (int) (Math.ceil(sweepAngle) + 1);
        fillPaint.setColor(selectedItem.getSelectedSliceColor());
        canvas.drawArc(outerBounds, (int) Math.floor(selectedItem.getStartDegrees()), sweepStep, true, fillPaint);
        double angOffset = selectedItem.getAngle1() - angleStep * 0.5;
        int iconRadius = outerRadius - (outerRadius - innerRadius) / 2;
        PointF itemCenter = new PointF((float) (iconRadius * Math.cos(angOffset)) + pivot.x, -(float) (iconRadius
                * Math.sin(angOffset)) + pivot.y);
        fillPaint.setColor(selectedItem.getSliceColor());
        Bitmap logo = selectedItem.getLogoBitmap();
        if (logo != null) {
            float xpos = itemCenter.x - logo.getWidth() / 2;
            float ypos = itemCenter.y - logo.getHeight() / 2;
            canvas.drawBitmap(logo, xpos, ypos, null);
        }
    }

    /**
     * Erases the inner half disc so the ring's hole is transparent; it must run after the slices
     * and selection are drawn.
     */
    private void drawCenter(Canvas canvas) {
        clearPaint.setStyle(Paint.Style.FILL);
        canvas.drawArc(innerBounds, DirectionEnum.startDegrees(layout), 180, true, clearPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Confines drawing to the area inside the padding.
        canvas.clipRect(contentRect);
        Canvas cachedCanvas = new Canvas(overlayBitmap);
        // The overlay is erased each frame so the previous highlight does not persist.
        cachedCanvas.drawRect(0, 0, cachedCanvas.getWidth(), cachedCanvas.getHeight(), clearPaint);
        cachedCanvas.drawBitmap(slicesBitmap, 0, 0, null);
        if (selectedItem != null) {
            drawSelectedItem(cachedCanvas);
        }
        drawCenter(cachedCanvas);
        canvas.drawBitmap(overlayBitmap, drawBounds.left, drawBounds.top, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The desired size is the pie's bounds plus padding: EXACTLY takes the parent's size,
        // AT_MOST caps the desired size, and anything else uses it as is.
        int desiredWidth = getPaddingLeft() + (int) pieBounds.width() + getPaddingRight();
        int desiredHeight = getPaddingTop() + (int) pieBounds.height() + getPaddingBottom();
        int width;
        int height;
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                width = Math.min(desiredWidth, widthSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                width = desiredWidth;
                break;
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min(desiredHeight, heightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                height = desiredHeight;
                break;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // contentRect and the gravity offsets depend on the view's size, so the geometry is
        // rebuilt.
        updateLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the view keeps receiving the rest of the gesture.
        int action = event.getAction();
        int index;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Remembers which finger to follow on later moves.
                activePointerId = event.getPointerId(0);
                float down = event.getX();
                float yDown = event.getY();
                handleDown(down, yDown);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifted pointer's index is packed into the action bits.
                index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(index);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    float xMove = event.getX(newPointerIndex);
                    float yMove = event.getY(newPointerIndex);
                    handleMove(xMove, yMove);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                index = event.findPointerIndex(activePointerId);
                float xMove = event.getX(index);
                float yMove = event.getY(index);
                handleMove(xMove, yMove);
                break;
            case MotionEvent.ACTION_UP:
                // Clears the tracked pointer before the release is handled.
                activePointerId = NO_INDEX;
                float xUp = event.getX();
                float yUp = event.getY();
                handleRelease(xUp, yUp);
                break;
            default:
                break;
        }
        return true;
    }

    private void handleDown(float x, float y) {
        touchPoint = new PointF(x, y);
        // y is flipped so angles run counterclockwise, and adding 2π before the modulo maps
        // atan2's (-π, π] onto [0, 2π): a touch straight above center gives π/2, straight below
        // gives 3π/2.
        touchAngle = (Math.atan2(center.y - touchPoint.y, touchPoint.x - center.x) + TWO_PI) % TWO_PI;
        double dist = Math.sqrt(Math.pow(Math.abs(center.x - touchPoint.x), 2)
                + Math.pow(Math.abs(center.y - touchPoint.y), 2));
        // Only touches within the ring between the two radii can select a slice.
        if ((dist > outerRadius) || (dist < innerRadius)) {
            selectedItem = null;
        } else {
            int index = indexAt(touchAngle);
            selectedItem = (index != NO_INDEX) ? items[index] : null;
        }
        invalidate();
    }

    private void handleMove(float x, float y) {
        // Reuses the PointF created by handleDown.
        touchPoint.set(x, y);
        touchAngle = (Math.atan2(center.y - touchPoint.y, touchPoint.x - center.x) + TWO_PI) % TWO_PI;
        double dist = Math.sqrt(Math.pow(Math.abs(center.x - touchPoint.x), 2)
                + Math.pow(Math.abs(center.y - touchPoint.y), 2));
        if ((dist > outerRadius) || (dist < innerRadius)) {
            selectedItem = null;
        } else {
            int index = indexAt(touchAngle);
            selectedItem = (index != NO_INDEX) ? items[index] : null;
        }
        invalidate();
    }

    private void handleRelease(float x, float y) {
        touchPoint.set(x, y);
        touchAngle = (Math.atan2(center.y - touchPoint.y, touchPoint.x - center.x) + TWO_PI) % TWO_PI;
        double dist = Math.sqrt(Math.pow(Math.abs(center.x - touchPoint.x), 2)
                + Math.pow(Math.abs(center.y - touchPoint.y), 2));
        if ((dist > outerRadius) || (dist < innerRadius)) {
            selectedItem = null;
        } else {
            int index = indexAt(touchAngle);
            selectedItem = (index != NO_INDEX) ? items[index] : null;
            // The listener fires only when the finger lifts on a slice, and receives that slice's
            // index.
            if (listener != null && selectedItem != null) {
                listener.onItemAction(selectedItem, index);
            }
        }
        // Touch state is reset whatever the outcome, so the highlight vanishes on the next draw.
        touchPoint = null;
        touchAngle = Double.NaN;
        selectedItem = null;
        activePointerId = NO_INDEX;
        invalidate();
    }

    public final int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            // Gravity only moves the pie inside the view, so no new measure is requested.
            updateLayout();
        }
    }

    public void setLayout(DirectionEnum layout) {
        if (this.layout != layout) {
            // A null layout falls back to the default; requestLayout follows because the
            // horizontal and vertical extents swap between directions.
            this.layout = (layout == null) ? DEFAULT_LAYOUT : layout;
            updateLayout();
            requestLayout();
        }
    }

    private void updateLayout() {
        Rect bounds = new Rect();
        fillPaint.getTextBounds("", 0, 0, bounds);
        textWidth = bounds.width();
        textHeight = bounds.height();
        // With no adapter, itemCount is 0 and no slices or icons are drawn.
        itemCount = (adapter != null) ? adapter.size() : 0;
        items = new TransformedBitmapSource[itemCount];
        // The half disc is split evenly: 4 items give 45° and π/4 each.
        sweepAngle = (itemCount > 0) ? 180.0F / itemCount : 0.0F;
        angleStep = (itemCount > 0) ? (Math.PI / itemCount) : 0;
        maxIconWidth = 0;
        maxIconHeight = 0;
        double startAngle = DirectionEnum.startAngle(layout);
        float sa = DirectionEnum.startDegrees(layout);
        for (int i = 0; i < itemCount; i++) {
            // Each item gets a radian range that decreases from startAngle and a degree range that
            // increases from sa, since Canvas arcs run clockwise on a y-down screen while the
            // radian angles run counterclockwise.
            TransformedBitmapSource item = new TransformedBitmapSource(adapter.getItem(i), startAngle, startAngle
                    - angleStep, sa, sa + sweepAngle);
            items[i] = item;
            sa += sweepAngle;
            startAngle -= angleStep;
            Bitmap bmp = item.getThumbnailBitmap();
            if (bmp != null) {
                // The largest icon in either dimension, over thumbnails and logos alike, sets the
                // room added around the pie.
                maxIconWidth = Math.max(maxIconWidth, bmp.getWidth());
                maxIconHeight = Math.max(maxIconHeight, bmp.getHeight());
            }
            Bitmap logo = item.getLogoBitmap();
            if (logo != null) {
                maxIconWidth = Math.max(maxIconWidth, logo.getWidth());
                maxIconHeight = Math.max(maxIconHeight, logo.getHeight());
            }
        }
        // Half the icon diagonal: 40×30 icons give 25, so boundingRadius is outer + 25.
        int iconDiagonal = (int) (Math.sqrt(Math.pow(maxIconWidth, 2.0) + Math.pow(maxIconHeight, 2.0)) / 2.0);
        boundingRadius = outerRadius + iconDiagonal;
        contentRect = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight()
                - getPaddingBottom());
        // The half disc lies against the pivot edge, so that side spans the full diameter.
        switch (layout) {
            case LEFT:
            case BOTTOM:
                pieBounds = new RectF(0, 0, 2 * (outerRadius + maxIconWidth), outerRadius + maxIconHeight);
                break;
            case RIGHT:
            case TOP:
                pieBounds = new RectF(0, 0, outerRadius + maxIconWidth, 2 * (outerRadius + maxIconHeight));
                break;
        }
        // The pivot sits in the middle of the edge the half disc lies against.
        switch (layout) {
            case LEFT:
                pivot = new PointF(pieBounds.width() / 2, 0);
                break;
            case RIGHT:
                pivot = new PointF(pieBounds.right, pieBounds.height() / 2);
                break;
            case TOP:
                pivot = new PointF(0, pieBounds.height() / 2);
                break;
            case BOTTOM:
                pivot = new PointF(pieBounds.width() / 2, pieBounds.bottom);
                break;
        }
        // center starts at the pivot and is then shifted into view coordinates; pivot itself stays
        // in bitmap coordinates.
        center = new PointF(pivot.x, pivot.y);
        drawBounds = new RectF(pieBounds);
        // Without gravity the pie sits at the top-left of the content area.
        float offsetX = contentRect.left;
        float offsetY = contentRect.top;
        if (gravity != Gravity.NO_GRAVITY) {
            int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontalGravity == Gravity.LEFT) {
                offsetX = contentRect.left;
            }
            if (horizontalGravity == Gravity.RIGHT) {
                offsetX = contentRect.right - pieBounds.right;
            }
            if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
                // Content 300 px wide with a 160 px pie gives left + 70.
                offsetX = contentRect.left + (contentRect.width() - pieBounds.width()) / 2f;
            }
            int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (verticalGravity == Gravity.TOP) {
                offsetY = contentRect.top;
            }
            if (verticalGravity == Gravity.BOTTOM) {
                offsetY = contentRect.bottom - pieBounds.bottom;
            }
            if (verticalGravity == Gravity.CENTER_VERTICAL) {
                offsetY = contentRect.top + (contentRect.height() - pieBounds.height()) / 2f;
            }
        }
        center.offset(offsetX, offsetY);
        drawBounds.offset(offsetX, offsetY);
        innerBounds = new RectF(pivot.x - innerRadius, pivot.y - innerRadius, pivot.x + innerRadius,
                pivot.y + innerRadius);
        outerBounds = new RectF(pivot.x - outerRadius, pivot.y - outerRadius, pivot.x + outerRadius,
                pivot.y + outerRadius);
        // Both bitmaps are reallocated at pie size on every call; the slices are drawn once here,
        // so item changes appear only after setAdapter.
        slicesBitmap = Bitmap.createBitmap((int) pieBounds.width(), (int) pieBounds.height(), Bitmap.Config.ARGB_8888);
        overlayBitmap = Bitmap.createBitmap((int) pieBounds.width(), (int) pieBounds.height(), Bitmap.Config.ARGB_8888);
        Canvas cachedCanvas = new Canvas(slicesBitmap);
        drawItems(cachedCanvas);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

}
