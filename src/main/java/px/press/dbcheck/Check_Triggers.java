/*
 * Creates triggers through Trigger_Create on every table that DbTables reports, skipping SYNC_LOG
 * and USER_LOGIN.
 */
package px.press.dbcheck;

import app.db.schema.DbTables;
import app.db.schema.Trigger_Create;

import java.util.List;

public class Check_Triggers {

    public void check() {
        //Get All Tables List
        DbTables dbt = new DbTables();
        // Read live, so tables Press_Tables created earlier in the check also get triggers.
        List<String> tbList = dbt.getTableList();
        Trigger_Create trig = new Trigger_Create();
        for (String tb : tbList) {
            // SYNC_LOG and USER_LOGIN get no triggers
            if (tb.equals("SYNC_LOG") || tb.equals("USER_LOGIN")) {
                continue;
            }
            trig.createTriggers(tb, true);
        }

    }

}
