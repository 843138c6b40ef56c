/*
 * Tests the paper quality, company and paper forms with their lists and the database classes
 * behind them, on a fresh database per test. Lists opened before a save are polled with Ui.waitFor
 * until they show the change. refused() passes only when the call throws IllegalArgumentException.
 * paper() builds a 20 x 30 paper at 100 per kg and 500 sheets, named from quality, company and
 * gsm.
 */
package px.press.conf.paper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

import px.press.db.conf.paper.PaperCompanies;
import px.press.db.conf.paper.PaperLoader;
import px.press.db.conf.paper.PaperSave;
import px.press.db.conf.paper.PaperTypeDb;
import px.press.db.models.Paper;

import testutil.TestDb;
import testutil.Ui;

public class PaperTest {

    @Before
    public void db() {
        TestDb.fresh();
    }

    @Test
    public void qualityAndCompanyFormsRefreshTheirOpenLists() {
        Paper_Type type = new Paper_Type();
        type.tfName.setText("Maplitho");
        type.save();
        PaperType_List types = new PaperType_List();
        // The list is polled rather than read at once, because it may not have shown the saved
        // quality yet.
        Ui.waitFor(() -> types.table.getRowCount() == 1, 5);
        type = new Paper_Type();
        type.tfName.setText("Art Paper");
        type.save();
        Ui.waitFor(() -> types.table.getRowCount() == 2, 5);
        assertEquals("Art Paper", types.table.getValueAt(0, 2));

        Paper_Company company = new Paper_Company();
        company.tfName.setText("JK Paper");
        company.save();
        PaperCompany_List companies = new PaperCompany_List();
        Ui.waitFor(() -> companies.table.getRowCount() == 1, 5);
        // The id in column 0 reopens the company form for editing; renaming it must update the
        // list row opened earlier.
        long id = Long.parseLong(companies.table.getValueAt(0, 0).toString());
        company = new Paper_Company(id);
        assertEquals("JK Paper", company.tfName.getText());
        company.tfName.setText("JK Papers");
        company.save();
        Ui.waitFor(() -> "JK Papers".equals(companies.table.getValueAt(0, 2)), 5);
    }

    @Test
    public void blankOrDuplicateNamesAreRefused() {
        PaperTypeDb db = new PaperTypeDb();
        long id = db.save(0, "Maplitho");
        // The duplicate check ignores case and surrounding spaces, and a blank name is refused.
        // Resaving under the same id with new case is allowed and renames the stored quality.
        refused(() -> db.save(0, " maplitho "));
        refused(() -> db.save(0, "  "));
        assertEquals(id, db.save(id, "MAPLITHO"));
        assertEquals("MAPLITHO", db.getAll().get(0).getTypeName());
    }

    @Test
    public void pricedPaperShowsInTheOpenList() {
        new PaperCompanies().save(0, "JK Paper");
        new PaperTypeDb().save(0, "Maplitho");
        Paper_Lists list = new Paper_Lists();
        assertEquals("0", list.lTotal.getText());

        Paper_Setup setup = new Paper_Setup();
        // The form is used only after its combos are filled and have picked the stored company and
        // quality.
        Ui.waitFor(() -> "JK Paper".equals(setup.boxCompany.getSelectedItem()) && "Maplitho".equals(setup.boxQuality.getSelectedItem()), 5);
        setup.TF_Width.setText("20");
        setup.TF_Height.setText("30");
        setup.TF_GSM.setText("70");
        setup.TF_KgPrice.setText("100");
        assertEquals("13.548", setup.TF_Weight.getText());
        // Ream price is weight times kg price, 13.548 × 100 = 1354.80, and sheet price is that
        // over 500 sheets, 2.7096.
        assertEquals("1354.80", setup.TF_ReamPrice.getText());
        assertEquals("2.7096", setup.TF_SheetPrice.getText());
        setup.save();

        Ui.waitFor(() -> list.table.getRowCount() == 1, 5);
        // The list shows weight and sheet price to one decimal, 13.5 and 2.7, and every cell as
        // text.
        Object[] row = {"Maplitho JK Paper 20x30 70 GSM", "20.0 x 30.0", "70", "13.5", "100.0", "500", "2.7", "1354.8"};
        for (int c = 0; c < row.length; c++) {
            assertEquals(row[c], list.table.getValueAt(0, c + 1));
        }
    }

