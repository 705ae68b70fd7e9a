// Stand-in for Firebase Remote Config settings, made from its builder.
package g.c.d.w;

public final class h_2 {
    public final long minimumFetchIntervalSeconds;

    public h_2(b builder, Object unused) {
        this.minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static final class b {
        public long minimumFetchIntervalSeconds = 12 * 60 * 60;

        public b a(long seconds) {
            minimumFetchIntervalSeconds = seconds;
            return this;
        }
    }
}
