// Stand-in for Koin's measureDuration (a static that R8 moved into P0.f).
package P0;

public final class f {
    // Runs the block and returns how long it took, in milliseconds.
    public static double w(c5.a block) {
        long start = System.nanoTime();
        block.a();
        return (System.nanoTime() - start) / 1000000.0;
    }
}
