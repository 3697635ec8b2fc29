// Stand-in for the banner view of the obfuscated mobile-ads SDK (an ad service, not rebuilt here).
// It shows no ad; it only keeps the last state its screen asked for.
package K;

import android.content.Context;
import android.view.View;

public class i_2 extends View {

	public String state = "created";

	public i_2(Context context) {
		super(context);
	}

	public void setAdSize(h_2 size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/** Load. */
	public void b(g_2 request) {
		state = "loaded";
	}

	/** Destroy. */
	public void a() {
		state = "destroyed";
	}

	/** Pause. */
	public void c() {
		state = "paused";
	}

	/** Resume. */
	public void d() {
		state = "resumed";
	}
}
