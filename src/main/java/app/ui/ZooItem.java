package app.ui;

import java.util.List;

/**
 * One animal card of ZooImageAdapter; the title is spoken and shown, and equals the waiting
 * message on a placeholder card.
 */
public class ZooItem {
    public String imageUrl;
    public List<String> contains;
    public String title;
    public String time;

    /**
     * The contains list is kept as given, not copied, so the caller shares it with this item.
     */
    public ZooItem(String imageUrl, List<String> contains, String title, String time) {
        this.imageUrl = imageUrl;
        this.contains = contains;
        this.title = title;
        this.time = time;
    }
}
