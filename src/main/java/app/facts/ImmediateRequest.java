package app.facts;

public class ImmediateRequest extends g.a.c.p.i_2 {

    /**
     * The owner argument is neither stored nor passed to the parent.
     */
    public ImmediateRequest(RequestOwner owner, int method, String url, g.a.c.l_2.b listener, g.a.c.l_2.a errorListener) {
        super(method, url, listener, errorListener);
    }

    // Highest request priority
    @Override
    public g.a.c.j_2.c_2 j() {
        return g.a.c.j_2.c_2.IMMEDIATE;
    }
}
