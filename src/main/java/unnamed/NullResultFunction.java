/*
 * A one-argument Kotlin function that casts its argument to Throwable and returns null; both kinds
 * behave alike.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullResultFunction extends Lambda implements Function1 {
  public final int kind;

  public static final NullResultFunction ZERO = new NullResultFunction(0);
  public static final NullResultFunction ONE  = new NullResultFunction(1);

  @Override
  public final Object invoke(Object t) {
    // The cast rejects arguments that are not a Throwable
    switch (kind) {
      case 0 : {
        Throwable error = (Throwable) t;
        return null;
      }
      case 1 : {
        Throwable error = (Throwable) t;
        return null;
      }
    }
    // Only a kind other than 0 or 1 reaches this line, and it ends in a NullPointerException.
    throw null;
  }

  public NullResultFunction(int kind) {
    super(1);
    this.kind = kind;
  }
}
