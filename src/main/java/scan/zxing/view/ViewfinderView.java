/*
 * Draws the scanner overlay above the camera preview on each frame: a dark mask around a centred
 * square, coloured corner marks, a scan line that steps down the square, a hint text below it and
 * candidate points reported by the decoder. While no result bitmap is set, each draw schedules
 * another draw of just the square 10 ms later, and this drives the animation. Points added between
 * draws are shown large for one frame and then small for the next, through a swap of two
 * collections in onDraw.
 */
package scan.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import camera.CameraManager;

import com.example.feng.xuehuiwang.R;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

/**
 * 覆盖在相机预览之上的取景器视图，绘制半透明遮罩、取景框四角、扫描线动画、提示文字以及可能的结果点。
 */
public final class ViewfinderView extends View {

    /**
     * Display density, used to turn dp sizes into pixels; it is static, so all instances share the
     * last value written.
     */
    private static float density;

    private Bitmap resultBitmap;

    private final Paint paint;

    private final int maskColor;

    private final int resultPointColor;

    /**
     * Set only by the attribute-set constructor: 15 dp, so 45 px at density 3.
     */
    private int cornerSize;    //矩形四个角线长度

    /**
     * scanLineY is the current top of the scan line in pixels; scanLineBase is the start it falls
     * back to when it is negative.
     */
    private int scanLineY;
    private int scanLineBase;
    /**
     * Becomes true on the first animated draw, so the line is put at the frame top once and then
     * keeps moving.
     */
    boolean scanStarted;

    //本次绘制前收集到的可能结果点
    private Collection<ResultPoint> possibleResultPoints;

    //上一次绘制的结果点
    private Collection<ResultPoint> lastPossibleResultPoints;

    public ViewfinderView(Context context) {
        super(context);
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultPointColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet<>(5);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        //将dp转换为像素
        cornerSize = (int) (15 * density);
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultPointColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet<>(5);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultPointColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet<>(5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without a framing rectangle from the camera manager there is nothing to draw this frame.
        Rect frame = CameraManager.getInstance().getFramingRect();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        //取景器的宽高都是画布宽的3/5，水平和垂直方向均居中
        frame.left = width * 1 / 5;
        frame.right = width * 4 / 5;
        // With a 1000×1600 canvas the square spans x 200..800 and y 500..1100, 600 px each way.
        // The bounds are written into the rect returned by the camera manager.
        frame.bottom = height / 2 + width * 3 / 10;
        frame.top = height / 2 - width * 3 / 10;

        // 在取景框外绘制半透明遮罩
        paint.setColor(maskColor);
        // Four strips (top, left, right, bottom) cover everything outside the square without
        // painting over it.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        if (resultBitmap != null) {
            // 绘制不透明的结果位图
            paint.setAlpha(0xFF);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            //绘制红色框框的四个角
            paint.setColor(Color.rgb(255, 64, 0));
            //左上角
            canvas.drawRect(frame.left, frame.top, frame.left + cornerSize, frame.top + 5, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + 5, frame.top + cornerSize, paint);
            //右上角
            canvas.drawRect(frame.right - cornerSize, frame.top, frame.right, frame.top + 5, paint);
            canvas.drawRect(frame.right - 5, frame.top, frame.right, frame.top + cornerSize, paint);
            //左下角
            canvas.drawRect(frame.left, frame.bottom - 5, frame.left + cornerSize, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - cornerSize, frame.left + 5, frame.bottom, paint);
            //右下角
            canvas.drawRect(frame.right - cornerSize, frame.bottom - 5, frame.right, frame.bottom, paint);
            canvas.drawRect(frame.right - 5, frame.bottom - cornerSize, frame.right, frame.bottom, paint);

            //画一个会在框框处一直运行的图片
            if (!scanStarted) {
                scanStarted = true;
                scanLineY = frame.top;
                // scanLineBase changes only when the top is positive.
                if (scanLineY > 0) {
                    scanLineBase = scanLineY;
                }
            }
            if (scanLineY < 0) {
                scanLineY = scanLineBase;
            }
            // In a 600 px square the line takes 120 frames to reach the bottom, then jumps back to
            // the top.
            scanLineY += 5;//每次向下移
            if (scanLineY >= frame.bottom) {
                scanLineY = frame.top;
            }
            //扫描线的区域
            Rect lineRect = new Rect();
            // The line is inset 3 px on each side and is 8 px tall.
            lineRect.left = frame.left + 3;
            lineRect.right = frame.right - 3;
            lineRect.top = scanLineY;
            lineRect.bottom = scanLineY + 8;
            //扫描时的图片
            Bitmap scanLineBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.qrcode_scan_line)).getBitmap();
            canvas.drawBitmap(scanLineBitmap, null, lineRect, paint);

            //加上提醒语句
            paint.setColor(Color.WHITE);
            paint.setTextSize(13 * density);
            // setAlpha must follow setColor because setColor replaces the alpha too; 0x40 draws
            // the hint at about a quarter opacity.
            paint.setAlpha(0x40);
            String leadText = getResources().getString(R.string.scan_text);
            //获取提醒语句的宽度
            float txtWidth = paint.measureText(leadText);
            //水平居中绘制在取景框下方
            canvas.drawText(leadText, (width - txtWidth) / 2, frame.bottom + 30 * density, paint);

            // Local copies let the fields be swapped while the old sets are still being drawn.
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;
            if (currentPossible.isEmpty()) {
                // With no new points the previous ones are dropped, so faded points last only one
                // frame.
                lastPossibleResultPoints = null;
            } else {
                // New points move to the last slot and a fresh set collects the next ones; they
                // are drawn at full opacity with radius 6, offset by the frame's top-left corner.
                possibleResultPoints = new HashSet<>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(0xFF);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                }
            }
            if (currentLast != null) {
                // Previous points are drawn at half opacity with radius 3.
                paint.setAlpha(0x7F);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                }
            }
            // 只刷新扫描框的内容，其他地方不刷新
            postInvalidateDelayed(10L, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * Drops the result bitmap and redraws, which brings back the corners and the scan line
     * animation.
     */
    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    /**
     * 添加一个可能的结果点，下一次绘制时显示
     */
    public void addPossibleResultPoint(ResultPoint point) {
        // Points go into a set, so an equal point added twice before one draw is drawn once.
        possibleResultPoints.add(point);
    }
}
