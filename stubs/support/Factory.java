// Stand-in for Glide's FactoryPools.Factory as merged into MappingPanelBinder2: the real one names its method create(),
// which that class's ValueSource.create() (first commit) already takes, so the merged role keeps its own name.
package support;

public interface Factory {
    Object createPool();
}
