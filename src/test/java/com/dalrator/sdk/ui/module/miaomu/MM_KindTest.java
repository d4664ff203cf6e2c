/*
 * Tests that `MM_Kind.getMMKinds` builds one kind per entry of hostKeys, in that order, filled
 * with the trees listed under that key in detailData; a missing key ends the list, and text that
 * is not JSON gives an empty list.
 */
package com.dalrator.sdk.ui.module.miaomu;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class MM_KindTest {
	static String names(MM_Kind kind) {
		// A kind is written as its name and a colon, followed by its tree names separated by
		// spaces.
		String s = kind.kindName + ":";
		for (Object tree : kind.trees)
			s += ((MM_Tree) tree).name + " ";
		return s.trim();
	}

	@Test
	public void kindsFollowTheHostKeysAndEndAtAMissingOne() {
		List kinds = MM_Kind.getMMKinds("{'hostKeys':['乔木','灌木'],'detailData':{'灌木':['月季'],'乔木':['油松','云杉']}}");
		assertEquals(2, kinds.size());
		assertEquals("乔木:油松 云杉", names((MM_Kind) kinds.get(0)));
		assertEquals("灌木:月季", names((MM_Kind) kinds.get(1)));

		// The second host key has no entry in detailData, so only the first kind is built and the
		// third key is never reached.
		kinds = MM_Kind.getMMKinds("{'hostKeys':['乔木','竹','灌木'],'detailData':{'灌木':['月季'],'乔木':['油松']}}");
		assertEquals(1, kinds.size());
		assertEquals("乔木:油松", names((MM_Kind) kinds.get(0)));
		assertEquals(0, MM_Kind.getMMKinds("not json").size());
	}
}
