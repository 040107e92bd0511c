// Stands in for the payment SDK's launcher Fiap (not served). It starts no payment: it reports
// the result to ChongzhiTakePageActivity.UpdateData at once, always unpaid (6001), unless a test
// has called answerPaidForTest(true), then paid (9000).
package com.selleza.view;

public class Fiap {

	private static boolean sPaid = false;

	private ChongzhiTakePageActivity mActivity;

	public Fiap(ChongzhiTakePageActivity activity) {
		mActivity = activity;
	}

	public static void answerPaidForTest(boolean paid) {
		sPaid = paid;
	}

	public void android_pay(double amount, String orderId) {
		mActivity.UpdateData(sPaid ? 9000 : 6001);
	}
}
