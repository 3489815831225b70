/*
 * Stand-in for fragmentation_swipeback's SwipeBackActivity (me.yokeyword, served by no registry): a SupportActivity.
 * The edge-swipe gesture that goes back is not drawn; the app calls none of its members.
 */
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportActivity;

public class SwipeBackActivity extends SupportActivity {
}
