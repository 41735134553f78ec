/*
 * Draws a stopwatch face: a ring of pale tick marks, a band of darker ticks that moves around it,
 * and the elapsed time as centred text. Start posts a runnable on the view's Handler. Every 50 ms
 * that runnable moves the band by size degrees, works out the text from the time since
 * currentTimeMillis, and asks for a redraw. onDraw only paints what time and startTime hold, and
 * reStart removes the runnable and clears the flags.
 */
package com.example.a14409.countdownday.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.utils.DPUtil;

public class CircleTimeView extends View {


    private Paint outsidePaintOne;

    private RectF rectF;
    private Paint insidePaint;

    float time = 0;

    /**
     * Degrees between ticks, and also how far the band moves on each tick; with 3 the ring has 120
     * ticks.
     */
    int size = 3;

    String startTime = "00:00:00";

    /**
     * 当前时间
     */
    long currentTimeMillis;

    public CircleTimeView(Context context) {
        super(context);
        initPaint();
    }

    public CircleTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        insidePaint = new Paint();
        insidePaint.setAntiAlias(true);
        insidePaint.setColor(getResources().getColor(R.color.color_circle_bg));
        insidePaint.setStyle(Paint.Style.STROKE);
        insidePaint.setStrokeWidth(50);

        outsidePaintOne = new Paint();
        outsidePaintOne.setAntiAlias(true);
        outsidePaintOne.setColor(getResources().getColor(R.color.black2));
        outsidePaintOne.setStyle(Paint.Style.STROKE);
        outsidePaintOne.setStrokeWidth(50);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A 210 dp square inset 20 dp from the top-left, rebuilt on every draw; each arc lies on
        // the circle inside it.
        rectF = new RectF(DPUtil.dip2px(getContext(),20), DPUtil.dip2px(getContext(),20),
                DPUtil.dip2px(getContext(),230), DPUtil.dip2px(getContext(),230));



        for (float i = 0; i < 360; i=i+size) {
            canvas.drawArc(rectF, i,1, false, insidePaint);
        }

        //画随时间移动圆点
        canvas.drawArc(rectF, time, 1, false, outsidePaintOne);
        // These seven ticks sit on the same 3-degree grid as the background, so the band covers
        // time to time + 18 degrees and lies exactly over background ticks.
        canvas.drawArc(rectF, time + size, 1, false, outsidePaintOne);
        canvas.drawArc(rectF, time + 2 * size, 1, false, outsidePaintOne);
        canvas.drawArc(rectF, time + 3 * size, 1, false, outsidePaintOne);
        canvas.drawArc(rectF, time + 4 * size, 1, false, outsidePaintOne);
        canvas.drawArc(rectF, time + 5 * size, 1, false, outsidePaintOne);
        canvas.drawArc(rectF, time + 6 * size, 1, false, outsidePaintOne);


        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(100);
        mPaint.setColor(getResources().getColor(R.color.black2));
        Rect mBound = new Rect();
        mPaint.getTextBounds(startTime, 0, startTime.length(), mBound);
        canvas.drawText(startTime, getWidth()/2-mBound.width()/2, getHeight()/2+mBound.height()/2, mPaint);
    }

    /**
     * 测量时间
     */
    public static String getFormatHMS(long time){
        // Total minutes are not wrapped at 60. For 65430 ms: 6543 % 100 = 43 hundredths, 65 % 60 =
        // 5 s, 65 / 60 = 1 min, which gives 01:05.43.
        int ms = (int) (time/10%100);//毫秒
        int s = (int) (time/1000%60);
        int m = (int) (time/1000/60);
        Log.e("" , m+":"+s+":"+ms);
        return String.format("%02d:%02d.%02d", m,s,ms);
    }

    /**
     * 开始标识
     */
    private boolean isStart;

    /**
     * 是否从新开始计时
     */
    private boolean isReStart = false;

    /**
     * 是否创建了线程
     */
    private boolean isRun = false;

    Handler handler = new Handler();

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (isStart) {
                time = (time + size) % 360;
                postInvalidate();
                Log.e("postInvalidate" , ""+time);
                long timeMillis = System.currentTimeMillis();
                // The time is measured against the clock rather than counted from ticks, so a late
                // tick does not make the display drift.
                startTime = getFormatHMS(timeMillis - currentTimeMillis);
            }
            handler.postDelayed(this, 50);
        }
    };

    /**
     * A new start time is taken only after reStart or on the very first call; otherwise the old
     * one is kept and the count goes on from it.
     */
    public void Start(){
        // 获取当前系统时间
        if(isReStart || currentTimeMillis == 0){
            currentTimeMillis = System.currentTimeMillis();
        }
        isStart = true;
        isReStart = false;
        // isRun stops a second Start from posting another copy of the runnable, which would move
        // the band twice in each 50 ms.
        if(!isRun){
            isRun = true ;
            handler.postDelayed(runnable, 50);
        }
    }

    public String Stop(){
        isReStart = false;
        return  startTime;
    }

    public void reStart(){
        isRun = false;
        isReStart = true ;
        isStart = false ;
        startTime = "00:00:00";
        currentTimeMillis = System.currentTimeMillis();
        invalidate();
        handler.removeCallbacks(runnable);
    }

    public void recycle(){
        handler.removeCallbacks(runnable);
    }

}
