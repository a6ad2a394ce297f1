//this is the start of the application.
public class StartApp {
    /**
     * Launcher outside Application; it only delegates to TeaWizardMain.main.
     */
    public  static void main(String [] args){
      
        TeaWizardMain.main(args);
    }
    
}
