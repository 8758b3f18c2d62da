/*
 * Stand-in for the operator billing SDK (not rebuilt here): no payment can be made. init reports
 * success (100); every order is answered unpaid.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase
{
	/** Any answer but 102 and 1001 means the order was not paid. */
	public static final int ORDER_NOT_PAID = 401;

	private static Purchase instance;

	protected Purchase()
	{
	}

	public static Purchase getInstance()
	{
		if (instance == null)
			instance = new Purchase();
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int mode)
	{
	}

	public void init(Context context, OnPurchaseListener listener)
	{
		listener.onInitFinish(100);
	}

	public void order(Context context, String payCode, OnPurchaseListener listener)
	{
		listener.onBillingFinish(ORDER_NOT_PAID, new HashMap());
	}
}
