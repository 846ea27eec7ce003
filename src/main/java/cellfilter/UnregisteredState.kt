package cellfilter

import app.cellfilter.CellFilter

/** A cell the network reports but the phone is not registered to. */
class UnregisteredState : CellFilter()
