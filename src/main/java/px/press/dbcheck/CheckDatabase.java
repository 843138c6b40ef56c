package px.press.dbcheck;

import app.db.schema.DbViews;

import px.press.db.schema.ddata.Default_Data;

public class CheckDatabase {

    /**
     * Version is written last, so a run that fails partway repeats on the next start.
     */
    public void check() {
        DbVersion dbv = new DbVersion();
        if (dbv.DbAlreadyUpdated()) {
            //Do nothing if the DB file is up to date
            return;
        }

        // create or Update Tables
        new Press_Tables().check();

        // create or update views
        new DbViews().dropAllViews();
        // Views are rebuilt only after the tables exist.
        new Press_Views().check();

        // Triggers
        new Check_Triggers().check();
        
        // Default Entries
         Default_Data ddata = new Default_Data();
         ddata.Insert_Default_Data();
        
        // Database Version
        dbv.updateDbVersion();
    }
}
