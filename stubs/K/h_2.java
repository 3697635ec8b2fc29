// Stand-in for the ad size of the obfuscated mobile-ads SDK (an ad service, not rebuilt here).
package K;

public class h_2 {

	/** The banner size. */
	public static final h_2 o = new h_2();
}
