// Stand-in for the AppConnect offer-wall SDK's points callbacks.
package com.vallavan;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
