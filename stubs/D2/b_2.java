package D2;

/**
 * Stand-in for the minified Kotlin runtime's int progression: the first value {@code b}, the last
 * value {@code c} and the step {@code d}.
 */
public class b_2 {

    public final int b;
    public final int c;
    public final int d;

    public b_2(int first, int last, int step) {
        this.b = first;
        this.c = last;
        this.d = step;
    }
}
