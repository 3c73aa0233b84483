// Stand-in for Gson's ObjectConstructor as merged into MappingPanelBinder under another name: a new empty instance.
package app.cache;

public interface InstanceFactory {
    Object newInstance();
}
