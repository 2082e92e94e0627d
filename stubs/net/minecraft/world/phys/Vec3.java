// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);

    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public Vec3 m_82492_(double dx, double dy, double dz) {
        return new Vec3(f_82479_ - dx, f_82480_ - dy, f_82481_ - dz);
    }

    public double m_82554_(Vec3 other) {
        double dx = f_82479_ - other.f_82479_;
        double dy = f_82480_ - other.f_82480_;
        double dz = f_82481_ - other.f_82481_;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public double m_7096_() {
        return f_82479_;
    }

    public double m_7098_() {
        return f_82480_;
    }

    public double m_7094_() {
        return f_82481_;
    }
}