    @Test
    public void editingKeepsTheSavedCompanyAndQuality() {
        new PaperCompanies().save(0, "BILT");
        new PaperCompanies().save(0, "JK Paper");
        new PaperTypeDb().save(0, "Art Paper");
        // saved while the form offered the sample qualities: Maplitho is not a stored one
        long id = new PaperSave().save(paper("JK Paper", "Maplitho", 70));

        Paper_Setup setup = new Paper_Setup(id);
        // Only Art Paper is a stored quality, so a count of 2 means the saved Maplitho was added
        // to the quality box and selected.
        Ui.waitFor(() -> setup.boxCompany.getItemCount() == 2 && setup.boxQuality.getItemCount() == 2
                && "JK Paper".equals(setup.boxCompany.getSelectedItem()) && "Maplitho".equals(setup.boxQuality.getSelectedItem()), 5);
        assertEquals("70", setup.TF_GSM.getText());
        setup.TF_KgPrice.setText("90");
        setup.save();
        Paper p = new PaperLoader().getPaper(id);
        assertEquals("JK Paper", p.getCompanyName());
        assertEquals("Maplitho", p.getQuality());
        assertEquals(90, p.getKgPrice(), 0);
        // One paper in all shows that the edit updated the saved row rather than adding one.
        assertEquals(1, new PaperLoader().getAllPaper().size());
    }

    @Test
    public void searchFindsByNameAndDeletedPapersLeaveTheList() {
        PaperSave save = new PaperSave();
        long art = save.save(paper("JK Paper", "Art Paper", 130));
        save.save(paper("JK Paper", "Maplitho", 70));
        Paper_Lists list = new Paper_Lists();
        assertEquals(2, list.table.getRowCount());
        list.tfSearch.setText("art");
        // The search is run through list.h directly; "art" matches Art Paper but not Maplitho.
        list.h.loadSearch();
        assertEquals(1, list.table.getRowCount());
        assertEquals("" + art, list.table.getValueAt(0, 0));
        list.tfSearch.setText("none such");
        list.h.loadSearch();
        // A search with no match shows a "0 Records found" label somewhere in the list.
        assertTrue(Ui.all(list, JLabel.class).stream().anyMatch(l -> "0 Records found".equals(l.getText())));

        assertTrue(save.delete(art));
        // The list is reloaded after the delete, leaving one row and a total of "1".
        list.h.loadAll();
        assertEquals(1, list.table.getRowCount());
        assertEquals("1", list.lTotal.getText());
    }

    @Test
    public void paperWithoutCompanyOrGsmIsRefused() {
        refused(() -> new PaperSave().save(paper(null, "Maplitho", 70)));
        refused(() -> new PaperSave().save(paper("JK Paper", "Maplitho", 0)));
        // Neither refused paper was stored.
        assertEquals(0, new PaperLoader().getAllPaper().size());
    }

    private static Paper paper(String company, String quality, int gsm) {
        Paper p = new Paper();
        p.setCompanyName(company);
        p.setQuality(quality);
        p.setPaperName(quality + " " + company + " 20x30 " + gsm + " GSM");
        p.setWidth(20);
        p.setHeight(30);
        p.setGsm(gsm);
        p.setKgPrice(100);
        p.setSheet(500);
        return p;
    }

    /**
     * Only IllegalArgumentException counts as refusal; a call that returns normally fails the
     * test, and any other exception propagates.
     */
    private static void refused(Runnable r) {
        try {
            r.run();
            fail("not refused");
        } catch (IllegalArgumentException expected) {
        }
    }
}
