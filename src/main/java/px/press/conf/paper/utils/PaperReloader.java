package px.press.conf.paper.utils;

/**
 * Callbacks for reloading paper types and companies.
 */
public class PaperReloader {
 
    /**
     * Each interface has a single method, so it can be supplied as a lambda.
     */
    public interface PaperCompanyReloader{
        void onCompanyReload();
    }
    
    public interface PaperTypeReloader{
        void onTypeReload();
    }
    
}
