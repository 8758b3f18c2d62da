/*
 * Stand-in for the operator billing SDK's listener (not rebuilt here): the callbacks MainActivity
 * implements.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener
{
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap hashmap);

	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onQueryFinish(int code, HashMap hashmap);

	void onUnsubscribeFinish(int code);
}
