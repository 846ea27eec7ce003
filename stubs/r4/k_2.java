package r4;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the map library's minified tile downloader: loads tiles from its tile source. */
public class k_2 extends p_2 {
    public final AtomicReference<s4.c_2> f = new AtomicReference<>();

    public k_2(s4.c_2 source) {
        f.set(source);
    }

    @Override
    public Loader g() {
        return index -> {
            s4.c_2 source = f.get();
            if (source == null) {
                throw new b_2("No tile source");
            }
            return source.tile(index);
        };
    }
}
