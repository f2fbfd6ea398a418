/*
 * Tests three things. LibraryVersionRegistrar, as the factory for LibraryInfoSource, yields a
 * LibraryVersionInfo that joins each library's name/version with spaces and holds the shared
 * LibraryVersionRegistry. LibraryVersion acts as a null-checked value of name and version. The
 * registry's getLibraries is an unmodifiable view backed by its own set. The created() helper
 * wires a ComponentRuntime by hand, so only the components it lists exist.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

public class LibraryVersionRegistrarTest {

    /**
     * Registers the factory for every LibraryVersionBase, as an app's registrar does, beside the
     * given libraries, and asks the component runtime for what it makes.
     */
    private static LibraryVersionInfo created(LibraryVersion... libraries) {
        List<Component<?>> components = new ArrayList<>();
        // Dependency.setOf makes the factory receive every LibraryVersionBase added through
        // intoSet below; with no libraries it gets an empty set.
        components.add(Component.builder(LibraryInfoSource.class).add(Dependency.setOf(LibraryVersionBase.class))
                .factory(LibraryVersionRegistrar.INSTANCE).build());
        for (LibraryVersion library : libraries) {
            components.add(Component.intoSet(library, LibraryVersionBase.class));
        }
        // The Runnable::run executor runs any eager work on the calling thread, and the empty
        // registrar list adds no components beyond those built here.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                components.toArray(new Component<?>[0]));
        // The runtime types the result as LibraryInfoSource; the cast checks that the factory
        // really returns a LibraryVersionInfo.
        return (LibraryVersionInfo) runtime.get(LibraryInfoSource.class);
    }

    @Test
    public void createJoinsEveryLibraryVersionWithTheRegistry() {
        LibraryVersionInfo info = created(new LibraryVersion("core", "1.0"), new LibraryVersion("ui", "2.1"));
        // The runtime's set has no order of its own
        assertTrue(info.versionString, info.versionString.equals("core/1.0 ui/2.1")
                || info.versionString.equals("ui/2.1 core/1.0"));
        assertSame(LibraryVersionRegistry.getInstance(), info.registry);

        // With no libraries the join gives an empty string, with no stray space.
        assertEquals("", created().versionString);
    }

    @Test
    public void libraryVersionIsAValueOfNameAndVersion() {
        LibraryVersion core = new LibraryVersion("core", "1.0");
        assertEquals(core, new LibraryVersion("core", "1.0"));
        assertEquals(core.hashCode(), new LibraryVersion("core", "1.0").hashCode());
        assertNotEquals(core, new LibraryVersion("core", "1.1"));
        assertNotEquals(core, new LibraryVersion("ui", "1.0"));
        // A String with the same text is not equal, so equals also checks the type.
        assertNotEquals(core, "core/1.0");
        assertEquals("LibraryVersion{libraryName=core, version=1.0}", core.toString());

        assertEquals("Null libraryName",
                assertThrows(NullPointerException.class, () -> new LibraryVersion(null, "1.0")).getMessage());
        assertEquals("Null version",
                assertThrows(NullPointerException.class, () -> new LibraryVersion("core", null)).getMessage());
    }

    @Test
    public void getLibrariesIsAReadOnlyLiveView() {
        LibraryVersionRegistry registry = new LibraryVersionRegistry();
        Set<LibraryVersionBase> view = registry.getLibraries();
        LibraryVersion core = new LibraryVersion("core", "1.0");
        // Adding through the field after the view was taken shows that the view follows the set
        // rather than copying it.
        registry.libraries.add(core);
        assertTrue(view.contains(core));
        assertThrows(UnsupportedOperationException.class, () -> view.add(new LibraryVersion("ui", "2.1")));
    }
}
