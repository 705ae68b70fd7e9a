// Stand-in for a mobile ads feature flag: a key and its default value.
package g.c.b.b.e.a;

public final class r2<T> {
    public final String key;
    public final T defaultValue;

    public r2(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
