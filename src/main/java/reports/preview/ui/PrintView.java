/*
 * Loads a compiled report, first recompiling it from the .jrxml beside it when that source is
 * newer, then fills it with a parameter map and shows it in a JasperViewer. view calls fill with
 * an empty data source and keeps the result in the print field. The viewer is built later on the
 * Swing event thread, so view returns before the window appears. Any fill error, checked or
 * runtime, goes to a message dialog and no viewer opens.
 */
package reports.preview.ui;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Fills a report (info/print/X.jasper, compiled from X.jrxml when missing or older) with a
 * parameter map and shows it in the JasperReports preview window.
 */
public class PrintView {

    static {
        // This is set on the shared default context, so it holds for every fill in the JVM and not
        // only for fills from this class.
        DefaultJasperReportsContext.getInstance().setProperty("net.sf.jasperreports.awt.ignore.missing.font", "true");
    }

    public void view(String jasperPath, Map params) {
        try {
            // An empty data source gives a single record with no fields, so the report prints from
            // its parameters alone.
            print = fill(jasperPath, params, new JREmptyDataSource());
        } catch (JRException | RuntimeException e) {
            JOptionPane.showMessageDialog(null, "Cannot print " + jasperPath + "\n" + e.getMessage());
            return;
        }
        // The fill runs on the calling thread; only the creation of the viewer is posted to the
        // event thread.
        SwingUtilities.invokeLater(() -> {
            // false makes closing the viewer dispose only that window instead of exiting the JVM.
            viewer = new JasperViewer(print, false);
            viewer.setVisible(true);
        });
    }

    /** Compiles the .jrxml beside the .jasper when needed, then fills the .jasper. */
    public static JasperPrint fill(String jasperPath, Map params, JRDataSource data) throws JRException {
        File jasper = new File(jasperPath);
        // A path not ending in .jasper is left unchanged here, so jrxml names the same file and
        // never counts as newer.
        File jrxml = new File(jasperPath.replaceFirst("\\.jasper$", ".jrxml"));
        // A missing .jasper has lastModified 0, so an existing .jrxml is then always compiled;
        // with the .jrxml at 200 and the .jasper at 100 it recompiles, and the reverse does not.
        if (jrxml.isFile() && jrxml.lastModified() > jasper.lastModified()) {
            JasperCompileManager.compileReportToFile(jrxml.getPath(), jasper.getPath());
        }
        if (!jasper.isFile()) {
            throw new JRException("Report file not found: " + jasperPath);
        }
        // The raw Map is copied into a typed HashMap for fillReport; a null params throws
        // NullPointerException here, which view catches.
        return JasperFillManager.fillReport(jasper.getPath(), new HashMap<String, Object>(params), data);
    }

    JasperPrint print;
    JasperViewer viewer;
}
