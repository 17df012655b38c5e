/*
 * Draws a fund net-value trend chart on a SurfaceView. The chart has a grid with value labels on
 * the left and date labels below, a smoothed curve through the data points, a translucent fill
 * under the curve and a marker on the last point. setFundNavInfos hands a list to a single-thread
 * executor, whose task takes the write lock, copies the list, and derives value and date bounds,
 * labels and margins, then the layout and pixel points. A separate draw thread, started in
 * surfaceCreated and stopped in surfaceDestroyed, redraws about every 80 ms under the read lock.
 * surfaceChanged supplies the size and recomputes layout, then points, because points use the plot
 * sizes.
 */
package com.zenrerex.guanjiapo.fund;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.DateFormatUtil;
import com.zenrerex.guanjiapo.common.util.DensityUtils;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.pojo.FundNavInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 基金净值详情的走势图surface
 */

public class NavImgSurface extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /*
    *净值详情列表
    *
    */
    public CopyOnWriteArrayList<FundNavInfo> navInfos;

    /*
    *竖线个数
    *
    */
    public volatile int columnCount = 7;

    /*
    *横线个数
    *
    */
    public volatile int rowCount = 6;

    /*
    *当前控件宽度
    *
    */
    public volatile int width;

    /*
    *当前控件高度
    *
    */
    public volatile int height;

    /*
    *绘图矩形高度
    *
    */
    public volatile int plotHeight;

    /*
    *绘图矩形宽度
    *
    */
    public volatile int plotWidth;

    /*
    *y轴与surface左侧的空隙宽度
    *
    */
    public volatile int plotLeft;

    /*
    *y轴坐标起始点
    *
    */
    public volatile int plotOriginX;

    /*
    *y轴坐标结束点
    *
    */
    public volatile int plotBottom;

    /*
    *绘图rect水平方向的标线间距（px）
    *
    */
    public volatile int columnStep;

    /*
    *绘图rect垂直方向的标线间距(px)
    *
    */
    public volatile int rowStep;

    /*
    *surface底部预留空间（px）
    *
    */
    public volatile int bottomPad;

    /**
     * 用于存储y轴标线信息
     */
    private String[] yLabels;

    /**
     * 用于存储x轴标线信息
     */
    private String[] xLabels;

    /**
     * y轴标线间隔距离(px)
     */
    public volatile int yLabelGap;

    /**
     * x轴标线间隔距离（px）
     */
    public volatile int xLabelGap;

    /**
     * 绘图区顶部的间隔大小(px)
     */
    public volatile int topMargin;

    /**
     * 绘图区右侧的间隔大小(px)
     */
    public volatile int rightMargin;

    /**
     * 标线与绘图俩纵坐标和横坐标的间隔大小(px)
     */
    public volatile int textGap;

    /**
     * 曲线上关键点画笔的半径大小（px）
     */
    public volatile int pointRadius;

    /**
     * 数据集包含的最小的基金净值
     */
    volatile double minValue;

    /**
     * 数据集包含的最大基金净值
     */
    volatile double maxValue;

    /**
     * 数据集包含的最大净值和最小净值的差值
     */
    volatile double valueRange;

    /**
     * 数据集包含的最大时间和最小时间的差值大小（毫秒）
     */
    volatile long timeRange;

    /**
     * 数据集包含的最小时间和最大时间
     */
    Date minDate, maxDate;

    /**
     * surface的holder实例
     */
    private SurfaceHolder holder;

    /**
     * surface的context,用于读取资源
     */
    private Context context;

    /**
     * 用于进行异步线程考虑的线程池
     */
    private ExecutorService executor;

    /**
     * 标线画笔
     */
    private Paint linePaint;

    /**
     * 文本的画笔
     */
    private Paint textPaint;

    /**
     * 曲线画笔
     */
    private Paint curvePaint;

    /**
     * 画笔相关
     */
    private Paint fillPaint, pointPaint, strokePaint, borderPaint;


    /**
     * fullDateFormat parses each item's navDate for the date bounds and the point x positions;
     * shortDateFormat renders the x-axis labels. Both patterns come from string resources.
     */
    private SimpleDateFormat fullDateFormat, shortDateFormat;

    /**
     * Runs this view's run loop; a new thread is created in each surfaceCreated and joined in
     * surfaceDestroyed.
     */
    private Thread drawThread;

    /*surface控制绘制重复调用*/
    public volatile boolean running;

    /*当前刷新间隔（每帧80毫秒）*/
    public final int frameIntervalMs = 80;

    /*处理数据读写上锁*/
    private static ReadWriteLock dataLock;

    /**
     * Pixels per unit of net value and pixels per millisecond, as computed in computePoints;
     * yScale receives the time scale.
     */
    private double valueScale, yScale;

    /**
     * Screen position of each item, in list order. Stays null until both data and a nonzero size
     * have been seen, and drawFrame skips drawing until then.
     */
    private Point[] points;

    public final float dataScale = 1e3f;

    /**
     * All constructors share initPaints, so paints, dp-based margins and the holder callback exist
     * whichever inflation path is used.
     */
    public NavImgSurface(Context context) {
        super(context);
        this.initPaints(context);
    }

    public NavImgSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaints(context);
    }

    public NavImgSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initPaints(context);
    }


    /**
     * Margins, gaps and the point radius are converted from dp with DensityUtils so they scale
     * with screen density; the text size comes from a dimension resource.
     */
    private void initPaints(Context context) {
        this.context = context;
        this.linePaint = new Paint();
        this.linePaint.setColor(context.getResources().getColor(R.color.line_content)); //设置标线颜色
        this.linePaint.setAntiAlias(true); //设置带有抗锯齿效果
        this.textPaint = new Paint();
        this.textPaint.setColor(context.getResources().getColor(R.color.text_item_fund_buttom));
        this.textPaint.setTextSize(context.getResources().getDimension(R.dimen.textsize_hit2));
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.curvePaint.setColor(context.getResources().getColor(R.color.titel_bg));
        this.curvePaint.setStyle(Paint.Style.STROKE);
        this.curvePaint.setStrokeWidth(DensityUtils.dp2px(context, 1.0F));
        this.strokePaint = new Paint();
        this.strokePaint.setColor(context.getResources().getColor(R.color.titel_bg));
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Style.STROKE);
        this.strokePaint.setStrokeWidth(DensityUtils.dp2px(context, 1.0F));
        this.fillPaint = new Paint();
        this.fillPaint.setColor(context.getResources().getColor(R.color.titel_bg));
        this.fillPaint.setAntiAlias(true);
        // Alpha 51 of 255, about 20%, makes the area under the curve a light tint of the curve
        // colour.
        this.fillPaint.setAlpha(51);
        this.fillPaint.setStyle(Style.FILL);
        this.fillPaint.setStrokeWidth(DensityUtils.dp2px(context, 1.0F));
        this.pointPaint = new Paint();
        this.pointPaint.setColor(context.getResources().getColor(R.color.bg_fund_info_content));
        this.pointPaint.setAntiAlias(true);
        this.pointPaint.setStrokeWidth(3.0F);
        this.fullDateFormat = new SimpleDateFormat(context.getString(R.string.dateformatyyyyMMdd));
        this.shortDateFormat = new SimpleDateFormat(context.getString(R.string.dateformatMMdd));
        this.yLabelGap = DensityUtils.dp2px(context, 20.0F);
        this.xLabelGap = DensityUtils.dp2px(context, 20.0F);
        this.topMargin = DensityUtils.dp2px(context, 20.0F);
        this.rightMargin = DensityUtils.dp2px(context, 20.0F);
        this.textGap = DensityUtils.dp2px(context, 4.0F);
        this.borderPaint = new Paint();
        this.borderPaint.setColor(context.getResources().getColor(R.color.dialog_title));
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStyle(Style.STROKE);
        this.borderPaint.setStrokeWidth(3.0F);
        this.pointRadius = DensityUtils.dp2px(context, 4.0F);
        // Registering the callback is what drives surfaceCreated, surfaceChanged and
        // surfaceDestroyed, and with them the executor and the draw thread.
        this.holder = this.getHolder();
        this.holder.addCallback(this);
        // The lock is static: the first instance creates it and every instance shares it, so a
        // data update in one view holds off drawing in all of them.
        if (dataLock == null) {
            dataLock = new ReentrantReadWriteLock();
        }
        // Placing the surface on top with a translucent pixel format lets it show above the window
        // content, while transparent pixels show what lies behind.
        this.setZOrderOnTop(true);
        this.holder.setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * Returns at once; the list is copied and processed on the executor thread. The executor is
     * created in surfaceCreated, so this relies on the surface having been created.
     */
    public void setFundNavInfos(ArrayList<FundNavInfo> fundNavInfos) {
        this.executor.execute(new UpdateDataRunnable(fundNavInfos));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A fresh executor and thread are made each time the surface is created, since
        // surfaceDestroyed shuts the executor down and ends the thread.
        this.executor = Executors.newSingleThreadExecutor();
        this.running = true;
        try {
            drawThread = new Thread(this);
            this.drawThread.start();
        } catch (Exception e) {
            LogUtil.getInstance().error("Exception:" + e);
        }
    }

    /**
     * surface框架绘图的初始化
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.getInstance().debug("format:" + format + ";width:" + width + ";height:" + height);
        // computeLayout must run before computePoints because point positions use plotWidth and
        // plotHeight. Before any data arrives, plotLeft and bottomPad are still zero and
        // computePoints does nothing.
        this.width = width;
        this.height = height;
        this.computeLayout();
        this.computePoints();

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing running makes the draw loop exit after its current frame. shutdown lets already
        // queued data updates finish but accepts no new ones, and join then waits for the draw
        // thread to end.
        this.running = false;
        boolean retry = true;
        this.executor.shutdown();
        while (retry) {
            try {
                this.drawThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The loop ends after one join attempt, whether or not that attempt was interrupted.
            retry = false;
        }

    }

    @Override
    public void run() {
        while (this.running) {
            // Frame pacing subtracts the drawing time from the 80 ms interval: a frame that took
            // 30 ms sleeps 50 ms, and a frame taking 80 ms or more does not sleep at all.
            long start = SystemClock.uptimeMillis();
            Canvas canvas = null;
            try {
                // The canvas stays locked until the finally block posts it, so it is released even
                // when drawing throws.
                canvas = this.holder.lockCanvas();
                this.clearFrame();
                // The read lock keeps a data update from changing labels, layout or points in the
                // middle of a frame; the update task takes the write lock.
                dataLock.readLock().lock();
                try {
                    this.drawFrame(canvas);
                } finally {
                    dataLock.readLock().unlock();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (canvas != null) {
                    this.holder.unlockCanvasAndPost(canvas);
                }
            }
            long duration = SystemClock.uptimeMillis() - start;
            if (duration < frameIntervalMs) {
                try {
                    Thread.sleep(frameIntervalMs - duration);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    private void clearFrame() {

    }

    private void drawFrame(Canvas canvas) {
        // Nothing is drawn until a size is known and computePoints has built the points array.
        if (this.width > 0 && this.height > 0 && this.points != null) {
            this.drawBackground(canvas);
            this.drawCurve(canvas);
        }

    }

    private void drawBackground(Canvas c) {
        // Filling the whole canvas first erases the previous frame before the grid, labels and
        // curve are drawn again.
        c.drawColor(getResources().getColor(R.color.bg_fund_info_content));
        this.drawYAxis(c);
        this.drawXAxis(c);
    }

    private void drawCurve(Canvas c) {
        Path path = null;
        // With one or two points the path is made of straight segments only; the bend rules below
        // need at least three points.
        if (this.points.length <= 2) {
            for (Point p : this.points) {
                if (path == null) {
                    path = new Path();
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
        } else {
            path = new Path();
            this.buildCurveStart(path);
            // leg carries the bend computed for the next point into the following iteration, where
            // it becomes lastLeg, so each curveSign is computed once.
            int leg = 0;

            // 根据前后两段折线的凹凸方向选择二次贝塞尔曲线的控制点
            for (int i = 2; i < this.points.length; ++i) {
                int lastLeg;
                // lastLeg tells how point i bends away from the line through points i-2 and i-1.
                // It is computed here on the first pass; after that it is the previous leg.
                if (i == 2) {
                    lastLeg = this.curveSign(this.points[i - 2], this.points[i - 1], this.points[i]);
                } else {
                    lastLeg = leg;
                }

                // leg tells how point i+1 bends away from the line through points i-1 and i. On
                // the last segment there is no next point, so leg keeps its previous value, which
                // equals lastLeg.
                if (i != this.points.length - 1) {
                    leg = this.curveSign(this.points[i - 1], this.points[i], this.points[i + 1]);
                }

                // Positive means a point lies below the extended line on screen, since y grows
                // downward. The same sign on both sides gives one arc, opposite signs give an S of
                // two arcs, and zero gives a straight segment.
                if (lastLeg > 0) {
                    if (leg > 0) {
                        // The control point sits above the chord midpoint by half the chord's
                        // vertical drop at that x. Example: from (0,100) to (20,60), midX is 10,
                        // lineY is 80, the offset is 10, and the control point is (10,70).
                        int midX = (this.points[i].x + this.points[i - 1].x) / 2;
                        int lineY = this.interpolateY(this.points[i - 1], this.points[i], midX);
                        path.quadTo(midX, lineY - Math.abs(lineY - this.points[i - 1].y) / 2, this.points[i].x, this.points[i].y);
                    } else if (leg < 0) {
                        // Split at the chord midpoint: the first half bows upward and the second
                        // half downward. q1 and q2 are quarter points on the chord, each pushed by
                        // half its vertical distance from the nearer end.
                        int midX = (this.points[i].x + this.points[i - 1].x) / 2;
                        int midY = (this.points[i].y + this.points[i - 1].y) / 2;
                        int q1x = (this.points[i - 1].x + midX) / 2;
                        int q1y = this.interpolateYAt(this.points[i - 1], midX, midY, q1x);
                        path.quadTo(q1x, q1y - Math.abs(q1y - this.points[i - 1].y) / 2, midX, midY);
                        int q2x = (this.points[i].x + midX) / 2;
                        int q2y = this.interpolateYAt(this.points[i], midX, midY, q2x);
                        path.quadTo(q2x, q2y + Math.abs(q2y - this.points[i].y) / 2, this.points[i].x, this.points[i].y);
                    } else {
                        // A control point equal to the start point makes the quadratic a straight
                        // line along the chord.
                        path.quadTo(this.points[i - 1].x, this.points[i - 1].y, this.points[i].x, this.points[i].y);
                    }
                } else if (lastLeg < 0) {
                    if (leg > 0) {
                        // Mirror of the S above: the first half bows downward and the second half
                        // upward.
                        int midX = (this.points[i].x + this.points[i - 1].x) / 2;
                        int midY = (this.points[i].y + this.points[i - 1].y) / 2;
                        int q1x = (this.points[i - 1].x + midX) / 2;
                        int q1y = this.interpolateYAt(this.points[i - 1], midX, midY, q1x);
                        path.quadTo(q1x, q1y + Math.abs(q1y - this.points[i - 1].y) / 2, midX, midY);
                        int q2x = (this.points[i].x + midX) / 2;
                        int q2y = this.interpolateYAt(this.points[i], midX, midY, q2x);
                        path.quadTo(q2x, q2y - Math.abs(q2y - this.points[i].y) / 2, this.points[i].x, this.points[i].y);
                    } else if (leg < 0) {
                        // Both bends negative: one arc with its control point below the chord
                        // midpoint.
                        int midX = (this.points[i].x + this.points[i - 1].x) / 2;
                        int lineY = this.interpolateY(this.points[i - 1], this.points[i], midX);
                        path.quadTo(midX, lineY + Math.abs(lineY - this.points[i - 1].y) / 2, this.points[i].x, this.points[i].y);
                    } else {
                        // A zero next bend after a negative one is treated the same as a negative
                        // one.
                        int midX = (this.points[i].x + this.points[i - 1].x) / 2;
                        int lineY = this.interpolateY(this.points[i - 1], this.points[i], midX);
                        path.quadTo(midX, lineY + Math.abs(lineY - this.points[i - 1].y) / 2, this.points[i].x, this.points[i].y);
                    }
                } else {
                    // A zero lastLeg gives a straight segment, because the control point equals
                    // the start point.
                    path.quadTo(this.points[i - 1].x, this.points[i - 1].y, this.points[i].x, this.points[i].y);
                }
            }
        }

        if (path != null) {
            // The curve is stroked first. The same path is then closed down to plotBottom under
            // the last and first points and filled, giving the shaded area without a stroked
            // bottom edge.
            c.drawPath(path, this.curvePaint);
            path.lineTo(this.points[this.points.length - 1].x, this.plotBottom);
            path.lineTo(this.points[0].x, this.plotBottom);
            path.close();
            c.drawPath(path, this.fillPaint);
            // The last point gets a filled dot in the background colour, with a curve-coloured
            // ring drawn over it.
            c.drawCircle(this.points[this.points.length - 1].x, this.points[this.points.length - 1].y, this.pointRadius, this.pointPaint);
            c.drawCircle(this.points[this.points.length - 1].x, this.points[this.points.length - 1].y, this.pointRadius, this.curvePaint);
        }
    }

    /**
     * Opens the path at the first point and shapes the first segment by how point 1 lies against
     * the chord from point 0 to point 2: if it lies below, the arc bows upward; otherwise it bows
     * downward. Needs at least three points.
     */
    private void buildCurveStart(Path path) {
        path.moveTo(this.points[0].x, this.points[0].y);
        int leg = this.curveSign(this.points[0], this.points[2], this.points[1]);
        if (leg > 0) {
            int midX = (this.points[0].x + this.points[1].x) / 2;
            int lineY = this.interpolateY(this.points[0], this.points[1], midX);
            path.quadTo(midX, lineY - Math.abs(lineY - this.points[0].y) / 2, this.points[1].x, this.points[1].y);
        } else if (leg <= 0) {
            int midX = (this.points[0].x + this.points[1].x) / 2;
            int lineY = this.interpolateY(this.points[0], this.points[1], midX);
            path.quadTo(midX, lineY + Math.abs(lineY - this.points[0].y) / 2, this.points[1].x, this.points[1].y);
        } else {
            path.lineTo(this.points[1].x, this.points[1].y);
        }
    }

    /**
     * Returns pStep.y minus the y of the line through p1 and p2 at pStep.x, using integer
     * division; positive means pStep is below that line on screen. Example: p1 (0,0), p2 (10,10)
     * and pStep (5,8) give 8-5 = 3. When p1 and p2 share an x, p2.y is used.
     */
    private int curveSign(Point p1, Point p2, Point pStep) {
        int ys = p2.x != p1.x ? p1.y + (p2.y - p1.y) * (pStep.x - p1.x) / (p2.x - p1.x) : p2.y;
        return pStep.y - ys;
    }

    /**
     * Linear interpolation on the line p1–p2 at x, in whole pixels. It falls back to p2.y when
     * both x values are equal, which avoids division by zero.
     */
    private int interpolateY(Point p1, Point p2, int x) {
        return p2.x != p1.x ? p1.y + (p2.y - p1.y) * (x - p1.x) / (p2.x - p1.x) : p2.y;
    }

    /**
     * Same as interpolateY, with the second point given as separate coordinates.
     */
    private int interpolateYAt(Point p1, int p2x, int p2y, int x) {
        return p2x != p1.x ? p1.y + (p2y - p1.y) * (x - p1.x) / (p2x - p1.x) : p2y;
    }

    /**
     * Rows run down from topMargin in rowStep steps, so yLabels[0], the largest value, is on the
     * top line. Each label ends textGap to the left of plotLeft, with its baseline on its line.
     * Without labels only the grid lines are drawn.
     */
    private void drawYAxis(Canvas c) {
        int y;
        if (this.yLabels != null && this.yLabels.length > 0) {
            for (int i = 0; i < this.yLabels.length; ++i) {
                y = this.topMargin + i * this.rowStep;
                int curLength = StringUtil.getTextWidth(this.yLabels[i], this.textPaint);
                c.drawText(this.yLabels[i], this.plotLeft - curLength - this.textGap, y, this.textPaint);
                c.drawLine(this.plotLeft, y, this.width - this.rightMargin, y, this.linePaint);
            }
        } else {
            for (int i = 0; i < this.rowCount; ++i) {
                y = this.topMargin + i * this.rowStep;
                c.drawLine(this.plotLeft, y, this.width - this.rightMargin, y, this.linePaint);
            }
        }

    }

    /**
     * Columns start at plotLeft and step by columnStep; each vertical line runs from the top of
     * the surface to the top of the bottom padding. Labels are centred on their line inside the
     * bottom padding.
     */
    private void drawXAxis(Canvas c) {
        int i;
        int x;
        if (this.xLabels != null && this.xLabels.length > 0) {
            for (i = 0; i < this.xLabels.length; ++i) {
                x = this.plotLeft + i * this.columnStep;
                Rect rect = StringUtil.getTextBounds(this.xLabels[i], this.textPaint);
                // The baseline is a quarter of bottomPad below the padding top, plus the text's
                // own height and descent, in integer arithmetic.
                c.drawText(this.xLabels[i], x - (rect.left + rect.width()) / 2, this.height - this.bottomPad * 3 / 4 + rect.bottom + rect.height(), this.textPaint);
                c.drawLine(x, 0.0F, x, this.height - this.bottomPad, this.linePaint);
            }
        } else {
            for (i = 0; i < this.columnCount; ++i) {
                x = this.plotLeft + i * this.columnStep;
                c.drawLine(x, 0.0F, x, this.height - this.bottomPad, this.linePaint);
            }
        }

    }

    private void prepareAxes() {
        // Missing or empty data leaves the previous bounds and labels in place.
        if (this.navInfos != null && this.navInfos.size() > 0) {
            this.computeDataBounds();
            this.computeYLabels();
            this.computeXLabels();
        }

    }

    private void computeDataBounds() {
        // Min and max start as sentinels that the scan narrows. The date bounds likewise start at
        // a fixed late date and at the epoch.
        this.minValue = 10000.0D;
        this.maxValue = -10000.0D;
        this.minDate = new Date(2435720686000L);
        this.maxDate = new Date(0L);

        for (FundNavInfo item : this.navInfos) {
            if (item.getFundNav() < this.minValue) {
                this.minValue = item.getFundNav();
            }

            if (item.getFundNav() > this.maxValue) {
                this.maxValue = item.getFundNav();
            }

            Date itemDate = DateFormatUtil.parseDate(item.getNavDate(), this.fullDateFormat);

            // If a parsed date is null, the comparison throws and the exception is printed. That
            // item then leaves the date bounds unchanged, though its value still counts.
            try {
                if (itemDate.getTime() < this.minDate.getTime()) {
                    minDate = itemDate;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (itemDate.getTime() > this.maxDate.getTime()) {
                    this.maxDate = itemDate;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds six value labels evenly spaced from minValue to maxValue, stored top-down so index 0
     * holds the largest. Example: min 1.0 and max 1.5 give a step of 0.1 and labels 1.5, 1.4 down
     * to 1.0. Also widens plotLeft to fit the widest label.
     */
    private void computeYLabels() {
        if (this.maxValue >= this.minValue) {
            this.rowCount = 6;
            // Y 轴上跨度
            this.valueRange = this.maxValue - this.minValue;
            // 标线数字
            this.yLabels = new String[this.rowCount];
            double v = 0;
            // 计算均匀的标线
            if (this.navInfos.size() < this.rowCount) {
                // With a single item the step stays 0 and every label shows that value; a list of
                // two or more items gets the full step.
                if (this.navInfos.size() > 1) {
                    v = this.valueRange / (this.yLabels.length - 1);
                }
            } else {
                v = this.valueRange / (this.yLabels.length - 1);
            }

            for (int i = 0; i < this.yLabels.length; ++i) {
                // 设置标线文本内容
                double t = minValue + (v * i);
                this.yLabels[this.yLabels.length - 1 - i] = String.format(this.context.getString(R.string.app_num_3), t);

                Rect bounds = StringUtil.getTextBounds(this.yLabels[this.yLabels.length - 1 - i], this.textPaint);
                // The width includes the left bearing plus yLabelGap. plotLeft is raised to it but
                // never lowered, so a margin set by earlier data persists.
                int w = bounds.left + bounds.width() + this.yLabelGap;
                if (w > this.plotLeft) {
                    this.plotLeft = w;
                }
            }

        }
    }

    /**
     * Builds seven date labels starting at minDate and stepping by a sixth of the date span; for
     * example, a 30-day span gives a 5-day step. Also raises bottomPad to fit the tallest label
     * plus xLabelGap, and bottomPad never shrinks.
     */
    private void computeXLabels() {
        // x轴标线个数
        this.columnCount = 7;
        this.timeRange = DateFormatUtil.absoluteDifferenceMillis(maxDate, minDate);
        this.xLabels = new String[this.columnCount];
        long timeSpan = 0L;
        if (this.navInfos.size() < this.columnCount) {
            // A single item leaves the step at 0, so all seven labels show the same date.
            if (this.navInfos.size() > 1) {
                timeSpan = this.timeRange / (this.xLabels.length - 1);
            }
        } else {
            timeSpan = this.timeRange / (this.xLabels.length - 1);
        }

        for (int i = 0; i < this.xLabels.length; ++i) {
            long currentDate = this.minDate.getTime() + timeSpan * i;
            this.xLabels[i] = DateFormatUtil.formatDate(new Date(currentDate), this.shortDateFormat);
            Rect bounds = StringUtil.getTextBounds(this.xLabels[i], this.textPaint);
            int h = bounds.bottom + bounds.height() + this.xLabelGap;
            if (h > bottomPad) {
                this.bottomPad = h;
            }
        }
    }

    /**
     * Maps each item to pixels: x grows linearly with time from plotLeft, and y falls linearly
     * with value from plotBottom up to topMargin. Example: plotHeight 400, min 1.0 and range 0.5
     * give 800 px per unit, so a value of 1.25 lands 200 px below topMargin.
     */
    private void computePoints() {
        if (this.width > 0 && this.height > 0) {
            if (this.navInfos != null && this.navInfos.size() > 0) {
                // Point.CREATOR.newArray gives an empty Point array sized to the list, which the
                // loop below fills.
                this.points = Point.CREATOR.newArray(this.navInfos.size());
                // A zero value range makes the scale 0 and puts every point on plotBottom; a zero
                // time span puts every point at plotLeft.
                double scaleValue = this.valueRange > 0 ? this.plotHeight / this.valueRange : 0;
                double scaleTime = this.timeRange > 0 ? (double) this.plotWidth / this.timeRange : 0;
                this.valueScale = scaleValue;
                this.yScale = scaleTime;

                for (int i = 0; i < this.navInfos.size(); ++i) {
                    FundNavInfo item = this.navInfos.get(i);
                    // Milliseconds since minDate; the date is parsed again with the full format,
                    // as in computeDataBounds.
                    long s = DateFormatUtil.parseToMillis(item.getNavDate(), (DateFormat) fullDateFormat) - this.minDate.getTime();
                    int x = (int) (s * scaleTime + this.plotLeft);
                    int y = (int) (this.plotHeight - (item.getFundNav() - this.minValue) * scaleValue + this.topMargin);
                    this.points[i] = new Point(x, y);
                }
            }
        }

    }

    /**
     * Derives the plot rectangle from the size and from the label-driven margins plotLeft and
     * bottomPad, so it must run after prepareAxes to reflect new labels. Grid steps are truncated:
     * width 1080, plotLeft 120 and rightMargin 60 give plotWidth 900 and a columnStep of 150
     * across seven columns.
     */
    private void computeLayout() {
        if (this.height > 0 && this.width > 0) {
            this.plotHeight = this.height - this.bottomPad - this.topMargin;
            this.plotWidth = this.width - this.plotLeft - this.rightMargin;
            this.plotBottom = this.topMargin + this.plotHeight;
            this.plotOriginX = this.plotLeft+1;
            this.columnStep = this.plotWidth / (this.columnCount - 1);
            this.rowStep = this.plotHeight / (this.rowCount - 1);
            LogUtil.getInstance().debug("imgW:" + this.plotWidth);
            LogUtil.getInstance().debug("columnSize:" + this.columnCount);
            LogUtil.getInstance().debug("imgH:" + this.plotHeight);
            LogUtil.getInstance().debug("rowSize:" + this.rowCount);
            LogUtil.getInstance().debug("itemW:" + this.columnStep);
            LogUtil.getInstance().debug("itemH:" + this.rowStep);
        }

    }

    /**
     * Runs on the executor thread. Holding the write lock for the whole update means the draw
     * thread sees either the old data set or the new one, never a mix.
     */
    private class UpdateDataRunnable implements Runnable {
        ArrayList<FundNavInfo> pendingInfos;

        UpdateDataRunnable(ArrayList<FundNavInfo> newRecords) {
            this.pendingInfos = newRecords;
        }

        @Override
        public void run() {
            try {
                dataLock.writeLock().lock();
                // The caller's list is copied, so later changes to it do not reach the chart.
                navInfos = new CopyOnWriteArrayList<>(this.pendingInfos);
                prepareAxes();
                // Layout and points need a size; without one, they are computed later by
                // surfaceChanged.
                if (width > 0 && height > 0) {
                    computeLayout();
                    computePoints();
                }
            } finally {
                dataLock.writeLock().unlock();
            }

        }
    }
}
