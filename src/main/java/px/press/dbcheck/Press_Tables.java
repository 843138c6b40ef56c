/*
 * Passes the class object of each table of the press application to createTable on a single
 * DbTables instance, one call per class, grouped as the comments mark. Nothing is returned or
 * checked here, and the outcome for each class rests on createTable. In CheckDatabase this runs
 * first, before views are dropped and rebuilt and before Check_Triggers reads the table list, so
 * those later steps work on the tables these calls produce.
 */
package px.press.dbcheck;

import app.db.schema.DbTables;

import com.peasx.desktop.print.db.T__PrintFormats;
import com.peasx.desktop.print.db.T__PrintPref;

import px.press.db.schema.tables.acc.T__AcVchRef;
import px.press.db.schema.tables.acc.T__AcVoucher;
import px.press.db.schema.tables.acc.T__AddressBook;
import px.press.db.schema.tables.acc.T__LedgerAccount;
import px.press.db.schema.tables.acc.T__LedgerDetail;
import px.press.db.schema.tables.acc.T__LedgerGroup;
import px.press.db.schema.tables.acc.T__LedgerMaster;
import px.press.db.schema.tables.acc.T__Statutory;
import px.press.db.schema.tables.press.T__JobDescription;
import px.press.db.schema.tables.press.T__JobItems;
import px.press.db.schema.tables.press.T__JobMaster;
import px.press.db.schema.tables.press.T__JobType;
import px.press.db.schema.tables.press.T__PageGroup;
import px.press.db.schema.tables.press.T__PaperCompany;
import px.press.db.schema.tables.press.T__PaperSetup;
import px.press.db.schema.tables.press.T__PaperTypes;
import px.press.db.schema.tables.press.T__ProcessGroup;
import px.press.db.schema.tables.press.T__ProcessPricing;
import px.press.db.schema.tables.press.T__Size;
import px.press.db.schema.tables.press.T__Win_01;
import px.press.db.schema.tables.press.T__Win_02;
import px.press.db.schema.tables.press.T__Win_03;
import px.press.db.schema.tables.press.T__Win_04;
import px.press.db.schema.tables.press.T__Win_05;
import px.press.db.schema.tables.press.T__Win_06;
import px.press.db.schema.tables.press.T__Win_07;
import px.press.db.schema.tables.press.T__Win_08;
import px.press.db.schema.tables.utility.T__Company;
import px.press.db.schema.tables.utility.T__CompanyInfo;
import px.press.db.schema.tables.utility.T__PlaceList;
import px.press.db.schema.tables.utility.T__SyncLog;
import px.press.db.schema.tables.utility.T__UserLogin;
import px.press.db.schema.tables.utility.T__Users;

public class Press_Tables {

    /**
     * Calls run in a fixed order, one class at a time, and nothing here catches exceptions, so a
     * failing call stops the rest.
     */
    public void check() {

        // One instance serves every call, so any state DbTables keeps carries across the whole
        // list.
        DbTables dbTables = new DbTables();

        // System Tables
        dbTables.createTable(T__SyncLog.class);
        dbTables.createTable(T__Company.class);
        dbTables.createTable(T__CompanyInfo.class);
        dbTables.createTable(T__PlaceList.class);
        dbTables.createTable(T__Users.class);
        // Both print tables come from the print library's package rather than the press schema,
        // yet are created in the same pass.
        dbTables.createTable(T__PrintFormats.class);
        dbTables.createTable(T__PrintPref.class);
        // Check_Triggers skips tables by the exact names SYNC_LOG and USER_LOGIN, so if these two
        // classes define those tables, renaming them would bring triggers onto them.
        dbTables.createTable(T__UserLogin.class);

        // Accounts Tables
        dbTables.createTable(T__LedgerGroup.class);
        dbTables.createTable(T__LedgerMaster.class);
        dbTables.createTable(T__LedgerDetail.class);
        dbTables.createTable(T__AddressBook.class);
        dbTables.createTable(T__LedgerAccount.class);
        dbTables.createTable(T__AcVchRef.class);
        dbTables.createTable(T__Statutory.class);
        dbTables.createTable(T__AcVoucher.class);

        // Press Tables
        dbTables.createTable(T__Size.class);
        dbTables.createTable(T__PageGroup.class);
        dbTables.createTable(T__ProcessGroup.class);
        dbTables.createTable(T__ProcessPricing.class);
        dbTables.createTable(T__PaperSetup.class);
        dbTables.createTable(T__PaperCompany.class);
        dbTables.createTable(T__PaperTypes.class);
        dbTables.createTable(T__JobType.class);
        dbTables.createTable(T__JobDescription.class);
        dbTables.createTable(T__JobMaster.class);
        dbTables.createTable(T__JobItems.class);

        // Windows Master
        dbTables.createTable(T__Win_01.class);
        dbTables.createTable(T__Win_02.class);
        dbTables.createTable(T__Win_03.class);
        dbTables.createTable(T__Win_04.class);
        dbTables.createTable(T__Win_05.class);
        dbTables.createTable(T__Win_06.class);
        dbTables.createTable(T__Win_07.class);
        dbTables.createTable(T__Win_08.class);

    }
}
