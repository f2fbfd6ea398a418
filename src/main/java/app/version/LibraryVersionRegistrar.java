/*
 * Component factory that builds a LibraryVersionInfo from every LibraryVersionBase the container
 * supplies as a set, plus the process-wide registry. INSTANCE is one shared factory with no state.
 */
package app.version;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionRegistrar implements ComponentFactory {
    public static final LibraryVersionRegistrar INSTANCE = new LibraryVersionRegistrar();

    @Override
    public Object create(ComponentContainer container) {
        return new LibraryVersionInfo(container.setOf(LibraryVersionBase.class), LibraryVersionRegistry.getInstance());
    }
}
