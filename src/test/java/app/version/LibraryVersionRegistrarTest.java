package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.LinkedHashSet;
import java.util.Set;

import lib.services.core.components.ComponentContainer;

public class LibraryVersionRegistrarTest {

    /**
     * A container as the runtime hands one in: it answers getAll with the components of that type.
     */
    private static ComponentContainer holding(final Object... components) {
        return new ComponentContainer() {
            @Override
            public <T> Set<T> getAll(Class<T> type) {
                Set<T> all = new LinkedHashSet<>();
                for (Object component : components) {
                    if (type.isInstance(component)) {
                        all.add(type.cast(component));
                    }
                }
                return all;
            }
        };
    }

    @Test
    public void createJoinsEveryLibraryVersionWithTheRegistry() {
        LibraryVersionInfo info = (LibraryVersionInfo) LibraryVersionRegistrar.INSTANCE.create(
                holding(new LibraryVersion("core", "1.0"), "not a library", new LibraryVersion("ui", "2.1")));
        assertEquals("core/1.0 ui/2.1", info.versionString);
        assertSame(LibraryVersionRegistry.getInstance(), info.registry);

        assertEquals("", ((LibraryVersionInfo) LibraryVersionRegistrar.INSTANCE.create(holding())).versionString);
    }

    @Test
    public void libraryVersionIsAValueOfNameAndVersion() {
        LibraryVersion core = new LibraryVersion("core", "1.0");
        assertEquals(core, new LibraryVersion("core", "1.0"));
        assertEquals(core.hashCode(), new LibraryVersion("core", "1.0").hashCode());
        assertNotEquals(core, new LibraryVersion("core", "1.1"));
        assertNotEquals(core, new LibraryVersion("ui", "1.0"));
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
        registry.libraries.add(core);
        assertTrue(view.contains(core));
        assertThrows(UnsupportedOperationException.class, () -> view.add(new LibraryVersion("ui", "2.1")));
    }
}
