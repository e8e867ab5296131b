/*
 * Exercises each check in Preconditions: a passing call returns quietly, and a failing one throws
 * with the message it was given.
 */
package com.ixvoro.filemaster.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreconditionsTest {

    @Test
    public void checksThrowWithTheirMessages() {
        Preconditions.checkArgument(true, "unused");
        assertEquals("bad", assertThrows(IllegalArgumentException.class,
                () -> Preconditions.checkArgument(false, "bad")).getMessage());

        Preconditions.checkEquals("a", "a", "unused");
        // Two nulls count as equal, so this call does not throw.
        Preconditions.checkEquals(null, null, "unused");
        // The message is used as a format string, with the expected value filling the first %s:
        // expected "a" and actual null give "want a, got null".
        assertEquals("want a, got null", assertThrows(IllegalArgumentException.class,
                () -> Preconditions.checkEquals("a", null, "want %s, got %s")).getMessage());

        Preconditions.checkNotNull("x", "unused");
        assertEquals("no obj", assertThrows(IllegalArgumentException.class,
                () -> Preconditions.checkNotNull(null, "no obj")).getMessage());

        assertEquals("x", Preconditions.requireNonNull("x"));
        // Unlike the check methods, requireNonNull throws NullPointerException rather than
        // IllegalArgumentException, and on success it returns its argument.
        assertThrows(NullPointerException.class, () -> Preconditions.requireNonNull(null));
    }
}
