/*
 * Builds the entry form, fills its choice lists, wires listeners, then loads a stored entry or
 * takes the next number from Job_Loader. Each editor change calls recalc, which builds a JobLine
 * through readLine and shows Calc__Print's figures when a process price applies. Add stores the
 * read line in the lines list, at editRow or appended, and showLines redraws the table and totals.
 * The filling flag quiets listeners while editLine copies a line back. save passes the lines to
 * Job_Save and keeps the returned id, so a later save works on that id.
 */
package press.job.entr.ui;

import accounts.db.ledger.loader.LedgerList;
import accounts.models.Ledgers;

import app.utils.xtra.KeyValue;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import pressdb.jobs.Job_Loader;
import pressdb.jobs.Job_Save;

import px.press.conf.jobtypes.utils.CBox_JobTypes;
import px.press.conf.size.util.CBoxSize_Loader;
import px.press.db.conf.calc.Calc__Print;
import px.press.db.conf.pagegroup.PageGrouping;
import px.press.db.conf.paper.PaperLoader;
import px.press.db.conf.process.ProcessPricing_Loader;
import px.press.db.models.JobLine;
import px.press.db.models.JobMaster;
import px.press.db.models.JobTypes;
import px.press.db.models.Paper;
import px.press.db.models.ProcessPricing;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;

import uistyle.table.style.TableStyle;

/**
 * The job / quotation entry form (Job_Entry and Quotation_Entry differ only by IO_TYPE): party,
 * date, number, and job lines edited one at a time. A line with a process price is worked out by
 * Calc__Print from its quantity, pages, page group and paper; tax comes from the job type.
 */
public abstract class Job_EntryBase extends JInternalFrame {

    JComboBox<KeyValue> cb_party = new JComboBox<>();
    JXDatePicker dt_date = DateSetter.picker();
    JTextField tf_no = new JTextField(6);

    /**
     * Editor fields for one job line: readLine reads them, and editLine writes a stored line back
     * into them.
     */
    JComboBox<KeyValue> cb_jobType = new JComboBox<>();
    JTextField tf_title = new JTextField(16);
    /**
     * Qty and pages start at 1, the least value readLine accepts for them.
     */
    JTextField tf_qnty = new JTextField("1", 6);
    JTextField tf_pages = new JTextField("1", 4);
    JComboBox<KeyValue> cb_jobSize = new JComboBox<>();
    JComboBox<KeyValue> cb_printSize = new JComboBox<>();
    JTextField tf_up = new JTextField("1", 3);
    JComboBox<KeyValue> cb_process = new JComboBox<>();
    JComboBox<KeyValue> cb_paper = new JComboBox<>();
    JCheckBox chk_both = new JCheckBox("Both sides");
    JCheckBox chk_byParty = new JCheckBox("Paper by party");
    JTextField tf_wastage = new JTextField("0", 4);
    JTextField tf_paperRate = new JTextField("0", 6);
    JTextField tf_amount = new JTextField("0", 8);
    JXDatePicker dt_delivery = DateSetter.picker();
    JTextField tf_note = new JTextField(14);
    JLabel l_calc = new JLabel(" ");
    JButton btn_add = new JButton("Add Line");
    JButton btn_remove = new JButton("Remove Line");
    JButton btn_clear = new JButton("New Line");

    /**
     * showLines fills these columns in this order, and buildUI right-aligns indexes 8 to 12,
     * Sheets through Total.
     */
    JTable tbl_lines = TableStyle.table("#", "Job Type", "Title", "Qty", "Pages", "Size", "Process", "Paper", "Sheets",
        "Amount", "Tax %", "Tax", "Total");
    JLabel l_total = new JLabel("0.00"), l_tax = new JLabel("0.00"), l_grand = new JLabel("0.00");
    JButton btn_save = new JButton("Save");
    JButton btn_delete = new JButton("Delete");
    JButton btn_bill = new JButton("Bill as Invoice");
    JLabel l_msg = new JLabel(" ");

