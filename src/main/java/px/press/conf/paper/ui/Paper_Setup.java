/*
 * Paper price editor frame: the constructor lays out label and field rows, hands the widgets to
 * PaperPriceSetup__hack, and wires document listeners so width, height and GSM recompute the
 * weight while weight, kg price and sheets recompute the prices. For an edited paper it fills the
 * fields and uses keep and reselect so its own company and quality stay selected across combo
 * reloads. While the frame is open, the RxPapers company and quality streams refill the combos.
 * save builds a Paper, stores it through PaperSave, announces it through RxPapers.paperSaved and
 * closes; a rejected paper shows its message and the frame stays open.
 */
package px.press.conf.paper.ui;

import io.reactivex.rxjava3.disposables.Disposable;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import px.press.conf.paper.utils.Combo_Box_Loader;
import px.press.conf.paper.utils.PaperPriceSetup__hack;
import px.press.db.conf.paper.PaperCompanies;
import px.press.db.conf.paper.PaperLoader;
import px.press.db.conf.paper.PaperSave;
import px.press.db.conf.paper.PaperTypeDb;
import px.press.db.models.Paper;
import px.press.db.rx.RxPapers;
import px.press.utils.calculations.GSMCalculator;

import uiAction.tfield.TFieldValue;
import uiAction.win.WindowOpener;

/**
 * New or edit paper price: company, quality, size (inch), GSM and kg price; GSMCalculator gives the
 * weight per ream, the ream and the sheet price. Hosts PaperPriceSetup__hack and Combo_Box_Loader;
 * the "..." buttons open the company and quality lists.
 */
public class Paper_Setup extends JInternalFrame {

    public Paper_Setup() {
        this(0);
    }

