package database;

/** Stand-in for the persistence library's holder of the last wrapped database. */
public final class DbRefHolder {

    public Database cached;
}
