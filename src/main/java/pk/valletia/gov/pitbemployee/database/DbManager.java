/*
 * Declares the app's Room database, which exposes one DAO getter per configuration table and
 * carries the schema migration from version 1 to 2. Room generates the concrete subclass.
 */
package pk.valletia.gov.pitbemployee.database;

import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.config.dao.ConfigResponseDao;
import app.config.dao.VersionDao;
import app.config.dao.LeaveTypeDao;
import app.config.dao.UserDetailsDao;
import app.config.dao.ReligionDao;
import app.config.dao.RouteTagDao;
import app.config.dao.LeaveBalanceDao;
import app.config.dao.LetterTemplateDao;
import app.config.dao.VehicleTypeDao;

public abstract class DbManager extends RoomDatabase {

    /**
     * Starts null and is not assigned anywhere in this class.
     */
    public static DbManager instance = null;

    public abstract UserDetailsDao getUserDetailsDao();

    public abstract ReligionDao getRecordDao();

    public abstract LeaveTypeDao getFileDao();

    public abstract ConfigResponseDao getAppDao();

    public abstract LeaveBalanceDao getSyncDao();

    public abstract RouteTagDao getSettingsDao();

    public abstract LetterTemplateDao getUpdateDao();

    public abstract VehicleTypeDao getVehicleTypeDao();

    public abstract VersionDao getVersionDao();


    /**
     * Room's auto-migration calls onPostMigrate after its generated steps. Here it does nothing.
     */
    public static final class OpenCallback implements AutoMigrationSpec {

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {

        }
    }

    // Recreates the version table with separate Android and iOS columns.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Dropping the table first discards every stored version row, so the table is empty
            // after migrating. It also keeps the CREATE below from failing on an existing table.
            database.execSQL("DROP TABLE version");
            // These columns must match the version-2 schema Room expects, or Room's check after
            // the migration throws.
            database.execSQL("CREATE TABLE `version` (`id` INTEGER NOT NULL, `androidVersion` TEXT, `androidUpdate` TEXT,`iosVersion` TEXT, `iosUpdate` TEXT, PRIMARY KEY(`id`))");
        }
    };

}
