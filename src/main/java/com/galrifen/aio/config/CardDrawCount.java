/*
 * Lists the two draw-count options, each with the label shown to players, and maps a label back to
 * its constant.
 */
package com.galrifen.aio.config;

import com.galrifen.util.format.Displayable;

public enum CardDrawCount implements Displayable {
	ONE("1 Card"),
	THREE("3 Cards");
	
	private final String displayValue;
	
	private CardDrawCount(String displayValue) {
		this.displayValue = displayValue;
	}

	/**
	 * Prints as the label, so THREE shows as "3 Cards" rather than its constant name.
	 */
	@Override
	public String toString() {
		return getDisplayValue();
	}
	
	@Override
	public String getDisplayValue() {
		return displayValue;
	}
	
	public boolean isDrawOne() {
		return (this == ONE);
	}
	
	public boolean isDrawThree() {
		return (this == THREE);
	}
	
	/**
	 * Finds the CardDrawCount whose display value matches, ignoring case
	 * @param displayValue
	 * @return
	 */
	public static CardDrawCount withDisplayValue(String displayValue) {
		// Scans both constants; a null or unmatched label such as "2 Cards" falls through to the
		// exception.
		for (CardDrawCount cardDrawCount : CardDrawCount.values()) {
			if (cardDrawCount.getDisplayValue().equalsIgnoreCase(displayValue)){
				return cardDrawCount;
			}
		}
		throw new IllegalArgumentException("cant find cardDrawCount with displayValue= " + displayValue);
	}
	
}
