/*
 * Wires a paper price form: it holds the form's fields, chains focus moves between them, fills the
 * company and quality combo boxes from two CSV files, and reads one config value that sets the GSM
 * display-name flag. The form owner passes its components in through the two setupUI overloads.
 * addActions must run before isAddGSMtoDisplayName is read for the flag to reflect the config
 * rather than the default.
 */
package px.press.conf.paper.utils;

import app.utils.files.CSV_Reader;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.press.utils.calculations.PropertyLoader;

import uiAction.focus.CBox;
import uiAction.focus.TField;

public class PaperPriceSetup__hack {

    public PaperPriceSetup__hack(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Both setupUI overloads must run before addFocus and readPaperFromCSV, which use these fields.
     */
    public void setupUI(JTextField TF_Height, JTextField TF_Width, JTextField TF_GSM, JTextField TF_Weight, JTextField TF_KgPrice, JTextField TF_Sheet, JTextField TF_ReamPrice, JTextField TF_SheetPrice) {
        this.TF_Height = TF_Height;
        this.TF_Width = TF_Width;
        this.TF_GSM = TF_GSM;
        this.TF_Weight = TF_Weight;
        this.TF_KgPrice = TF_KgPrice;
        this.TF_Sheet = TF_Sheet;
        this.TF_ReamPrice = TF_ReamPrice;
        this.TF_SheetPrice = TF_SheetPrice;
    }

    public void setupUI(JComboBox boxCompany, JComboBox boxQuality, JButton Btn_Save) {
        this.boxCompany = boxCompany;
        this.boxQuality = boxQuality;
        this.Btn_Save = Btn_Save;
    }

    public void addFocus() {
        // Focus chain from width: Width to Height to GSM to KgPrice to SheetPrice to the save
        // button; Weight and Sheet also lead to SheetPrice.
        new TField(TF_Width).moveTo(TF_Height);
        new TField(TF_Height, TF_Width).moveTo(TF_GSM);
        new TField(TF_GSM, TF_Height).moveTo(TF_KgPrice);
        new TField(TF_KgPrice, TF_Weight).moveTo(TF_SheetPrice);
        new TField(TF_Weight, TF_GSM).moveTo(TF_SheetPrice);
        new TField(TF_Sheet, TF_KgPrice).moveTo(TF_SheetPrice);
        new TField(TF_SheetPrice, TF_Sheet).moveTo(Btn_Save);

        // The combo boxes come first in the chain: Company to Quality, then into Width.
        new CBox(boxCompany).moveTo(boxQuality);
        new CBox(boxQuality).moveTo(TF_Width);
    }

    public void addActions() {
        String applyGSM = new PropertyLoader().GSM();
        // The flag is true only for a value exactly three characters long; a two- or
        // four-character value sets it false, overwriting the default on each call.
        addGSMtoDisplayName = (applyGSM.length() == 3);
    }

    public boolean isAddGSMtoDisplayName() {
        return addGSMtoDisplayName;
    }

    public void readPaperFromCSV() {
        CSV_Reader reader = new CSV_Reader("info/files/samples/paper_qualities.csv");
        List<String> qualityList = new ArrayList<>();

        ArrayList<String[]> list = reader.getCSVData();
        for (String[] list1 : list) {
            // Only the first column of each CSV row is used as a name.
            qualityList.add(list1[0]);
        }

        reader = new CSV_Reader("info/files/samples/paper_company.csv");
        List<String> companyList = new ArrayList<>();

        list = reader.getCSVData();
        for (String[] list1 : list) {
            companyList.add(list1[0]);
        }

        // Both files are read in full before either box is cleared, so a failed read leaves the
        // boxes as they were.
        boxQuality.removeAllItems();
        boxCompany.removeAllItems();

        for (String s : qualityList) {
            boxQuality.addItem(s);
        }

        for (String s : companyList) {
            boxCompany.addItem(s);
        }

        // Autocomplete is applied after the items are in place, and again on each call.
        AutoCompleteDecorator.decorate(boxCompany);
        AutoCompleteDecorator.decorate(boxQuality);
    }

    JTextField TF_GSM;
    JTextField TF_Height;
    JTextField TF_Width;
    JTextField TF_Weight;
    JTextField TF_KgPrice;
    JTextField TF_ReamPrice;
    JTextField TF_SheetPrice;
    JTextField TF_Sheet;

    JButton Btn_Save;

    JComboBox boxCompany;
    JComboBox boxQuality;
    /**
     * Apply gsm to display-name of the paper; set from the config value in
     * addActions. Default is true.
     */
    boolean addGSMtoDisplayName = true;

    JInternalFrame frame;
}
