/*
 * Reads the GSM property from info/Config.properties, a path relative to the working directory,
 * and does so on every call. It returns null if the file cannot be read (after showing a dialog)
 * or if the key is missing.
 */
package px.press.utils.calculations;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

public class PropertyLoader {
    
    public String GSM(){
        Properties prop = new Properties();
        String GSMS = null;
        try (FileInputStream in = new FileInputStream("info/Config.properties")) {
            prop.load(in);
            GSMS = prop.getProperty("GSM");          
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "Cannot read config file" + ex);
        }
        
        return GSMS;
    }
    
}
