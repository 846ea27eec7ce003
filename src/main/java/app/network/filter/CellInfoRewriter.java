package app.network.filter;

import app.cell.CellInfo;
import java.util.List;

// Turns a list of cell infos into an adjusted list.
public interface CellInfoRewriter {
    List<CellInfo> apply(List<CellInfo> list);
}
