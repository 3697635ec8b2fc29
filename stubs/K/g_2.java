// Stand-in for the ad request of the obfuscated mobile-ads SDK (an ad service, not rebuilt here).
package K;

public class g_2 {

	/** Builder of the request; g() builds it. */
	public static class a_2 {
		public g_2 g() {
			return new g_2();
		}
	}
}
