package uiAction.tfield;

import javax.swing.JTextField;

/**
 * Reads numbers typed in text fields.
 */
public class TFieldValue {

    /** The field's number (commas ignored); 0 when blank or not a number. */
    public static double getDouble(JTextField field) {
        try {
            return Double.parseDouble(field.getText().replace(",", "").trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
