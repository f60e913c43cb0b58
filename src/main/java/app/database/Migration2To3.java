/*
 * A Room migration from schema version 2 to 3. It adds a nullable column to config_response and
 * creates the route_tag and vehicle_type tables. It then rebuilds user_details so that emp_id is
 * the primary key and group and roles are NOT NULL. Once the schema is in its final shape, the
 * database is passed to dbCallback's onPostMigrate.
 */
package app.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import pk.valletia.gov.pitbemployee.database.DbManager;

public class Migration2To3 extends Migration {

    /**
     * Only its onPostMigrate is used, as the last step of migrate.
     */
    public final AutoMigrationSpec dbCallback = new DbManager.OpenCallback();

    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Existing rows get NULL in the new column.
        database.execSQL("ALTER TABLE `config_response` ADD COLUMN `hris_request_subjects` TEXT DEFAULT NULL");
        // IF NOT EXISTS leaves an existing table with this name untouched.
        database.execSQL("CREATE TABLE IF NOT EXISTS `route_tag` (`id` TEXT NOT NULL, `tag_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_type` (`capacity` TEXT NOT NULL, `id` TEXT NOT NULL, `vehicle_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // SQLite's ALTER TABLE cannot change column constraints or the primary key, so the table
        // is rebuilt: create, copy, drop, rename.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_user_details` (`cnic` TEXT, `access_token` TEXT, `contractEndDate` TEXT, `countryName` TEXT, `d_o_j` TEXT, `department` TEXT, `designation` TEXT, `dob` TEXT, `domicileDistrict` TEXT, `emp_code` TEXT, `emp_id` TEXT NOT NULL, `father_name` TEXT, `first_name` TEXT, `flexi_id` TEXT, `last_name` TEXT, `level` TEXT, `marital_status` TEXT, `mobile` TEXT, `office_location` TEXT, `permanent_address` TEXT, `personal_email` TEXT, `project` TEXT, `religion` TEXT, `residence_address` TEXT, `user_email` TEXT, `user_image` TEXT, `user_name` TEXT, `group` TEXT NOT NULL, `roles` TEXT NOT NULL, PRIMARY KEY(`emp_id`))");
        // Columns are named on both sides, so their order in the two tables need not match. Any
        // row with a null emp_id, group or roles, or a duplicate emp_id, fails the copy and aborts
        // the migration.
        database.execSQL("INSERT INTO `_new_user_details` (`user_name`,`roles`,`project`,`permanent_address`,`d_o_j`,`flexi_id`,`department`,`first_name`,`group`,`emp_code`,`user_email`,`level`,`user_image`,`contractEndDate`,`mobile`,`last_name`,`office_location`,`residence_address`,`cnic`,`domicileDistrict`,`religion`,`access_token`,`marital_status`,`father_name`,`dob`,`countryName`,`designation`,`personal_email`,`emp_id`) SELECT `user_name`,`roles`,`project`,`permanent_address`,`d_o_j`,`flexi_id`,`department`,`first_name`,`group`,`emp_code`,`user_email`,`level`,`user_image`,`contractEndDate`,`mobile`,`last_name`,`office_location`,`residence_address`,`cnic`,`domicileDistrict`,`religion`,`access_token`,`marital_status`,`father_name`,`dob`,`countryName`,`designation`,`personal_email`,`emp_id` FROM `user_details`");
        // The old table is dropped before the rename, since the new name would otherwise clash.
        database.execSQL("DROP TABLE `user_details`");
        database.execSQL("ALTER TABLE `_new_user_details` RENAME TO `user_details`");
        dbCallback.onPostMigrate(database);
    }

}
