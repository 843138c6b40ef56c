/*
 * Runs a reconciliation pass over the account references of one ledger, on a background thread
 * started by the START button. loadLists loads every reference of the ledger and sorts them into
 * lists by reference type. checkAgainst then tests each against-reference for a voucher row and
 * for a parent, and calls deleteAdjustment when either test fails. checkNewRef then calls
 * deleteDuplicate and updatePaid for each new reference. The lists are fields shared by these
 * steps, so they must run in the order load, against, new, with showProf switching between the
 * progress bar and START around the run.
 */
package accounts.v2.acref.ui;

import accounts.db.acRef.load.AcRef_Loader;
import accounts.db.acRef.sav.AcRefAdjust;
import accounts.db.acRef.sav.AcRef_Reconcile;
import accounts.models.AcRef;

import java.util.ArrayList;

import javax.swing.JButton;

/**
 * Holds ledgerId and the per-type lists as fields, so each START run overwrites the state of the
 * previous run.
 */
public class Reconcile_Ref extends javax.swing.JInternalFrame {
    
    /**
     * ledgerId is assigned before the UI is built, and no reference is loaded here; the lists are
     * filled only when START is pressed.
     */
    public Reconcile_Ref(long ledgerId){
        this.ledgerId = ledgerId;
        initComponents();
        LoadDef();
    }
    
    /**
     * Must run after initComponents, because pBar is still null before it; hiding the bar makes
     * the frame open with only the message and the START button.
     */
    private void LoadDef(){
        setBackground(conf.Application.FRAME_TRANSPARENT);
        pBar.setVisible(false);
    }
    
    /**
     * Nests GridBag panels: jPanel1 (preferred and minimum 400x250) holds jPanel2, which stacks
     * the close label, title, separator and the etched jPanel3 at rows 0 to 3; jPanel3 stacks the
     * message, progress bar and START button at rows 0, 1 and 2.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel1 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        L_Message1 = new javax.swing.JLabel();
        Btn_Save = new javax.swing.JButton();
        pBar = new javax.swing.JProgressBar();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        jPanel1.setBackground(new java.awt.Color(0, 102, 102));
        jPanel1.setMinimumSize(new java.awt.Dimension(400, 250));
        jPanel1.setPreferredSize(new java.awt.Dimension(400, 250));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel2.setForeground(new java.awt.Color(0, 102, 102));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("RECONCILE ADJUSTMENTS");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 5, 10);
        jPanel2.add(jLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel1.setText("[x]");
        jLabel1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        // Clicks on the [x] label are routed to jLabel1MouseClicked, so the label serves as the
        // close control.
        jLabel1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel2.add(jLabel1, gridBagConstraints);

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new java.awt.GridBagLayout());

        L_Message1.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_Message1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        L_Message1.setText("This operation will check the runtime errors");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel3.add(L_Message1, gridBagConstraints);

        Btn_Save.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        Btn_Save.setText("START");
        Btn_Save.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 0, 0)));
        Btn_Save.setContentAreaFilled(false);
        // START is wired to Btn_SaveActionPerformed, which does all the reconcile work.
        Btn_Save.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Btn_SaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel3.add(Btn_Save, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel3.add(pBar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel2.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(15, 15, 15, 15);
        jPanel1.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(50, 50, 50, 50);
        // Anchored NORTH with 50-pixel insets on every side, so the panel sits at the top of the
        // frame with a margin.
        getContentPane().add(jPanel1, gridBagConstraints);

        pack();
    }


    /**
     * doDefaultCloseAction applies the close operation configured on this internal frame.
     */
    private void jLabel1MouseClicked(java.awt.event.MouseEvent evt) {
        this.doDefaultCloseAction();
    }

    /**
     * The pass runs on a new thread so the button handler returns at once; showProf hides START
     * for the length of the run.
     */
    private void Btn_SaveActionPerformed(java.awt.event.ActionEvent evt) {
        
        Runnable r = () -> {
            // If any step throws, the final showProf is not reached, so the bar stays visible and
            // START stays hidden.
            showProf("Please wait.", true);
            // loadLists must come first, because both check steps read only the lists it fills.
            loadLists();
            checkAgainst();
            checkNewRef();
            showProf("Reconcile complete", false);
        };
        
        new Thread(r).start();
    }
    
    /**
     * Replaces listAll with the loader's result for ledgerId and puts each reference into at most
     * one list by an exact, case-sensitive match on its type. Other types stay only in listAll,
     * and a null type throws NullPointerException. For example, types NEW_REF, AGAINST REF, ON
     * ACCOUNT and NEW_REF give listNew two entries and each of the other lists one.
     */
    private void loadLists(){
        listAll = new AcRef_Loader().getByLedger(ledgerId);
        // A second START on the same frame starts from empty lists.
        listNew.clear();
        listAgnst.clear();
        listOnAcc.clear();
        
        for(AcRef ref: listAll){
            if(ref.getRefType().equals("NEW_REF")){
                listNew.add(ref);
            }
            if(ref.getRefType().equals("AGAINST REF")){
                listAgnst.add(ref);
            }
            if(ref.getRefType().equals("ON ACCOUNT")){
                listOnAcc.add(ref);
            }
            
        }
    }
    
    /**
     * Both tests run for every against-reference: rowExists is keyed by voucher type and number,
     * and parentExists is asked about the whole reference whatever the first result was.
     */
    private void checkAgainst(){
        for(AcRef ref: listAgnst){
            
            String vchType = ref.getVchType();
            String vchNo = ref.getVchNo();
            boolean exist = new AcRef_Reconcile().rowExists(vchType, vchNo);
            if(exist){
                System.out.println("Row exists. id: "+ref.getId());
            } else {
                System.out.println("Row exists. id: "+ref.getId());
                new AcRefAdjust().deleteAdjustment(ref);
            }
            
            boolean parentExist = new AcRef_Reconcile().parentExists(ref);
            if(!parentExist){
                System.out.println("Row exists. id: "+ref.getId());
                new AcRefAdjust().deleteAdjustment(ref);
            }
        }
    }
    
    /**
     * Runs only after checkAgainst has finished all its calls; for each new reference,
     * deleteDuplicate is called before updatePaid.
     */
    private void checkNewRef(){
        for(AcRef ref: listNew){
            new AcRef_Reconcile().deleteDuplicate(ref);
            new AcRefAdjust().updatePaid(ref);
        }
    }
    
    /**
     * When inProgress is true, shows the bar in indeterminate mode and hides START; when false,
     * hides the bar and shows START again. The message label takes the text in both cases.
     */
    private void showProf(String message, boolean inProgress){
        pBar.setVisible(inProgress);
        pBar.setIndeterminate(inProgress);
        Btn_Save.setVisible(!inProgress);
        L_Message1.setText(message);
    }
    
    private JButton Btn_Save;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JProgressBar pBar;
    private javax.swing.JLabel L_Message1;
                   
    /**
     * Assigned once by the constructor; 0 is only the value before that assignment.
     */
    long ledgerId = 0;
    /**
     * Holds every reference of the ledger from the last run; the three lists below are subsets of
     * it by type.
     */
    ArrayList <AcRef> listAll = new ArrayList<>();
    
    ArrayList <AcRef> listNew = new ArrayList<>();
    ArrayList <AcRef> listAgnst = new ArrayList<>();
    ArrayList <AcRef> listOnAcc = new ArrayList<>();
}
