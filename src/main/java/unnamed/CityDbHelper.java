/*
 * Creates the local city.db SQLite database at version 1 and fills it from the
 * country_province_city.sql asset. The file is read line by line, and lines are joined until one
 * ends with a semicolon; the joined text then runs as one statement. Upgrades do nothing.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CityDbHelper extends SQLiteOpenHelper {
    private Context context;

    public CityDbHelper(Context context) {
        super(context, "city.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when city.db does not exist yet, so the asset is loaded once until
        // the database is deleted.
        executeSqlFile(db, "country_province_city.sql");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // Runs each ';'-terminated statement of an asset SQL file.
    private void executeSqlFile(SQLiteDatabase db, String fileName) {

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
            String line;
            String buffer = "";

            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, so a statement split over lines needs its
                // spacing inside the lines themselves. The semicolons are removed before execSQL.
                buffer += line;
                if (line.trim().endsWith(";")) {
                    db.execSQL(buffer.replace(";", ""));
                    buffer = "";
                }
            }
        } catch (IOException e) {
            // A read failure is only logged. Statements that already ran stay in the database, and
            // onCreate returns normally.
            Log.e("db-error", e.toString());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("db-error", e.toString());
                }
            }

        }
    }
}
