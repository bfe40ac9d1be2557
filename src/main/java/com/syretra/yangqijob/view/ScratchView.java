/*
 * Draws an off-screen mask bitmap over the children in dispatchDraw and cuts strokes out of it
 * with a CLEAR-mode paint as the finger moves. onSizeChanged allocates the bitmap, its canvas and
 * the coverage grid at the view's size; nothing can be scratched before it has run. Each erase
 * draws the segment on the mask and marks grid cells whose centers fall inside the stroke radius.
 * updateProgress turns the marked count into a whole percent, reports changes, and at 60% or more
 * calls clear and then onCompleted. While scratching is allowed, the view takes touches from its
 * children and stops its parent from intercepting during a stroke.
 */
package com.syretra.yangqijob.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * ScratchView 刮刮卡
 * 在内容(背景/子View)上方盖一层涂层(底色+水印图)，手指划过的地方被擦除；
 * 擦除比例按网格统计(不读像素)，超过阈值后自动清除涂层并回调 onCompleted
 */
public class ScratchView extends FrameLayout {
    private static final int MASK_COLOR = 0xFFC0C0C0;   //涂层底色
    /**
     * At density 3 this is a 90px stroke.
     */
    private static final float ERASE_SIZE_DP = 30f;     //擦除笔触宽度(dp)
    private static final int MAX_PERCENT = 60;          //擦除超过该比例视为刮开

    /**
     * Allocated in onSizeChanged and replaced on every size change.
     */
    private Bitmap mMaskBitmap;         //涂层
    private Canvas mMaskCanvas;
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mErasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mWatermark;        //水印图
    private final float mEraseSize;
    private float mLastX;
    private float mLastY;

    // 擦除统计网格：格子中心落在笔触范围内即算擦除
    private boolean[] mGrid;
    private int mGridCols;
    private int mGridRows;
    /**
     * One third of the stroke width and at least 1px: at density 3 the cells are 30px, so a stroke
     * spans about three cells across.
     */
    private float mGridSize;
    /**
     * The number of true entries in mGrid; it is reset together with the grid.
     */
    private int mErasedCells;

    /**
     * The last reported percent; onProgress fires only when the whole-number percent changes.
     */
    private int mPercent = 0;
    private boolean mIsErase = true;        //是否允许刮
    /**
     * Once this is true, the mask is no longer drawn, touches go to the children, and resetMask
     * draws no coating.
     */
    private boolean mIsCompleted = false;   //是否已刮开
    private EraseStatusListener mEraseStatusListener;

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mEraseSize = ERASE_SIZE_DP * getResources().getDisplayMetrics().density;
        mGridSize = Math.max(1f, mEraseSize / 3f);
        mErasePaint.setColor(Color.TRANSPARENT);
        // CLEAR makes the stroked pixels transparent in the mask. The ROUND cap makes a
        // zero-length line, as on ACTION_DOWN, leave a round dot.
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mErasePaint.setStyle(Paint.Style.STROKE);
        mErasePaint.setStrokeWidth(mEraseSize);
        mErasePaint.setStrokeCap(Paint.Cap.ROUND);
        mErasePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * 设置涂层上的水印图(铺满涂层)
     */
    public void setWatermark(@DrawableRes int resId) {
        mWatermark = ContextCompat.getDrawable(getContext(), resId);
        // resetMask also resets the grid and percent, so setting a watermark mid-scratch restores
        // the full coating at 0%.
        if (mMaskCanvas != null) {
            resetMask(mMaskBitmap.getWidth(), mMaskBitmap.getHeight());
        }
        invalidate();
    }

    /**
     * 设置是否可以刮
     */
    public void setIsErase(boolean isErase) {
        mIsErase = isErase;
    }

    public void setEraseStatusListener(EraseStatusListener listener) {
        mEraseStatusListener = listener;
    }

