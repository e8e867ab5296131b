/*
 * Holds two array identifiers as int constants on a non-instantiable final class.
 */
package com.lanbelor.ads.yandex;

public final class R$array {
    public static final int exo_playback_speeds = 0x7f030004;
    public static final int exo_speed_multiplied_by_100 = 0x7f030005;
    private R$array() {}
}
