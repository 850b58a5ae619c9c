/*
 * Stand-in, under the compiled name the app calls, for the download manager (no registry serves
 * it). Holds the executors.
 */
package d.d.l;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public final b_2 a = new b_2();

    public static a_2 a() {
        return INSTANCE;
    }
}
