package model;

/** One cell of a measurement as it is exported. Integer.MAX_VALUE marks an unknown number. */
public final class Cell {

    public final int mcc;
    public final int mnc;
    public final int lac;
    public final int cid;
    public final int psc;
    /**
     * Compare with Integer.MAX_VALUE before doing arithmetic, because adding to the unknown marker
     * overflows to a negative number.
     */
    public final int dbm;
    public final int networkType;
    public final boolean neighboring;

    public Cell(int mcc, int mnc, int lac, int cid, int psc, int dbm, int networkType, boolean neighboring) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.lac = lac;
        this.cid = cid;
        this.psc = psc;
        this.dbm = dbm;
        this.networkType = networkType;
        this.neighboring = neighboring;
    }
}
