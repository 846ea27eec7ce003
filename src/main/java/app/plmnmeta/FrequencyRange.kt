package app.plmnmeta

/** The type of CellPlmn's shared constants object ([app.plmn.CellPlmn.FREQUENCY_RANGE]). */
class FrequencyRange
