/*
 * Holds fifty-two string constants in four lettered groups of thirteen, each value being its
 * constant's name in lower case.
 */
package com.galrifen.aio.card;

public class CardRegionNames {

	/**
	 * Private, so the class is never instantiated and only serves its constants.
	 */
	private CardRegionNames() {}
	
	/**
	 * Numbers are zero-padded to two digits, so within a group the names sort in numeric order as
	 * plain strings, c02 before c10.
	 */
	public static final String C01 = "c01";
	public static final String C02 = "c02";
	public static final String C03 = "c03";
	public static final String C04 = "c04";
	public static final String C05 = "c05";
	public static final String C06 = "c06";
	public static final String C07 = "c07";
	public static final String C08 = "c08";
	public static final String C09 = "c09";
	public static final String C10 = "c10";
	public static final String C11 = "c11";
	public static final String C12 = "c12";
	/**
	 * Thirteen is the last number in each group, and no group has a zero entry.
	 */
	public static final String C13 = "c13";
	/**
	 * The D group follows the same 01 to 13 pattern.
	 */
	public static final String D01 = "d01";
	public static final String D02 = "d02";
	public static final String D03 = "d03";
	public static final String D04 = "d04";
	public static final String D05 = "d05";
	public static final String D06 = "d06";
	public static final String D07 = "d07";
	public static final String D08 = "d08";
	public static final String D09 = "d09";
	public static final String D10 = "d10";
	public static final String D11 = "d11";
	public static final String D12 = "d12";
	public static final String D13 = "d13";
	/**
	 * The H group runs 01 to 13 as above.
	 */
	public static final String H01 = "h01";
	public static final String H02 = "h02";
	public static final String H03 = "h03";
	public static final String H04 = "h04";
	public static final String H05 = "h05";
	public static final String H06 = "h06";
	public static final String H07 = "h07";
	public static final String H08 = "h08";
	public static final String H09 = "h09";
	public static final String H10 = "h10";
	public static final String H11 = "h11";
	public static final String H12 = "h12";
	public static final String H13 = "h13";
	/**
	 * The S group runs 01 to 13 and ends the list.
	 */
	public static final String S01 = "s01";
	public static final String S02 = "s02";
	public static final String S03 = "s03";
	public static final String S04 = "s04";
	public static final String S05 = "s05";
	public static final String S06 = "s06";
	public static final String S07 = "s07";
	public static final String S08 = "s08";
	public static final String S09 = "s09";
	public static final String S10 = "s10";
	public static final String S11 = "s11";
	public static final String S12 = "s12";
	public static final String S13 = "s13";
	
}
