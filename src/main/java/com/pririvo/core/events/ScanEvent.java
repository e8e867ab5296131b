package com.pririvo.core.events;

/**
 * EventBus event of a scan screen: its type (3: the user left the scan), when the screen was
 * entered (ms) and the page the user was on.
 */
public class ScanEvent {
    private final int type;
    private final long startTime;
    private final String pageName;

    public ScanEvent(int type, long startTime, String pageName) {
        this.type = type;
        this.startTime = startTime;
        this.pageName = pageName;
    }

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getPageName() {
        return pageName;
    }
}
