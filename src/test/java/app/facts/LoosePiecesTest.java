/*
 * Checks small standalone pieces through what they return. An e_2 built over a two-array buffer
 * must compare, hash, index, slice and decode like a b over the same bytes. ThrowableWrapper and
 * NullResultFunction must copy or drop throwables as the asserts list. ImmediateRequest and the
 * two error loggers must report the expected priority and log text. The tests share only
 * VolleyLog.DEBUG, which the last one puts back.
 */
package app.facts;

import static org.junit.Assert.*;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import m.b;
import m.c_2;
import m.e_2;
import unnamed.NullResultFunction;
import unnamed.ThrowableWrapper;

@RunWith(RobolectricTestRunner.class)
public class LoosePiecesTest {

    @Test
    public void segmentedByteStringMatchesFlatOne() {
        // "Καλή" encodes to eight UTF-8 bytes, two per Greek letter, which is the length given as
        // buffer.f and to e_2.
        byte[] flat = "Καλή".getBytes(StandardCharsets.UTF_8);
        m.a buffer = new m.a();
        // flat[0..2] sit at indices 2 to 4 of the first array after two 9s, and flat[3..7] at
        // indices 1 to 5 of the second, so the eight bytes are split 3 and 5 across two arrays
        // with other bytes around them.
        buffer.e = new c_2(new byte[]{9, 9, flat[0], flat[1], flat[2]}, 2, 5);
        byte[] second = new byte[9];
        System.arraycopy(flat, 3, second, 1, 5);
        buffer.e.f = new c_2(second, 1, 6);
        buffer.f = 8;
        e_2 segmented = new e_2(buffer, 8);
        assertEquals(new b(flat), segmented);
        assertEquals(segmented, new b(flat));
        assertEquals(new b(flat).hashCode(), segmented.hashCode());
        // Indices 3 and 2 fall on either side of the split between the two arrays, and s(1, 6)
        // spans it.
        assertEquals(flat[3], segmented.i(3));
        assertEquals(flat[2], segmented.i(2));
        assertEquals(new b(Arrays.copyOfRange(flat, 1, 6)), segmented.s(1, 6));
        assertEquals("Καλή", segmented.t());
        assertEquals(new b(flat).l(), segmented.l());
        byte[] other = flat.clone();
        // Only the last byte changes, and it lies in the second array, so the inequality must come
        // from comparing past the first array.
        other[7]++;
        assertNotEquals(new b(other), segmented);
        assertNotEquals(segmented, new b(other));
        assertEquals(new b(Arrays.copyOf(flat, 6)), new e_2(buffer, 6));
    }

    @Test
    public void throwableCopiesAndNullResults() throws Exception {
        IOException cause = new IOException("boom");
        // Each integer is paired with one constructor shape. The asserts show the message and
        // cause carried over, and a null result when the integer does not match the constructor.
        Throwable copy = new ThrowableWrapper(0, IllegalStateException.class.getConstructor(String.class, Throwable.class)).invoke(cause);
        assertEquals("boom", copy.getMessage());
        assertSame(cause, copy.getCause());
        copy = new ThrowableWrapper(1, IllegalStateException.class.getConstructor(Throwable.class)).invoke(cause);
        assertSame(cause, copy.getCause());
        copy = new ThrowableWrapper(2, IllegalStateException.class.getConstructor(String.class)).invoke(cause);
        assertEquals("boom", copy.getMessage());
        assertSame(cause, copy.getCause());
        copy = new ThrowableWrapper(3, IllegalStateException.class.getConstructor()).invoke(cause);
        assertNull(copy.getMessage());
        assertSame(cause, copy.getCause());
        assertNull(new ThrowableWrapper(1, IllegalStateException.class.getConstructor(String.class)).invoke(cause));
        assertNull(new ThrowableWrapper(3, IllegalStateException.class.getConstructor(Throwable.class)).invoke(cause));
        assertThrows(NullPointerException.class, () -> new ThrowableWrapper(4, cause).invoke(cause));

        // ONE casts its argument, as the ClassCastException on a String shows, yet it returns null
        // for a Throwable.
        assertNull(NullResultFunction.ZERO.invoke(cause));
        assertNull(NullResultFunction.ONE.invoke(cause));
        assertThrows(ClassCastException.class, () -> NullResultFunction.ONE.invoke("x"));
        assertThrows(NullPointerException.class, () -> new NullResultFunction(2).invoke(cause));
    }

    @Test
    public void immediateRequestAndErrorLoggers() {
        Request<String> request = new ImmediateRequest(null, Request.Method.GET, "https://example.com", r -> { }, e -> { });
        assertEquals(Request.Priority.IMMEDIATE, request.getPriority());
        boolean debug = VolleyLog.DEBUG;
        // DEBUG is a static shared by the whole run, so the finally restores its earlier value
        // even if a logger throws.
        VolleyLog.DEBUG = true;
        try {
            ContentErrorLogger.INSTANCE.onErrorResponse(new VolleyError("boom"));
            FeedErrorLogger.INSTANCE.onErrorResponse(new VolleyError());
        } finally {
            VolleyLog.DEBUG = debug;
        }
        String logs = ShadowLog.getLogsForTag("Volley").toString();
        // The expected lines show the caller's class and method before each message, and "null"
        // for a VolleyError built without a message.
        assertTrue(logs, logs.contains("ContentErrorLogger.onErrorResponse: ContentValues: Error: boom"));
        assertTrue(logs, logs.contains("FeedErrorLogger.onErrorResponse: ContentValues: Error: null"));
    }
}