    /**
     * 'J' or 'Q' from the subclass, replaced by the stored type when an entry is loaded; setTitles
     * reads it for the title and the Bill button.
     */
    String ioType;
    /**
     * 0 for an unsaved entry; load and save set it, and setTitles enables Delete and Bill only
     * when it is above 0.
     */
    long id;
    /**
     * Lines in table order: row r of tbl_lines is lines.get(r), which removeLine and editLine rely
     * on.
     */
    ArrayList<JobLine> lines = new ArrayList<>();
    /**
     * Index of the line being edited, or -1 when Add appends.
     */
    int editRow = -1;
    /**
     * True while editLine copies a line into the fields, so the listeners those changes fire
     * neither recalc nor overwrite the copied values.
     */
    boolean filling;

    CBox_JobTypes cbt = new CBox_JobTypes(cb_jobType);
    /**
     * Loaded once when the form is built; pricing() and sizeChanged search it, and editLine
     * appends a line's pricing when the list lacks it.
     */
    ArrayList<ProcessPricing> pricings = new ProcessPricing_Loader().all().getList();
    ArrayList<Paper> papers = new PaperLoader().getAllPaper();
    DecimalFormat df = new DecimalFormat("0.00");

    /** ioType 'J' or 'Q'; id 0 for a new entry, else the JOB_MASTER ID to edit. */
    protected Job_EntryBase(String ioType, long id) {
        // listeners are attached only after loadCombos, so filling the combos calls none of them;
        // setTitles comes last because it reads id and the number.
        super("", true, true, true, true);
        this.ioType = ioType;
        buildUI();
        loadCombos();
        addActions();
        if (id > 0) {
            load(id);
        } else {
            // A new entry gets its number from Job_Loader for this ioType and today's date.
            tf_no.setText(new Job_Loader().nextNo(ioType));
            dt_date.setDate(new Date());
        }
        setTitles();
        pack();
    }

    private void buildUI() {
        JPanel head = new JPanel(new FlowLayout(FlowLayout.LEFT));
        head.add(new JLabel("Party"));
        head.add(cb_party);
        head.add(new JLabel("Date"));
        head.add(dt_date);
        head.add(new JLabel("No"));
        head.add(tf_no);

        // GridLayout(0, 1) stacks one editor row per cell in a single column, however many rows
        // are added.
        JPanel editor = new JPanel(new GridLayout(0, 1));
        editor.add(row(new JLabel("Job type"), cb_jobType, new JLabel("Title"), tf_title, new JLabel("Qty"), tf_qnty,
                new JLabel("Pages"), tf_pages, new JLabel("Job size"), cb_jobSize));
        editor.add(row(new JLabel("Print size"), cb_printSize, new JLabel("Up"), tf_up, new JLabel("Process"), cb_process,
                new JLabel("Paper"), cb_paper));
        editor.add(row(chk_both, chk_byParty, new JLabel("Wastage/forma"), tf_wastage, new JLabel("Paper rate"), tf_paperRate,
                new JLabel("Amount"), tf_amount));
        editor.add(row(new JLabel("Delivery"), dt_delivery, new JLabel("Note"), tf_note, btn_add, btn_remove, btn_clear));
        editor.add(row(l_calc));

        JPanel north = new JPanel(new BorderLayout());
        north.add(head, BorderLayout.NORTH);
        north.add(editor, BorderLayout.CENTER);

        l_msg.setForeground(Color.RED.darker());
        JPanel south = new JPanel(new BorderLayout());
        south.add(row(new JLabel("Total"), l_total, new JLabel("  Tax"), l_tax, new JLabel("  Grand total"), l_grand),
                BorderLayout.NORTH);
        south.add(row(btn_save, btn_delete, btn_bill, l_msg), BorderLayout.SOUTH);

        add(north, BorderLayout.NORTH);
        add(new JScrollPane(tbl_lines), BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);

        TableStyle ts = new TableStyle(tbl_lines);
        ts.changeHeader();
        for (int c = 8; c <= 12; c++) {
            ts.cellAlign(c, TableStyle.CELL_ALIGN_RIGHT);
        }
        // A prototype value fixes each combo's width to that text rather than its longest item;
        // the process combo gets a wider one because its labels join group, process and size.
        for (JComboBox<KeyValue> cb : new JComboBox[] {cb_party, cb_jobType, cb_jobSize, cb_printSize, cb_paper}) {
            cb.setPrototypeDisplayValue(new KeyValue(0, "XXXXXXXXXXXXXXXXXX"));
        }
        cb_process.setPrototypeDisplayValue(new KeyValue(0, "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"));
    }

