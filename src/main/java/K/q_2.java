/*
 * Holds one int constant, assigned once in the static initializer.
 */
package K;

public abstract class q_2 {
    public static final int a;

    static {
        a = 2131165258;
    }
}
