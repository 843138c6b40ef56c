/*
 * Fills the company and paper-quality combo boxes with names loaded in SwingWorkers. Each method
 * starts its own worker with execute(), and done() replaces all items and selects the first. The
 * two loads are independent and may finish in either order. Only names go into the boxes, so a
 * selection yields a String, not an id.
 */
package px.press.conf.paper.utils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.JComboBox;
import javax.swing.SwingWorker;

import px.press.db.conf.paper.PaperCompanies;
import px.press.db.conf.paper.PaperTypeDb;
import px.press.db.models.PaperCompany;
import px.press.db.models.PaperTypes;

public class Combo_Box_Loader {

    public void LoadCompany(JComboBox cbxCompany){
        new SwingWorker<ArrayList<PaperCompany>, ArrayList<PaperCompany>>(){
            @Override
            protected ArrayList<PaperCompany> doInBackground() throws Exception {
                return new PaperCompanies().getAll();
            }

            @Override
            protected void done() {
                try {
                    // get() returns the loader's result or throws; on error the message is printed
                    // and the box keeps its previous items, since removeAllItems is not reached.
                    ArrayList<PaperCompany> list = get();
                    cbxCompany.removeAllItems();
                    for(PaperCompany company : list){
                        cbxCompany.addItem(company.getCompanyName());
                    }
                    // On an empty result the box stays empty and no index is set.
                    if(cbxCompany.getItemCount() > 0){
                        cbxCompany.setSelectedIndex(0);
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("Error: "+ex.toString());
                }
            }
        }.execute();
    }

    public void LoadQuality(JComboBox cbxQuality){
        new SwingWorker<ArrayList<PaperTypes>, ArrayList<PaperTypes>>(){
            @Override
            protected ArrayList<PaperTypes> doInBackground() throws Exception {
                return new PaperTypeDb().getAll();
            }

            @Override
            protected void done() {
                try {
                    // Same flow as LoadCompany: a failed get() leaves the old quality items in
                    // place.
                    ArrayList<PaperTypes> list = get();
                    cbxQuality.removeAllItems();
                    for(PaperTypes type : list){
                        cbxQuality.addItem(type.getTypeName());
                    }
                    if(cbxQuality.getItemCount() > 0){
                        cbxQuality.setSelectedIndex(0);
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("Error: "+ex.toString());
                }
            }
        }.execute();
    }

}
