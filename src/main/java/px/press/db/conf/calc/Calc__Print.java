/*
 * Works out a print job's formas, impressions, print charge, paper need and cost, and press
 * instructions from quantities, price settings and paper settings. Callers fill the inputs through
 * the three chained setters, call calculate(), then read results through the getters. calculate()
 * runs its steps in a fixed order because each one reads fields written by the one before it:
 * formas and forma, then impression, then the print amount from both, then paper from impression
 * and forma, and finally instructions, which read paperReq.
 */
package px.press.db.conf.calc;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Calc__Print {

    /**
     * Stores plain ints only; nothing is derived until calculate runs, so the three setters may be
     * called in any order before it.
     */
    public Calc__Print setQnty(int JOB_QNTY, int PAGE_QNTY, int PAGE_GROUP) {
        jobQnty = JOB_QNTY;
        pageGrup = PAGE_GROUP;
        pageQnty = PAGE_QNTY;
        return this;
    }

    /**
     * A positive MR_VALUE switches setPrintAmount to the make-ready branch, where MR_PRICE is
     * charged once per forma and only impressions beyond MR_VALUE are billed; PER_UNIT must be
     * nonzero, since both branches divide by it.
     */
    public Calc__Print setPrintPrice(BigDecimal MR_VALUE, BigDecimal MR_PRICE, BigDecimal PER_UNIT, BigDecimal PRICE) {
        mrValue = MR_VALUE;
        mrPrice = MR_PRICE;
        perUnit = PER_UNIT;
        price = PRICE;
        return this;
    }

    /**
     * The flags are tested with contains: "Y" in BOTH_SIZE halves the sheets, "N" in BOTH_SIZE
     * selects the one-line instruction, and "Y" in BY_PARTY sets paper cost to zero.
     */
    public Calc__Print setPapers(String BOTH_SIZE, String BY_PARTY, int WASTAGE, double PAPER_PRICE) {
        bothSize = BOTH_SIZE;
        wastage = WASTAGE;
        byParty = BY_PARTY;
        paperPrice = PAPER_PRICE;
        return this;
    }

    public void calculate() {
        setForma();
        setImpressin();
        setPrintAmount();
        setPaperCalc();
        setInstructions();
    }

    /**
     * Example: 10 pages with 4 per group give forma 3 (2.5 rounded up) and formas 2.50; a group of
     * 0 counts as 1, so this division cannot fail on it.
     */
    private void setForma() {
        BigDecimal PAGE = new BigDecimal(String.valueOf(pageQnty));
        BigDecimal PAGE_GROUP = new BigDecimal((pageGrup == 0) ? "1" : pageGrup + "");
        BigDecimal FORMA = PAGE.divide(PAGE_GROUP, 0, RoundingMode.UP);
        BigDecimal FORMAS = PAGE.divide(PAGE_GROUP, 2, RoundingMode.HALF_EVEN);
        forma = FORMA.intValueExact();
        formas = FORMAS.doubleValue();
        // log
        System.out.println("Forma: " + forma);
        System.out.println("Formas: " + formas);
    }

    /**
     * Formas are rounded to two places before multiplying, so 10 pages in groups of 3 with 1000
     * copies give 3.33 × 1000 = 3330 impressions, not 3333.
     */
    private void setImpressin() {
        BigDecimal QNTY = new BigDecimal(String.valueOf(jobQnty));
        BigDecimal PAGE = new BigDecimal(String.valueOf(pageQnty));
        BigDecimal PAGE_GROUP = new BigDecimal((pageGrup == 0) ? "1" : String.valueOf(pageGrup));
        BigDecimal FORMAS = PAGE.divide(PAGE_GROUP, 2, RoundingMode.HALF_EVEN);
        BigDecimal IMPRSN = FORMAS.multiply(QNTY).setScale(0, RoundingMode.HALF_EVEN);
        impression = IMPRSN.intValueExact();
        // Log
        System.out.println("Impression: " + impression);
    }

    /**
     * Example: 2500 impressions over 3 formas give 833 per forma. With make-ready 500 and perUnit
     * 1000, the 333 over 500 rounds up to one unit of 1000, so the charge is mrPrice × 3 + price ×
     * 1 × 3. Forma must be nonzero here, so pageQnty must be positive.
     */
    private void setPrintAmount() {
        boolean hasMakeReady = mrValue.compareTo(BigDecimal.ZERO) > 0;
        BigDecimal totalImpression = new BigDecimal(String.valueOf(impression));
        BigDecimal totalForma = new BigDecimal(String.valueOf(forma));
        BigDecimal perFormaImp = totalImpression.divide(totalForma, 0, RoundingMode.HALF_EVEN);
        System.out.println("Per Forma Impression: " + perFormaImp);

        BigDecimal makeReadyImp = BigDecimal.ZERO;
        BigDecimal exceedImp = BigDecimal.ZERO;
        BigDecimal mkReadyAmount = BigDecimal.ZERO;
        BigDecimal exceedingAmount = BigDecimal.ZERO;

        if (hasMakeReady) {
            makeReadyImp = mrValue;
            BigDecimal overMakeReady = perFormaImp.subtract(makeReadyImp);
            // Runs at or under the make-ready allowance bill no excess impressions, only the
            // make-ready charge.
            BigDecimal overImp = (overMakeReady.compareTo(BigDecimal.ZERO) <= 0) ? BigDecimal.ZERO : overMakeReady;
            // Rounds the excess up to a whole multiple of perUnit, so a single impression over the
            // allowance is billed as a full unit.
            exceedImp = overImp.divide(perUnit, 0, RoundingMode.UP).multiply(perUnit);

            // Log
            System.out.println("Make R Impression: " + makeReadyImp);
            System.out.println("Exceed Impression: " + exceedImp);
            mkReadyAmount = mrPrice.multiply(totalForma);

        } else {
            exceedImp = perFormaImp.divide(perUnit, 0, RoundingMode.UP).multiply(perUnit);
            // Log
            System.out.println("Exceed Impression: " + exceedImp);
        }

        // exceedImp is already a multiple of perUnit, so this division gives the whole number of
        // units, which is priced and then multiplied by the forma count.
        exceedingAmount = exceedImp.divide(perUnit, 0, RoundingMode.UP).multiply(price).multiply(totalForma);
        BigDecimal totalAmount = mkReadyAmount.add(exceedingAmount);
        printAmount = totalAmount.doubleValue();

        //Log
        System.out.println("Print Amount: " + printAmount);
    }

    /**
     * The halving uses int division, so an odd count drops the remainder: 2501 impressions need
     * 1250 sheets. Example: 3 formas with wastage 50 add 150, giving 1400 sheets in total, priced
     * at paperPrice each.
     */
    private void setPaperCalc() {
        // printing on both sides needs half the sheets
        paperReq = (bothSize.contains("Y")) ? impression / 2 : impression;
        paperReqTotal = (forma * wastage) + paperReq;
        paperAmount = paperReqTotal * paperPrice;
        // paper supplied by the party costs nothing
        paperAmount = (byParty.contains("Y")) ? 0 : paperAmount;
    }

    private void setInstructions() {
        // For single-sided work only slot 5 is filled with a summary line; the other slots keep
        // whatever they held before, which is empty strings on a new object.
        if (bothSize.contains("N")) {
            instructions[5] = forma + " FORMA::" + pageQnty + " PAGE::" + paperReq + " SEETS::" + impression + " IMPRESSION";
            return;
        }
        // Double-sided work replaces the whole array with the result of PrintInstruction, built
        // from the job quantity, page count and group size.
        instructions = new PrintInstruction(jobQnty, pageQnty, pageGrup).calculate();

        //Log
        int count = 0;
        for (String ins : instructions) {
            System.out.println(count + ". " + ins);
            count++;
        }
    }

    public int getForma() {
        return forma;
    }

    public int getImpression() {
        return impression;
    }

    public double getPrintAmount() {
        return printAmount;
    }

    public int getPaperReq() {
        return paperReq;
    }

    public int getPaperReqTotal() {
        return paperReqTotal;
    }

    public double getPaperAmount() {
        return paperAmount;
    }

    public double getTotalAmount() {
        return paperAmount + printAmount;
    }

    /**
     * Returns the field itself, so callers share and can change the same array.
     */
    public String[] getInstructions() {
        return this.instructions;
    }

    /**
     * Six slots because the single-sided branch writes index 5.
     */
    String[] instructions = {"", "", "", "", "", ""};
    /**
     * Until setPapers runs, the defaults count as double-sided with paper charged.
     */
    String bothSize = "YES", byParty = "NO";
    int jobQnty = 0, pageQnty = 0, pageGrup = 1, wastage = 0;
    double paperPrice = 0;
    int forma = 1, impression = 0;
    double formas = 1;
    int paperReq = 0, paperReqTotal = 0;
    double printAmount = 0, paperAmount = 0;
    BigDecimal mrValue = BigDecimal.ZERO;
    BigDecimal mrPrice = BigDecimal.ZERO;
    /**
     * Left at zero, this makes setPrintAmount throw ArithmeticException, so setPrintPrice must run
     * before calculate.
     */
    BigDecimal perUnit = BigDecimal.ZERO;
    BigDecimal price = BigDecimal.ZERO;
}
