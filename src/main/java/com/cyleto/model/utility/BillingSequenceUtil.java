/*
 * Builds billing identifiers from the current sales sequence value plus one.
 */
package com.cyleto.model.utility;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class BillingSequenceUtil {

    /**
     * Joins day and month as ddMM, the sequence plus one without padding, then the two-digit year,
     * and also publishes that string to the shared billing number property; with sequence 41 the
     * middle part is 42, so the code grows by a digit when the sequence does.
     */
    public static String getNextBillingCode() {
        LocalDate now = LocalDate.now();
        DateTimeFormatter dayMonthFormatter = DateTimeFormatter.ofPattern("ddMM");
        DateTimeFormatter yearFormatter = DateTimeFormatter.ofPattern("yy");
        String dayMonth = dayMonthFormatter.format(now);
        String year = yearFormatter.format(now);
        Integer nextSeqOfSales = ServiceUtil.getSalesServiceImpl().getNextSeqOfSales() + 1;
        DataUtil.getObservableDataDto().getBillingNumber().setValue(dayMonth + nextSeqOfSales + year);
        return dayMonth + nextSeqOfSales + year;
    }

    public static String getNextBillingNumber() {
        Integer nextSeqOfSales = ServiceUtil.getSalesServiceImpl().getNextSeqOfSales() + 1;
        return "" + nextSeqOfSales;
    }
}
