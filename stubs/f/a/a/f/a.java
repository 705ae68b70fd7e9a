// Stand-in for a library's global options object; TabActivity copies it and installs its own.
package f.a.a.f;

public final class a {
    public int e;
    public boolean f;
    public boolean g;
    public boolean h;
    public boolean i;
    public boolean j;
    public int k;
    public int l;
    public int m;
    public int n;
    public int o;
}
