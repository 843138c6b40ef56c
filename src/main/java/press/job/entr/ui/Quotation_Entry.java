package press.job.entr.ui;

/**
 * Orders > New Quotation, and a quotation opened from the date-wise list to edit.
 */
public class Quotation_Entry extends Job_EntryBase {

    public Quotation_Entry() {
        super("Q", 0);
    }

    public Quotation_Entry(long id) {
        super("Q", id);
    }
}
