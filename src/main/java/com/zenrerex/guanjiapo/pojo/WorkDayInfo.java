/*
 * Holds the current working day, the next two working days and the current date-time as Strings,
 * in whatever format they were set. Nothing here parses them or checks their order, so a caller
 * comparing dates must parse them first.
 */
package com.zenrerex.guanjiapo.pojo;

public class WorkDayInfo {
    /**
     * 当前工作日
     */
    private String CurrentWorkDay;
    /**
     * 下一个工作日
     */
    private String NextWorkDay;
    /**
     * 下下个工作日
     */
    private String NextTwoWorkDay;
    /**
     * 当前时间
     */
    private String CurrentDateTime;

    public String getCurrentWorkDay() {
        return CurrentWorkDay;
    }

    public void setCurrentWorkDay(String currentWorkDay) {
        CurrentWorkDay = currentWorkDay;
    }

    public String getNextWorkDay() {
        return NextWorkDay;
    }

    public void setNextWorkDay(String nextWorkDay) {
        NextWorkDay = nextWorkDay;
    }

    public String getNextTwoWorkDay() {
        return NextTwoWorkDay;
    }

    public void setNextTwoWorkDay(String nextTwoWorkDay) {
        NextTwoWorkDay = nextTwoWorkDay;
    }

    public String getCurrentDateTime() {
        return CurrentDateTime;
    }

    public void setCurrentDateTime(String currentDateTime) {
        CurrentDateTime = currentDateTime;
    }
}
