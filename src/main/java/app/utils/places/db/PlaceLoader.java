package app.utils.places.db;

import app.db.Db;

import java.util.LinkedHashMap;

/**
 * Caches the states of PLACE_LIST (name to GST state code, by name) for the address forms.
 */
public class PlaceLoader {

    public static LinkedHashMap<String, Integer> STATES = new LinkedHashMap<>();

    public static void loadStateList() {
        LinkedHashMap<String, Integer> states = new LinkedHashMap<>();
        for (Object[] r : Db.list("SELECT PLACE_NAME, STATE_CODE FROM PLACE_LIST WHERE PLACE_TYPE = 'STATE' ORDER BY PLACE_NAME",
                rs -> new Object[]{rs.getString(1), rs.getInt(2)})) {
            states.put((String) r[0], (Integer) r[1]);
        }
        STATES = states;
    }
}
