package app.cellfilter

/**
 * How a cell stands to the phone's registration. The kinds carry no data: two filters are equal
 * when they are of the same kind.
 */
abstract class CellFilter {
    /**
     * Exact classes are compared, so a subclass instance never equals its parent's.
     */
    override fun equals(other: Any?) = other != null && other.javaClass == javaClass

    /**
     * Hashing by class matches equals, so all filters of one kind share a hash.
     */
    override fun hashCode() = javaClass.hashCode()

    override fun toString(): String = javaClass.simpleName
}

/** The cell the phone is registered to. */
class FilteredCellFilter : CellFilter()