    /**
     * 清除整个涂层，之后不能再刮
     */
    public void clear() {
        // Marks completion without calling onProgress or onCompleted; only updateProgress invokes
        // the listener.
        mIsCompleted = true;
        if (mMaskBitmap != null) {
            mMaskBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped. Any real resize rebuilds the mask and restarts progress at 0.
        if (w > 0 && h > 0) {
            mMaskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mMaskCanvas = new Canvas(mMaskBitmap);
            resetMask(w, h);
        }
    }

    /**
     * 重画涂层，重置擦除统计
     */
    private void resetMask(int w, int h) {
        mMaskBitmap.eraseColor(Color.TRANSPARENT);
        // After completion the bitmap stays transparent, but the grid is still rebuilt for the new
        // size.
        if (!mIsCompleted) {
            mMaskCanvas.drawColor(MASK_COLOR);
            if (mWatermark != null) {
                mWatermark.setBounds(0, 0, w, h);
                mWatermark.draw(mMaskCanvas);
            }
        }
        // Rounding up counts the partial cells at the edges: a width of 100 with 30px cells gives
        // 4 columns.
        mGridCols = (int) Math.ceil(w / mGridSize);
        mGridRows = (int) Math.ceil(h / mGridSize);
        mGrid = new boolean[mGridCols * mGridRows];
        mErasedCells = 0;
        mPercent = 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 涂层盖在内容上方
        if (mMaskBitmap != null && !mIsCompleted) {
            // Drawn after the children, so it covers them.
            canvas.drawBitmap(mMaskBitmap, 0, 0, mBitmapPaint);
        }
    }

    private boolean canErase() {
        // mMaskCanvas is null until the first non-zero size, and scratching is blocked until then.
        return mIsErase && !mIsCompleted && mMaskCanvas != null;
    }

    /**
     * While scratching is allowed this returns true for ACTION_DOWN, so the whole gesture comes to
     * this view's onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 刮的时候触摸事件不交给子View
        return canErase() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canErase()) {
            // When scratching is not possible, FrameLayout's default handling applies.
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 刮的时候不让外层滚动
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mLastX = x;
                mLastY = y;
                // Start and end are the same point, which draws a dot and marks a single circle.
                erase(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Drawing from the previous point keeps the stroke continuous even when the finger
                // moves fast between events.
                erase(mLastX, mLastY, x, y);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming here.
        return true;
    }

    /**
     * 擦除一段笔触，并更新进度
     */
    private void erase(float x0, float y0, float x1, float y1) {
        mMaskCanvas.drawLine(x0, y0, x1, y1, mErasePaint);
        invalidate();

        // 沿线段按半个格子的步长取点，标记笔触覆盖的格子
        float radius = mEraseSize / 2f;
        float step = mGridSize / 2f;
        // A 45px move with 30px cells uses a 15px step, so n is 3 and circles are marked at 0,
        // 1/3, 2/3 and the end. A zero-length segment gives n = 1 with both samples at the same
        // point.
        int n = Math.max(1, (int) Math.ceil(Math.hypot(x1 - x0, y1 - y0) / step));
        for (int i = 0; i <= n; i++) {
            markCircle(x0 + (x1 - x0) * i / n, y0 + (y1 - y0) * i / n, radius);
        }
        updateProgress();
    }

    private void markCircle(float cx, float cy, float radius) {
        // Bounds are clamped to the grid, so a finger dragged past the edge marks only the edge
        // cells within the radius.
        int colStart = Math.max(0, (int) Math.floor((cx - radius) / mGridSize));
        int colEnd = Math.min(mGridCols - 1, (int) Math.floor((cx + radius) / mGridSize));
        int rowStart = Math.max(0, (int) Math.floor((cy - radius) / mGridSize));
        int rowEnd = Math.min(mGridRows - 1, (int) Math.floor((cy + radius) / mGridSize));
        for (int row = rowStart; row <= rowEnd; row++) {
            for (int col = colStart; col <= colEnd; col++) {
                int index = row * mGridCols + col;
                // Already-marked cells are skipped, so each cell is counted once in mErasedCells.
                if (mGrid[index]) {
                    continue;
                }
                float dx = (col + 0.5f) * mGridSize - cx;
                float dy = (row + 0.5f) * mGridSize - cy;
                // A cell counts only when its center lies inside the stroke circle; a cell the
                // stroke only partly covers may stay unmarked.
                if (dx * dx + dy * dy <= radius * radius) {
                    mGrid[index] = true;
                    mErasedCells++;
                }
            }
        }
    }

    private void updateProgress() {
        // Guards the division below against an empty grid.
        if (mGrid.length == 0) {
            return;
        }
        // Integer division rounds down: 599 of 1000 cells gives 59 and does not complete, while 60
        // of 100 gives 60 and does.
        int percent = mErasedCells * 100 / mGrid.length;
        if (percent != mPercent) {
            mPercent = percent;
            if (mEraseStatusListener != null) {
                mEraseStatusListener.onProgress(percent);
            }
        }
        if (percent >= MAX_PERCENT && !mIsCompleted) {
            // clear runs before the callback, so the listener sees the mask already gone and the
            // view already completed.
            clear();
            if (mEraseStatusListener != null) {
                mEraseStatusListener.onCompleted(this);
            }
        }
    }

    /**
     * 擦除状态回调
     */
    public interface EraseStatusListener {
        /**
         * 擦除进度 0~100
         */
        void onProgress(int percent);

        /**
         * 擦除超过阈值，涂层已清除
         */
        void onCompleted(View view);
    }
}
