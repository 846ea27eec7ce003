package r4;

/** Stand-in for the map library's minified "can't continue" error of a tile provider. */
public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
