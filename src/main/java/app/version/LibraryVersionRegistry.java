/*
 * Process-wide singleton, created lazily, that holds a set of library versions.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry {
    public static volatile LibraryVersionRegistry instance = null;
    public final Set<LibraryVersionBase> libraries = new HashSet<>();

    public static LibraryVersionRegistry getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (LibraryVersionRegistry.class) {
                if (instance == null) {
                    instance = new LibraryVersionRegistry();
                }
            }
        }

        return instance;
    }

    public Set<LibraryVersionBase> getLibraries() {
        synchronized (this.libraries) {
            // Returns a read-only view of the live set, so later additions show through it.
            return Collections.unmodifiableSet(this.libraries);
        }
    }
}
