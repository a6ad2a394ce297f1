/*
 * Keeps the running bill totals in the shared observable data object in step as item quantities
 * are added or cards are removed. Each billing method reads a product's price and its CGST, SGST
 * and discount percentages, then adds or subtracts the matching amounts on subtotal, discount and
 * tax. A separate helper rounds a float to a whole number.
 */
package com.cyleto.ui.utility;

import com.cyleto.model.dto.Product;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.ui.billingInterface.BillingInterfaceCard;
import com.cyleto.ui.billingInterface.BillingInterfaceCardForMeasurement;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CalculationUtil {
	/**
	 * Rounds half up to zero decimals on the exact binary value of the float, so 2.5 becomes 3 and
	 * -2.5 becomes -3; a null argument throws NullPointerException on unboxing.
	 */
	public static Float getRoundOfNumber(Float number) {
		System.out.println(number);
		BigDecimal bigDecimal = new BigDecimal(number);
		BigDecimal formattedNumber = bigDecimal.setScale(0, RoundingMode.HALF_UP);
		System.out.println(formattedNumber);
		return formattedNumber.floatValue();
	}

	/**
	 * Adds the amounts for newQuantity more units, which must parse as a float or Float.valueOf
	 * throws NumberFormatException. For example, price 100, quantity 2, CGST 9, SGST 9 and
	 * discount 5 add 200 to the subtotal, 10 to the discount and 36 to the tax.
	 */
	public static void addBillingDetails(BillingInterfaceCardForMeasurement billingInterfaceCard, String newQuantity) {
		Product product = billingInterfaceCard.getProduct();
		Float newQuant = Float.valueOf(newQuantity);
		
		Float cgstPer = product.getCgst();
		Float sgstPer = product.getSgst();
		Float dicountPer = product.getDiscount();
		Float productPrice = product.getPrice();
		
		Float tax = (newQuant * productPrice * (cgstPer / 100)) + (newQuant * productPrice * (sgstPer / 100));
		Float discount = newQuant * productPrice * dicountPer / 100;

		DataUtil.getObservableDataDto().getBillingSubTotal()
				.set(DataUtil.getObservableDataDto().getBillingSubTotal().get() + (productPrice * newQuant));
		DataUtil.getObservableDataDto().getBillingDiscount()
				.set(DataUtil.getObservableDataDto().getBillingDiscount().get() + discount);
		DataUtil.getObservableDataDto().getBillingTax().set(DataUtil.getObservableDataDto().getBillingTax().get() + tax);
		System.out.println(DataUtil.getObservableDataDto().getBillingTax());
	}

	/**
	 * Takes off the amounts for a single unit: price 100 with CGST 9, SGST 9 and discount 5 lowers
	 * the subtotal by 100, the tax by 18 and the discount by 5.
	 */
	public static void removeBillingDetails(BillingInterfaceCard billingInterfaceCard) 
	{
		Product product = billingInterfaceCard.getProduct();
		
		Float cgstPer = product.getCgst();
		Float sgstPer = product.getSgst();
		Float dicountPer = product.getDiscount();
		Float productPrice = product.getPrice();


		Float tax = ((cgstPer * productPrice) / 100) + ((sgstPer * productPrice) / 100);
		Float discount = (dicountPer * productPrice) / 100;

		DataUtil.getObservableDataDto().getBillingSubTotal()
				.set(DataUtil.getObservableDataDto().getBillingSubTotal().get() - (productPrice));
		DataUtil.getObservableDataDto().getBillingDiscount()
				.set(DataUtil.getObservableDataDto().getBillingDiscount().get() - discount);
		DataUtil.getObservableDataDto().getBillingTax().set(DataUtil.getObservableDataDto().getBillingTax().get() - tax);
	}

	/**
	 * Takes off a whole card: the subtotal drops by unit price times the card's quantity, while
	 * tax and discount are worked out from the card's own price value rather than from price times
	 * quantity.
	 */
	public static void removeBillingDetailsOfWholeCard(BillingInterfaceCardForMeasurement billingInterfaceCard) {
		Product product = billingInterfaceCard.getProduct();
		Float cgstPer = product.getCgst();
		Float sgstPer = product.getSgst();
		Float dicountPer = product.getDiscount();
		Float productPrice = product.getPrice();

		Float productQuantity = billingInterfaceCard.getQuantity().getValue();
		Float productPriceWithQuantity = billingInterfaceCard.getPrice().getValue();

		Float tax = (productPriceWithQuantity * (cgstPer / 100))
				+ (productPriceWithQuantity * (sgstPer / 100));
		Float discount = productPriceWithQuantity * (dicountPer / 100);

		DataUtil.getObservableDataDto().getBillingSubTotal()
				.set(DataUtil.getObservableDataDto().getBillingSubTotal().get() - (productPrice * productQuantity));
		DataUtil.getObservableDataDto().getBillingDiscount()
				.set(DataUtil.getObservableDataDto().getBillingDiscount().get() - discount);
		DataUtil.getObservableDataDto().getBillingTax().set(DataUtil.getObservableDataDto().getBillingTax().get() - tax);
	}

	public static String roundOfNumber(Float number) {
		return null;

	}
}
