package app.collections;

import java.util.ArrayList;
import java.util.Arrays;

/** Stand-in for the renamed Kotlin array helpers. */
public final class ArraysKt2 {

    private ArraysKt2() {
    }

    public static <T> ArrayList<T> toArrayList(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
