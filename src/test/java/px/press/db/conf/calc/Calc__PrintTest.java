/*
 * Runs Calc__Print with fixed prices and paper settings and checks forma count, impressions,
 * sheets, amounts and instruction lines, plus PrintInstruction alone for an odd number of formas.
 */
package px.press.db.conf.calc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

/** The printing calculation the job entry rests on, with PrintInstruction for two-sided work. */
public class Calc__PrintTest {

    /**
     * Prices: 500 make-ready up to 1000, then 200 per further 1000. Paper: 50 extra sheets per
     * forma at 1.5 each.
     */
    private static Calc__Print calc(int qty, int pages, int up, String both, String byParty) {
        Calc__Print c = new Calc__Print().setQnty(qty, pages, up)
                .setPrintPrice(new BigDecimal(1000), new BigDecimal(500), new BigDecimal(1000), new BigDecimal(200))
                .setPapers(both, byParty, 50, 1.5);
        c.calculate();
        return c;
    }

    @Test
    public void bothSidesWithinMakeReady() {
        // 10 pages at 4 up make 2.5 formas, counted as 3.
        Calc__Print c = calc(1000, 10, 4, "YES", "NO");
        assertEquals(3, c.getForma());
        assertEquals(2500, c.getImpression());
        assertEquals(1500, c.getPrintAmount(), 0.001);      // make-ready 500 x 3 formas
        assertEquals(1250, c.getPaperReq());
        assertEquals(1400, c.getPaperReqTotal());           // + 50 per forma
        // 1400 sheets at 1.5 each is 2100.
        assertEquals(2100, c.getPaperAmount(), 0.001);
        assertEquals(3600, c.getTotalAmount(), 0.001);
        // The last slot holds the summary line, and unused slots are empty strings.
        assertArrayEquals(new String[] {"2 FORMA BACK TO BACK::1000 SHEETS::2000 IMPRESSION", "",
            "0.50 FORMA WORK AND TURN::250 SHEETS::500 IMPRESSION", "", "",
            "3 FORMA::10 PAGE::1250 SEETS::2500 IMPRESSION"}, c.getInstructions());
    }

    @Test
    public void oneSideBeyondMakeReadyPaperByParty() {
        Calc__Print c = calc(3000, 4, 4, "NO", "YES");
        assertEquals(900, c.getPrintAmount(), 0.001);       // 500 + 2 blocks of 1000 x 200
        assertEquals(3000, c.getPaperReq());
        // Paper supplied by the party costs nothing.
        assertEquals(0, c.getPaperAmount(), 0.001);
        assertEquals("1 FORMA::4 PAGE::3000 SEETS::3000 IMPRESSION", c.getInstructions()[5]);
    }

    @Test
    public void oddFormaWorkAndTurnSheetsAddUpToPaperReq() {
        String[] ins = new PrintInstruction(1000, 12, 4).calculate();
        assertEquals("2 FORMA BACK TO BACK::1000 SHEETS::2000 IMPRESSION", ins[0]);
        // The third forma, printed work and turn, needs half the sheets: 500.
        assertEquals("1 FORMA WORK AND TURN::500 SHEETS::1000 IMPRESSION", ins[1]);
        assertEquals("", ins[2]);
        // Paper required is the sum of the sheets on the instruction lines: 1000 plus 500.
        assertEquals(1000 + 500, calc(1000, 12, 4, "YES", "NO").getPaperReq());
    }
}
