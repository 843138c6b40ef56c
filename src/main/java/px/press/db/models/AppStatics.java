package px.press.db.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists loaded once at start-up and shared by the forms.
 */
public class AppStatics {

    public static ArrayList<Size> SIZE_LIST = new ArrayList<>();
    public static List<PageGroups> PAGE_GROUP = new ArrayList<>();
}
