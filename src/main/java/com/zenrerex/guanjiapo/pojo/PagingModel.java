/*
 * Holds one page of a paged list: the Data items of type T, the total count, and the navigation
 * numbers for the current, previous and next pages and the shown page range. A reflective Type
 * sits alongside them. The class computes nothing itself except the defaults set in init. Callers
 * must set the other values, and keep them consistent, through the setters.
 */
package com.zenrerex.guanjiapo.pojo;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PagingModel<T> {
    private int PageIndex;
    /**
     * 每页多少数据
     */
    private int pageSizeEvery;
    /**
     * 首页=总页数
     */
    private int PageSize;
    /**
     * 上一页
     */
    private int UpIndex;
    /**
     * 下一页
     */
    private int NextIndex;
    /**
     * 起始页号
     */
    private int ShowStart;
    /**
     * 结束页号
     */
    private int ShowEnd;
    private int TotalCount;
    private ArrayList<T> Data;
    private Type DataType;

    /**
     * Every new instance starts from the init defaults, while UpIndex, PageSize, ShowStart,
     * ShowEnd and TotalCount stay 0 and Data and DataType stay null.
     */
    public PagingModel() {
        init();
    }

    /**
     * Sets PageIndex to 0, pageSizeEvery to 20 and NextIndex to 1. Calling it again resets only
     * these three fields.
     */
    public void init() {
        PageIndex = 0;
        pageSizeEvery = 20;
        NextIndex = PageIndex + 1;
    }

    public Type getDataType() {
        return DataType;
    }

    public void setDataType(Type dataType) {
        DataType = dataType;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    /**
     * NextIndex is not recalculated here, so after moving to page 3 the caller must also set
     * NextIndex to 4.
     */
    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getUpIndex() {
        return UpIndex;
    }

    public void setUpIndex(int upIndex) {
        UpIndex = upIndex;
    }

    public int getNextIndex() {
        return NextIndex;
    }

    public void setNextIndex(int nextIndex) {
        NextIndex = nextIndex;
    }

    public int getShowStart() {
        return ShowStart;
    }

    public void setShowStart(int showStart) {
        ShowStart = showStart;
    }

    public int getShowEnd() {
        return ShowEnd;
    }

    public void setShowEnd(int showEnd) {
        ShowEnd = showEnd;
    }

    public int getPageSizeEvery() {
        return pageSizeEvery;
    }

    public void setPageSizeEvery(int pageSizeEvery) {
        this.pageSizeEvery = pageSizeEvery;
    }

    public ArrayList<T> getData() {
        return Data;
    }

    public void setData(ArrayList<T> data) {
        Data = data;
    }
}
