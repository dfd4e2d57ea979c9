/*
 * Stores a tile's fixed number, compared with its cell's index.
 */
package app.grid;

public class Tile
{
    public final int number;
    public Tile(final int number) {
        this.number = number;
    }
}
