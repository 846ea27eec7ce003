package model;

/** An entry of a list that shows its name. */
public final class LabeledItem {
    /**
     * The text the list shows for this entry.
     */
    public final String name;

    public LabeledItem(String name) {
        this.name = name;
    }
}
