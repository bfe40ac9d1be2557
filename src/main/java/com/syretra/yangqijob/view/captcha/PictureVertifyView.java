/*
 * Draws the image of a slider puzzle. A puzzle-shaped gap sits at a random place, and a matching
 * piece slides horizontally as the slider's fraction changes. Gap and piece positions are stored
 * as fractions, and onDraw turns them into pixels on each pass, so they do not depend on the view
 * size. A caller moves the piece with setBlockFraction, reads both fractions to compare them, and
 * calls newGap to start a new round.
 */
package com.syretra.yangqijob.view.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

/**
 * PictureVertifyView 拼图验证码的图片
 * 图片上随机位置挖一个拼图缺口，拼图块按滑动条的进度水平移动。
 * 位置都用比例表示(与像素无关)：
 * 缺口左边 x = gapFraction × (图片宽 - 拼图块宽)，拼图块左边 x = blockFraction × (图片宽 - 拼图块宽)
 */
public class PictureVertifyView extends ImageView {
    private static final float MIN_GAP = 0.3f;  //缺口最左的位置，保证起点不会和缺口重合
    private static final float MAX_GAP = 0.9f;  //缺口最右的位置

    private final Random mRandom = new Random();
    private float mGapFraction;     //缺口水平位置 0~1
    private float mGapTopFraction;  //缺口垂直位置 0~1
    private float mBlockFraction;   //拼图块水平位置 0~1

    private final Path mBlockPath = new Path();
    private final RectF mArcRect = new RectF();
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PictureVertifyView(Context context) {
        this(context, null);
    }

    public PictureVertifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureVertifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShadowPaint.setColor(0x99000000);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        newGap();
    }

    /**
     * 随机生成新的缺口位置，拼图块回到起点
     */
    public void newGap() {
        // The gap's horizontal fraction falls in [0.3, 0.9); its vertical fraction is anywhere in
        // [0, 1); the piece goes back to 0.
        mGapFraction = MIN_GAP + mRandom.nextFloat() * (MAX_GAP - MIN_GAP);
        mGapTopFraction = mRandom.nextFloat();
        mBlockFraction = 0;
        invalidate();
    }

    /**
     * 缺口水平位置(比例 0~1)
     */
    public float getGapFraction() {
        return mGapFraction;
    }

    /**
     * 拼图块水平位置(比例 0~1)
     */
    public float getBlockFraction() {
        return mBlockFraction;
    }

    public void setBlockFraction(float fraction) {
        // Clamps the fraction to 0..1, so 1.4 becomes 1 and -0.2 becomes 0, which keeps the piece
        // inside the view.
        mBlockFraction = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a drawable or a measured size there is nothing to cut from, so only the plain
        // image pass above runs.
        if (getDrawable() == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // 拼图块：边长为 size 的方块，上边和右边各有一个半径 r 的凸起
        float size = Math.min(getWidth(), getHeight()) / 4f;
        float r = size / 5f;
        buildBlockPath(size, r);
        // The piece spans size + r in both directions, because of the bumps, so the tracks
        // subtract that to keep it inside. Example: an 800x400 view gives size 100, r 20,
        // trackWidth 680, trackHeight 280; a gap fraction of 0.5 puts gapX at 340.
        float trackWidth = getWidth() - (size + r);
        float trackHeight = getHeight() - (size + r);
        float gapX = mGapFraction * trackWidth;
        float gapY = mGapTopFraction * trackHeight;
        float blockX = mBlockFraction * trackWidth;

        // 缺口阴影
        canvas.save();
        canvas.translate(gapX, gapY);
        canvas.drawPath(mBlockPath, mShadowPaint);
        canvas.restore();

        // 拼图块：把缺口处的图片平移到拼图块的位置
        canvas.save();
        // Clips to the piece shape at the piece's position, then shifts back by the gap offset, so
        // the second super.onDraw paints the image area under the gap inside the piece.
        canvas.translate(blockX, gapY);
        canvas.clipPath(mBlockPath);
        canvas.translate(-gapX, -gapY);
        super.onDraw(canvas);
        canvas.restore();

        // The white outline is drawn last so it sits on top of the copied image.
        canvas.save();
        canvas.translate(blockX, gapY);
        canvas.drawPath(mBlockPath, mBorderPaint);
        canvas.restore();
    }

    private void buildBlockPath(float size, float r) {
        mBlockPath.reset();
        // The path starts at y = r because the top bump rises from y = r up to y = 0.
        mBlockPath.moveTo(0, r);
        // 上边凸起
        mBlockPath.lineTo(size / 2f - r, r);
        mArcRect.set(size / 2f - r, 0, size / 2f + r, 2 * r);
        // Starts at the left end of the circle and sweeps 180 degrees clockwise over the top,
        // ending at the right end, which bulges upward.
        mBlockPath.arcTo(mArcRect, 180, 180, false);
        mBlockPath.lineTo(size, r);
        // 右边凸起
        mBlockPath.lineTo(size, r + size / 2f - r);
        mArcRect.set(size - r, r + size / 2f - r, size + r, r + size / 2f + r);
        // Starts at the top of the circle and sweeps 180 degrees clockwise through its rightmost
        // point at x = size + r, ending at the bottom, which bulges outward.
        mBlockPath.arcTo(mArcRect, 270, 180, false);
        mBlockPath.lineTo(size, r + size);
        mBlockPath.lineTo(0, r + size);
        mBlockPath.close();
    }
}
