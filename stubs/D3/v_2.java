package D3;

import java.util.ArrayList;

import r4.p_2;

/** Stand-in for the map library's minified tile precacher: providers, tiles to take and the cache. */
public final class v_2 {
    public final ArrayList<p_2> b;
    public final u4.i_2 c;
    public final u4.h d;
    public final m_2 e;

    public v_2(ArrayList<p_2> providers, u4.i_2 tiles, m_2 cache) {
        this.b = providers;
        this.c = tiles;
        this.d = tiles.iterator();
        this.e = cache;
    }
}
