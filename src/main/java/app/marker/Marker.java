/*
 * Declares no members, so implementing it adds only a type.
 */
package app.marker;

public interface Marker {
}
