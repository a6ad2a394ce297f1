/*
 * Price and making-charge arithmetic for weighed items, driven by unit strings compared against
 * WeightMeasurement values.
 */
package com.cyleto.model.utility;

import com.cyleto.model.dto.MeasurementDto;
import com.cyleto.ui.constants.WeightMeasurement;

import java.text.DecimalFormat;

public 	class WeightConversionUtil {

	
	public static Float getPriceByWeight(Number pricePerGram,String weightType,Number weight) {
		
		DecimalFormat df = new DecimalFormat("#.#");

		// The unit must be non-null and is matched case-insensitively; scaled results are rounded
		// to one decimal with "#.#", e.g. 50 per gram for 200 milligram gives 0.05 × 200 = 10.0.
		if(weightType.equalsIgnoreCase(WeightMeasurement.MILLI_GRAM.getValue())) {
				//pricePerGram/1000 = pricePerMilliGram
				Float pricePerMilliGram = pricePerGram.floatValue()/1000.0F;

				return Float.valueOf(df.format(pricePerMilliGram*weight.doubleValue()));

		}
		else if(weightType.equalsIgnoreCase(WeightMeasurement.KILO_GRAM.getValue())) {
			//pricePerPerGram*1000 = pricePerKiloGram
			Float pricePerKiloGram = pricePerGram.floatValue()*1000.0F;
			return Float.valueOf(df.format(pricePerKiloGram*weight.doubleValue()));

	}
			
		else if(weightType.equalsIgnoreCase(WeightMeasurement.TONN.getValue())) {
			
			//pricePerGram*1000*1000 = pricePerTonn
			Float pricePerTonn = pricePerGram.floatValue()*1000.0F*1000.0F;
			return Float.valueOf(df.format(pricePerTonn*weight.doubleValue()));

	}
	 else if(weightType.equalsIgnoreCase(WeightMeasurement.GRAM.getValue())){
         // Grams need no scaling, and unlike the other units this product is not rounded.
         return (pricePerGram.floatValue()*weight.floatValue());
		}
		else 
			return pricePerGram.floatValue();

	}
	
	
	public static Float getMakingCharges(MeasurementDto measurementDto) {

		DecimalFormat df = new DecimalFormat("#");

	
	String makingChargesType = measurementDto.getMakingChargesType();
	Float netWeight = (measurementDto.getGrossWeight() - measurementDto.getLessWeight());
		// All four weight units charge per unit of net weight with no scaling between them: gross
		// 12.5, less 0.5 and charge 300 give 12 × 300 = 3600, rounded to a whole number.
		if(makingChargesType.equalsIgnoreCase(WeightMeasurement.GRAM.getValue()) ||
			makingChargesType.equalsIgnoreCase(WeightMeasurement.MILLI_GRAM.getValue()) ||
			makingChargesType.equalsIgnoreCase(WeightMeasurement.KILO_GRAM.getValue()) ||
			makingChargesType.equalsIgnoreCase(WeightMeasurement.TONN.getValue())
					) {
		
				float makingCharges = netWeight * measurementDto.getCalculatedMakingCharge();
				return Float.valueOf(df.format(makingCharges));
			}
	
	else
		return measurementDto.getCalculatedMakingCharge();
	
	}


	
}
