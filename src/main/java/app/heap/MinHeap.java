package app.heap;

import kotlinx.coroutines.EventLoopImplBase.DelayedTask;
import kotlinx.coroutines.internal.ThreadSafeHeap;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binary min-heap kept in items. Each node stores its own slot as its index, and swap keeps the index
 * in step with the array, so removeAt can take a node's index directly.
 * ThreadSafeHeap is only the type the nodes bind to: its own members (getSize, peek, remove) keep
 * a storage of their own and see none of the nodes kept here.
 */
public class MinHeap extends ThreadSafeHeap<DelayedTask> {
    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(MinHeap.class, "_size");
    private volatile int _size;
    public DelayedTask[] items;

    /**
     * The array is allocated on first insert with 4 slots and doubles when full. For example, it
     * goes from 4 to 8 slots once size reaches 4.
     */
    public final void add(DelayedTask heapNode) {
        // Binds the node to this heap before it is stored.
        heapNode.setHeap(this);
        DelayedTask[] heapNodeArr = this.items;
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = sizeUpdater;
        if (heapNodeArr == null) {
            heapNodeArr = new DelayedTask[4];
            this.items = heapNodeArr;
        } else if (atomicIntegerFieldUpdater.get(this) >= heapNodeArr.length) {
            heapNodeArr = (DelayedTask[]) Arrays.copyOf(heapNodeArr, atomicIntegerFieldUpdater.get(this) * 2);
            Intrinsics.checkNotNullExpressionValue(heapNodeArr, "copyOf(this, newSize)");
            this.items = heapNodeArr;
        }
        int i = atomicIntegerFieldUpdater.get(this);
        atomicIntegerFieldUpdater.set(this, i + 1);
        heapNodeArr[i] = heapNode;
        heapNode.setIndex(i);
        siftUp(i);
    }

    /**
     * Precondition: items is non-null and i is below the current size. Returns the removed node
     * with its heap binding cleared and its index set to -1.
     */
    public final DelayedTask removeAt(int i) {
        DelayedTask[] heapNodeArr = this.items;
        Intrinsics.checkNotNull(heapNodeArr);
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = sizeUpdater;
        atomicIntegerFieldUpdater.set(this, atomicIntegerFieldUpdater.get(this) - 1);
        if (i < atomicIntegerFieldUpdater.get(this)) {
            // Move the last node into the freed slot, then restore the heap order in either direction.
            swap(i, atomicIntegerFieldUpdater.get(this));
            // Parent of i. It is compared only when i is above 0.
            int i2 = (i - 1) / 2;
            if (i <= 0 ? true : ((Comparable) heapNodeArr[i]).compareTo((Comparable) heapNodeArr[i2]) >= 0) {
                while (true) {
                    int i3 = (i * 2) + 1;
                    if (i3 >= atomicIntegerFieldUpdater.get(this)) {
                        break;
                    }
                    DelayedTask[] heapNodeArr2 = this.items;
                    Intrinsics.checkNotNull(heapNodeArr2);
                    int i4 = i3 + 1;
                    // Picks the smaller child. On a tie the left child is kept.
                    if (i4 >= atomicIntegerFieldUpdater.get(this) || ((Comparable) heapNodeArr2[i4]).compareTo((Comparable) heapNodeArr2[i3]) >= 0) {
                        i4 = i3;
                    }
                    // Stops once the moved node is no larger than its smaller child.
                    if (((Comparable) heapNodeArr2[i]).compareTo((Comparable) heapNodeArr2[i4]) <= 0) {
                        break;
                    }
                    swap(i, i4);
                    i = i4;
                }
            } else {
                swap(i, i2);
                siftUp(i2);
            }
        }
        DelayedTask heapNode = heapNodeArr[atomicIntegerFieldUpdater.get(this)];
        Intrinsics.checkNotNull(heapNode);
        heapNode.setHeap(null);
        heapNode.setIndex(-1);
        // Clears the vacated slot so the array stops referencing the removed node.
        heapNodeArr[atomicIntegerFieldUpdater.get(this)] = null;
        return heapNode;
    }

    /**
     * Moves the node toward the root while its parent compares greater. Equal keys stop the climb.
     */
    public final void siftUp(int i) {
        while (i > 0) {
            DelayedTask[] heapNodeArr = this.items;
            Intrinsics.checkNotNull(heapNodeArr);
            int i2 = (i - 1) / 2;
            if (((Comparable) heapNodeArr[i2]).compareTo((Comparable) heapNodeArr[i]) <= 0) {
                return;
            }
            swap(i, i2);
            i = i2;
        }
    }

    public final void swap(int i, int i2) {
        DelayedTask[] heapNodeArr = this.items;
        Intrinsics.checkNotNull(heapNodeArr);
        DelayedTask heapNode = heapNodeArr[i2];
        Intrinsics.checkNotNull(heapNode);
        DelayedTask heapNode2 = heapNodeArr[i];
        Intrinsics.checkNotNull(heapNode2);
        heapNodeArr[i] = heapNode;
        heapNodeArr[i2] = heapNode2;
        heapNode.setIndex(i);
        heapNode2.setIndex(i2);
    }
}
