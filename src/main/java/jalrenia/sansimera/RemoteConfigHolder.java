/*
 * Reads the handler once, during class initialization, and hands out that same object for the rest
 * of the process.
 */
package jalrenia.sansimera;

import g.c.d.w.g_2;
import g.c.d.w.n.m_2;

/**
 * The remote config's get-handler, over the activated values and the defaults that TabActivity
 * stores.
 */
public final class RemoteConfigHolder {
    public static final m_2 handler = g_2.c().handler;

    private RemoteConfigHolder() {
    }
}
