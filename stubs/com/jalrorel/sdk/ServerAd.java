// Stand-in for the maker's ad server (cross-promotion banners), which is not part of this build: no banner is
// ever started, so there is none to stop.
package com.jalrorel.sdk;

public class ServerAd {
	public static void stop(int id, boolean hide) {
	}
}
