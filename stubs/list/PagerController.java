package list;

/** Stand-in for a paging list's controller: it keeps the page shown. */
public class PagerController {

    public int currentItem;

    public void setCurrentItem(int item) {
        currentItem = item;
    }
}
