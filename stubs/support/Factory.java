// Stand-in for Glide's FactoryPools.Factory as merged into MappingPanelBinder2 under another name: a new pooled object.
package support;

public interface Factory {
    Object createPool();
}
