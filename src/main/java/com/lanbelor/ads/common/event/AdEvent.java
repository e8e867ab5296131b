package com.lanbelor.ads.common.event;

/**
 * An ad as the app's event listeners see it.
 */
public interface AdEvent {
}
