/*
 * Builds the database for a new financial year: a progress message is shown, CheckDatabase.check()
 * runs, a completion message follows, then the SoftConfig window opens and this one hides.
 */
package px.press.fyear;

import app.starter.ui.NewDatabase;

import px.press.dbcheck.CheckDatabase;
import px.press.start.SoftConfig;

/**
 * new financial year database creation.
 */
public class FY_New extends NewDatabase
{
    @Override
    public void createDatabase()
    {
        showProgress("Please wait while creating database",true,false);
        
        CheckDatabase cdb = new CheckDatabase();
        cdb.check();
                
        showProgress("Database created",false,false);
        
        reCheckConfig();
    }

    private void reCheckConfig() 
    {
        new SoftConfig().setVisible(true);
        setVisible(false);
    }
}
