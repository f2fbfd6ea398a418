package app.version;

import lib.services.core.components.ComponentContainer;
import lib.services.core.components.ComponentFactory;

public final class LibraryVersionRegistrar implements ComponentFactory {
    /**
     * Stateless factory, so one shared instance serves every use.
     */
    public static final LibraryVersionRegistrar INSTANCE = new LibraryVersionRegistrar();

    @Override
    public Object create(ComponentContainer container) {
        // Builds the string from every LibraryVersionBase the container returns, paired with the
        // process-wide registry.
        return new LibraryVersionInfo(container.getAll(LibraryVersionBase.class), LibraryVersionRegistry.getInstance());
    }
}
