package app.ui;

/**
 * One row of the category list: the set's name, its description, its image and its key, which is
 * the set id of its questions.
 */
public class CategoryItem {
    public String title;
    public String description;
    public String imageUrl;
    public String resource;

    /**
     * Stores the values as given, nulls included; the fields stay public and may change later.
     */
    public CategoryItem(String title, String description, String imageUrl, String resource) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.resource = resource;
    }
}
