package app.ui;

import java.util.List;

/**
 * One animal of a zoo set, as a row of ZooListAdapter. The name is the raw key, dots standing for
 * spaces ("Guinea.Pig"), which the adapter maps to a localized title.
 */
public class ZooEntry {
    public String imageUrl;
    public List<String> imageUrls;
    public String name;
    public String set;

    /**
     * Keeps the list as given, without copying, so later changes by the caller show through.
     */
    public ZooEntry(String imageUrl, List<String> imageUrls, String name, String set) {
        this.imageUrl = imageUrl;
        this.imageUrls = imageUrls;
        this.name = name;
        this.set = set;
    }
}
