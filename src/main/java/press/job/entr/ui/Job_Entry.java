package press.job.entr.ui;

/**
 * Jobs > New Job (F2), and a job opened from the date-wise list to edit.
 */
public class Job_Entry extends Job_EntryBase {

    public Job_Entry() {
        super("J", 0);
    }

    public Job_Entry(long id) {
        super("J", id);
    }
}
