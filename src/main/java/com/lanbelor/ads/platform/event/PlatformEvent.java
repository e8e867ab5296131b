package com.lanbelor.ads.platform.event;

/**
 * An ad as a platform listener sees it.
 */
public interface PlatformEvent {
}
