// Stand-in for the component framework's factory type: the runtime calls create with its container.
package lib.services.core.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