    private static JPanel row(JComponent... cs) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        for (JComponent c : cs) {
            p.add(c);
        }
        return p;
    }

    private void loadCombos() {
        // Parties are the debtor ledgers keyed by ledger id; save refuses key 0 or no selection.
        for (Ledgers l : new LedgerList().getDebtors().get()) {
            cb_party.addItem(new KeyValue(l.getId(), l.getLedgerName()));
        }
        AutoCompleteDecorator.decorate(cb_party);
        cbt.LoadAllTypes();
        new CBoxSize_Loader(cb_jobSize).loadAllSizes();
        new CBoxSize_Loader(cb_printSize).loadPrimarySizes();
        // The key-0 entry comes first; clearEditor and editLine select it with select(cb_process,
        // 0), as the paper combo's NO PAPER entry is selected for paper.
        cb_process.addItem(new KeyValue(0, "NO PROCESS"));
        for (ProcessPricing p : pricings) {
            cb_process.addItem(processItem(p));
        }
        AutoCompleteDecorator.decorate(cb_process);
        cb_paper.addItem(new KeyValue(0, "NO PAPER"));
        for (Paper p : papers) {
            cb_paper.addItem(new KeyValue(p.getId(), p.getPaperName()));
        }
        AutoCompleteDecorator.decorate(cb_paper);
    }

    /**
     * The label is group : process, with the size in brackets only when the size name is neither
     * null nor empty: G : P (S), or G : P without a size.
     */
    private static KeyValue processItem(ProcessPricing p) {
        return new KeyValue(p.getId(), p.getGroupName() + " : " + p.getProcessName()
                + (p.getSizeName() == null || p.getSizeName().isEmpty() ? "" : " (" + p.getSizeName() + ")"));
    }

    private void addActions() {
        // A job type change resets which fields apply, size changes reset up and maybe the
        // process, a paper change resets the paper rate, and the other inputs only recalc.
        cb_jobType.addActionListener(e -> applyJobType());
        cb_jobSize.addActionListener(e -> sizeChanged());
        cb_printSize.addActionListener(e -> sizeChanged());
        cb_process.addActionListener(e -> recalc());
        cb_paper.addActionListener(e -> paperChanged());
        chk_both.addActionListener(e -> recalc());
        chk_byParty.addActionListener(e -> recalc());
        // tf_amount gets no such listener, so recalc setting the amount does not call recalc
        // again; title and note changes do not recalc either.
        DocumentListener dl = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { recalc(); }
            public void removeUpdate(DocumentEvent e) { recalc(); }
            public void changedUpdate(DocumentEvent e) { recalc(); }
        };
        for (JTextField tf : new JTextField[] {tf_qnty, tf_pages, tf_up, tf_wastage, tf_paperRate}) {
            tf.getDocument().addDocumentListener(dl);
        }
        btn_add.addActionListener(e -> addLine());
        btn_remove.addActionListener(e -> removeLine());
        btn_clear.addActionListener(e -> clearEditor());
        btn_save.addActionListener(e -> save());
        btn_delete.addActionListener(e -> delete());
        btn_bill.addActionListener(e -> bill());
        tbl_lines.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A double-click or Enter loads the selected row into the editor; with nothing
                // selected the row is -1, which editLine ignores.
                if (e.getClickCount() == 2) {
                    editLine(tbl_lines.getSelectedRow());
                }
            }
        });
        new TableKeysAction(tbl_lines).setENTER(() -> editLine(tbl_lines.getSelectedRow()));
        new TableKeysAction(tbl_lines).setDELETE(this::removeLine);
        WinKeysAction wk = new WinKeysAction(this);
        wk.runOnKey(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK, "save", this::save);
        wk.runOnKey(KeyEvent.VK_L, KeyEvent.CTRL_DOWN_MASK, "addLine", this::addLine);
    }

    private void setTitles() {
        // 'Q' gives Quotation, 'I' Invoice, anything else Job: a saved job numbered 12 is titled
        // Job No 12, and a new quotation New Quotation.
        String kind = "Q".equals(ioType) ? "Quotation" : "I".equals(ioType) ? "Invoice" : "Job";
        setTitle((id == 0 ? "New " : "") + kind + (id == 0 ? "" : " No " + tf_no.getText()));
        // Bill shows only for jobs and is enabled only once saved, since bill works on id.
        btn_bill.setVisible("J".equals(ioType));
        btn_delete.setEnabled(id > 0);
        btn_bill.setEnabled(id > 0);
    }

    /** The selected job type, or null while the types are loading or none exists. */
    JobTypes jobType() {
        // The index test comes first, so getSelectedJobType is not asked while nothing is
        // selected.
        return cb_jobType.getSelectedIndex() < 0 || cbt.getList() == null ? null : cbt.getSelectedJobType();
    }

    /**
     * Type flags are strings; only YES in any letter case counts as set, so null or other text
     * gives false.
     */
    private static boolean yes(String flag) {
        return "YES".equalsIgnoreCase(flag);
    }

    private void applyJobType() {
        JobTypes jt = jobType();
        // One flag enables or disables the print size, up, paper, sides, by-party, wastage and
        // paper-rate fields together.
        boolean print = jt != null && yes(jt.getJobHasPrintSize());
        cb_jobSize.setEnabled(jt != null && yes(jt.getJobHasSize()));
        tf_pages.setEnabled(jt != null && yes(jt.getCountPage()));
        // Disabled pages go back to 1, the value readLine uses for such types anyway; while
        // filling, the copied value is kept.
        if (!filling && !tf_pages.isEnabled()) {
            tf_pages.setText("1");
        }
        for (JComponent c : new JComponent[] {cb_printSize, tf_up, cb_paper, chk_both, chk_byParty, tf_wastage, tf_paperRate}) {
            c.setEnabled(print);
        }
        recalc();
    }

    private void sizeChanged() {
        // Both sizes must be chosen and no line may be loading; otherwise up keeps the value
        // editLine copied.
        if (filling || cb_printSize.getSelectedItem() == null || cb_jobSize.getSelectedItem() == null) {
            return;
        }
        // Up comes from PageGrouping for this print and job size pair; addLine stores a changed up
        // back for that pair.
        tf_up.setText(String.valueOf(PageGrouping.getNum(cb_printSize, cb_jobSize)));
        long printSize = ((KeyValue) cb_printSize.getSelectedItem()).getLong();
        ProcessPricing cur = pricing();
        // Only when a print size is chosen and the current process is for another size, the first
        // pricing for that size in list order is selected; a matching process keeps the user's
        // choice.
        if (printSize > 0 && (cur == null || cur.getSizeId() != printSize)) {
            for (ProcessPricing p : pricings) {
                if (p.getSizeId() == printSize) {
                    select(cb_process, p.getId());
                    break;
                }
            }
        }
    }

    private void paperChanged() {
        Paper p = paper();
        // Picking a paper sets the rate to its sheet price, which the user may then change; while
        // filling, the stored line's rate stays.
        if (!filling && p != null) {
            tf_paperRate.setText(String.valueOf(p.getSheetPrice()));
        }
        recalc();
    }

    /**
     * Linear search of pricings by the combo's key; null when nothing is selected or no pricing
     * has that key.
     */
    ProcessPricing pricing() {
        KeyValue kv = (KeyValue) cb_process.getSelectedItem();
        for (ProcessPricing p : pricings) {
            if (kv != null && p.getId() == kv.getLong()) {
                return p;
            }
        }
        return null;
    }

    Paper paper() {
        KeyValue kv = (KeyValue) cb_paper.getSelectedItem();
        for (Paper p : papers) {
            if (kv != null && p.getId() == kv.getLong()) {
                return p;
            }
        }
        return null;
    }

    /**
     * Wraps the parse failure with the field's name, so recalc and addLine can show the message as
     * it is; blank text fails too.
     */
    private static int num(JTextField tf, String name) {
        try {
            return Integer.parseInt(tf.getText().trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " must be a whole number");
        }
    }

    /** The line as the editor shows it, worked out; throws IllegalArgumentException for bad input. */
    JobLine readLine() {
        JobTypes jt = jobType();
        if (jt == null) {
            throw new IllegalArgumentException("Choose a job type");
        }
        // Without print, the print size, up and paper fields are not read, and the line keeps what
        // a new JobLine holds for them.
        boolean print = yes(jt.getJobHasPrintSize());
        JobLine l = new JobLine();
        l.setJobType(jt.getJobType());
        l.setTaxPercentage(jt.getTotalTax());
        l.setJobTitle(tf_title.getText().trim());
        l.setJobQnty(num(tf_qnty, "Qty"));
        // Pages are read only for types that count pages; others use 1.
        l.setJobPage(yes(jt.getCountPage()) ? num(tf_pages, "Pages") : 1);
        if (l.getJobQnty() < 1 || l.getJobPage() < 1) {
            throw new IllegalArgumentException("Qty and pages must be at least 1");
        }
        KeyValue js = (KeyValue) cb_jobSize.getSelectedItem();
        // The job size is stored by its shown text, and only when the type has sizes and a size
        // with key above 0 is picked; otherwise it is empty.
        l.setJobSize(yes(jt.getJobHasSize()) && js != null && js.getLong() > 0 ? js.toString() : "");
        if (print) {
            KeyValue ps = (KeyValue) cb_printSize.getSelectedItem();
            l.setPrintSizeId(ps == null ? 0 : ps.getLong());
            l.setPageGroup(num(tf_up, "Up"));
            Paper p = paper();
            // Paper figures are read only when a paper is picked; with NO PAPER the rate, sides,
            // by-party and wastage fields are ignored.
            if (p != null) {
                l.setPaperId(p.getId());
                l.setPaperName(p.getPaperName());
                try {
                    l.setPaperPrice(Double.parseDouble(tf_paperRate.getText().trim()));
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Paper rate must be a number");
                }
                l.setBothSide(chk_both.isSelected());
                l.setByParty(chk_byParty.isSelected());
                l.setWastage(num(tf_wastage, "Wastage"));
            }
        }
        l.setPricing(pricing());
        // This runs after all fields are parsed, so a bad number is reported before a missing
        // process.
        if (l.getPaperId() > 0 && l.getPricing() == null) {
            throw new IllegalArgumentException("Choose the printing process for the paper");
        }
        // 0 stands for no delivery date; editLine sets the picker back only when the value is
        // above 0.
        l.setDelivaryDate(dt_delivery.getDate() == null ? 0 : dt_delivery.getDateInMillis());
        l.setNote(tf_note.getText().trim());
        // Calculated only when a pricing exists and the type calculates quantity; otherwise the
        // typed amount becomes the item total.
        if (l.getPricing() != null && yes(jt.getCalculateQnty())) {
            if (l.getPricing().getUnitValue() < 1) {
                throw new IllegalArgumentException("The process price has no unit value");
            }
            l.calculate();
        } else {
            try {
                l.setItemTotal(Double.parseDouble(tf_amount.getText().trim()));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Amount must be a number");
            }
        }
        return l;
    }

    /** Works the editor's line out again and shows the figures. */
    void recalc() {
        if (filling) {
            return;
        }
        JobTypes jt = jobType();
        // Same condition as readLine's calculate branch: when it holds, the amount is computed and
        // read-only, otherwise the user types it.
        boolean calc = jt != null && pricing() != null && yes(jt.getCalculateQnty());
        tf_amount.setEditable(!calc);
        if (!calc) {
            l_calc.setText(" ");
            return;
        }
        try {
            // readLine may throw for any bad field, and its message replaces the figures, so an
            // empty qty shows Qty must be a whole number.
            JobLine l = readLine();
            Calc__Print c = l.getCalc();
            tf_amount.setText(df.format(l.getItemTotal()));
            // Only the sixth instruction is shown inline; the tooltip lists all of them as HTML,
            // one per line.
            l_calc.setText("Forma " + c.getForma() + " | Impressions " + c.getImpression() + " | Sheets " + c.getPaperReq()
                    + " + wastage = " + c.getPaperReqTotal() + " | Print " + df.format(c.getPrintAmount()) + " | Paper "
                    + df.format(c.getPaperAmount()) + " | " + c.getInstructions()[5]);
            l_calc.setToolTipText("<html>" + String.join("<br>", c.getInstructions()));
        } catch (RuntimeException e) {
            l_calc.setText(e.getMessage());
        }
    }

    void addLine() {
        JobLine l;
        try {
            // A bad line stops here with its message, leaving lines and the editor untouched.
            l = readLine();
        } catch (RuntimeException e) {
            l_msg.setText(e.getMessage());
            return;
        }
        KeyValue js = (KeyValue) cb_jobSize.getSelectedItem();
        // When print size and job size are both set and up differs from the stored grouping, the
        // typed up is saved for that pair, so later sizeChanged calls fill it in.
        if (l.getPrintSizeId() > 0 && js != null && js.getLong() > 0
                && PageGrouping.getNum(l.getPrintSizeId(), js.getLong()) != l.getPageGroup()) {
            PageGrouping.setPageGroup(l.getPrintSizeId(), js.getLong(), l.getPageGroup());
        }
        // Replaces the edited line when editRow points into lines, otherwise appends.
        if (editRow >= 0 && editRow < lines.size()) {
            lines.set(editRow, l);
        } else {
            lines.add(l);
        }
        l_msg.setText(" ");
        showLines();
        clearEditor();
    }

    void removeLine() {
        int row = tbl_lines.getSelectedRow();
        if (row >= 0) {
            // Row and list index agree because showLines writes lines in order; clearEditor then
            // drops any editRow that could now point at another line.
            lines.remove(row);
            showLines();
            clearEditor();
        }
    }

    void clearEditor() {
        // Resets only title, qty, note, amount, process and paper; job type, sizes, up, pages and
        // the other fields stay for the next similar line.
        editRow = -1;
        btn_add.setText("Add Line");
        tf_title.setText("");
        tf_qnty.setText("1");
        tf_note.setText("");
        tf_amount.setText("0");
        select(cb_process, 0);
        select(cb_paper, 0);
        tf_title.requestFocusInWindow();
    }

    /** Puts a line of the table back into the editor; Add then replaces it. */
    void editLine(int row) {
        if (row < 0 || row >= lines.size()) {
            return;
        }
        JobLine l = lines.get(row);
        // filling stays true through all the sets below, so listeners fired by them neither recalc
        // nor replace up, pages or paper rate with defaults.
        filling = true;
        selectName(cb_jobType, l.getJobType());
        tf_title.setText(l.getJobTitle());
        tf_qnty.setText(String.valueOf(l.getJobQnty()));
        tf_pages.setText(String.valueOf(l.getJobPage()));
        // An empty stored job size selects the item named PRIMARY; selectName leaves the combo
        // unchanged when no item matches.
        selectName(cb_jobSize, l.getJobSize().isEmpty() ? "PRIMARY" : l.getJobSize());
        select(cb_printSize, l.getPrintSizeId());
        tf_up.setText(String.valueOf(l.getPageGroup()));
        // A pricing or paper the combos lack is added back from the line itself, so the line can
        // be edited without losing it.
        if (l.getPricing() != null && !select(cb_process, l.getPricing().getId())) {
            pricings.add(l.getPricing());
            cb_process.addItem(processItem(l.getPricing()));
            select(cb_process, l.getPricing().getId());
        } else if (l.getPricing() == null) {
            select(cb_process, 0);
        }
        if (!select(cb_paper, l.getPaperId()) && l.getPaperId() > 0) {
            cb_paper.addItem(new KeyValue(l.getPaperId(), l.getPaperName()));
            select(cb_paper, l.getPaperId());
        }
        chk_both.setSelected(l.isBothSide());
        chk_byParty.setSelected(l.isByParty());
        tf_wastage.setText(String.valueOf(l.getWastage()));
        tf_paperRate.setText(String.valueOf(l.getPaperPrice()));
        tf_amount.setText(df.format(l.getItemTotal()));
        tf_note.setText(l.getNote());
        // With no delivery date the picker keeps its current value.
        if (l.getDelivaryDate() > 0) {
            dt_delivery.setDateInMillis(l.getDelivaryDate());
        }
        filling = false;
        // Runs once with filling off to set which fields are enabled and to recalc the restored
        // line, which may replace its amount.
        applyJobType();
        // Set after applyJobType, so Add from now replaces this row instead of appending.
        editRow = row;
        btn_add.setText("Update Line");
    }

    /**
     * Returns false and leaves the selection as it was when no item has the key; callers use that
     * to add the missing item.
     */
    private static boolean select(JComboBox<KeyValue> cb, long key) {
        for (int i = 0; i < cb.getItemCount(); i++) {
            if (cb.getItemAt(i).getLong() == key) {
                cb.setSelectedIndex(i);
                return true;
            }
        }
        return false;
    }

    private static void selectName(JComboBox<KeyValue> cb, String name) {
        for (int i = 0; i < cb.getItemCount(); i++) {
            if (cb.getItemAt(i).toString().equals(name)) {
                cb.setSelectedIndex(i);
                return;
            }
        }
    }

    void showLines() {
        // Rebuilds the whole table from lines and sums it: items 100.00 and 200.00 with taxes 5.00
        // and 24.00 give Total 300.00, Tax 29.00, Grand total 329.00.
        DefaultTableModel model = (DefaultTableModel) tbl_lines.getModel();
        model.setRowCount(0);
        double total = 0, tax = 0;
        int n = 1;
        for (JobLine l : lines) {
            model.addRow(new Object[] {n++, l.getJobType(), l.getJobTitle(), l.getJobQnty(), l.getJobPage(), l.getJobSize(),
                l.getPricing() == null ? "" : l.getPricing().getProcessName(), l.getPaperName(),
                l.getCalc() == null || l.getPaperId() == 0 ? "" : l.getCalc().getPaperReqTotal(), df.format(l.getItemTotal()),
                df.format(l.getTaxPercentage()), df.format(l.getTaxAmount()), df.format(l.getTotalAmount())});
            total += l.getItemTotal();
            tax += l.getTaxAmount();
        }
        l_total.setText(df.format(total));
        l_tax.setText(df.format(tax));
        l_grand.setText(df.format(total + tax));
    }

    private void load(long jobId) {
        JobMaster m = new Job_Loader().get(jobId);
        // An unknown id leaves id at 0 and the number field empty.
        if (m == null) {
            l_msg.setText("Entry " + jobId + " not found");
            return;
        }
        id = m.getId();
        // The stored type replaces the constructor's one, and setTitles shows it afterwards.
        ioType = m.getIoType();
        tf_no.setText(m.getJobNo());
        dt_date.setDateInMillis(m.getJobDate());
        // A party missing from the debtor list is added under its stored name so the entry still
        // shows it.
        if (!select(cb_party, m.getLedgerId())) {
            cb_party.addItem(new KeyValue(m.getLedgerId(), m.getLedgerName()));
            select(cb_party, m.getLedgerId());
        }
        // lines now refers to the master's list, so later edits change that list object.
        lines = m.getLines();
        showLines();
    }

    /** Saves the entry; the form stays open on the saved entry, so saving again updates it. */
    boolean save() {
        KeyValue party = (KeyValue) cb_party.getSelectedItem();
        // Checks run in order: party, lines, then number and date; the first failure is shown and
        // nothing is saved.
        if (party == null || party.getLong() == 0) {
            l_msg.setText("Choose a party");
            return false;
        }
        if (lines.isEmpty()) {
            l_msg.setText("Add at least one line");
            return false;
        }
        if (tf_no.getText().trim().isEmpty() || dt_date.getDate() == null) {
            l_msg.setText("Give a number and a date");
            return false;
        }
        JobMaster m = new JobMaster();
        m.setId(id);
        m.setIoType(ioType);
        m.setJobNo(tf_no.getText().trim());
        m.setJobDate(dt_date.getDateInMillis());
        m.setLedgerId(party.getLong());
        m.setLines(lines);
        try {
            // The returned id replaces 0 for a new entry, and setTitles then enables Delete and
            // Bill.
            id = new Job_Save().save(m);
        } catch (RuntimeException e) {
            l_msg.setText("Not saved: " + e.getMessage());
            return false;
        }
        showLines();
        setTitles();
        l_msg.setText("Saved, grand total " + df.format(m.getGrandTotal()));
        return true;
    }

    private void delete() {
        // Does nothing for an unsaved entry; after deleting, the frame is closed.
        if (id > 0 && JOptionPane.showConfirmDialog(this, "Delete this entry?", "Delete",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            new Job_Save().delete(id);
            dispose();
        }
    }

    /** The only way to make an invoice: the saved job becomes one (Job_Save.bill). */
    private void bill() {
        // The chain stops at the first failure: a No answer, a failed save or bill returning false
        // leaves the form as it is, and only full success reloads the entry.
        if (JOptionPane.showConfirmDialog(this, "Save and bill this job as an invoice?", "Bill",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION && save() && new Job_Save().bill(id)) {
            load(id);
            setTitles();
        }
    }
}
