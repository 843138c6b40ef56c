/*
 * Fills a job-type combo box from a background load and maps the selection back to the loaded
 * objects. LoadAllTypes runs a SwingWorker on a one-off single-thread executor, and its done()
 * rebuilds the box with KeyValue items of id and job-type name. The list field is shared:
 * getSelectedJobType indexes it by the box's selected index, so it relies on the box holding items
 * in list order. list stays null until a load has assigned it.
 */
package px.press.conf.jobtypes.utils;

import app.utils.xtra.Background;
import app.utils.xtra.KeyValue;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JComboBox;
import javax.swing.SwingWorker;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import pressdb.press.conf.jobtype.JobType_Loader;

import px.press.db.models.JobTypes;

/**
 * remember to call LoadAllTypes on this class
 */
public class CBox_JobTypes {

    private ArrayList<JobTypes> list;
    private JComboBox cBox;

    public CBox_JobTypes(JComboBox cBox) {
        this.cBox = cBox;
    }

    public void LoadAllTypes(){
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Runs on the worker thread, so the loader call does not block the UI.
                list = new JobType_Loader().all().get();
                return null;
            }

            @Override
            protected void done() {
                // When Background.failed reports true, the box keeps its old items and enabled
                // state.
                if (Background.failed(this, null)) return;
                // The box stays disabled while it is refilled; on an empty list the early return
                // leaves it cleared and disabled.
                cBox.setEnabled(false);
                if(cBox.getItemCount() > 0){
                    cBox.removeAllItems();
                }
                if(list.isEmpty()){
                    return;
                }
                for(JobTypes item : list){
                    cBox.addItem(new KeyValue(item.getId(), item.getJobType()));
                }
                AutoCompleteDecorator.decorate(cBox);
                cBox.setEnabled(true);
            }
        };

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(task);
        executor.shutdown();
    }

    public JobTypes getSelectedJobType(){
        // With nothing selected the index is -1, and list.get throws.
        return list.get(cBox.getSelectedIndex());
    }

    public void setSelectedJobType(long id){
        // Linear scan that selects the first item whose getLong() equals id; an unknown id leaves
        // the selection unchanged.
        for(int i = 0; i < cBox.getItemCount(); i++){
            KeyValue kv = (KeyValue) cBox.getItemAt(i);
            if(kv.getLong() == id){
                cBox.setSelectedIndex(i);
                break;
            }
        }
    }

    public ArrayList<JobTypes> getList() {
        return list;
    }
}
