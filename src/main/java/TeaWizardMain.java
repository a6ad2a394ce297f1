/*
 * Starts the JavaFX desktop application. On start it creates the database tables, runs the startup
 * fetches and GeneratePdfBill.generateBill, and loads three fonts. It then lays out a left bar, a
 * billing card area and a billing panel side by side. The primary stage is kept in a static field
 * that other classes read through getStage. If SecurityUtil.validateJwt is false, the main window
 * is shown disabled with an activation form owned by it; otherwise the scheduler is started on the
 * scene root. stop stops the scheduler before the platform shuts down.
 */
import com.cyleto.model.scheduler.Scheduler;
import com.cyleto.model.utility.GeneratePdfBill;
import com.cyleto.model.utility.SecurityUtil;
import com.cyleto.model.utility.ServiceUtil;
import com.cyleto.ui.billing.BillingCardContainer;
import com.cyleto.ui.billingInterface.BillingInterface;
import com.cyleto.ui.container.LeftBar;
import com.cyleto.ui.stage.StageFactory;
import com.cyleto.ui.utility.ApplicationActivationFormUtil;

import java.sql.SQLException;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.text.Font;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TeaWizardMain extends Application {
    private static final Logger  log = LoggerFactory.getLogger(TeaWizardMain.class);
    /**
     * Null until start assigns it, so a getStage call made earlier returns null.
     */
    static Stage stage;public static Stage getStage(){ return stage;}

    private Scheduler scheduler;

   
    public void start(Stage primaryStage) throws Exception{ 
        // Tables are created before the fetches so the select queries run against tables that
        // exist; a SQLException from creation propagates out of start and the window is never
        // built.
        createTables(); fetchOnStartData();GeneratePdfBill.generateBill();
        log.info("slf4j logging................{}");  
        // Each font must be on the classpath under /font, or getResource yields null and
        // toExternalForm throws, ending start.
        Font.loadFont(getClass().getResource("/font/GreatVibes-Regular.otf").toExternalForm(),10);
        Font.loadFont(getClass().getResource("/font/Roboto-Regular.ttf").toExternalForm(),12);
        Font.loadFont(getClass().getResource("/font/JetBrainsMono-Bold.ttf").toExternalForm(),12);

        stage=primaryStage; 
        scheduler = new Scheduler();
        BillingInterface billingInterface=new BillingInterface();
        billingInterface.setMinWidth(300);billingInterface.setMinHeight(600);
        HBox mainContainer=new HBox();  
        mainContainer.setId("mainContainer"); 
        BillingCardContainer billingCardContainer=new BillingCardContainer();
        LeftBar leftBar=new LeftBar();leftBar.setPrefWidth(40);leftBar.setMinWidth(40);
        mainContainer.getChildren().addAll(leftBar,billingCardContainer,billingInterface);
        mainContainer.setSpacing(10);
        Scene scene=new Scene(mainContainer); 
        // Needs both the C key and the Control modifier, so a plain C does nothing here.
        scene.setOnKeyPressed(e->{
            if(e.getCode().equals(KeyCode.C) && e.isControlDown()){
                Stage customerStage=StageFactory.getStage("CustomerStage");
                customerStage.show();
            }
        }); 
        // The 60 subtracted is the 40-pixel left bar plus two 10-pixel gaps between the three
        // children; with a 1060-pixel scene, 1000 remains, giving 650 to the cards and 350 to the
        // billing panel.
        billingCardContainer.prefWidthProperty().bind(scene.widthProperty().subtract(60).multiply(.65));
        billingInterface.prefWidthProperty().bind(scene.widthProperty().subtract(60).multiply(.35));
        primaryStage.setScene(scene);
        primaryStage.setTitle("Moving screen");
        primaryStage.setX(200);
        var validJwt=SecurityUtil.validateJwt();
        var root=scene.getRoot();
        // In this branch the scheduler is created but never started, and the disabled root leaves
        // the activation form as the only usable window.
        if(!validJwt){
          
            root.setDisable(true);
            primaryStage.show();
            // This local stage shadows the static field; initOwner has to run before the form is
            // shown, since JavaFX rejects it on a visible stage.
            var stage=ApplicationActivationFormUtil.getStage();
            stage.initOwner(primaryStage);
            stage.show();
        }
        else{
            primaryStage.show();
            scheduler.start(root);
        }
        
    }

    /**
     * The values returned by these three calls are discarded here.
     */
    private void fetchOnStartData() {
        ServiceUtil.getProductServiceImpl().fetchAllCategory();
        ServiceUtil.getProductServiceImpl().fetchAllProduct(); ServiceUtil.getCustomerServiceImpl().getAllCustomer(); 

      
    }

    //create necessary table if it does not exist
    private void createTables() throws SQLException {
        ServiceUtil.getProductServiceImpl().createTableProductDetaislDetails();
        ServiceUtil.getSalesServiceImpl().createSalesTable();
        ServiceUtil.getSalesServiceImpl().createSalesItemTable();
        ServiceUtil.getGenericServiceImpl().createKeyValueTable();
        ServiceUtil.getCustomerServiceImpl().createCustomerTable();
    }

    void construct(){

    }

    public void stop() throws Exception{
        System.out.println("in scheduler stop method");
        // The null check covers a start that threw before the scheduler was created.
        if(scheduler!=null)scheduler.stop();
        super.stop();
    }

    public static void main(String[] args){
        launch(args);
    }

}
