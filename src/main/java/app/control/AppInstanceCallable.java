/*
 * Runs one data-store query on a worker thread for a service binder, with the mode fixed at
 * construction choosing the query. Each call first makes the owning service ready, then checks
 * that its data store is initialized, and only then passes the three string arguments to the
 * query. Modes 0 and 1 run the entry query; every other mode runs the record query.
 */
package app.control;

import java.util.concurrent.Callable;

public final class AppInstanceCallable implements Callable {
    /**
     * Read only in call(): 0 and 1 select queryEntries, and any other value, unknown ones
     * included, selects queryRecords.
     */
    public final int mode;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final ServiceBinder owner;


    public AppInstanceCallable(ServiceBinder serviceBinder, String firstArg, String secondArg, String thirdArg, int mode) {
        this.mode = mode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.owner = serviceBinder;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                ServiceBinder binder = this.owner;
                // ensureReady runs before dataStore is read, so the store is checked and queried
                // only once the service has been prepared.
                binder.service.ensureReady();
                DataStore store = binder.service.dataStore;
                MeasurementService.checkInitialized(store);
                return store.queryEntries(this.firstArg, this.secondArg, this.thirdArg);
            }
            case 1: {
                ServiceBinder binder = this.owner;
                binder.service.ensureReady();
                DataStore store = binder.service.dataStore;
                MeasurementService.checkInitialized(store);
                return store.queryEntries(this.firstArg, this.secondArg, this.thirdArg);
            }
            // Mode 2 and every unrecognized mode share this branch, so an out-of-range mode still
            // runs a record query instead of throwing.
            case 2:
            default: {
                ServiceBinder binder = this.owner;
                binder.service.ensureReady();
                DataStore store = binder.service.dataStore;
                MeasurementService.checkInitialized(store);
                return store.queryRecords(this.firstArg, this.secondArg, this.thirdArg);
            }
        }
    }
}
