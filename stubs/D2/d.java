package D2;

/**
 * Stand-in for the minified Kotlin runtime's int range: both bounds inclusive, {@code a} tells
 * whether a value lies inside.
 */
public class d extends b_2 {

    public d(int first, int last, int step) {
        super(first, last, step);
    }

    public boolean a(int value) {
        return b <= value && value <= c;
    }
}
