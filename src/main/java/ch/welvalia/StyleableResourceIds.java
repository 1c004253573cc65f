/*
 * Pairs a two-element int array with int fields holding indexes into it.
 */
package ch.welvalia;

public abstract class StyleableResourceIds {
	public static int SponsorView_sponsor_layout = 0;
	public static int SponsorView_sponsor_margin_bottom = 1;

	/**
	 * SponsorView[SponsorView_sponsor_margin_bottom] reads slot 1, which holds 2130969802; the
	 * array is mutable, so its slots can change.
	 */
	public static int[] SponsorView = { 2130969801, 2130969802 };
}
