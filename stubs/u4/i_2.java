package u4;

/** Stand-in for the map library's minified tile index list. */
public final class i_2 {
    final long[] indexes;

    public i_2(long... indexes) {
        this.indexes = indexes;
    }

    public h iterator() {
        return new h(this);
    }
}
