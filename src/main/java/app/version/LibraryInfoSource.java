/*
 * Marker interface with no members, implemented by LibraryVersionInfo.
 */
package app.version;

public interface LibraryInfoSource {
}
