/*
 * Draws a fund net-value chart: a background worker turns a list of dated values into axis labels,
 * layout sizes, screen points and a smoothed Path, and onDraw paints the grid, the labels, the
 * curve, a shaded area and a marker on the last point. setFundNavInfos queues an
 * UpdateDataRunnable, which rebuilds everything under the write lock of dataLock and then calls
 * postInvalidate. onSizeChanged redoes the layout, points and path under the same lock, and onDraw
 * reads under the read lock. The build order matters: the labels set the gutter sizes that
 * computeLayout needs, computePoints needs that layout, and buildPath needs the points.
 */
package com.zenrerex.guanjiapo.fund;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.util.DateFormatUtil;
import com.zenrerex.guanjiapo.common.util.DensityUtils;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.pojo.FundNavInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class NavImgThread extends View {

    private Paint mPointPaint;
    private Paint mLinePaint;
    private Paint mBoxPaint;
    private Paint mStrokePaint;
    private Paint mFillPaint;
    private Paint pointFillPaint;
    private Paint titlePaint;

    /**
     * Number of vertical grid lines; buildXLabels resets it to 7 and computeLayout splits imgW
     * into mColumnCount - 1 equal steps.
     */
    public int mColumnCount = 7;

    /**
     * Number of horizontal grid lines; buildYLabels resets it to 6 and computeLayout splits imgH
     * into mRowCount - 1 rows.
     */
    public int mRowCount = 6;
    /**
     * X轴每项宽度
     */
    public int mXItemWidth ;
    /**
     * Pixel gap between horizontal grid lines, imgH / (mRowCount - 1) with integer division.
     */
    public int mRowHeight;

    public int viewWidth;
    public int viewHeight;


    public int topPadding;// 上边距
    public int leftPadding;// 左边距
    public int rightPadding;// 右边距
    public int bottomPadding;// 下边距
    public int labelGap; // 刻度文字间距
    public int pointRadius; // 数据点半径大小
    private Context context;
    /**
     * Paint for the grid lines.
     */
    private Paint paint;
    /**
     * Paint for the axis label text; it is also used to measure labels when sizing the gutters.
     */
    private Paint paint2;

    /**
     * Curve built by buildPath; mFillPath is the same curve closed down to imgR for the shaded
     * area.
     */
    private Path mPath = null;
    private Path mFillPath = null;

    /**
     * yLabels are stored top to bottom, so index 0 holds the largest value.
     */
    private String[] yLabels;
    private String[] xLabels;

    /**
     * Pixels per value unit and per millisecond, stored by computePoints; each is 0 when its range
     * is 0.
     */
    private double yScale;
    private double xScale;

    /**
     * Bounds found by computeValueBounds over the current list; valueRange and dateRange are the
     * spans used for scaling and label steps.
     */
    double minValue;
    double maxValue;
    double valueRange;
    long dateRange;
    Date minDate;
    Date maxDate;

    /**
     * Plot area: imgW and imgH are its size inside the gutters, imgR is its bottom y (topPadding +
     * imgH) where the fill path closes, and imgL is one pixel right of the y-label gutter.
     */
    public int imgW;
    public int imgH;
    public int imgL;
    public int imgR;

    /**
     * Screen position of each entry in list order, built by computePoints and read by buildPath
     * and drawCurve.
     */
    private Point[] points;

    /**
     * Replaced as a whole by the worker with a copy of the list given to setFundNavInfos.
     */
    public CopyOnWriteArrayList<FundNavInfo> fundNavInfos;

    /**
     * sdf1 parses each entry's nav date and sdf formats the x-axis labels; both patterns come from
     * string resources.
     */
    private SimpleDateFormat sdf1;
    private SimpleDateFormat sdf;

    /**
     * Guards the data, label, layout and path fields shared by the worker thread, which writes
     * them, and the UI thread in onDraw and onSizeChanged.
     */
    private ReadWriteLock dataLock;

    /**
     * A single worker applies queued updates one at a time, in call order. Its thread ends when
     * idle.
     */
    private ExecutorService threadPool;

    /**
     * All three constructors share initPaints, so a view created from code or from a layout gets
     * the same paints, paddings, lock and executor.
     */
    public NavImgThread(Context context) {
        super(context);
        initPaints(context);
    }

    public NavImgThread(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public NavImgThread(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    /**
     * Sets up the paints, date formats, dp-based paddings and radius, the lock and the executor;
     * onDraw and setFundNavInfos depend on the lock and executor created here.
     */
    private void initPaints(Context context) {
        this.context = context;
        paint = new Paint();
        // 线的颜色
        paint.setColor(context.getResources().getColor(R.color.line_content));
        paint.setAntiAlias(true);

        // 坐标值画笔
        paint2 = new Paint();
        paint2.setColor(
                context.getResources().getColor(R.color.text_item_fund_buttom));
        paint2.setTextSize(context.getResources().getDimension(
                R.dimen.textsize_hit2));
        paint2.setAntiAlias(true);
        paint2.setTextAlign(Paint.Align.LEFT);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(context.getResources().getColor(R.color.titel_bg));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(DensityUtils.dp2px(context, 1));


        mPointPaint = new Paint();
        mPointPaint.setColor(context.getResources().getColor(R.color.titel_bg));
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.STROKE);
        mPointPaint.setStrokeWidth(DensityUtils.dp2px(context, 1));

        mBoxPaint = new Paint();
        mBoxPaint.setColor(context.getResources().getColor(R.color.titel_bg));
        mBoxPaint.setAntiAlias(true);
        // Alpha 51 of 255 makes the fill under the curve translucent.
        mBoxPaint.setAlpha(51);
        mBoxPaint.setStyle(Paint.Style.FILL);
        mBoxPaint.setStrokeWidth(DensityUtils.dp2px(context, 1));

        pointFillPaint = new Paint();
        pointFillPaint.setColor(
                context.getResources().getColor(R.color.bg_fund_info_content));
        pointFillPaint.setAntiAlias(true);
        pointFillPaint.setStrokeWidth(3);
        sdf1 = new SimpleDateFormat(
                context.getString(R.string.dateformatyyyyMMdd));
        sdf = new SimpleDateFormat(context.getString(R.string.dateformatMMdd));

        leftPadding = DensityUtils.dp2px(context,20);
        bottomPadding = DensityUtils.dp2px(context,20);
        topPadding = DensityUtils.dp2px(context,20);
        rightPadding = DensityUtils.dp2px(context,20);
        labelGap = DensityUtils.dp2px(context,4);
        titlePaint = new Paint();
        titlePaint.setColor(
                context.getResources().getColor(R.color.dialog_title));
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.STROKE);
        titlePaint.setStrokeWidth(3);
        pointRadius = DensityUtils.dp2px(context,4);
        dataLock = new ReentrantReadWriteLock();
        // The unbounded LinkedBlockingQueue means a burst of setFundNavInfos calls is queued
        // rather than rejected; the 60 s keep-alive applies to the core thread because of
        // allowCoreThreadTimeOut.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        threadPool = executor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long startTime=System.currentTimeMillis();
        LogUtil.getInstance().debug("startTime"+startTime);
        // The read lock keeps the worker from replacing points, labels or paths mid-draw; both
        // exit paths below release it.
        dataLock.readLock().lock();
        // Before the first size change there is nothing to lay out.
        if (viewWidth <= 0 || viewHeight <= 0) {
            dataLock.readLock().unlock();
            return;
        }
        // The grid and labels are drawn only once points exist, that is, after both data and a
        // size have been processed.
        if( points!= null){
            drawContent(canvas);
            long endTime=System.currentTimeMillis();
            long costTime = (endTime - startTime);//时间差                                                                                                        毫秒
            LogUtil.getInstance().debug("endTime:" + endTime + "(endTime-startTime):" + costTime);
            drawCurve(canvas);
        }
        dataLock.readLock().unlock();

        long endTime2=System.currentTimeMillis();
        long costTime2 = (endTime2 - startTime);//时间差                                                                                                        毫秒
        LogUtil.getInstance().debug("endTime2:" + endTime2+ "(endTime2-startTime):" + costTime2);

    }

    /**
     * 绘制内容
     *
     * @param canvas
     */
    private void drawContent(Canvas canvas) {
        drawYGrid(canvas);
        drawXGrid(canvas);
    }

    /**
     * 绘制曲线、填充区域和最后一个数据点
     *
     * @param canvas
     */
    private void drawCurve(Canvas canvas) {
        try {
            // mFillPath is built in the same buildPath call as mPath, so it is set whenever mPath
            // is.
            if (mPath != null && points != null && points.length > 0) {
                // 画线
                canvas.drawPath(mPath, mLinePaint);

                // The translucent fill is drawn over the line, then the last point gets a filled
                // disc outlined with the line paint.
                canvas.drawPath(mFillPath, mBoxPaint);
                // 实心圆心
                canvas.drawCircle(points[points.length - 1].x,
                        points[points.length - 1].y, pointRadius,
                        pointFillPaint);
                canvas.drawCircle(points[points.length - 1].x,
                        points[points.length - 1].y, pointRadius,
                        mLinePaint);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the path at points[0] and draws one quadratic to points[1]. The control x is the
     * midpoint of their x values, and its y is the chord's y there moved by half its distance from
     * points[0].y: up (minus) when points[1] lies below the line from points[0] to points[2] on
     * screen (positive residual), down otherwise. Example: p0 = (0,100), p1 = (100,200) give kX
     * 50, kY 150 and offset 25, so the control y is 125 or 175. Needs at least three points.
     */
    private void drawFirstSegment(Path mPath) {
        mPath.moveTo(points[0].x, points[0].y);
        int a = residualY(points[0], points[2], points[1]);
        if (a > 0) {
            int kXLeft = (points[0].x + points[1].x) / 2;
            int kX=kXLeft;
            int kY = interpolateY(points[0], points[1], kX);
            int nextY = kY - Math.abs(kY - points[0].y) / 2;
            mPath.quadTo(kX, nextY, points[1].x, points[1].y);
        } else if (a <= 0) {
            int kX = (points[0].x + points[1].x) / 2;
            int kY = interpolateY(points[0], points[1], kX);
            int nextY = kY + Math.abs(kY - points[0].y) / 2;
            mPath.quadTo(kX, nextY, points[1].x, points[1].y);
        } else {
            mPath.lineTo(points[1].x, points[1].y);
        }
    }

    /**
     * Calculate residual y of refPoint relative to the line through left and right
     */
    private int residualY(Point left, Point right, Point refPoint) {
        // A positive result means refPoint lies below the line on screen, since canvas y grows
        // downward; a vertical line (equal x) is compared against right.y. Example: left (0,0),
        // right (10,10), ref (5,8): line y 5, residual 3. Integer division truncates.
        int refY = 0;
        if (right.x != left.x) {
            refY = ((refPoint.x - left.x) * (right.y - left.y)) / (right.x - left.x) + left.y;
        }
        else {
            refY = right.y;
        }

        return refPoint.y - refY;
    }

    /**
     * Calculate interpolation y at refX on the line through left and right
     */
    private int interpolateY(Point left, Point right, int refX) {
        // Same line formula as residualY without the subtraction; a vertical line gives right.y.
        // Example: left (0,100), right (100,200), refX 50 gives 150.
        if (right.x != left.x) {
            return ((refX - left.x) * (right.y - left.y)) / (right.x - left.x) + left.y;
        }
        else {
            return right.y;
        }
    }

    /**
     * Calculate interpolation y at refX0 on the line through left and (refX, refY)
     */
    private int interpolateYThrough(Point left, int refX, int refY, int refX0) {
        // Used for the S-shaped split, where the second point is the chord midpoint rather than a
        // data point.
        if (refX != left.x) {
            return ((refX0 - left.x) * (refY - left.y)) / (refX - left.x) + left.y;
        }
        else {
            return refY;
        }
    }

    /**
     * 绘制Y边框
     *
     * @param canvas
     */
    private void drawYGrid(Canvas canvas) {
        // Label i sits on grid line i at y = topPadding + mRowHeight * i, right-aligned so it ends
        // labelGap left of yLabelWidth; the line runs from yLabelWidth to viewWidth -
        // rightPadding. Example: topPadding 60 and mRowHeight 100 put the lines at 60, 160, ...,
        // 560.
        if (yLabels != null && yLabels.length > 0) {
            for (int i = 0; i < yLabels.length; ++i) {
                int dy = topPadding + mRowHeight * i;
                canvas.drawText(yLabels[i], yLabelWidth - StringUtil.getTextWidth(yLabels[i],paint2) - labelGap, dy, paint2);
                canvas.drawLine(yLabelWidth, dy, viewWidth - rightPadding, dy, paint);
            }
        }
        else {
            // Without labels, the same mRowCount lines are drawn unlabelled.
            for (int i = 0; i < mRowCount; ++i) {
                int dy = topPadding + mRowHeight * i;
                canvas.drawLine(yLabelWidth, dy, viewWidth - rightPadding, dy, paint);
            }
        }
    }

    /**
     * 绘制X边框
     *
     * @param canvas
     */
    private void drawXGrid(Canvas canvas) {
        // Line i sits at x = yLabelWidth + mXItemWidth * i and runs from the top to viewHeight -
        // xLabelHeight, the plot bottom; each label is centred on its line inside the bottom
        // gutter using its measured bounds.
        if (xLabels != null && xLabels.length > 0) {
            for (int i = 0; i < xLabels.length; ++i) {
                int dx = yLabelWidth + mXItemWidth * i;
                Rect rect = StringUtil.getTextBounds(xLabels[i],paint2);
                canvas.drawText(xLabels[i], dx - (rect.left + rect.width()) / 2, viewHeight - xLabelHeight * 3 / 4 + rect.height() + rect.bottom, paint2);
                canvas.drawLine(dx, 0, dx, viewHeight - xLabelHeight, paint);
            }
        }
        else {
            for (int i = 0; i < mColumnCount; ++i) {
                int dx = yLabelWidth + mXItemWidth * i;
                canvas.drawLine(dx, 0, dx, viewHeight - xLabelHeight, paint);
            }
        }
    }

    /**
     * @param w    New Width 控件新的宽度
     * @param h    new Height 控件新的高度
     * @param oldw Old Width 旧的宽度
     * @param oldh Old Height 旧的高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        // Layout depends on the size, so points and path are rebuilt under the write lock when it
        // changes; with no data, computePoints returns early and buildPath does nothing while
        // points is null.
        if ((w != oldw) || (h != oldh)) {
            dataLock.writeLock().lock();
            try {
                computeLayout();
                computePoints();
                buildPath();
            } finally {
                dataLock.writeLock().unlock();
            }
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Width of the left gutter that holds the y labels; it is also the x where the plot and the
     * earliest date start. buildYLabels only ever raises it.
     */
    public int yLabelWidth;

    /**
     * Height of the bottom gutter that holds the x labels; buildXLabels only ever raises it, and
     * computeLayout subtracts it from the view height.
     */
    public int xLabelHeight;

    /**
     * Derives the value and date bounds, then both label sets. An empty or missing list returns
     * before anything changes, leaving the previous labels in place.
     */
    private void prepareLabels() {
        if (fundNavInfos == null || fundNavInfos.size() <= 0)
            return;

        computeValueBounds();
        buildYLabels();
        buildXLabels();
    }

    /**
     * Scans every entry once for the smallest and largest value and date; each bound starts at a
     * fixed value and is replaced by any entry that passes it.
     */
    private void computeValueBounds() {
        minValue = 10000;
        maxValue = -10000;
        minDate = new Date(2435720686000L);
        maxDate = new Date(0);

        Date d;
        for (FundNavInfo fni : fundNavInfos) {
            if (fni.getFundNav() < minValue)
                minValue = fni.getFundNav();
            if (fni.getFundNav() > maxValue)
                maxValue = fni.getFundNav();

            // If either comparison fails, for example because the parsed date is null, the
            // exception is printed and that entry's date is skipped.
            d = DateFormatUtil.parseDate(fni.getNavDate(), sdf1);

            try {
                if (d.getTime() < minDate.getTime()) {
                    minDate = d;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (d.getTime() > maxDate.getTime()) {
                    maxDate = d;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds six labels from minValue to maxValue in five equal steps, filled in reverse so that
     * index 0 is the maximum. Example: min 1.0 and max 1.5 give a gap of 0.1 and labels 1.5, 1.4,
     * ..., 1.0, formatted with app_num_3. With a single entry the gap stays 0 and all six labels
     * show minValue.
     */
    private void buildYLabels() {
        if (maxValue < minValue)
            return;

        mRowCount = 6;

        valueRange = maxValue - minValue;

        yLabels = new String[mRowCount];
        double gap = 0;
        if (fundNavInfos.size() < mRowCount) {
            if(fundNavInfos.size()>1){
                gap = valueRange / (yLabels.length - 1);
            }
        } else {
            gap = valueRange / (yLabels.length - 1);
        }
        for (int i = 0; i < yLabels.length; ++i) {
            yLabels[yLabels.length - 1 - i] = String.format(context.getString(R.string.app_num_3), minValue + i * gap);
            Rect rect = StringUtil.getTextBounds(yLabels[yLabels.length - 1 - i],paint2);
            // The widest label plus leftPadding sets the gutter width; it is only compared upward,
            // so it never shrinks here.
            if (rect.width() + rect.left + leftPadding > yLabelWidth)
                yLabelWidth = rect.width() + rect.left + leftPadding;
        }
    }

    /**
     * Builds seven date labels from minDate in six equal steps of dateRange; with a single entry
     * the gap is 0 and all labels show minDate. Example: a 60-day span gives a 10-day gap.
     */
    private void buildXLabels() {
        mColumnCount = 7;
        dateRange = DateFormatUtil.absoluteDifferenceMillis(maxDate, minDate);

        xLabels = new String[mColumnCount];
        long gap = 0;
        if (fundNavInfos.size() < mColumnCount) {
            if(fundNavInfos.size()>1){
                gap = dateRange / (xLabels.length - 1);
            }
        } else {
            gap = dateRange / (xLabels.length - 1);
        }
        for (int i = 0; i < xLabels.length; ++i) {
            xLabels[i] = DateFormatUtil.formatDate(
                    new Date(minDate.getTime() + i * gap), sdf);
            Rect rect = StringUtil.getTextBounds(xLabels[i], paint2);
            // The tallest label bounds plus bottomPadding set the bottom gutter.
            if (rect.bottom + rect.height() + bottomPadding > xLabelHeight)
                xLabelHeight = rect.bottom + rect.height() + bottomPadding;
        }
    }

    /**
     * Maps each entry to a pixel. x = (date - minDate) * imgW / dateRange + yLabelWidth, and y =
     * imgH - (value - minValue) * imgH / valueRange + topPadding, so the earliest date lands on
     * the left edge and the largest value on the top line. Example: imgH 500, topPadding 60,
     * values 1.0 to 1.5 and value 1.25 give yt 1000 and y = 500 - 250 + 60 = 310. A zero range
     * gives a zero scale, which puts all points at the left edge or on the bottom line imgR.
     */
    private void computePoints() {
        if (viewWidth <= 0 || viewHeight <= 0 || fundNavInfos == null || fundNavInfos.size() <= 0)
            return;

        // One point per entry, in list order rather than sorted by date.
        points = Point.CREATOR.newArray(fundNavInfos.size());

        double yt = valueRange > 0 ? (double) imgH / valueRange : 0;
        double xt = dateRange > 0 ? (double) imgW / dateRange : 0;

        yScale = yt;
        xScale = xt;

        FundNavInfo fni;
        long d1;
        for (int i = 0; i < fundNavInfos.size(); ++i) {
            fni = fundNavInfos.get(i);
            d1 = DateFormatUtil.parseToMillis(fni.getNavDate(), sdf1);
            points[i] = new Point((int) ((d1 - minDate.getTime()) * xt + yLabelWidth), (int) (imgH - (fni.getFundNav() - minValue) * yt + topPadding));
        }

    }

    /**
     * Splits the view into gutters and plot area; prepareLabels must already have set xLabelHeight
     * and yLabelWidth. Example: width 1080, yLabelWidth 120 and rightPadding 60 give imgW 900, so
     * the columns are 150 px apart.
     */
    private void computeLayout() {
        if (viewHeight > 0 && viewWidth > 0){
            imgH = viewHeight - xLabelHeight - topPadding;
            imgW = viewWidth - yLabelWidth - rightPadding;
            imgR = topPadding + imgH;
            imgL = yLabelWidth + 1;
            mXItemWidth = imgW / (mColumnCount - 1);
            mRowHeight = imgH / (mRowCount - 1);
            LogUtil.getInstance().debug("imgW:"+imgW);
            LogUtil.getInstance().debug("columnSize:"+mColumnCount);
            LogUtil.getInstance().debug("imgH:"+imgH);
            LogUtil.getInstance().debug("rowSize:"+mRowCount);
            LogUtil.getInstance().debug("itemW:"+mXItemWidth);
            LogUtil.getInstance().debug("itemH:"+mRowHeight);
        }
    }

    /**
     * Returns at once. The list is only copied when the queued task runs, so changes made to it
     * before then are seen by the task.
     */
    public void setFundNavInfos(ArrayList<FundNavInfo> fundNavInfos){
        threadPool.execute(new UpdateDataRunnable(fundNavInfos));
    }

    /**
     * Builds the curve from points. Two or fewer points give straight segments; more points use
     * drawFirstSegment and then one or two quadratics per later point, chosen by residual signs.
     * Finally mFillPath closes a copy of the curve along imgR.
     */
    private void buildPath() {
        if (points != null) {
            mPath = new Path();
            // 直线
            if(points.length<=2){
                for (Point p : points) {
                    if (mPath.isEmpty()) {
                        mPath.moveTo(p.x, p.y);
                    } else {
                        mPath.lineTo(p.x, p.y);
                    }
                }
            }else{
                drawFirstSegment(mPath);

                // For each i, a is the residual of points[i] against the line through the two
                // previous points, and b is that of points[i+1] against the line through
                // points[i-1] and points[i]; b becomes the next a. On the last point b is not
                // recomputed, so it keeps its prior value, which is 0 when there are exactly three
                // points.
                int b = 0;
                for (int i = 2; i < points.length; ++i) {
                    int a;
                    if(i==2) {
                        a= residualY(points[i - 2], points[i - 1], points[i]);
                    } else {
                        // reuse the residual computed in the previous iteration
                        a = b;
                    }
                    if (i != points.length - 1) {
                        b = residualY(points[i - 1], points[i], points[i + 1]);
                    }


                    // When a and b share a sign, one quadratic is drawn whose control is the chord
                    // midpoint pushed up for positive and down for negative, by half its distance
                    // from points[i-1].y. Opposite signs split the segment at the chord midpoint
                    // (kX, kY) into two quadratics with controls pushed in opposite directions,
                    // forming an S. When a is 0, or a is positive and b is 0, the control equals
                    // points[i-1], giving a straight segment; a negative a with b at 0 is treated
                    // like two negatives.
                    if (a > 0) {
                        if (b > 0) {
                            //on the top
                            int kXLeft = (points[i].x + points[i - 1].x) / 2;
                            int kX=kXLeft;

                            int kY = interpolateY(points[i - 1], points[i], kX);
                            int nextY = kY - Math.abs(kY - points[i - 1].y) / 2;
                            mPath.quadTo(kX, nextY, points[i].x, points[i].y);
                        } else if (b < 0) {
                            //in the bottom
                            //control point
                            int kX = (points[i].x + points[i - 1].x) / 2;
                            int kY = (points[i].y + points[i - 1].y) / 2;

                            //for first segment control p
                            int kXLeft = (points[i-1].x + kX) / 2;
                            int kYLeft = interpolateYThrough(points[i - 1], kX, kY,
                                    kXLeft);
                            kYLeft = kYLeft
                                    - Math.abs(kYLeft - points[i - 1].y) / 2;

                            mPath.quadTo(kXLeft, kYLeft, kX, kY);

                            //for second segment control p
                            kXLeft = (points[i].x + kX) / 2;

                            kYLeft = interpolateYThrough(points[i], kX, kY, kXLeft);
                            kYLeft = kYLeft + Math.abs(kYLeft - points[i].y) / 2;

                            mPath.quadTo(kXLeft, kYLeft, points[i].x, points[i].y);
                        }
                        else{
                            mPath.quadTo(points[i-1].x, points[i-1].y, points[i].x, points[i].y);
                        }
                    } else if (a < 0) {
                        if (b > 0) {
                            //control point
                            int kX = (points[i].x + points[i - 1].x) / 2;
                            int kY = (points[i].y + points[i - 1].y) / 2;

                            //for first segment control p
                            int kXLeft = (points[i-1].x + kX) / 2;
                            int kYLeft = interpolateYThrough(points[i - 1], kX, kY,
                                    kXLeft);
                            kYLeft = kYLeft
                                    + Math.abs(kYLeft - points[i - 1].y) / 2;

                            mPath.quadTo(kXLeft, kYLeft, kX, kY);

                            //for second segment control p
                            kXLeft = (points[i].x + kX) / 2;

                            kYLeft = interpolateYThrough(points[i], kX, kY, kXLeft);
                            kYLeft = kYLeft - Math.abs(kYLeft - points[i].y) / 2;

                            mPath.quadTo(kXLeft, kYLeft, points[i].x, points[i].y);
                        } else if (b < 0) {
                            //in the bottom
                            int kX = (points[i].x + points[i - 1].x) / 2;
                            int kY = interpolateY(points[i - 1], points[i], kX);
                            int nextY = kY + Math.abs(kY - points[i - 1].y) / 2;
                            mPath.quadTo(kX, nextY, points[i].x, points[i].y);
                        }
                        else{
                            //in the bottom
                            int kX = (points[i].x + points[i - 1].x) / 2;
                            int kY = interpolateY(points[i - 1], points[i], kX);
                            int nextY = kY + Math.abs(kY - points[i - 1].y) / 2;
                            mPath.quadTo(kX, nextY, points[i].x, points[i].y);
                        }
                    } else {
                        mPath.quadTo(points[i-1].x, points[i-1].y, points[i].x, points[i].y);
                    }
                }
            }

            // 实例化填充区域的路径
            mFillPath = new Path(mPath);
            mFillPath.lineTo(points[points.length - 1].x, imgR);
            mFillPath.lineTo(points[0].x, imgR);
            mFillPath.close();
        }
    }

    /**
     * Task for one setFundNavInfos call; on the executor thread it rebuilds everything under the
     * write lock and then requests a redraw.
     */
    private class UpdateDataRunnable implements Runnable {
        ArrayList<FundNavInfo> fundNavInfos;
        UpdateDataRunnable(ArrayList<FundNavInfo> fundNavInfos){
            this.fundNavInfos = fundNavInfos;
        }
        @Override
        public void run() {
            long startTime=System.currentTimeMillis();
            LogUtil.getInstance().debug("startTime"+startTime);
            try {
                dataLock.writeLock().lock();

                // The copy lets the caller's list change afterwards without affecting drawing.
                NavImgThread.this.fundNavInfos = new CopyOnWriteArrayList<>(
                        fundNavInfos);

                prepareLabels();
                // Without a size yet, only the labels are built; onSizeChanged builds the layout,
                // points and path later.
                if (viewWidth > 0 && viewHeight > 0){
                    computeLayout();
                    computePoints();
                    buildPath();
                }
            } finally {
                dataLock.writeLock().unlock();
            }
            long endTime=System.currentTimeMillis();
            long costTime = (endTime - startTime);//时间差                                                                                                        毫秒
            LogUtil.getInstance().debug("endTime:" + endTime + "(endTime-startTime):" + costTime);
            // postInvalidate can be called off the UI thread, and it runs after the write lock is
            // released.
            postInvalidate();
            long endTime2=System.currentTimeMillis();
            long costTime2 = (endTime2 - startTime);//时间差                                                                                                        毫秒
            LogUtil.getInstance().debug("endTime2:" + endTime2+ "(endTime2-startTime):" + costTime2);
        }
    }
}
