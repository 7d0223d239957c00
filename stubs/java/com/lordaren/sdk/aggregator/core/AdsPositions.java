// Stand-in for mobileCore's AdsPositions, in the package the caller imports it from: the first ad
// position and the gap between later ones.
package com.lordaren.sdk.aggregator.core;

public final class AdsPositions {
	public final int first;
	public final int every;

	private AdsPositions(int first, int every) {
		this.first = first;
		this.every = every;
	}

	public static AdsPositions create(int first, int every) {
		return new AdsPositions(first, every);
	}
}
