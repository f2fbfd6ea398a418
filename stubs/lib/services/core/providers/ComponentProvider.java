// Stand-in for the component framework's provider type; no member of it is called here.
package lib.services.core.providers;

public interface ComponentProvider {
}
