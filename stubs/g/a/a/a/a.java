// Stand-in for the Play Billing acknowledge params.
package g.a.a.a;

public final class a {
    // Purchase token
    public String a;
}
