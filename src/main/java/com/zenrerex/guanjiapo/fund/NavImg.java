/*
 * Draws a fund net-asset-value line chart. setFundNavInfos hands in a list of FundNavInfo entries,
 * and prepareData finds the NAV and date extremes and builds the y-axis and x-axis labels,
 * widening originX and xLabelHeight to fit the text. computeLayout then splits the rest of the
 * view into the plot rectangle and the grid spacing, and computePoints maps each entry to a pixel
 * Point. Both steps need the view's size and also rerun in onSizeChanged, so data may arrive
 * before or after layout. onDraw draws the gridlines with labels and then a smoothed, filled curve
 * ending in a dot, but only once points exist.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class NavImg extends View {

    /**
     * Set in onSizeChanged and zero until the first layout; the compute and draw steps check that
     * both are positive before using them.
     */
    public int viewWidth, viewHeight;

    // 坐标轴刻度值
    private String[] xLabels, yLabels;

    // y轴的数值的最小值、最大值和范围
    double minNav, maxNav, navRange;
    // 不同的X轴的刻度所反映的时间是不一样的，可能是一日
    // 也可能是一年
    long dateSpanMillis;
    // x轴的起点时间和终点时间
    Date minDate, maxDate;

    // y轴的column数量
    public int yCount = 6;
    // x轴的与y轴刻度线对应
    public int xCount = 7;

    private Context context;
    /**
     * fullDateFormat parses each entry's getNavDate for the extremes and for point positions,
     * while shortDateFormat only formats x-axis labels; both patterns come from string resources.
     */
    private SimpleDateFormat fullDateFormat, shortDateFormat;

    // View的原点
    public int originX;

    // y轴刻度值的坐标x后边距离
    public int yLabelPaddingX;
    // x轴刻度值的坐标y后边距离
    public int xLabelPaddingY;
    // view的高度内边距
    public int topPadding, rightPadding;
    // y轴刻度值与纵轴的间隔
    public int labelGap;

    // 绘图区的高度
    public int imgH;
    // 绘图区的宽度
    public int imgW;
    // 绘图区的底部y坐标
    public int imgBottomY;
    // 绘图区的左部x坐标
    public int imgLeftX;

    // x轴columns间距, y轴column间距,
    public int columnSpacing, rowSpacing;
    // 圆点的半径
    public int dotRadius;
    private Paint gridPaint, textPaint, borderPaint, fillPaint, titlePaint,
            curvePaint, dotPaint;
    // x轴刻度区域高度
    public int xLabelHeight;

    private double xScale, yScale;
    /**
     * One pixel point per pageList entry, in list order. It stays null until data and a size are
     * both present, and onDraw draws neither grid nor curve while it is null.
     */
    private Point[] points;

    /**
     * Entries are joined in list order, so the curve runs left to right only if the list is sorted
     * by date.
     */
    public ArrayList<FundNavInfo> pageList;

    public NavImg(Context context) {
        super(context);
        init(context);
    }

    public NavImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NavImg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the paints, date formats and paddings once for every constructor, with sizes taken
     * through DensityUtils.dp2px. Label text is later measured with textPaint, so the text size
     * set here drives originX and xLabelHeight.
     */
    private void init(Context context) {
        this.context = context;
        // 内容区域
        gridPaint = new Paint();
        gridPaint.setColor(context.getResources().getColor(R.color.line_content));
        gridPaint.setAntiAlias(true);

        // x,y轴文字区域
        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.text_item_fund_buttom));
        textPaint.setTextSize(context.getResources().getDimension(
                R.dimen.textsize_hit2));
        textPaint.setAntiAlias(true);
        // With left alignment, drawYAxisLabels must subtract the measured width itself to
        // right-align the y labels against the axis.
        textPaint.setTextAlign(Paint.Align.LEFT);

        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curvePaint.setColor(context.getResources().getColor(R.color.titel_bg));
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(DensityUtils.dp2px(context, 1));

        borderPaint = new Paint();
        borderPaint.setColor(context.getResources().getColor(R.color.titel_bg));
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DensityUtils.dp2px(context, 1));

        fillPaint = new Paint();
        fillPaint.setColor(context.getResources().getColor(R.color.titel_bg));
        fillPaint.setAntiAlias(true);
        // Applied after setColor because setColor also replaces the alpha. The fill under the
        // curve is therefore the curve colour at 0x33 of 255 opacity.
        fillPaint.setAlpha(0x33);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(DensityUtils.dp2px(context, 1));

        dotPaint = new Paint();
        dotPaint.setColor(context.getResources().getColor(R.color.bg_fund_info_content));
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(3);

        fullDateFormat = new SimpleDateFormat(context.getString(R.string.dateformatyyyyMMdd));
        shortDateFormat = new SimpleDateFormat(context.getString(R.string.dateformatMMdd));

        yLabelPaddingX = DensityUtils.dp2px(context, 20);
        xLabelPaddingY = DensityUtils.dp2px(context, 20);
        topPadding = DensityUtils.dp2px(context, 20);
        rightPadding = DensityUtils.dp2px(context, 20);
        labelGap = DensityUtils.dp2px(context, 4);

        titlePaint = new Paint();
        titlePaint.setColor(context.getResources().getColor(R.color.dialog_title));
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.STROKE);
        titlePaint.setStrokeWidth(3);
        dotRadius = DensityUtils.dp2px(context, 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画x,y轴刻度
        long startTime = System.currentTimeMillis();
        LogUtil.getInstance().debug("startTime" + startTime);
        // Before the first layout nothing is drawn. With a size but no points, for example with no
        // data yet, the grid is skipped as well, so the view stays blank.
        if (viewWidth > 0 && viewHeight > 0) {
            if (points != null) {
                // The grid goes first so the translucent fill and the curve are painted over its
                // lines.
                drawGrid(canvas);
                long endTime = System.currentTimeMillis();
                LogUtil.getInstance().debug("endTime:" + endTime + "(endTime-startTime):" + (endTime - startTime));
                drawCurve(canvas);
            }
            long endTime2 = System.currentTimeMillis();
            LogUtil.getInstance().debug("endTime2:" + endTime2 + "(endTime2-startTime):" + (endTime2 - startTime));
        }
    }

    // 画Y轴和X轴
    private void drawGrid(Canvas canvas) {
        drawYAxisLabels(canvas);
        drawXAxisLabels(canvas);
    }

    /**
     *     进行贝塞尔曲线绘制，因为该折线要进行填充背景色所以需要闭合。
     *
     * @param canvas
     */
    private void drawCurve(Canvas canvas) {
        Path path = null;
        // One or two points give a plain polyline. With a single point there is only a moveTo, so
        // the stroke is empty and only the end dot shows.
        if (points.length <= 2) {
            // 点数小于等于2个就不必作圆滑处理
            for (Point p : points) {
                if (path == null) {
                    path = new Path();
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
        } else {
            path = new Path();

            // 第一个点
            startCurve(path);

            // istopCur is the segmentOffset of points[i] from the line through points[i-2] and
            // points[i-1], and istopNext is that of points[i+1] from the line through points[i-1]
            // and points[i]. Positive means a larger screen y than the extended line.
            int istopCur = 0, istopNext = 0; // 当前点趋势
            // 调整第三个和第三个以后的点
            for (int i = 2; i < points.length; i++) {
                LogUtil.getInstance().debug("points[" + i + "].toString():" + points[i].toString());

                // 除了第一个结束点其他都要计算当前点趋势
                if (i == 2) {
                    istopCur = segmentOffset(points[i - 2], points[i - 1],
                            points[i]);
                } else {
                    // For i > 2, the previous iteration's istopNext was computed from these same
                    // three points, so it is reused rather than recomputed.
                    istopCur = istopNext;
                }
                // 除了最后一个点其他都要计算当前点的下个点趋势
                if (i != points.length - 1) {
                    istopNext = segmentOffset(points[i - 1], points[i],
                            points[i + 1]);
                }

                LogUtil.getInstance().debug("istopNext:" + istopNext);
                // 只有趋势相反或者相同的时候才要重新处理
                if (istopCur > 0) {
                    // 当前点是个高点
                    if (istopNext > 0) {
                        // 下一个也是一个高点
                        int p3x = (points[i].x + points[i - 1].x) / 2;
                        // The control point sits at the chord's middle x, moved toward smaller y
                        // by half the gap between the chord and points[i-1].y. Example:
                        // points[i-1]=(100,200) and points[i]=(200,100) give p3x=150, p3yLine=150
                        // and p3y=150-25=125.
                        int p3yLine = yOnSegment(points[i - 1], points[i], p3x);
                        int p3y = p3yLine - Math.abs(p3yLine - points[i - 1].y)
                                / 2;
                        LogUtil.getInstance().debug(
                                "p3x:" + p3x + ";p3yLine:" + p3yLine + ";p3y:" + p3y);
                        path.quadTo(p3x, p3y, points[i].x,
                                points[i].y);

                        // 下一个是一个低点
                    } else if (istopNext < 0) {

                        // With opposite trends, the segment is split at its midpoint into two
                        // quads, forming an S whose first half bends toward smaller y and second
                        // half toward larger y.
                        int pMiddlex = (points[i].x + points[i - 1].x) / 2;
                        int pMiddley = (points[i].y + points[i - 1].y) / 2;

                        LogUtil.getInstance().debug(
                                "pMiddlex:" + pMiddlex + ";pMiddley:" + pMiddley);

                        int pOffsetx1 = (points[i - 1].x + pMiddlex) / 2;
                        // yOnSegmentAt evaluates the chord from points[i-1] to the midpoint at the
                        // quarter-way x, which still lies on the same straight chord.
                        int pOffsetyLine1 = yOnSegmentAt(points[i - 1],
                                pMiddlex, pMiddley, pOffsetx1);
                        int pOffsety1 = pOffsetyLine1
                                - Math.abs(pOffsetyLine1 - points[i - 1].y) / 2;
                        LogUtil.getInstance().debug(
                                "pOffsetx1:" + pOffsetx1 + ";pOffsetyLine1:"
                                        + pOffsetyLine1 + ";pOffsety1:" + pOffsety1);
                        path.quadTo(pOffsetx1, pOffsety1, pMiddlex, pMiddley);

                        int pOffsetx2 = (points[i].x + pMiddlex) / 2;
                        int pOffsetyLine2 = yOnSegmentAt(points[i],
                                pMiddlex, pMiddley, pOffsetx2);
                        int pOffsety2 = pOffsetyLine2
                                + Math.abs(points[i].y - pOffsetyLine2) / 2;
                        LogUtil.getInstance().debug(
                                "pOffsetx2:" + pOffsetx2 + ";pOffsetyLine2:"
                                        + pOffsetyLine2 + ";pOffsety2:" + pOffsety2);
                        path.quadTo(pOffsetx2, pOffsety2, points[i].x,
                                points[i].y);
                    } else {

                        // A control point equal to the start point gives a quadratic that runs
                        // along the straight chord, so a zero next trend draws a straight segment.
                        path.quadTo(points[i - 1].x, points[i - 1].y,
                                points[i].x, points[i].y);

                    }
                } else if (istopCur < 0) { // 当前点是个低点
                    if (istopNext > 0) {
                        // 下一个是一个高点
                        int pMiddlex = (points[i].x + points[i - 1].x) / 2;
                        // This mirrors the high-then-low branch: the first half bends toward
                        // larger y and the second half toward smaller y.
                        int pMiddley = (points[i].y + points[i - 1].y) / 2;

                        LogUtil.getInstance().debug(
                                "pMiddlex:" + pMiddlex + ";pMiddley:" + pMiddley);

                        int pOffsetx1 = (points[i - 1].x + pMiddlex) / 2;
                        int pOffsetyLine1 = yOnSegmentAt(points[i - 1],
                                pMiddlex, pMiddley, pOffsetx1);
                        int pOffsety1 = pOffsetyLine1
                                + Math.abs(points[i - 1].y - pOffsetyLine1) / 2;
                        LogUtil.getInstance().debug(
                                "pOffsetx1:" + pOffsetx1 + ";pOffsetyLine1:"
                                        + pOffsetyLine1 + ";pOffsety1:" + pOffsety1);
                        path.quadTo(pOffsetx1, pOffsety1, pMiddlex, pMiddley);

                        int pOffsetx2 = (points[i].x + pMiddlex) / 2;
                        int pOffsetyLine2 = yOnSegmentAt(points[i],
                                pMiddlex, pMiddley, pOffsetx2);
                        int pOffsety2 = pOffsetyLine2
                                - Math.abs(pOffsetyLine2 - points[i].y) / 2;
                        LogUtil.getInstance().debug(
                                "pOffsetx2:" + pOffsetx2 + ";pOffsetyLine2:"
                                        + pOffsetyLine2 + ";pOffsety2:" + pOffsety2);
                        path.quadTo(pOffsetx2, pOffsety2, points[i].x,
                                points[i].y);

                        // 下一个也是一个低点
                    } else if (istopNext < 0) {
                        // Same as the high/high case, except that the control point moves toward
                        // larger y.
                        int p3x = (points[i].x + points[i - 1].x) / 2;
                        int p3yLine = yOnSegment(points[i - 1], points[i], p3x);
                        int p3y = p3yLine
                                + Math.abs(p3yLine - points[i - 1].y) / 2;
                        LogUtil.getInstance().debug(
                                "p3x:" + p3x + ";p3yLine:" + p3yLine + ";p3y:"
                                        + p3y);
                        path.quadTo(p3x, p3y, points[i].x, points[i].y);
                    } else {

                        // A flat next trend is handled exactly like a following low point.
                        int p3x = (points[i].x + points[i - 1].x) / 2;
                        int p3yLine = yOnSegment(points[i - 1], points[i], p3x);
                        int p3y = p3yLine
                                + Math.abs(p3yLine - points[i - 1].y) / 2;
                        LogUtil.getInstance().debug(
                                "p3x:" + p3x + ";p3yLine:" + p3yLine + ";p3y:"
                                        + p3y);
                        path.quadTo(p3x, p3y, points[i].x, points[i].y);

                    }
                } else { // 当前点等于线段，相邻两个点在一条线上时，画什么线段都无所谓。

                    // points[i] lies on the extended line, so a straight segment, using a control
                    // point at the start point, is used.
                    path.quadTo(points[i - 1].x, points[i - 1].y,
                            points[i].x, points[i].y);

                }
            }
        }
        if (path != null) {
            // The outline is stroked before the path is extended, so the vertical sides and the
            // baseline of the fill area get no stroke.
            canvas.drawPath(path, curvePaint);
            // Drops from the last point to imgBottomY and runs back along the bottom to the first
            // point's x, closing the region under the curve for the translucent fill.
            path.lineTo(points[points.length - 1].x, imgBottomY);
            path.lineTo(points[0].x, imgBottomY);
            path.close();
            canvas.drawPath(path, fillPaint);
            // The end dot is filled with dotPaint and then ringed with curvePaint, marking the
            // last entry.
            canvas.drawCircle(points[points.length - 1].x, points[points.length - 1].y, dotRadius,
                    dotPaint);
            canvas.drawCircle(points[points.length - 1].x, points[points.length - 1].y, dotRadius,
                    curvePaint);
        }

    }

    /**
     * Starts the path at points[0] and curves to points[1], bending according to the offset of
     * points[1] from the chord points[0] to points[2]. It reads points[2], which drawCurve
     * guarantees by calling it only with three or more points.
     */
    private void startCurve(Path path) {
        path.moveTo(points[0].x, points[0].y);
        int istop = segmentOffset(points[0], points[2], points[1]);
        int p3x, p3y, p3yLine;
        // A positive offset moves the control point toward smaller y by half the gap between the
        // chord point and points[0].y. Zero or negative moves it toward larger y.
        if (istop > 0) {
            // 第一个点是否为高点
            p3x = (points[0].x + points[1].x) / 2;
            p3yLine = yOnSegment(points[0], points[1], p3x);
            p3y = p3yLine - Math.abs(p3yLine - points[0].y) / 2;
            path.quadTo(p3x, p3y, points[1].x, points[1].y);

        } else if (istop <= 0) {
            p3x = (points[0].x + points[1].x) / 2;
            p3yLine = yOnSegment(points[0], points[1], p3x);
            p3y = p3yLine + Math.abs(p3yLine - points[0].y) / 2;
            path.quadTo(p3x, p3y, points[1].x, points[1].y);
        } else { // 如果在一条线上
            path.lineTo(points[1].x, points[1].y);
        }
    }

    // 计算points[i]的坐标在points[i-1]与points[i+1]的连线的offset值：
    // >0：points[i]在连线之上;=0,在线上;<0:在线下.
    private int segmentOffset(Point one, Point two, Point testPoint) {
        int lineY = two.y;
        if (two.x != one.x)
            lineY = one.y + (testPoint.x - one.x) * (two.y - one.y)
                    / (two.x - one.x);
        return testPoint.y - lineY;
    }

    // 已知p1,p2和x坐标，求p1与p2的连线在x处的y值
    private int yOnSegment(Point p1, Point p2, int x) {
        int valueYof2 = p2.y;
        if (p2.x != p1.x)
            valueYof2 = p1.y + (x - p1.x) * (p2.y - p1.y) / (p2.x - p1.x);
        return valueYof2;
    }

    // 已知点p1和P2，已知p2的坐标时，求p1与p2的连线在x处的y值
    private int yOnSegmentAt(Point p1, int p2x, int p2y, int x) {
        int valueYof2 = p2y;
        if (p2x != p1.x)
            valueYof2 = p1.y + (x - p1.x) * (p2y - p1.y) / (p2x - p1.x);
        return valueYof2;
    }

    // 画Y轴的刻度和横线
    private void drawYAxisLabels(Canvas canvas) {
        if (yLabels != null && yLabels.length > 0) {
            for (int i = 0; i < yLabels.length; i++) {
                int yPosition = topPadding + rowSpacing * i;
                // 画y轴示数
                canvas.drawText(
                        yLabels[i],
                        originX - StringUtil.getTextWidth(yLabels[i], textPaint) - labelGap,
                        yPosition, textPaint);
                // 画横轴
                canvas.drawLine(originX, yPosition, viewWidth - rightPadding, yPosition,
                        gridPaint);
            }
        } else {
            // 画横轴
            for (int i = 0; i < yCount; i++) {
                int yPosition = topPadding + rowSpacing * i;
                canvas.drawLine(originX, yPosition, viewWidth - rightPadding, yPosition,
                        gridPaint);
            }
        }
    }

    // 画X轴的刻度
    private void drawXAxisLabels(Canvas canvas) {
        if (xLabels != null && xLabels.length > 0) {
            for (int i = 0; i < xLabels.length; i++) {
                int xPosition = originX + columnSpacing * i;
                Rect rect = StringUtil.getTextBounds(xLabels[i], textPaint);
                canvas.drawText(xLabels[i], xPosition - (rect.left + rect.width()) / 2,
                        viewHeight - xLabelHeight * 3 / 4 + rect.height() + rect.bottom, textPaint);
                // 画竖线
                canvas.drawLine(xPosition, 0, xPosition, viewHeight - xLabelHeight, gridPaint);
            }
        } else {
            for (int i = 0; i < xCount; i++) {
                int xPosition = originX + columnSpacing * i;
                // 画竖线
                canvas.drawLine(xPosition, 0, xPosition, viewHeight - xLabelHeight, gridPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The size is stored first because computeLayout and computePoints read viewWidth and
        // viewHeight. Both are skipped when the size has not changed.
        viewWidth = w;
        viewHeight = h;
        if ((w != oldw || h != oldh)) {
            computeLayout();
            computePoints();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * The order matters: both label builders use the extremes, and computeXLabels reads minDate
     * and maxDate. For a null or empty list nothing runs, so the earlier extremes and labels stay
     * in place.
     */
    private void prepareData() {
        if (pageList != null && pageList.size() > 0) {
            computeExtremes();
            computeYLabels();
            computeXLabels();
        }
    }

    /**
     * Scans every entry once, starting from wide sentinel bounds for NAV and date that the scanned
     * entries narrow.
     */
    private void computeExtremes() {
        minNav = 10000d;
        maxNav = -10000d;
        minDate = new Date(2435720686000L);
        maxDate = new Date(0);
        Date tempDate;
        for (Iterator iterator = pageList.iterator(); iterator.hasNext(); ) {
            FundNavInfo navInfo = (FundNavInfo) iterator.next();
            if (navInfo.getFundNav() < minNav) {
                minNav = navInfo.getFundNav();
            }
            if (navInfo.getFundNav() > maxNav) {
                maxNav = navInfo.getFundNav();
            }
            tempDate = DateFormatUtil.parseDate(navInfo.getNavDate(), fullDateFormat);
            try {
                // If tempDate is null, the NullPointerException is caught and printed. That entry
                // then leaves the date range unchanged, while its NAV has already been counted.
                if (tempDate.getTime() < minDate.getTime()) {
                    minDate = tempDate;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (tempDate.getTime() > maxDate.getTime()) {
                    maxDate = tempDate;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds yCount = 6 evenly spaced NAV labels from minNav to maxNav, stored top-down so that
     * yLabels[0] holds the largest. The step is navRange / 5 and stays 0 for a single entry.
     * Example: minNav 1.0 and maxNav 1.5 give a step of 0.1 and labels 1.5, 1.4, down to 1.0,
     * formatted with R.string.app_num_3.
     */
    private void computeYLabels() {
        if (maxNav >= minNav) {
            // fix the yCount to 6
            yCount = 6;
            navRange = maxNav - minNav;
            yLabels = new String[yCount];
            double minrate = 0;
            if (pageList.size() < yCount) {
                if (pageList.size() > 1) {
                    minrate = navRange / (yLabels.length - 1);
                }
            } else {
                minrate = navRange / (yLabels.length - 1);
            }
            for (int i = 0; i < yLabels.length; i++) {
                yLabels[yLabels.length - 1 - i] = String.format(
                        context.getString(R.string.app_num_3),
                        minNav + i * minrate);
                Rect rect;
                rect = StringUtil.getTextBounds(yLabels[yLabels.length - 1 - i],
                        textPaint);
                // originX only grows here, to the widest label plus yLabelPaddingX, so the axis
                // leaves room for the text; this class never lowers it for a later data set.
                if (rect.left + rect.width() + yLabelPaddingX > originX) {
                    originX = rect.left + rect.width() + yLabelPaddingX;
                }
            }
        }
    }

    /**
     * Builds xCount = 7 date labels from minDate in steps of dateSpanMillis / 6, and the step
     * stays 0 for a single entry. Example: a 60-day span gives a 10-day step, so labels fall on
     * day 0, 10, up to 60, formatted with shortDateFormat.
     */
    private void computeXLabels() {
        // fix the xCount to 7
        xCount = 7;
        dateSpanMillis = DateFormatUtil.absoluteDifferenceMillis(maxDate, minDate);
        xLabels = new String[xCount];
        long mindate = 0;
        if (pageList.size() < xCount) {
            if (pageList.size() > 1) {
                mindate = dateSpanMillis / (xLabels.length - 1);
            }
        } else {
            mindate = dateSpanMillis / (xLabels.length - 1);
        }
        for (int i = 0; i < xLabels.length; i++) {
            Date itemDate = new Date(minDate.getTime() + i * mindate);
            xLabels[i] = DateFormatUtil.formatDate(itemDate, shortDateFormat);
            Rect rect1;
            rect1 = StringUtil.getTextBounds(xLabels[i], textPaint);
            // xLabelHeight likewise only grows, to the tallest label's height plus descent plus
            // xLabelPaddingY, which reserves the band below the plot.
            if (rect1.bottom + rect1.height() + xLabelPaddingY > xLabelHeight) {
                xLabelHeight = rect1.bottom + rect1.height()
                        + xLabelPaddingY;
            }
        }
    }

    /**
     * xscale is pixels per NAV unit and yscale is pixels per millisecond, and each is 0 when its
     * range is 0, which collapses points onto imgBottomY or originX. A point's x is originX plus
     * its date offset times yscale, and its y is topPadding + imgH minus its NAV offset times
     * xscale, so minNav lands on imgBottomY and maxNav on topPadding.
     */
    private void computePoints() {
        if (viewWidth > 0 && viewHeight > 0 && pageList != null && pageList.size() > 0) {
            // 初始化数组
            points = Point.CREATOR.newArray(pageList.size());
            FundNavInfo info;

            double xscale, yscale;
            xscale = navRange > 0 ? imgH / navRange : 0;
            yscale = dateSpanMillis > 0 ? (double) imgW / dateSpanMillis : 0;
            xScale = xscale;
            yScale = yscale;
            for (int i = 0; i < pageList.size(); i++) {
                info = pageList.get(i);
                long aDate;
                // Each date is parsed again with fullDateFormat and taken relative to minDate, so
                // the earliest entry sits at originX.
                aDate = DateFormatUtil.parseToMillis(info.getNavDate(), (DateFormat) fullDateFormat);
                aDate -= minDate.getTime();
                // Example: imgH 500, topPadding 60, minNav 1.0 and navRange 0.5 give xscale 1000,
                // so a NAV of 1.2 maps to y = 500 - 200 + 60 = 360.
                points[i] = new Point((int) (originX + aDate * yscale),
                        (int) (imgH - (info.getFundNav() - minNav) * xscale + topPadding));
            }
        } else {
            // Without a size or data, points is cleared so that onDraw skips the chart.
            points = null;
        }
    }

    /**
     * 计算各个坐标轴的值
     */
    private void computeLayout() {
        // The plot fills what remains after originX on the left, rightPadding on the right,
        // topPadding above and xLabelHeight below, so prepareData must run first for the label
        // sizes to count. Example: viewWidth 1080, originX 150 and rightPadding 60 give imgW 870
        // and columnSpacing 870/6 = 145.
        if (viewHeight > 0 && viewWidth > 0) {
            // 绘图区高度
            imgH = viewHeight - xLabelHeight - topPadding;
            // 绘图区宽度
            imgW = viewWidth - originX - rightPadding;
            imgBottomY = topPadding + imgH;
            imgLeftX = originX + 1;
            // 计算每个刻度的宽度和高度
            columnSpacing = imgW / (xCount - 1);
            rowSpacing = imgH / (yCount - 1);

            LogUtil.getInstance().debug("imgW:" + imgW);
            LogUtil.getInstance().debug("columnSize:" + xCount);
            LogUtil.getInstance().debug("imgH:" + imgH);
            LogUtil.getInstance().debug("rowSize:" + yCount);
            LogUtil.getInstance().debug("itemW:" + columnSpacing);
            LogUtil.getInstance().debug("itemH:" + rowSpacing);
        }
    }

    /**
     * Stores the list and rebuilds the extremes and labels. If the view already has a size, it
     * also redoes the layout, maps the points and requests a redraw; otherwise onSizeChanged does
     * those steps on first layout. Once sized, a null or empty list clears points and blanks the
     * chart.
     */
    public void setFundNavInfos(
            ArrayList<FundNavInfo> fundNavInfos) {
        this.pageList = fundNavInfos;

        // 准备数据
        prepareData();

        if (viewWidth > 0 && viewHeight > 0) {
            computeLayout();
            computePoints();
            invalidate();
        }
    }
}
