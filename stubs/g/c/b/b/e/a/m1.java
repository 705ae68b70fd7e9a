// Stand-in for the mobile ads initialisation status, made when initialisation is unavailable.
package g.c.b.b.e.a;

public final class m1 {
    public final n1 settingManager;

    public m1(n1 settingManager) {
        this.settingManager = settingManager;
    }
}