    public Paper_Setup(long id) {
        // Resizable, closable and iconifiable but not maximizable.
        super(id == 0 ? "New Paper" : "Edit Paper", true, true, false, true);
        this.id = id;
        // The combos fill after pack, so their width comes from a sample text.
        boxCompany.setPrototypeDisplayValue("XXXXXXXXXXXXXXXX");
        boxQuality.setPrototypeDisplayValue("XXXXXXXXXXXXXXXX");
        JPanel p = new JPanel(new GridLayout(0, 2, 6, 6));
        p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        row(p, "Company", boxCompany, PaperCompany_List::new);
        row(p, "Quality", boxQuality, PaperType_List::new);
        row(p, "Width (inch)", TF_Width, null);
        row(p, "Height (inch)", TF_Height, null);
        row(p, "GSM", TF_GSM, null);
        row(p, "Weight (kg per ream)", TF_Weight, null);
        row(p, "Price per kg", TF_KgPrice, null);
        row(p, "Sheets per ream", TF_Sheet, null);
        row(p, "Ream price", TF_ReamPrice, null);
        row(p, "Sheet price", TF_SheetPrice, null);
        p.add(new JLabel());
        p.add(Btn_Save);
        add(p);
        // The ream price is only ever computed by price() or loaded, never typed.
        TF_ReamPrice.setEditable(false);

        h.setupUI(TF_Height, TF_Width, TF_GSM, TF_Weight, TF_KgPrice, TF_Sheet, TF_ReamPrice, TF_SheetPrice);
        h.setupUI(boxCompany, boxQuality, Btn_Save);
        h.addFocus();
        h.addActions();

        // Edits cascade: weigh writes TF_Weight, whose own listener then runs price, so changing
        // width, height or GSM also updates the ream and sheet prices.
        onChange(this::weigh, TF_Width, TF_Height, TF_GSM);
        onChange(this::price, TF_Weight, TF_KgPrice, TF_Sheet);
        Btn_Save.addActionListener(e -> save());
        // Enter on the focused Save button saves as well as a click does.
        Btn_Save.registerKeyboardAction(e -> save(), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);

        // id 0 skips the lookup; an id that finds no paper leaves the fields empty under the
        // "Edit" title, and save then stores with that id.
        Paper paper = id == 0 ? null : new PaperLoader().getPaper(id);
        if (paper != null) {
            // fill sets the computed fields after their inputs, so the stored weight and prices
            // overwrite what the listeners computed on the way.
            fill(paper);
            // keep runs first so the name is already an item; adding it to the still empty combo
            // also selects it, because DefaultComboBoxModel selects its first added element.
            keep(boxCompany, paper.getCompanyName());
            keep(boxQuality, paper.getQuality());
            reselect(boxCompany, paper.getCompanyName());
            reselect(boxQuality, paper.getQuality());
        }
        // With no companies and no qualities saved yet, the combos offer the sample lists.
        if (new PaperCompanies().getAll().isEmpty() && new PaperTypeDb().getAll().isEmpty()) {
            // Taken only when both stores are empty; if either has rows, both combos load from the
            // stores, even if one of them comes up empty.
            h.readPaperFromCSV();
        } else {
            new Combo_Box_Loader().LoadCompany(boxCompany);
            new Combo_Box_Loader().LoadQuality(boxQuality);
        }
        // The emitted list is not used; the loader reads the store again. The current selection is
        // queued through reselect before the refill, because otherwise the loader's own first-item
        // selection would replace it.
        Disposable dc = RxPapers.get().getPaperCompanies().subscribe(l -> {
            // With nothing selected, reselect returns and the combo ends on whatever the loader
            // selects.
            reselect(boxCompany, boxCompany.getSelectedItem());
            new Combo_Box_Loader().LoadCompany(boxCompany);
        });
        Disposable dq = RxPapers.get().getPaperTypes().subscribe(l -> {
            reselect(boxQuality, boxQuality.getSelectedItem());
            new Combo_Box_Loader().LoadQuality(boxQuality);
        });
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameClosed(InternalFrameEvent e) {
                dc.dispose();
                dq.dispose();
            }
        });
        // Packed last, after every row and the loaded values are in place.
        pack();
    }

    /**
     * A null supplier gives a plain field; otherwise the field gets a "..." button on its right
     * that opens a new list frame from the supplier on each click.
     */
    private void row(JPanel p, String label, JComponent c, Supplier<JInternalFrame> list) {
        p.add(new JLabel(label));
        if (list == null) {
            p.add(c);
            return;
        }
        JButton b = new JButton("...");
        // Kept out of the focus cycle, so Tab moves from one field to the next without stopping on
        // the button.
        b.setFocusable(false);
        b.addActionListener(e -> new WindowOpener(this).OpenDown(list.get()));
        JPanel w = new JPanel(new BorderLayout());
        w.add(c);
        w.add(b, BorderLayout.EAST);
        p.add(w);
    }

    /**
     * One listener instance is shared by all the given fields, so a change in any of them runs r
     * once.
     */
    private void onChange(Runnable r, JTextField... fields) {
        DocumentListener l = new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                r.run();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                r.run();
            }

            // Plain text fields do not fire attribute changes while typing, so only inserts and
            // removals recompute.
            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        };
        for (JTextField f : fields) {
            f.getDocument().addDocumentListener(l);
        }
    }

    /**
     * Selects name in the box once a loader has added it; the loader's own select of row 0 runs
     * first, in the same event.
     */
    private void reselect(JComboBox<String> box, Object name) {
        // A null name, such as an empty selection, installs nothing.
        if (name == null) {
            return;
        }
        // The listener removes itself after the first match, so later refills do not force the
        // name again; if the name never arrives, it stays registered.
        box.getModel().addListDataListener(new ListDataListener() {
            @Override
            public void intervalAdded(ListDataEvent e) {
                // addItem fires one interval per element, so index0 is exactly the element just
                // added.
                if (name.equals(box.getModel().getElementAt(e.getIndex0()))) {
                    box.getModel().removeListDataListener(this);
                    // Deferring puts this select after the rest of the current refill, including
                    // the loader's own selection.
                    SwingUtilities.invokeLater(() -> box.setSelectedItem(name));
                }
            }

            @Override
            public void intervalRemoved(ListDataEvent e) {
            }

            @Override
            public void contentsChanged(ListDataEvent e) {
            }
        });
    }

    /**
     * Keeps the edited paper's own name among the box's items, also after a loader refills the box
     * from stored names that lack it; reselect then selects it again.
     */
    private void keep(JComboBox<String> box, String name) {
        // Also ignores null, so a paper without a company or quality adds no item.
        if (name == null) {
            return;
        }
        box.addItem(name);
        // Unlike the reselect listener, this one stays for the frame's lifetime and guards every
        // later refill.
        box.getModel().addListDataListener(new ListDataListener() {
            @Override
            public void intervalAdded(ListDataEvent e) {
            }

            @Override
            public void intervalRemoved(ListDataEvent e) {
                // Deferred so the check runs once the loader has finished refilling; a name the
                // loader already added is not added a second time.
                SwingUtilities.invokeLater(() -> {
                    // The cast matches the default model created by the combo constructors on the
                    // fields below.
                    if (((DefaultComboBoxModel<String>) box.getModel()).getIndexOf(name) < 0) {
                        box.addItem(name);
                    }
                });
            }

            @Override
            public void contentsChanged(ListDataEvent e) {
            }
        });
    }

    /**
     * Weight per ream from width, height and GSM, rounded to 3 decimals; a non-finite result
     * leaves the field blank.
     */
    private void weigh() {
        TF_Weight.setText(fmt(new GSMCalculator().KG(TFieldValue.getDouble(TF_Width), TFieldValue.getDouble(TF_Height),
                TFieldValue.getDouble(TF_GSM)), 3));
    }

    private void price() {
        GSMCalculator c = new GSMCalculator();
        double weight = TFieldValue.getDouble(TF_Weight), kgPrice = TFieldValue.getDouble(TF_KgPrice);
        // The sheet count is truncated, so "500.9" counts as 500.
        int sheets = (int) TFieldValue.getDouble(TF_Sheet);
        TF_ReamPrice.setText(fmt(c.Reamprice(weight, kgPrice), 2));
        // The sheet price is blank when sheets is 0 or negative, while the ream price is still
        // shown.
        TF_SheetPrice.setText(sheets > 0 ? fmt(c.Sheetprice(weight, kgPrice, sheets), 4) : "");
    }

    private void fill(Paper p) {
        TF_Width.setText(plain(p.getWidth()));
        TF_Height.setText(plain(p.getHeight()));
        TF_GSM.setText("" + p.getGsm());
        TF_Weight.setText(plain(p.getWeight()));
        TF_Sheet.setText("" + p.getSheet());
        TF_KgPrice.setText(plain(p.getKgPrice()));
        TF_ReamPrice.setText(plain(p.getReamPrice()));
        TF_SheetPrice.setText(plain(p.getSheetPrice()));
    }

    /**
     * Reads every field again instead of trusting earlier computations, so values typed into
     * TF_SheetPrice are stored as they stand.
     */
    void save() {
        Paper p = new Paper();
        p.setId(id);
        p.setCompanyName(boxCompany.getSelectedItem() == null ? null : boxCompany.getSelectedItem().toString());
        p.setQuality(boxQuality.getSelectedItem() == null ? null : boxQuality.getSelectedItem().toString());
        p.setWidth(TFieldValue.getDouble(TF_Width));
        p.setHeight(TFieldValue.getDouble(TF_Height));
        // GSM is rounded rather than truncated: 70.6 becomes 71.
        p.setGsm((int) Math.round(TFieldValue.getDouble(TF_GSM)));
        p.setWeight(TFieldValue.getDouble(TF_Weight));
        p.setKgPrice(TFieldValue.getDouble(TF_KgPrice));
        p.setSheet((int) TFieldValue.getDouble(TF_Sheet));
        p.setSheetPrice(TFieldValue.getDouble(TF_SheetPrice));
        p.setReamPrice(TFieldValue.getDouble(TF_ReamPrice));
        // With quality "Art", company "North" and size 23 by 36 this gives "Art North 23x36", plus
        // " 70 GSM" when the hack's GSM flag is on.
        p.setPaperName(p.getQuality() + " " + p.getCompanyName() + " " + plain(p.getWidth()) + "x" + plain(p.getHeight())
                + (h.isAddGSMtoDisplayName() ? " " + p.getGsm() + " GSM" : ""));
        try {
            // The frame closes only after PaperSave returns; its result goes to RxPapers so open
            // lists such as Paper_Lists reload.
            RxPapers.get().paperSaved(new PaperSave().save(p));
            dispose();
        } catch (IllegalArgumentException ex) {
            // PaperSave's message is shown and the frame stays open with the entered values.
            JOptionPane.showMessageDialog(this, ex.getMessage());
        }
    }

    private static String fmt(double v, int decimals) {
        // HALF_UP on BigDecimal.valueOf, which starts from the decimal text of the double: 2.675
        // at 2 decimals gives "2.68", 12.3456 gives "12.35"; NaN or infinity gives "".
        return Double.isFinite(v) ? BigDecimal.valueOf(v).setScale(decimals, RoundingMode.HALF_UP).toPlainString() : "";
    }

    private static String plain(double v) {
        // Drops trailing zeros and never uses exponent form: 21.0 gives "21", 0.50 gives "0.5",
        // 1.0E7 gives "10000000".
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    final JComboBox<String> boxCompany = new JComboBox<>(), boxQuality = new JComboBox<>();
    /**
     * TF_Sheet starts at 500 sheets per ream, so a new paper gets a sheet price as soon as weight
     * and kg price are entered.
     */
    final JTextField TF_Width = new JTextField(12), TF_Height = new JTextField(), TF_GSM = new JTextField(),
            TF_Weight = new JTextField(), TF_KgPrice = new JTextField(), TF_Sheet = new JTextField("500"),
            TF_ReamPrice = new JTextField(), TF_SheetPrice = new JTextField();
    final JButton Btn_Save = new JButton("Save");
    /**
     * The hack receives this frame and the widgets handed to it in the constructor.
     */
    final PaperPriceSetup__hack h = new PaperPriceSetup__hack(this);
    private final long id;
}
