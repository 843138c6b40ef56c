/*
 * Builds the monthly-statement window and connects the name search to the statement loader. Typing
 * in the name field refills found and the match list from a ledger search. Down, Enter or a
 * double-click passes the chosen ledger's id to showLedger, which loads the ledger, stores it in
 * the helper h and has h fill the table and totals. Because search fills found and the list model
 * together, a list index is also an index into found. The Graph button reads the ledger back from
 * h, so it does nothing until a ledger has been shown.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.ledger.LedgerLoader;
import accounts.db.ledger.loader.LedgerList__AcVoucher;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.graph.MonthlyGrph__LedgerStatement;
import accounts.v2.account.ledger.util.Ledger__Statement_Monthly;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import uiAction.win.WindowOpener;
import uistyle.table.style.TableStyle;

/**
 * A ledger's fiscal year month by month: opening row, then each month's debit, credit and running
 * balance. The ledger is picked by typing its name (Down to the matches, Enter to load). Enter on
 * a month opens its statement; Graph shows the year as a chart.
 */
public class Ledger_Statement_Monthly extends JInternalFrame {

    JTable tbl = TableStyle.table("SL", "MONTH", "OPENING", "DEBIT", "CREDIT", "DR/CR", "BALANCE", "NOTE");
    JTextField TF_LedgerName = new JTextField(18);
    DefaultListModel<String> matchNames = new DefaultListModel<>();
    JList<String> matches = new JList<>(matchNames);
    /**
     * Ledgers from the last search, in the same order as matchNames, so a selected list row maps
     * straight to found.get(row).
     */
    ArrayList<Ledgers> found = new ArrayList<>();
    JLabel l_debit = new JLabel();
    JLabel l_credit = new JLabel();
    JLabel l_balance = new JLabel();
    /**
     * Helper that fills the table and totals and holds the ledger currently shown, which the Graph
     * button reads back.
     */
    Ledger__Statement_Monthly h;

    public Ledger_Statement_Monthly() {
        super("Ledger Statement (monthly)", true, true, true, true);
        JButton graph = new JButton("Graph");
        JPanel west = new JPanel(new BorderLayout());
        west.add(TF_LedgerName, BorderLayout.NORTH);
        JScrollPane sp = new JScrollPane(matches);
        sp.setPreferredSize(new Dimension(220, 300));
        west.add(sp, BorderLayout.CENTER);
        add(west, BorderLayout.WEST);
        add(new JScrollPane(tbl), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Debit:"), l_debit, new JLabel("  Credit:"), l_credit,
                new JLabel("  Balance:"), l_balance, graph), BorderLayout.SOUTH);

        h = new Ledger__Statement_Monthly(this);
        h.setupUI(tbl, TF_LedgerName);
        h.setupUI(l_debit, l_credit, l_balance);
        h.setShortCut();

        // The key is handled on release, when the typed character is already in the field's text
        // that search reads.
        TF_LedgerName.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Down moves to the list only when there are matches, and it selects the first row
                // so that Enter there has something to open.
                if (e.getKeyCode() == KeyEvent.VK_DOWN && !found.isEmpty()) {
                    matches.requestFocusInWindow();
                    matches.setSelectedIndex(0);
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER && !found.isEmpty()) {
                    // With no selection getSelectedIndex is -1, so Math.max falls back to the
                    // first match: typing a name and pressing Enter opens found.get(0).
                    showLedger(found.get(Math.max(0, matches.getSelectedIndex())).getId());
                } else if (e.getKeyCode() != KeyEvent.VK_ENTER) {
                    // Any key but Enter reaches this branch, including Down when there are no
                    // matches, and the search reruns on the whole text; Enter with no matches does
                    // nothing.
                    search(TF_LedgerName.getText());
                }
            }
        });
        matches.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER && matches.getSelectedIndex() >= 0) {
                    showLedger(found.get(matches.getSelectedIndex()).getId());
                }
            }
        });
        matches.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && matches.getSelectedIndex() >= 0) {
                    showLedger(found.get(matches.getSelectedIndex()).getId());
                }
            }
        });
        graph.addActionListener(e -> {
            if (h.getLedger() != null) {
                // The graph uses the id of the ledger last stored in h, not whatever text is in
                // the name field.
                new WindowOpener(this).OpenDown(new MonthlyGrph__LedgerStatement(h.getLedger().getId()));
            }
        });
        setSize(1000, 520);
    }

    /**
     * Opens directly on one ledger; Trial_Balance uses this constructor when Enter is pressed on a
     * row.
     */
    public Ledger_Statement_Monthly(long ledgerId) {
        this();
        showLedger(ledgerId);
    }

    void search(String text) {
        // Blank or whitespace-only text clears the matches without querying; otherwise found is
        // replaced and the list model is rebuilt from it below.
        found = text.trim().isEmpty() ? new ArrayList<>() : new LedgerList__AcVoucher().searchAny(text).get();
        matchNames.clear();
        for (Ledgers l : found) {
            matchNames.addElement(l.getLedgerName());
        }
    }

    /** Loads the statement of one ledger. */
    void showLedger(long ledgerId) {
        Ledgers l = new LedgerLoader().getLedger(ledgerId);
        // The ledger goes into h before loadStatement, so the helper already holds it while it
        // fills the table.
        h.setLedger(l);
        // Setting the full name here starts no new search, because search runs only from key
        // release and not from text changes.
        TF_LedgerName.setText(l.getLedgerName());
        h.loadStatement(ledgerId);
        setTitle("Ledger Statement (monthly) : " + l.getLedgerName());
        // Focus moves to the table so that Enter there opens a month's statement.
        tbl.requestFocusInWindow();
    }
}
