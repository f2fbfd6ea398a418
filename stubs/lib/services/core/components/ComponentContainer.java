// Stand-in for the component framework's container, which the runtime hands to each factory.
package lib.services.core.components;

import java.util.Set;

public interface ComponentContainer {
    /**
     * Every component the container holds under the given type.
     */
    <T> Set<T> getAll(Class<T> type);
}
