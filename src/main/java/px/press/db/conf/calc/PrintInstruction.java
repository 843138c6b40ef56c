package px.press.db.conf.calc;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Press instructions for work printed on both sides: formas in back-to-back pairs, a leftover
 * whole forma and a part forma printed work-and-turn, and in slot 5 the same summary line that
 * Calc__Print writes for one-sided work. Counts follow Calc__Print's rounding.
 */
public class PrintInstruction {

    private final int jobQnty, pageQnty, pageGroup;

    public PrintInstruction(int jobQnty, int pageQnty, int pageGroup) {
        this.jobQnty = jobQnty;
        this.pageQnty = pageQnty;
        this.pageGroup = (pageGroup == 0) ? 1 : pageGroup;
    }

    public String[] calculate() {
        String[] ins = {"", "", "", "", "", ""};
        BigDecimal page = new BigDecimal(pageQnty);
        BigDecimal group = new BigDecimal(pageGroup);
        BigDecimal qnty = new BigDecimal(jobQnty);
        int forma = page.divide(group, 0, RoundingMode.UP).intValueExact();
        BigDecimal formas = page.divide(group, 2, RoundingMode.HALF_EVEN);
        int impression = formas.multiply(qnty).setScale(0, RoundingMode.HALF_EVEN).intValueExact();

        int whole = formas.intValue();
        int pairs = whole / 2;
        BigDecimal part = formas.subtract(new BigDecimal(whole));
        if (pairs > 0) {
            ins[0] = (pairs * 2) + " FORMA BACK TO BACK::" + (pairs * jobQnty) + " SHEETS::" + (pairs * 2 * jobQnty) + " IMPRESSION";
        }
        if (whole % 2 == 1) {
            ins[1] = "1 FORMA WORK AND TURN::" + (jobQnty + 1) / 2 + " SHEETS::" + jobQnty + " IMPRESSION";
        }
        if (part.signum() > 0) {
            BigDecimal imp = part.multiply(qnty).setScale(0, RoundingMode.HALF_EVEN);
            ins[2] = part + " FORMA WORK AND TURN::" + imp.divide(new BigDecimal(2), 0, RoundingMode.UP)
                    + " SHEETS::" + imp + " IMPRESSION";
        }
        ins[5] = forma + " FORMA::" + pageQnty + " PAGE::" + (impression / 2) + " SEETS::" + impression + " IMPRESSION";
        return ins;
    }
}
