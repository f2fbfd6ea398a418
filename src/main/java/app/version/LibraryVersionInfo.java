/*
 * Turns a set of library versions into one space-separated string, once, at construction, and
 * holds it alongside the registry.
 */
package app.version;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionInfo implements LibraryInfoSource {
    public final String versionString;
    public final LibraryVersionRegistry registry;

    // Joins entries as "name/version", separated by spaces
    public static String buildVersionString(Set<LibraryVersionBase> libraries) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersionBase> iterator = libraries.iterator();

        while (iterator.hasNext()) {
            LibraryVersionBase library = iterator.next();
            // Each entry is cast to LibraryVersion, and the order follows the set's iterator.
            // Example: core 1.0 and ads 2.1 give core/1.0 ads/2.1.
            builder.append(((LibraryVersion) library).libraryName);
            builder.append('/');
            builder.append(((LibraryVersion) library).version);
            // Checking hasNext before appending keeps a trailing space off the last entry.
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }

    public LibraryVersionInfo(Set<LibraryVersionBase> libraries, LibraryVersionRegistry registry) {
        this.versionString = buildVersionString(libraries);
        this.registry = registry;
    }
}
