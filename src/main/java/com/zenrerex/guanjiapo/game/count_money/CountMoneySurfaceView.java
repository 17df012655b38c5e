/*
 * A money-counting mini game drawn on a SurfaceView. A background thread repeatedly advances the
 * animations in update() and paints them in drawFrame(). Touch events on the UI thread add a note
 * on press and track the upward swipe. On release they either fling the note, which adds a
 * floating "+n" Result and raises sum, or drop it. startCountdown() must be called to switch
 * status to playing, since touches are ignored otherwise, and the countdown later ends play and
 * calls the listener. Both copy-on-write lists are shared by the two threads, and the holder
 * object serves as a lock so drag updates land between frames.
 */
package com.zenrerex.guanjiapo.game.count_money;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.DensityUtils;
import com.zenrerex.guanjiapo.common.util.ImageLoadUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.StringUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public class CountMoneySurfaceView extends SurfaceView implements
        SurfaceHolder.Callback, View.OnTouchListener, Runnable{
    private SurfaceHolder holder;
    /**
     * Read by the draw loop and cleared from surfaceDestroyed on another thread; volatile so the
     * loop sees the change and exits.
     */
    public volatile boolean running = false;
    private Thread drawThread;
    /**
     * Target frame length in milliseconds: run() sleeps out the rest of each frame and update()
     * subtracts it from each Result's life per frame, so both assume about 33 frames per second.
     */
    public final int frameInterval = 30;

    private Bitmap bgBitmap;
    private Bitmap moneyGroupBitmap;
    private Bitmap moneyBagBitmap;
    private Bitmap moneyBitmap;
    private Bitmap timeBitmap;

    /**
     * Notes on screen, with the newest, the one under the finger, last; written from the UI thread
     * and iterated on the draw thread.
     */
    private CopyOnWriteArrayList<Money> moneys;
    private CopyOnWriteArrayList<Result> results;
    private Paint textPaint, smallTextPaint, goldPaint,redPaint;

    /**
     * Starting text size of a Result per resultDuration of life, so a Result living 2000 ms starts
     * at twice this size.
     */
    private float floatDistance;
    /**
     * Pushes Result positions down from the top and is also subtracted from the width they may
     * use.
     */
    private float topOffset;
    public final float resultDuration = 1000;//悬浮文本显示时间

    public final static int STATE_PLAYING = 0;
    public final static int STATE_IDLE = 1;
    private int status;

    private Thread timeThread;
    private float countdown;
    /**
     * Total of flung amounts, increased in Result's constructor and reset to 0 when a countdown
     * starts.
     */
    private int sum;
    private int margin;
    private int smallMargin;

    private PalyListener playListener;

    /**
     * Start of the current swipe; handleDrag moves it down with the finger so only upward travel
     * from the lowest point counts.
     */
    private float touchDownY;
    private float touchUpY;
    /**
     * Upward travel in pixels that maps to a drag fraction of 1.
     */
    private int dragRange;

    public CountMoneySurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CountMoneySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountMoneySurfaceView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        status = STATE_IDLE;

        floatDistance = DensityUtils.sp2px(context,60);
        topOffset = DensityUtils.dp2px(context,100);
        dragRange = DensityUtils.sp2px(context,100);

        bgBitmap = ImageLoadUtil.loadDrawableBitmap(R.mipmap.bg_countmoney);
        moneyGroupBitmap = ImageLoadUtil.loadDrawableBitmap(R.mipmap.money_group);
        moneyBagBitmap = ImageLoadUtil.loadDrawableBitmap(R.mipmap.money_bag);
        moneyBitmap = ImageLoadUtil.loadDrawableBitmap(R.mipmap.money);
        timeBitmap = ImageLoadUtil.loadDrawableBitmap(R.mipmap.time);

        margin = DensityUtils.dp2px(getContext(), 20);
        smallMargin = DensityUtils.dp2px(getContext(), 15);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtils.sp2px(context, 20));
        textPaint.setAntiAlias(true);

        smallTextPaint = new Paint();
        smallTextPaint.setColor(Color.WHITE);
        smallTextPaint.setTextSize(DensityUtils.sp2px(context, 15));
        smallTextPaint.setAntiAlias(true);

        goldPaint = new Paint();
        goldPaint.setColor(Color.YELLOW);
        goldPaint.setFakeBoldText(true);
        goldPaint.setAntiAlias(true);
        //绘制粗线
        goldPaint.setStrokeWidth(DensityUtils.sp2px(context,2));

        redPaint = new Paint();
        redPaint.setColor(Color.RED);
        redPaint.setFakeBoldText(true);
        redPaint.setAntiAlias(true);
        //绘制粗线
        redPaint.setStrokeWidth(DensityUtils.sp2px(context,2));

        moneys = new CopyOnWriteArrayList<Money>();
        results = new CopyOnWriteArrayList<Result>();

        setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));

        holder = getHolder();
        holder.addCallback(this);
        setFocusable(true);

        drawThread = new Thread(this);

        setOnTouchListener(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        running = true;
        // 线程只能启动一次，每次创建画面都用新线程
        drawThread = new Thread(this);
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        LogUtil.getInstance().debug("format:" + format + ";width:" + width + ";height:"
                + height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing running ends the loop in run(); join() then waits for the frame in progress so
        // the canvas is not locked after the surface is gone. An interrupted join returns without
        // waiting further.
        running = false;
        boolean retry = true;
        while (retry) {
            try {
                drawThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            retry = false;
        }
    }

    /**
     * 绘制画面
     *
     * @param canvas
     */
    private void drawFrame(Canvas canvas) {
        //图局中背景图
        RectF dest = new RectF(0, 0, getWidth(), getHeight());
        // A null source rect stretches the whole background over the view.
        canvas.drawBitmap(bgBitmap, null, dest, null);

        //底部居中的钱堆图
        canvas.drawBitmap(moneyGroupBitmap,(getWidth() - moneyGroupBitmap.getWidth()) / 2,
                getHeight() - moneyGroupBitmap.getHeight(), textPaint);

        //图局中手上的钱图
        for (Money money : moneys) {
            Bitmap bitmap = money.getBitmap();
            float x = money.getX();
            // Moves from the resting y at progress 0 to one bitmap height above the top edge at
            // progress 1, e.g. y=900, height 200, progress 0.5 gives 450-100=350.
            float y = money.getY() * (1-money.getProgress());
            y = y - money.getBitmap().getHeight() * money.getProgress();
            canvas.drawBitmap(bitmap, x, y, textPaint);
        }

        //钱包图
        RectF dest2 = new RectF(0, getHeight()- moneyBagBitmap.getHeight(), getWidth(), getHeight());
        // Drawn after the notes, so notes near the bottom pass behind the bag.
        canvas.drawBitmap(moneyBagBitmap, null, dest2, null);

        //钟表图
        canvas.drawBitmap(timeBitmap, smallMargin, smallMargin, smallTextPaint);
        //倒数的文字
        String s = String.format(getResources().getString(R.string.app_num_2),countdown)+"''";
        canvas.drawText(s, margin + timeBitmap.getWidth(),
                 margin + timeBitmap.getHeight() / 2, smallTextPaint);

        String sumText = String.valueOf(sum);
        Rect textBounds = StringUtil.getTextBounds(sumText, textPaint);
        // Right-aligns the total inside the margin; the baseline at margin plus text height puts
        // its top near the margin.
        float x = getWidth() - margin - textBounds.width();
        canvas.drawText(sumText, x, margin + textBounds.height(), textPaint);
        //移动悬浮的文字
        for (Result result : results) {
            // offsetY is used as the text size, so a label shrinks as its life runs out rather
            // than moving. Results of one colour share a Paint, so the size is set just before
            // each draw.
            result.getPaint().setTextSize(result.getOffsetY());
            canvas.drawText(result.getText(), result.getPosition().x,
                    result.getPosition().y, result.getPaint());
        }

    }


    /**
     * 更新动画
     */
    private void update() {
        //松开的钱币继续飞出，飞完后移除
        for (Money money : moneys) {
            LogUtil.getInstance().debug("+moneys.size():"+ moneys.size() + ";money.isHold():"+money.isHold());
            if(!money.isHold()){
                // A released note advances 0.03 per frame, so one let go at 0.3 reaches 1 and is
                // removed after about 24 frames.
                money.setProgress(money.getProgress() + 0.03f);
                if (money.getProgress() >= 1) {
                    // Removing inside the loop doesn't disturb it, since the iterator walks a
                    // snapshot of the list.
                    moneys.remove(money);
                }
            }
        }
        //悬浮文字移动
        for (Result result : results) {
            // Each frame takes 30 ms of life and rescales the size, so a 1000 ms Result shrinks
            // from floatDistance to 0 over about 34 frames.
            result.setLife(result.getLife() - frameInterval);
            if (result.getLife() <= 0) {
                results.remove(result);
            } else {
                result.setOffsetY(floatDistance * result.getLife()
                        / resultDuration);
            }
        }

    }


    @Override
    public void run() {
        while (running) {
            long start = SystemClock.uptimeMillis();
            Canvas canvas = null;
            try {
                // The drag handlers take the same lock, so their progress and list changes fall
                // between frames; update runs first so each frame shows the new state.
                synchronized (holder) {
                    canvas = holder.lockCanvas();
                    update();
                    drawFrame(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The canvas stays null if locking failed, and only a locked canvas is posted.
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
            //使每隔一帧的时间都是相等的,延迟相应的余出的时间
            long gap = SystemClock.uptimeMillis() - start;
            // A frame that took 12 ms sleeps 18 ms; frames slower than 30 ms run back to back.
            if (gap < frameInterval) {
                try {
                    Thread.sleep(frameInterval - gap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the playing state handles gestures; in idle the event is still consumed.
        switch (status) {
            case STATE_PLAYING:
                switch (event.getAction()) {
                    //按下时在手上放一张新钱币
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = event.getY();
                        Money money = new Money(moneyBitmap);
                        money.setX((getWidth() - moneyBitmap.getWidth()) / 2);
                        // The note rests with a tenth of its height above the bottom edge.
                        money.setY(getHeight() - (int)(moneyBitmap.getHeight() * 1.1));
                        money.setProgress(0);
                        // update() skips held notes, so only handleDrag moves this one until
                        // release.
                        money.setHold(true);
                        moneys.add(money);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        synchronized (holder) {
                            handleDrag(event.getY(), false);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchUpY = event.getY();
                        synchronized (holder) {
                            handleDrag(touchUpY, true);
                        }
                        break;
                }
                break;
        }
        // Returning true keeps the view receiving the move and up events of the gesture.
        return true;
    }

    /**
     * Turns the finger position into a fraction of dragRange for the newest note; the local status
     * shadows the field. For example, start 800, finger at 650 and dragRange 300 give 0.5. On
     * release, 0.3 or more lets the note go and credits it; less removes it.
     */
    private void handleDrag(float touchUpY, boolean isUp) {
        //释放时上滑超过一定距离就松开手中的钱币
        if(moneys.size() > 0){
            //上滑距离占拖动范围的比例
            float status  = -(touchUpY - touchDownY) / dragRange;
            //手指低于起点时，把起点移到当前位置
            if(status < 0){
                // Finger below the start: the start follows it, so the fraction is 0 instead of
                // negative.
                touchDownY = touchUpY;
                status = 0;
            }

            if(isUp){
                // With dragRange 300 px, an upward drag of 90 px or more flings the note.
                if(status >= 0.3){
                    moneys.get(moneys.size() - 1).setHold(false);
                    //如果移动距离可以飞出,就飞出,以飞出的钱币可获得钱
                    getMoney();
                }else{
                    LogUtil.getInstance().debug("before moneys.size():"+ moneys.size());
                    //如果没飞出就移除此钱币
                    moneys.remove(moneys.size() - 1);
                    LogUtil.getInstance().debug("later moneys.size():"+ moneys.size());
                }

            }

            LogUtil.getInstance().debug("isUp:" + isUp + ";status:" + status);
            //更新最后现存钱币的位置
            if(moneys.size() > 0){
                // After a fling this is the released note, which continues flying from the drag
                // fraction.
                moneys.get(moneys.size() - 1).setProgress(status);
            }
        }
    }

    //得到钱后的显示
    private void getMoney(){
        // 显示+的高度；
        Result result = new Result();
        // The constructor already raised sum; adding the Result lets the draw thread show and age
        // it.
        results.add(result);

    }

    class Result {
        private float offsetY;
        private Paint paint;
        private String text;
        private Point position;
        private int life;

        Result() {
            int add;

            // Math.random() > 0.8 holds about one time in five, giving ceil of a value below 10,
            // so at most 10; otherwise 1.
            if (Math.random() > 0.8) {//每次可能增加钱数
                add = (int) Math.ceil(Math.random() * 10);
            } else {
                add = 1;
            }

            sum += add;

            text = "+" + add;

            // x lies between margin and width minus margin minus topOffset; y starts at margin
            // plus topOffset and goes down by up to half of height minus two margins.
            position = new Point(margin
                    + (int) (Math.random() * (getWidth() - margin * 2 - topOffset)),
                    margin + (int) topOffset
                            + (int) (Math.random() * (getHeight() - margin * 2) / 2));

            // Bonus amounts show in red for 2000 ms, single units in gold for 1000 ms.
            if (add > 1) {
                life = 2000;
                paint = redPaint;
            } else {
                life = 1000;
                paint = goldPaint;
            }

            // Matches the size update() would compute at full life.
            offsetY = floatDistance * life / resultDuration;
        }

        public float getOffsetY() {
            return offsetY;
        }

        public void setOffsetY(float offsetY) {
            this.offsetY = offsetY;
        }

        public Paint getPaint() {
            return paint;
        }

        public void setPaint(Paint paint) {
            this.paint = paint;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Point getPosition() {
            return position;
        }

        public void setPosition(Point position) {
            this.position = position;
        }

        public int getLife() {
            return life;
        }

        public void setLife(int life) {
            this.life = life;
        }
    }

    class Money {
        private Bitmap bitmap;
        private boolean hold;
        private int x;
        private int y;
        //飞出进度，0-1
        private float progress;

        Money(Bitmap bitmap, int x, int y) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
        }

        Money(Bitmap bitmap) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
        }

        public boolean isHold() {
            return hold;
        }

        public void setHold(boolean hold) {
            this.hold = hold;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public float getProgress() {
            return progress;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

    }

    public void startCountdown() {
        // The first tick runs on this new thread; later ticks are queued with postDelayed on the
        // view's handler.
        timeThread = new Thread(new Time_Runnable());
        timeThread.start();
    }

    private class Time_Runnable implements Runnable {
        Time_Runnable(){
            // Reset when startCountdown builds the runnable, before the first tick.
            countdown = 8;//8秒后游戏结束
            sum = 0;
        }
        @Override
        public void run() {
            status = STATE_PLAYING;

            countdown = countdown - 0.1f;
            // Each tick takes 0.1 about every 100 ms and play ends once countdown is at or below
            // 0.1, so roughly 79 ticks, near 8 seconds; the listener is then called from that last
            // tick.
            if (countdown > 0.1f) {
                postDelayed(this, 100);
            } else {
                status = STATE_IDLE;
                if (null != playListener) {
                    playListener.onFinish();
                }
            }
        }
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PalyListener getPalyListener() {
        return playListener;
    }

    public void setPalyListener(PalyListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Called when the countdown reaches its end.
     */
    public interface PalyListener {
        void onFinish();
    }
}
