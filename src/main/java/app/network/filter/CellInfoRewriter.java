package app.network.filter;

import java.util.List;

// Turns a list of cell infos into an adjusted list.
public interface CellInfoRewriter {
    List apply(List list);
}
