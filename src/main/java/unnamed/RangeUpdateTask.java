/*
 * A Runnable that reads owner.b each time it runs and passes the index, start and end fixed at
 * construction to that object's x method.
 */
package unnamed;

public final class RangeUpdateTask implements Runnable {

    public final nr3 owner;
    public final int index;
    public final long start;
    public final long end;

    public RangeUpdateTask(nr3 owner, int index, long start, long end) {
        this.owner = owner;
        this.index = index;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        or3 target = owner.b;
        // Reading the static field makes sure its class is initialized
        int ignored = m13.a;
        target.x(index, start, end);
    }
}
