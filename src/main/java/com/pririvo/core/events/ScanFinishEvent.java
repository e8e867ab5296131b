package com.pririvo.core.events;

/**
 * EventBus event posted when the interstitial shown after a scan has closed, so the scan screen
 * goes on to the result.
 */
public class ScanFinishEvent {
}
