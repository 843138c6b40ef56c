package px.press.utils.calculations;

@Deprecated
public class GSMCalculator {

    public double KG(double w, double b, double gsm) {
        // For example, w=20, b=31 and gsm=70 give 20×31×70/3100 = 14.
        return w * b * gsm / 3100;

    }

    public double gsm(double w, double b, double kg) {

        // This is the inverse of KG. A zero w or b gives Infinity or NaN, not an exception.
        return kg * 3100 / (w * b);

    }

    ////Sheet price by weight, price and sheet count
    public double Sheetprice(double weight, double price, int sheet) {

        double reamPrice = weight * price;

        // A sheet count of 0 gives Infinity or NaN.
        double pricePerSheet = reamPrice / sheet;

        return pricePerSheet;
    }

    ////Ream price by weight and price
    public double Reamprice(double weight, double price) {

        return weight * price;
    }

}
