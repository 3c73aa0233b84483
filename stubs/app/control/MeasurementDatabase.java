// Stand-in for Play services measurement's internal database (not served): an in-memory SQLite database with the trigger_uris table.
package app.control;

import android.database.sqlite.SQLiteDatabase;

public class MeasurementDatabase extends MeasurementComponent {
    private SQLiteDatabase database;

    public MeasurementDatabase(MeasurementService service) {
        this.host = service;
    }

    public static void putScreenInfo(Object screen, android.os.Bundle params, boolean overwrite) {
    }

    public void pruneExpired() {
    }

    public boolean databaseExists() {
        return database != null;
    }

    public SQLiteDatabase getDatabase() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
            database.execSQL("create table if not exists trigger_uris (trigger_uri text, timestamp_millis integer, source integer)");
        }
        return database;
    }
}
