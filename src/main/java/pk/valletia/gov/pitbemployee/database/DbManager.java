package pk.valletia.gov.pitbemployee.database;

import d.z.s;
import main.app.data.source.local.dao.AppDao;
import main.app.data.source.local.dao.EmployeeDao;
import main.app.data.source.local.dao.FileDao;
import main.app.data.source.local.dao.PayslipDao;
import main.app.data.source.local.dao.RecordDao;
import main.app.data.source.local.dao.SettingDao;
import main.app.data.source.local.dao.SyncDao;
import main.app.data.source.local.dao.UpdateDao;
import app.config.dao.VersionDao;

public abstract class DbManager extends s {

    /**
     * Starts as null and nothing in this class assigns it.
     */
    public static DbManager instance = null;

    public abstract PayslipDao getPayslipDao();

    public abstract RecordDao getRecordDao();

    public abstract FileDao getFileDao();

    public abstract AppDao getAppDao();

    public abstract SyncDao getSyncDao();

    public abstract SettingDao getSettingsDao();

    public abstract UpdateDao getUpdateDao();

    public abstract VersionDao getVersionDao();

    public abstract EmployeeDao getEmployeeDao();


    public static final class OpenCallback implements d.z.z.a {

        /**
         * The body is empty, so this callback does nothing.
         */
        @Override
        public void a(d.b0.a.b db) {

        }
    }

    // Recreates the version table with separate Android and iOS columns.
    public static final d.z.z.b MIGRATION_1_2 = new d.z.z.b(1, 2) {
        @Override
        public void a(d.b0.a.b database) {
            // Dropping the table discards every stored version row, because nothing is copied into
            // the new table.
            database.execSQL("DROP TABLE version");
            // The id column is NOT NULL and is the sole primary key, so each inserted row needs
            // its own distinct id.
            database.execSQL("CREATE TABLE `version` (`id` INTEGER NOT NULL, `androidVersion` TEXT, `androidUpdate` TEXT,`iosVersion` TEXT, `iosUpdate` TEXT, PRIMARY KEY(`id`))");
        }
    };

}
