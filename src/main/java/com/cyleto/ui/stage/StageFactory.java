/*
 * Maps a type string to one of the BuildStage subclasses and returns a window built by that
 * subclass.
 */
package com.cyleto.ui.stage;

import javafx.stage.Stage;

public class StageFactory {
	/**
	 * Static and shared across all calls; it holds the builder chosen by the most recent call
	 * whose type matched a case.
	 */
	static BuildStage buildStage;

	public static Stage getStage(String type) {
		switch (type) {
		case "CustomerStage":
			buildStage = new CustomerSearchStage();
			buildStage.buildStage();
			break;
		case "PaymentStage":
			buildStage = new PaymentStage();
			buildStage.buildStage();
			break;
		case "CustomerAddStage":
			buildStage = new AddNewCustomerStage();
			buildStage.buildStage();
			break;
		case "UpdateCustomerStage":
			buildStage = new UpdateCustomerStage();
			buildStage.buildStage();
			break;
		case "RatesUpdateStage":
			buildStage = new RatesUpdateStage();
			buildStage.buildStage();
			break;
		default:
			break;
		}
		return buildStage.buildStage();
	}

}
