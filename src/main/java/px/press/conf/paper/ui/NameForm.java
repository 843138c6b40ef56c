package px.press.conf.paper.ui;

import javax.swing.JTextField;

import px.press.conf.ui.EntryForm;

/**
 * New or edited name of a paper company or quality; store writes it and tells RxPapers.
 */
abstract class NameForm extends EntryForm {

    final JTextField tfName = new JTextField(24);
    private final long id;

    NameForm(String what, String label, long id, String name) {
        super((id == 0 ? "New " : "Edit ") + what);
        this.id = id;
        tfName.setText(name);
        rows(label, tfName);
    }

    /** Throws IllegalArgumentException with the message to show. */
    abstract void store(long id, String name);

    @Override
    protected String save() {
        try {
            store(id, tfName.getText());
            return null;
        } catch (IllegalArgumentException ex) {
            return ex.getMessage();
        }
    }
}
