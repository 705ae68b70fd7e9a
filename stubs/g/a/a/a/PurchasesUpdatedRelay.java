// Stand-in for the Play Billing client's purchases-updated relay: holds the listener that hears
// the outcome of a purchase flow.
package g.a.a.a;

public final class PurchasesUpdatedRelay {
    public final Receiver b;

    public PurchasesUpdatedRelay(h_2 listener) {
        this.b = new Receiver(listener);
    }

    public static final class Receiver {
        public final h_2 a_4;

        Receiver(h_2 listener) {
            this.a_4 = listener;
        }
    }
}
