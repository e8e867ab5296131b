/*
 * Holds a single int constant naming a font, read by name at compile time.
 */
package com.lanbelor.ads.unity;

public final class R$font
{
    private R$font()
    {
    }

    public static final int roboto_medium_numbers = 2131296260;
}
