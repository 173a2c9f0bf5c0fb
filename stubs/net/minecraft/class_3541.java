// Stand-in for Minecraft's SimplexNoiseSampler: a 3D simplex noise over a permutation shuffled by the given random.
package net.minecraft;

public class class_3541 {
    private static final int[][] GRADIENTS = {{1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0}, {1, 0, 1}, {-1, 0, 1},
            {1, 0, -1}, {-1, 0, -1}, {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}};
    private final int[] permutation = new int[512];

    /**
     * Draws no origin offsets before the shuffle, so the same random yields a different
     * permutation than Minecraft's sampler, which first takes three doubles.
     */
    public class_3541(class_5819 random) {
        for (int i = 0; i < 256; i++) permutation[i] = i;
        for (int i = 0; i < 256; i++) {
            int j = random.method_43048(256 - i);
            int swap = permutation[i];
            permutation[i] = permutation[i + j];
            permutation[i + j] = swap;
        }
        System.arraycopy(permutation, 0, permutation, 256, 256);
    }

    public double method_22416(double x, double y, double z) {
        double skew = (x + y + z) / 3.0;
        int i = (int) Math.floor(x + skew);
        int j = (int) Math.floor(y + skew);
        int k = (int) Math.floor(z + skew);
        double unskew = (i + j + k) / 6.0;
        double x0 = x - i + unskew;
        double y0 = y - j + unskew;
        double z0 = z - k + unskew;
        int i1, j1, k1, i2, j2, k2;
        if (x0 >= y0) {
            if (y0 >= z0) { i1 = 1; j1 = 0; k1 = 0; i2 = 1; j2 = 1; k2 = 0; }
            else if (x0 >= z0) { i1 = 1; j1 = 0; k1 = 0; i2 = 1; j2 = 0; k2 = 1; }
            else { i1 = 0; j1 = 0; k1 = 1; i2 = 1; j2 = 0; k2 = 1; }
        } else if (y0 < z0) { i1 = 0; j1 = 0; k1 = 1; i2 = 0; j2 = 1; k2 = 1; }
        else if (x0 < z0) { i1 = 0; j1 = 1; k1 = 0; i2 = 0; j2 = 1; k2 = 1; }
        else { i1 = 0; j1 = 1; k1 = 0; i2 = 1; j2 = 1; k2 = 0; }
        return 32.0 * (corner(i, j, k, x0, y0, z0)
                + corner(i + i1, j + j1, k + k1, x0 - i1 + 1 / 6.0, y0 - j1 + 1 / 6.0, z0 - k1 + 1 / 6.0)
                + corner(i + i2, j + j2, k + k2, x0 - i2 + 2 / 6.0, y0 - j2 + 2 / 6.0, z0 - k2 + 2 / 6.0)
                + corner(i + 1, j + 1, k + 1, x0 - 0.5, y0 - 0.5, z0 - 0.5));
    }

    private double corner(int i, int j, int k, double x, double y, double z) {
        double t = 0.6 - x * x - y * y - z * z;
        if (t < 0) return 0;
        int[] g = GRADIENTS[permutation[(i & 255) + permutation[(j & 255) + permutation[k & 255]]] % 12];
        t *= t;
        return t * t * (g[0] * x + g[1] * y + g[2] * z);
    }
}
