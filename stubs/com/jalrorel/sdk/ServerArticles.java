// Stand-in for the maker's article server (the news button), which is not part of this build: no button is ever
// shown, so there is none to hide.
package com.jalrorel.sdk;

public class ServerArticles {
	public static void hideButton(int id) {
	}
}
