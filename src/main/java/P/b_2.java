/*
 * Holds two int constants, assigned once in the static initializer.
 */
package P;

public abstract class b_2 {
    public static final int a;
    public static final int b;

    static {
        a = 2131165270;
        b = 2131165271;
    }
}
