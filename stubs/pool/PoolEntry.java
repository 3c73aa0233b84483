// Stand-in for an object of Glide's FactoryPools (a pooled list holder).
package pool;

public class PoolEntry {
}
