/*
 * Room database over the auth_db table of AuthEntity rows, exposing its DAO and a manual upgrade
 * from schema version 1 to 2.
 */
package dk.taltatix.beboerapp.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import dk.taltatix.beboerapp.persistence.entities.AuthEntity

@Database(
    entities = [AuthEntity::class],
    version = 2,
    autoMigrations = [
    ],
    exportSchema = true
)


abstract class AuthDatabase : RoomDatabase() {
    abstract fun authenticationResultDao(): IAuthDao

    companion object {
        const val AUTHENTICATIONRESULT_DATABASE_NAME: String = "auth_db"
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The name constant doubles as the table name, matching AuthEntity; the default
                // fills the new non-null pid column for existing rows.
                database.execSQL("ALTER TABLE $AUTHENTICATIONRESULT_DATABASE_NAME ADD COLUMN 'pid' TEXT default 0 NOT NULL")
            }
        }
    }
}
