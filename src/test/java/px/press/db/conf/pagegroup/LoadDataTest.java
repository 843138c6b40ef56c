/*
 * Checks that the start-up loaders fill their static caches from a fresh database's default data.
 * Also checks that PageGrouping reads back page groups saved through PageGroup_Save until they are
 * deleted.
 */
package px.press.db.conf.pagegroup;

import static org.junit.Assert.assertEquals;

import app.comp.db.CompanyData;
import app.db.Db;
import app.utils.places.db.PlaceLoader;
import com.peasx.desktop.print.db.PrintFormat;

import org.junit.Test;

import px.press.db.conf.sizes.SizeLoader;
import px.press.db.models.AppStatics;
import px.press.db.models.PageGroups;
import testutil.TestDb;

public class LoadDataTest {

    @Test
    public void startUpLoadersFillTheCachesFromTheDefaultData() {
        TestDb.fresh();
        SizeLoader.loadSizes();
        PlaceLoader.loadStateList();
        PrintFormat.loadPrintFormats();
        // These are the default sizes, in this order.
        assertEquals("[A3, A4, DEMY, DOUBLE DEMY]", AppStatics.SIZE_LIST.stream().map(s -> s.getSizeName()).toList().toString());
        assertEquals(Integer.valueOf(27), PlaceLoader.STATES.get("Maharashtra"));
        assertEquals("info/print/vch_payment.jasper", PrintFormat.FILES.get("PAYMENT"));
        // With no company row the name is empty; after the insert, getCompany returns the new row,
        // so the earlier empty result is not kept.
        assertEquals("", CompanyData.getCompany().getCompanyName());
        Db.insert("INSERT INTO COMPANY (COMPANY_NAME, CITY) VALUES ('Sree Press', 'Kochi')");
        assertEquals("Kochi", CompanyData.getCompany().getCity());
    }

    @Test
    public void aSavedPageGroupIsFoundUntilDeleted() {
        TestDb.fresh();
        // Ids are read straight from the SIZE table, since the size cache is not loaded here.
        long a4 = (long) Db.num("SELECT ID FROM SIZE WHERE SIZE_NAME = 'A4'");
        long demy = (long) Db.num("SELECT ID FROM SIZE WHERE SIZE_NAME = 'DEMY'");
        PageGroups pg = new PageGroups();
        pg.setPrintSizeId(demy);
        pg.setJobSizeId(a4);
        pg.setPageGroup(8);
        new PageGroup_Save().save(pg);
        PageGrouping.loadAll();
        assertEquals("A4 DEMY", AppStatics.PAGE_GROUP.get(0).getJobSizeName() + " " + AppStatics.PAGE_GROUP.get(0).getPrintSizeName());
        // getNum takes the print size first, then the job size.
        assertEquals(8, PageGrouping.getNum(demy, a4));
        // For an existing pair, setPageGroup overwrites the stored count, as the reload shows.
        PageGrouping.setPageGroup(demy, a4, 4); // a changed pair is stored
        PageGrouping.loadAll();
        assertEquals(4, PageGrouping.getNum(demy, a4));
        new PageGroup_Save().delete(pg.getId());
        // Once the pair is deleted, getNum gives 1 even before a reload.
        assertEquals(1, PageGrouping.getNum(demy, a4));
        PageGrouping.loadAll();
        assertEquals(0, AppStatics.PAGE_GROUP.size());
    }
}
