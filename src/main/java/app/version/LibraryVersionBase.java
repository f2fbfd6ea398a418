/*
 * Empty abstract supertype under which library version entries are collected.
 */
package app.version;

public abstract class LibraryVersionBase {
}
