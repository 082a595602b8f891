/*
 * Checks grid position 11 (Gems). Its list must show three toppers even when a load is cut short
 * by leaving the screen and returning. A row whose rank is empty hides its rank row, and that same
 * view, reused for a ranked position, shows the rank row again.
 */
package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.renvaren.gurukripa.R;

import org.junit.Test;

public class ToppersTest extends OnlineTest {


	@Test
	public void aLoadCutShortByLeavingRunsAgainOnReturn() {
		View shown = leftAndReturnedTo(11).getWindow().getDecorView();
		assertEquals(3, list(shown, R.id.gem_list).getAdapter().getCount());
	}

	@Test
	public void anEmptyRankHidesTheRankRow() {
		ListView list = list(fromGrid(11).getWindow().getDecorView(), R.id.gem_list);
		assertEquals(3, list.getAdapter().getCount());
		// Position 2 is the feed's topper without a rank.
		View unranked = row(list, 2);
		assertEquals("Vignesh Kumar", text(unranked, R.id.gem_name));
		assertEquals("520 / 800", text(unranked, R.id.gem_mark));
		assertEquals(View.GONE, unranked.findViewById(R.id.rankrow).getVisibility());
		// a row recycled from the unranked one shows the rank again
		View ranked = list.getAdapter().getView(0, unranked, list);
		assertEquals("R. Karthik", text(ranked, R.id.gem_name));
		assertEquals(View.VISIBLE, ranked.findViewById(R.id.rankrow).getVisibility());
		assertEquals("AIR 4", text(ranked, R.id.gem_rank));
	}
}
