/*
 * Reads province and city names from a local SQLite database through CityDbHelper. getProvinces
 * walks the provinces with CountryID "1" and, for each one, gathers that province's city names
 * through getCitiesByProvince. So it returns a flat list of city names, not province names.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CityDao {
    private CityDbHelper dbHelper;

    public CityDao(Context context) {
        dbHelper = new CityDbHelper(context);
    }

    /**
     * Returns the Name of every city row whose ProvinceID matches, in query order, and an empty
     * list when none match. The database is left open; only the cursor is closed.
     */
    public List<String> getCitiesByProvince(String provinceId) {
        List<String> cities = new ArrayList<>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        Cursor cursor = database.rawQuery("select Name from city where ProvinceID = ?", new String[]{provinceId});
        while (cursor.moveToNext()) {
            cities.add(cursor.getString(0));
        }

        cursor.close();
        return cities;
    }

    public List<String> getProvinces() {
        List<String> provinces = new ArrayList<>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        Cursor cursor = database.query("province",
                new String[]{"Name", "ID"}, "CountryID=?", new String[]{"1"}, null, null, null);
        while (cursor.moveToNext()) {
            // Column 1 is ID, because the projection asks for Name then ID.
            provinces.addAll(getCitiesByProvince(cursor.getString(1)));
        }

        cursor.close();
        // Closed only after every nested getCitiesByProvince call has finished with the database.
        database.close();
        return provinces;
    }

    /**
     * Returns {cityId, provinceId} for a city name matched with LIKE. When several rows match, the
     * last row wins. When none match, both entries stay null.
     */
    public String[] findCityIds(String cityName) {
        String[] ids = new String[2];
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        Cursor cursor = database.query("city",
                new String[]{"ID", "ProvinceID"}, "Name like ?", new String[]{cityName}, null, null, null);
        while (cursor.moveToNext()) {
            ids[0] = cursor.getString(0);
            ids[1] = cursor.getString(1);
        }

        cursor.close();
        database.close();
        return ids;
    }
    
}
