package app.filter

import app.cellfilter.CellFilter

/** A cell with no registration state: a neighbour. */
class NoCellFilter : CellFilter()
