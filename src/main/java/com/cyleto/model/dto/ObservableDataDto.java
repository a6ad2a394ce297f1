/*
 * Holds the observable state that the billing, rates, analytics and customer screens share: lists
 * of products, categories, cards and customers, plus float properties for the bill amounts. The
 * constructor creates every list empty and every amount at zero, then binds billingTotal to the
 * other amounts. Because of that binding, billingTotal recalculates whenever subtotal, tax,
 * discount or charges change.
 */
package com.cyleto.model.dto;

import com.cyleto.ui.analytics.AnalyticsItemCard;
import com.cyleto.ui.billing.TileCard;
import com.cyleto.ui.billingInterface.BillingInterfaceCardForMeasurement;
import com.cyleto.ui.popus.AutoSuggestPopupCard;
import com.cyleto.ui.rates.RatesElement;

import javafx.beans.property.FloatProperty;
import javafx.beans.property.SimpleFloatProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field. The binding
 * follows the property objects built in the constructor, so a setter that swaps in a new property
 * object leaves the total tracking the old one.
 */
@Data
public class ObservableDataDto {
  private ObservableList<Product> availableProductList;
  private ObservableList<String> categoryList;
  private ObservableList<Product> billingProductList;
  private ObservableList<BillingInterfaceCardForMeasurement> billingInterfaceCardList;
  private ObservableList<RatesElement> ratesElementObservableList;
  /**
   * Bound in addBindings, so calling set on it throws a RuntimeException; change the source
   * amounts instead.
   */
  private FloatProperty billingTotal;
  private FloatProperty balanceAmount;
  private FloatProperty billingSubTotal;
  private FloatProperty billingTax;
  private FloatProperty billingDiscount;
  private FloatProperty getMakingPlusAddtionalCharges;
  private ObservableList<AnalyticsItemCard> analyticsItemCards;
  private ObservableList<ChartDataDto> chartXyDataList;
  private ObservableList<String> categoryFilterList;
  private ObservableList<TileCard> oberservableTileCardsList;
  private ObservableList<AutoSuggestPopupCard> observableAutoSuggestPopupcardList;
  private ObservableList<Customer> oberservableListOfCustomer;
  private Customer customer;
  private PaymentDetailsDto paymentDetailsDto;
  private StringProperty billingNumber;

  public ObservableDataDto() {
    this.availableProductList = FXCollections.observableArrayList();
    this.categoryList = FXCollections.observableArrayList();
    this.billingProductList = FXCollections.observableArrayList();
    this.billingInterfaceCardList = FXCollections.observableArrayList();
    this.ratesElementObservableList = FXCollections.observableArrayList();
    this.billingTotal = new SimpleFloatProperty(0F);
    this.balanceAmount = new SimpleFloatProperty(0F);
    this.billingSubTotal = new SimpleFloatProperty(0F);
    this.billingTax = new SimpleFloatProperty(0F);
    this.billingDiscount = new SimpleFloatProperty(0F);
    this.getMakingPlusAddtionalCharges = new SimpleFloatProperty(0F);
    this.analyticsItemCards = FXCollections.observableArrayList();
    this.chartXyDataList = FXCollections.observableArrayList();
    this.categoryFilterList = FXCollections.observableArrayList();
    this.oberservableTileCardsList = FXCollections.observableArrayList();
    this.observableAutoSuggestPopupcardList = FXCollections.observableArrayList();
    this.oberservableListOfCustomer = FXCollections.observableArrayList();
    // Created without an initial value, so it holds null until a bill number is set.
    this.billingNumber = new SimpleStringProperty();
    // Must run last, after every property it reads has been created.
    addBindings();
  }

  // total = subtotal + tax - discount + making/additional charges
  private void addBindings() {
    // For example, subtotal 100, tax 18, discount 10 and charges 5 give 100 + 18 - 10 + 5 = 113,
    // all in float arithmetic.
    billingTotal.bind(billingSubTotal.add(billingTax).subtract(billingDiscount).add(getMakingPlusAddtionalCharges));
  }
}
