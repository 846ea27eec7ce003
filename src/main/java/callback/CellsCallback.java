package callback;

import java.util.List;

/** Hears the cells a cell info request delivers, converted to the app's cell model. */
public interface CellsCallback {
    void onResult(List cells);
}
